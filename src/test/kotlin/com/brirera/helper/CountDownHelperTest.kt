/*
 * Checks CountDownHelper's three timers. One is driven by the main looper, so its ticks follow
 * Robolectric's paused clock exactly. The other two run on a real timer thread and post to the
 * main looper, and one of them stops on CommonUtil.isStopCountDown.
 */
package com.brirera.helper

import android.os.Looper
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.brirera.acsqzc.util.CommonUtil
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import testutil.idleUntil
import testutil.AppStartTest

@RunWith(AndroidJUnit4::class)
class CountDownHelperTest : AppStartTest() {
    private val helper = CountDownHelper.getInstance()

    /**
     * Records each callback in arrival order as "tick:<ms left>" or "finish".
     */
    private class Recorder : CountDownHelper.CountDownListener {
        val calls = mutableListOf<String>()
        override fun onTick2(millisUntilFinished: Long) { calls += "tick:$millisUntilFinished" }
        override fun onFinish2() { calls += "finish" }
    }

    @Test fun threeTimersTickAndFinish() {
        val timer = Recorder()
        helper.createCountDownTimer(300, 100, timer).start()
        // Advancing the looper clock by 400 ms covers the 300 ms countdown: ticks come at 300, 200
        // and 100 ms left, then finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        assertEquals(listOf("tick:300", "tick:200", "tick:100", "finish"), timer.calls)

        // The Timer ones run in real time; 250 is not a multiple of 100, and they still end.
        val plain = Recorder()
        // Worked case: the first tick comes one interval in, at 250 - 100 = 150, then 50; another
        // step would pass zero, so the timer finishes instead.
        helper.scheduleTimer(250, 100, plain)
        val stoppable = Recorder()
        helper.scheduleStoppableTask(250, 100, stoppable)
        idleUntil { "finish" in plain.calls && "finish" in stoppable.calls }
        // Their ticks carry the time left when the timer thread posted them.
        assertEquals(listOf("tick:150", "tick:50", "finish"), plain.calls)
        assertEquals(listOf("tick:150", "tick:50", "finish"), stoppable.calls)
    }

    @Test fun stoppableTimerStopsOnTheSharedFlagWhichANewOneClears() {
        val stopped = Recorder()
        helper.scheduleStoppableTask(10_000, 50, stopped)
        idleUntil { stopped.calls.isNotEmpty() }
        // Setting the shared flag stops the running task; the two 200 ms sleeps check that no call
        // arrives after the snapshot.
        CommonUtil.isStopCountDown = true
        Thread.sleep(200)
        idleUntil { true }
        val seen = stopped.calls.toList()
        Thread.sleep(200)
        idleUntil { true }
        assertEquals(seen, stopped.calls)

        val next = Recorder()
        // Starting a new stoppable task clears the flag, so this one ticks once at 100 and
        // finishes, while the stopped one never does.
        helper.scheduleStoppableTask(200, 100, next)
        idleUntil { "finish" in next.calls }
        assertEquals(listOf("tick", "finish"), next.calls.map { it.substringBefore(":") })
        assertFalse("finish" in stopped.calls)
    }
}
