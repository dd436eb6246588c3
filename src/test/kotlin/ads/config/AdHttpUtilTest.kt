package ads.config

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.config.AdSdk
import app.config.ConfigManager
import ads.model.AdConfig
import java.net.InetAddress
import java.net.ServerSocket
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import stub.StubServer
import testutil.awaitPost
import testutil.idleUntil
import testutil.reportedRows

// without the app's start, which asks for its own ad config
@Config(application = Application::class)
@RunWith(AndroidJUnit4::class)
class AdHttpUtilTest {
    private val base = StubServer.start()
    private val looper = shadowOf(Looper.getMainLooper())
    private val calls = mutableListOf<String>()
    private val recorder = object : AdHttpUtil.ResultListener {
        override fun onResult(result: String) { record("result:" + ResponseDecoder.decode(result)) }
        override fun onFailed() { record("failed") }
        private fun record(call: String) {
            assertTrue(Looper.getMainLooper().isCurrentThread)
            calls += call
        }
    }

    @Before fun setUp() {
        AdSdk.app = ApplicationProvider.getApplicationContext()
    }

    @Test fun fetchAnswersOnceOnTheMainThread() {
        AdHttpUtil.fetch("$base/getConfigNew4?userName=5001002&version=0", recorder)
        awaitPost()
        looper.idleFor(Duration.ofSeconds(6))
        assertEquals(1, calls.size)
        assertTrue(calls[0], calls[0].startsWith("result:{\"code\":0,\"data\":{\"appId\":\"5001002\""))
    }

    @Test fun errorAnswerFailsOnceAndSilenceFailsAtTheTimeout() {
        AdHttpUtil.fetch("$base/no-such-path", recorder)
        awaitPost()
        looper.idleFor(Duration.ofSeconds(6))
        assertEquals(listOf("failed"), calls)

        ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { silent ->
            AdHttpUtil.fetch("http://127.0.0.1:${silent.localPort}/", recorder)
            idleUntil { looper.nextScheduledTaskTime != Duration.ZERO } // the timeout is posted
            looper.idleFor(Duration.ofMillis(4999))
            assertEquals(1, calls.size)
            looper.idleFor(Duration.ofMillis(1))
            assertEquals(listOf("failed", "failed"), calls)
        }
    }

    @Test fun reportStatusPostsOnlyWithAConfigInState1() {
        val id = "report-status"
        AdSdk.fumiId = id
        val cm = ConfigManager.instance
        cm.sConfig = null
        AdHttpUtil.reportStatus(3, 0)
        cm.sConfig = AdConfig.Data().apply { state = 0 }
        AdHttpUtil.reportStatus(3, 1)
        cm.sConfig = AdConfig.Data().apply { state = 1 }
        AdHttpUtil.reportStatus(3, 2)
        idleUntil { reportedRows(id).isNotEmpty() }
        Thread.sleep(100)
        assertEquals("""[{"fumiId":"$id","type":"3","status":"2"}]""", reportedRows(id).toString())
    }
}
