/*
 * Checks how ConfigManager chooses between the bundled config, a cached copy and the backend's
 * answer, and how it decides whether ads are open. A config is taken only when it has every
 * bundled key. The backend's answer is cached under CONFIG, and each test puts the bundled config
 * back afterwards.
 */
package com.auto.airtouch.manager

import com.auto.airtouch.restoreConfig
import com.auto.airtouch.useConfig
import com.auto.airtouch.util.EventTracker
import testutil.idleUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowBuild
import testutil.AppStartTest
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import stub.StubServer

@RunWith(RobolectricTestRunner::class)
class ConfigManagerTest : AppStartTest() {
    private val bundledTitle = "隔空刷视频"

    @After
    fun after() = restoreConfig()

    @Test
    fun theBackendConfigReplacesTheBundledOneAndIsCached() {
        // Clearing the cache and loading shows the bundled values first; the backend's answer then
        // replaces them.
        restoreConfig()
        assertEquals(bundledTitle, ConfigManager.mainTitle)
        assertEquals("8;6;7;0;4;15", ConfigManager.actionSortV2)
        idleUntil { ConfigManager.mainTitle != bundledTitle }
        assertTrue(EventTracker.getString("CONFIG", "").contains(ConfigManager.mainTitle))
        val remoteTitle = ConfigManager.mainTitle
        // Loading again reads the cached backend copy instead of falling back to the bundled
        // values.
        ConfigManager.loadConfig()
        assertEquals(remoteTitle, ConfigManager.mainTitle)
    }

    @Test
    fun aBackendConfigWithoutEveryKeyIsNotUsed() {
        requestsAnswered() // the app start's own config request
        // A throwaway loopback server on a free port, answering every path with a config that has
        // only mainTitle.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { ex ->
            val out = """{"data":{"mainTitle":"partial"}}""".toByteArray()
            ex.sendResponseHeaders(200, out.size.toLong())
            ex.responseBody.use { it.write(out) }
        }
        server.start()
        // setProperty returns the previous address, so the finally block can put it back even if a
        // step throws.
        val stub = System.setProperty(StubServer.PROPERTY, "http://127.0.0.1:${server.address.port}")
        try {
            restoreConfig()
            requestsAnswered()
        } finally {
            System.setProperty(StubServer.PROPERTY, stub)
            server.stop(0)
        }
        assertEquals(bundledTitle, ConfigManager.mainTitle)
        assertEquals("", EventTracker.getString("CONFIG", ""))
    }

    @Test
    fun aCachedConfigIsUsedOnlyWithEveryBundledKey() {
        EventTracker.putString("CONFIG", """{"data":{"mainTitle":"partial"}}""")
        // Neither a config that lacks keys nor text that is not JSON replaces the bundled values.
        ConfigManager.loadConfig()
        assertEquals(bundledTitle, ConfigManager.mainTitle)
        EventTracker.putString("CONFIG", "not json")
        ConfigManager.loadConfig()
        assertEquals(bundledTitle, ConfigManager.mainTitle)
        useConfig("mainTitle" to "cached")
        assertEquals("cached", ConfigManager.mainTitle)
    }

    @Test
    fun adsAreOpenOnlyAfterTheInstallAgeAndNotInTheNoAdVersion() {
        // The arithmetic below keeps installDays in epoch seconds and installMinutes in epoch
        // minutes.
        val nowS = System.currentTimeMillis() / 1000
        useConfig("showAdWay" to "0", "showAdDays" to "3")
        assertFalse(ConfigManager.adIsOpen) // installed now, by the app's start
        // Three days and five seconds ago, so showAdWay 0 passes its three-day threshold.
        AppSettings.installDays = nowS - 3 * 86400 - 5
        assertTrue(ConfigManager.adIsOpen)
        useConfig("showAdWay" to "1", "showAdMinutes" to "60")
        // With showAdWay 1 the threshold is 60 minutes: 59 minutes ago is too soon, and 61 is
        // enough.
        AppSettings.installMinutes = (nowS / 60 - 59).toInt()
        assertFalse(ConfigManager.adIsOpen)
        AppSettings.installMinutes = (nowS / 60 - 61).toInt()
        assertTrue(ConfigManager.adIsOpen)
        // showAdWay 2 keeps ads closed even with both thresholds at zero.
        useConfig("showAdWay" to "2", "showAdMinutes" to "0", "showAdDays" to "0")
        assertFalse(ConfigManager.adIsOpen)
        // Each useConfig starts from the bundled config, so this call only adds noAdVersion;
        // matching the app's version closes ads.
        useConfig("noAdVersion" to "1.0") // the manifest's versionName
        assertFalse(ConfigManager.adIsOpen)
    }

    @Test
    fun eachBrandHasItsOwnAdSwitch() {
        val off = arrayOf("vivoAdIsOpen" to "false", "miAdIsOpen" to "false", "honorAdIsOpen" to "false", "huaweiAdIsOpen" to "false")
        for (brand in listOf("vivo", "Redmi", "Xiaomi", "HONOR", "HUAWEI")) {
            ShadowBuild.setBrand(brand)
            // All four switches are turned off together, so this shows that each brand obeys one
            // of them, not which one.
            useConfig(*off)
            assertFalse(brand, ConfigManager.adIsOpen)
            useConfig()
            assertTrue(brand, ConfigManager.adIsOpen)
        }
        ShadowBuild.setBrand("OPPO")
        // A brand with no switch of its own keeps ads open.
        useConfig(*off)
        assertTrue(ConfigManager.adIsOpen)
    }
}
