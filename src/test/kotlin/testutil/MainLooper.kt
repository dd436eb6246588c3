package testutil

import android.os.Looper
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.URL
import org.robolectric.Shadows.shadowOf
import stub.StubServer

// Robolectric fakes System.nanoTime and currentTimeMillis in test code, so waits count real sleeps.

/** Runs the main looper until [done] holds, giving worker threads (HTTP, timers) about 5 s to post. */
fun idleUntil(done: () -> Boolean) {
    // 1000 rounds of a 5 ms sleep give the roughly 5 s limit; the looper runs before each check,
    // so posted work is seen.
    repeat(1000) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(5)
    }
    throw AssertionError("timed out")
}

/** Waits until a worker thread posts to the (idle) main looper, then runs what is due. */
fun awaitPost() {
    val looper = shadowOf(Looper.getMainLooper())
    repeat(1000) {
        if (!looper.isIdle) return looper.idle()
        Thread.sleep(5)
    }
    throw AssertionError("nothing was posted")
}

/** The statistics rows the stand-in server stored for [fumiId]. */
fun reportedRows(fumiId: String): List<JsonObject> =
    JsonParser.parseString(URL("${StubServer.start()}/system/data/statistics/list?fumiId=$fumiId").readText())
        .asJsonArray.map { it.asJsonObject }
