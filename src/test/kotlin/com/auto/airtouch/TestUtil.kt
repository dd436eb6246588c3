/*
 * Test helpers that drive ConfigManager through its cached CONFIG string and mark a token as VIP
 * on StubServer's backend.
 */
package com.auto.airtouch

import com.auto.airtouch.bean.ConfigBean
import com.auto.airtouch.manager.ConfigManager
import com.auto.airtouch.util.EventTracker
import com.google.gson.Gson
import java.net.HttpURLConnection
import java.net.URL
import stub.StubServer

/** Caches the bundled config with these values changed, and loads it. */
fun useConfig(vararg values: Pair<String, String>) {
    // Every call starts again from the bundled asset, so overrides from an earlier call never
    // carry over.
    val map = App.instance.assets.open("config.json").reader().use { Gson().fromJson(it, ConfigBean::class.java) }.data
    map.putAll(values)
    EventTracker.putString("CONFIG", Gson().toJson(ConfigBean(map)))
    ConfigManager.loadConfig()
}

/** Back to the bundled config, for the tests that follow in this JVM. */
fun restoreConfig() {
    // With an empty cache, loadConfig falls back to the bundled values, as ConfigManagerTest
    // checks.
    EventTracker.putString("CONFIG", "")
    ConfigManager.loadConfig()
}

/** The purchase: only a test's own call makes a token VIP on the backend stand-in. */
fun setVipOnServer(token: String, vip: Boolean) {
    val conn = URL(StubServer.start() + "/api/setVip").openConnection() as HttpURLConnection
    conn.requestMethod = "POST"
    conn.doOutput = true
    conn.outputStream.use { it.write("""{"token":"$token","vip":$vip}""".toByteArray()) }
    // Any other status fails the calling test with an IllegalStateException.
    check(conn.responseCode == 200)
}
