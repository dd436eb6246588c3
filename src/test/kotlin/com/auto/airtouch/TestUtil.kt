package com.auto.airtouch

import android.os.Looper
import com.auto.airtouch.bean.ConfigBean
import com.auto.airtouch.manager.ConfigManager
import com.auto.airtouch.util.EventTracker
import com.google.gson.Gson
import org.robolectric.Shadows.shadowOf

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
