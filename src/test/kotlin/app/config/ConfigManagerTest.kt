package app.config

import android.app.Application
import ads.config.AdPrefs
import ads.model.AdConfig
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import stub.StubServer
import testutil.awaitPost

// without the app's start, which asks for its own ad config
@Config(application = Application::class)
@RunWith(AndroidJUnit4::class)
class ConfigManagerTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    private lateinit var cm: ConfigManager
    private var fired = 0
    private val counter = object : ConfigManager.FinishListener {
        override fun onFinish() { fired++ }
    }

    @Before fun setUp() {
        StubServer.start()
        AdSdk.app = app
        cm = ConfigManager.instance.apply { sConfig = null; isInited = false; list.clear() }
        // an earlier test's app start may have left its ad config request open
        ConfigManager::class.java.getDeclaredField("isRequesting").apply { isAccessible = true }.setBoolean(ConfigManager.instance, false)
    }

    @Test fun codeZeroAnswerIsDecodedStoredAndAppliedOnce() {
        cm.addListener(counter)
        cm.init(app, "5001001")
        assertNull(cm.sConfig)
        awaitPost()
        val c = cm.sConfig!!
        assertEquals(listOf("5001001", 3, 1, 28), listOf(c.appId, c.version, c.state, c.jumpSize))
        assertEquals(45L, cm.getBannerTimeout())
        assertEquals(1, fired)
        assertEquals(3, Gson().fromJson(AdPrefs.getConfig(app), AdConfig::class.java).data!!.version)
        assertEquals("5001001", AdSdk.fumiId)
    }

    @Test fun cachedConfigOfTheSameAppIdIsAppliedBeforeTheRequest() {
        AdPrefs.setConfig(app, """{"code":0,"data":{"appId":"5001003","version":5}}""")
        cm.addListener(counter)
        cm.init(app, "5001003")
        assertEquals(5, cm.sConfig!!.version)
        assertEquals(1, fired)
        awaitPost()
        assertEquals(7, cm.sConfig!!.version)
        cm.addListener(counter)
        assertEquals(2, fired) // the queued listener fired once; a late one runs at once

        cm.sConfig = null
        cm.init(app, "5001002") // the cache now holds 5001003
        assertNull(cm.sConfig)
        awaitPost()
        assertEquals("5001002", cm.sConfig!!.appId)
    }

    @Test fun failedOrNonZeroAnswerKeepsTheOldConfig() {
        val old = AdConfig.Data().apply { appId = "old"; version = 9 }
        cm.sConfig = old
        cm.init(app, "9999999") // unknown app id: non-zero code
        awaitPost()
        cm.init(app, "") // refused by the server
        awaitPost()
        assertSame(old, cm.sConfig)
        assertEquals("", AdPrefs.getConfig(app))
        cm.init(app, "5001001") // neither answer left a request pending
        awaitPost()
        assertEquals("5001001", cm.sConfig!!.appId)
    }
}
