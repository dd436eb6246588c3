package mediation.gdt

import ads.adapter.kuaishou.KsInitLoader
import ads.adapter.network.NetworkInitLoader
import ads.config.AdSdkFlags
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.config.AdSdk
import app.config.ConfigManager
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomInitConfig
import com.kwad.sdk.api.KsAdSDK
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import stub.StubServer
import testutil.awaitPost
import testutil.idleUntil

/** The custom-network init adapters, called as the mediation host calls them. */
// without the app's start, which asks for its own ad config
@Config(application = Application::class)
@RunWith(AndroidJUnit4::class)
class InitLoadersTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val cm = ConfigManager.instance
    private val config = MediationCustomInitConfig("net-app")

    @Before fun setUp() {
        StubServer.start()
        AdSdk.app = app
        // Clears the config, its inited mark and the waiting adapters, so no test sees another's.
        cm.apply { sConfig = null; isInited = false; list.clear() }
        // an earlier test's app start may have left its ad config request open
        ConfigManager::class.java.getDeclaredField("isRequesting").apply { isAccessible = true }.setBoolean(ConfigManager.instance, false)
        InitState.flag.set(false)
    }

    @After fun open() {
        // A test that closes the flags would otherwise leave every later adapter unable to start.
        AdSdkFlags.closed = false
    }

    @Test fun initSuccessWaitsForTheAdConfigAndNothingStartsWhileClosed() {
        val ks = KsInitLoader()
        val gdt = GdtCustomInitLoader()
        val net = NetworkInitLoader()
        cm.isInited = true // a started adapter would report at once
        AdSdkFlags.close()
        ks.initializeADN(app, config, emptyMap())
        gdt.initializeADN(app, config, emptyMap())
        // Gives a start 100 ms of real time and one looper drain to show up, if one happened.
        Thread.sleep(100)
        idleUntil { true }
        assertEquals(listOf(false, false, false, false), listOf(KsAdSDK.haseInit(), InitState.flag.get(), ks.isInitSuccess, gdt.isInitSuccess))

        AdSdkFlags.closed = false
        cm.isInited = false
        ks.initializeADN(app, config, emptyMap())
        gdt.initializeADN(app, config, emptyMap())
        net.initializeADN(app, config, emptyMap())
        idleUntil { cm.list.size == 3 } // each waits for the config
        // The SDK itself is initialized before the config arrives; only the success report waits.
        assertTrue(KsAdSDK.haseInit())
        assertEquals(listOf(false, false, false), listOf(ks.isInitSuccess, gdt.isInitSuccess, net.isInitSuccess))
        cm.init(app, "5001001")
        awaitPost()
        assertEquals(listOf(true, true, true), listOf(ks.isInitSuccess, gdt.isInitSuccess, net.isInitSuccess))
        val again = KsInitLoader() // the SDK is initialized already
        again.initializeADN(app, config, emptyMap())
        assertTrue(again.isInitSuccess)
    }

    @Test fun gdtTokenAndSdkInfoLeaveNoThreadBehind() {
        val before = Thread.getAllStackTraces().keys
        GdtCustomInitLoader().apply { getBiddingToken(app, emptyMap()); getSdkInfo(app, emptyMap()) }
        // New threads from Executors' default factory are named "pool-N-thread-M"; idleUntil fails
        // after about 5 s if one stays alive.
        idleUntil { Thread.getAllStackTraces().keys.none { it !in before && it.name.startsWith("pool-") } }
    }

    @Test fun gdtStartsOnce() {
        cm.isInited = true
        val first = GdtCustomInitLoader()
        val second = GdtCustomInitLoader()
        first.initializeADN(app, config, emptyMap())
        second.initializeADN(app, config, emptyMap())
        idleUntil { first.isInitSuccess }
        Thread.sleep(100)
        idleUntil { true }
        // After the first adapter reports success, the second gets 100 ms more yet never reports,
        // so a second instance does not start GDT again.
        assertFalse(second.isInitSuccess)
    }
}
