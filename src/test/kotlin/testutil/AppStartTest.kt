/*
 * requestsAnswered reads two private fields by reflection, TaskRunner's executor and
 * ConfigManager's isRequesting, and polls them while running the main looper through idleUntil.
 */
package testutil

import android.os.Looper
import app.config.ConfigManager
import org.junit.After
import org.junit.BeforeClass
import org.robolectric.Shadows.shadowOf
import stub.StubServer
import task.TaskRunner
import java.util.concurrent.ThreadPoolExecutor

/**
 * Base of the tests whose App start talks to the stand-in servers. The server starts before the app does, and a
 * test ends only once its requests have answered (ApiClient's, run through TaskRunner, and the ad config's): an
 * answer left open would run in the next test's setup, against this test's app.
 */
abstract class AppStartTest {
    companion object {
        @BeforeClass @JvmStatic
        fun server() {
            StubServer.start()
        }
    }

    @After
    fun requestsAnswered() {
        val pool = TaskRunner::class.java.getDeclaredField("executor").apply { isAccessible = true }.get(TaskRunner) as ThreadPoolExecutor
        val adConfig = ConfigManager::class.java.getDeclaredField("isRequesting").apply { isAccessible = true }
        // A task handed to an idle worker is counted only once that worker takes it up, so the quiet has to last.
        var quietChecks = 0
        idleUntil {
            // Quiet means every task handed to the pool has completed, no ad config request is
            // open, and the main looper has nothing due.
            val quiet = pool.completedTaskCount == pool.taskCount && !adConfig.getBoolean(ConfigManager.instance) &&
                shadowOf(Looper.getMainLooper()).isIdle
            quietChecks = if (quiet) quietChecks + 1 else 0
            // Ten quiet checks are needed in a row, about 50 ms of 5 ms sleeps with looper runs
            // between; any busy check starts the count over.
            quietChecks >= 10
        }
    }
}
