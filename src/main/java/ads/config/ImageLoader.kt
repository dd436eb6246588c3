/*
 * Downloads images over HTTP on a fixed pool of five worker threads and hands the decoded bitmaps
 * to the UI. A lazily created singleton owns the pool and a main-looper handler. loadInto and load
 * queue a task that calls downloadBitmap. The task then either posts the bitmap to the ImageView's
 * own queue or posts the callback through the handler. A failed download or undecodable data
 * yields null, and then nothing is delivered.
 */
package ads.config

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.jvm.Volatile

class ImageLoader {

    /**
     * At most five downloads run at once; further calls wait in the pool's queue.
     */
    private val executor: ExecutorService = Executors.newFixedThreadPool(5)

    private val mainHandler = Handler(Looper.getMainLooper())

    companion object InstanceHolder {
        // Volatile makes the unlocked first check see a fully constructed instance published by
        // another thread.
        @Volatile
        private var instance: ImageLoader? = null

        fun getInstance(): ImageLoader {
            if (instance == null) {
                synchronized(ImageLoader::class.java) {
                    // Checked again under the lock so that two threads racing past the first check
                    // create only one loader.
                    if (instance == null) {
                        instance = ImageLoader()
                    }
                }
            }
            return instance!!
        }

        /**
         * 后台加载图片，成功后在 ImageView 所在线程显示
         */
        private fun fetchInto(loader: ImageLoader, url: String, imageView: ImageView) {
            val bmp = loader.downloadBitmap(url)
            if (bmp != null) {
                // imageView.post runs setImageBitmap on the view's UI thread; when bmp is null the
                // view is left unchanged.
                imageView.post { showBitmap(imageView, bmp) }
            }
        }

        /**
         * 在 UI 线程显示 Bitmap
         */
        private fun showBitmap(imageView: ImageView, bitmap: Bitmap) {
            imageView.setImageBitmap(bitmap)
        }

        /**
         * 后台加载图片，成功后在主线程回调
         */
        private fun fetchCallback(loader: ImageLoader, url: String, callback: (Bitmap) -> Unit) {
            val bmp = loader.downloadBitmap(url)
            if (bmp != null) {
                // The callback is invoked on the main thread and only on success, so callers get
                // no signal when a download fails.
                loader.mainHandler.post { deliverBitmap(callback, bmp) }
            }
        }

        /**
         * 在 UI 线程回调 Bitmap
         */
        private fun deliverBitmap(callback: (Bitmap) -> Unit, bitmap: Bitmap) {
            callback(bitmap)
        }
    }

    private fun downloadBitmap(url: String): Bitmap? {
        var inputStream: InputStream? = null
        var connection: HttpURLConnection? = null
        var bitmap: Bitmap? = null
        try {
            connection = URL(url).openConnection() as HttpURLConnection
            // Both connecting and reading are capped at 5 seconds, so a stalled server ends in an
            // IOException and a null result.
            connection.connectTimeout = 5000
            connection.readTimeout = 5000
            inputStream = connection.inputStream
            // decodeStream returns null for data it cannot decode, which callers treat the same as
            // a network error.
            bitmap = BitmapFactory.decodeStream(inputStream)
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            // Disconnecting also closes the input stream.
            connection?.disconnect()
        }
        return bitmap
    }

    /**
     * 异步加载图片并设置到给定 [ImageView]
     */
    fun loadInto(imageView: ImageView, url: String) {
        executor.execute { fetchInto(this, url, imageView) }
    }

    /**
     * 异步加载图片并回调 Bitmap
     */
    fun load(url: String, callback: (Bitmap) -> Unit) {
        executor.execute { fetchCallback(this, url, callback) }
    }
}
