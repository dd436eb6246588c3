package com.auto.airtouch

import android.os.Looper
import com.auto.airtouch.bean.ConfigBean
import com.auto.airtouch.manager.ConfigManager
import com.auto.airtouch.util.EventTracker
import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import org.robolectric.Shadows.shadowOf
import stub.BackendHandler
import java.io.File
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.URL

/** Runs the main looper until cond holds (work posted from worker threads lands there). */
fun waitUntil(timeoutMs: Long = 10000, cond: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (cond()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(10)
    }
}

/** Caches the bundled config with these values changed, and loads it. */
fun useConfig(vararg values: Pair<String, String>) {
    val map = App.instance.assets.open("config.json").reader().use { Gson().fromJson(it, ConfigBean::class.java) }.data
    map.putAll(values)
    EventTracker.putString("CONFIG", Gson().toJson(ConfigBean(map)))
    ConfigManager.loadConfig()
}

/** Back to the bundled config, for the tests that follow in this JVM. */
fun restoreConfig() {
    EventTracker.putString("CONFIG", "")
    ConfigManager.loadConfig()
}

/** Starts the backend stand-in once per JVM and points "airtouch.server" at it. */
fun startServer() {
    if (System.getProperty("airtouch.server") != null) return
    val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    server.createContext("/api/", BackendHandler(File("stubs/server/data/backend.json")))
    server.start()
    System.setProperty("airtouch.server", "http://127.0.0.1:${server.address.port}")
}

/** The purchase: only a test's own call makes a token VIP on the backend stand-in. */
fun setVipOnServer(token: String, vip: Boolean) {
    val conn = URL(System.getProperty("airtouch.server") + "/api/setVip").openConnection() as HttpURLConnection
    conn.requestMethod = "POST"
    conn.doOutput = true
    conn.outputStream.use { it.write("""{"token":"$token","vip":$vip}""".toByteArray()) }
    check(conn.responseCode == 200)
}
