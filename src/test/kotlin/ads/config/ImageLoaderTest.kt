package ads.config

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import javax.imageio.ImageIO
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testutil.idleUntil
import testutil.AppStartTest

@RunWith(AndroidJUnit4::class)
class ImageLoaderTest : AppStartTest() {
    private val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
    private val images = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/ad.png") { ex -> ex.sendResponseHeaders(200, png.size.toLong()); ex.responseBody.use { it.write(png) } }
        start()
    }
    private val base = "http://127.0.0.1:${images.address.port}"
    private val view = ImageView(Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()).also {
        (it.context as AppCompatActivity).setContentView(it)
    }
    private var delivered: Bitmap? = null

    @After fun stop() = images.stop(0)

    @Test fun loadsABitmapIntoAViewAndIntoACallback() {
        ImageLoader.getInstance().loadInto(view, "$base/ad.png")
        ImageLoader.getInstance().load("$base/ad.png") { delivered = it }
        idleUntil { view.drawable != null && delivered != null }
        assertEquals(listOf(3, 2, 3), listOf(delivered!!.width, delivered!!.height, (view.drawable as BitmapDrawable).bitmap.width))
    }

    @Test fun aBadAddressChangesNothing() {
        ImageLoader.getInstance().loadInto(view, "$base/missing.png")
        ImageLoader.getInstance().load("http://127.0.0.1:1/ad.png") { delivered = it }
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(view.drawable)
        assertNull(delivered)
    }
}
