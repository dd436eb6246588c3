/*
 * Exercises ActMgr's import of default actions, its level-to-threshold mapping, its per-position
 * levels and its display names. Every test first waits for the app's start to finish importing.
 * Afterwards it restores the bundled config, so later tests in the same JVM do not see an
 * override.
 */
package com.auto.airtouch.manager

import com.auto.airtouch.bean.ActionBean
import com.auto.airtouch.manager.ActMgr.ACT_BLINK
import com.auto.airtouch.manager.ActMgr.ACT_HAND1
import com.auto.airtouch.manager.ActMgr.ACT_HAND2
import com.auto.airtouch.manager.ActMgr.ACT_HAND4
import com.auto.airtouch.manager.ActMgr.ACT_LOOK_LEFT
import com.auto.airtouch.manager.ActMgr.ACT_PUCKER
import com.auto.airtouch.manager.ActMgr.MOUTH_PUCKER
import com.auto.airtouch.restoreConfig
import com.auto.airtouch.useConfig
import testutil.idleUntil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testutil.AppStartTest

@RunWith(RobolectricTestRunner::class)
class ActMgrTest : AppStartTest() {
    private val dao get() = ActionDaoHolder.actionDao

    /**
     * Runs a DAO call on Dispatchers.IO and blocks for its result, which keeps database work off
     * the test's main thread.
     */
    private fun <T> io(block: () -> T) = runBlocking(Dispatchers.IO) { block() }

    // the app's start imports the default actions on first start; wait until it is done
    @Before
    fun appStarted() = idleUntil { ActMgr.openPkg == "NULL;" }

    @After
    fun after() = restoreConfig()

    @Test
    fun appStartImportsTheDefaultActionsOfTheConfig() {
        assertEquals(true, ActMgr.isImportAction)
        // actionSortV2 "8;6;7;0;4;15" paired with glide up, comment, star, speed, glide down, pause
        assertEquals(listOf(8 to 0, 6 to 2, 7 to 3, 0 to 8, 4 to 1, 15 to 9), io { dao.getByPkg("NULL") }.map { it.act to it.exe })
    }

    @Test
    fun importActReplacesTheActionTable() {
        // A row for an imported app, which importAct must wipe together with the importedPkg list.
        io { dao.insert(ActionBean(null, ACT_BLINK, ActMgr.EXE_BACK, "com.tencent.mm")) }
        ActMgr.importedPkg = "com.tencent.mm;"
        runBlocking { ActMgr.importAct() }
        assertEquals(0, io { dao.countByPkg("com.tencent.mm") })
        // Six rows, one for each entry of the bundled actionSortV2.
        assertEquals(6, io { dao.countByPkg("NULL") })
        assertEquals("", ActMgr.importedPkg)
    }

    @Test
    fun importActWithAnUnusableActionSortLeavesTheFlagUnset() {
        ActMgr.isImportAction = false
        useConfig("actionSortV2" to "8;6;x")
        // A non-numeric entry fails while parsing, before the flag is set.
        assertThrows(NumberFormatException::class.java) { runBlocking { ActMgr.importAct() } }
        assertFalse(ActMgr.isImportAction)
        useConfig("actionSortV2" to "1;2;3;4;5;6;7")
        // Seven entries run past the six actions they are paired with, and the flag still stays
        // unset.
        assertThrows(ArrayIndexOutOfBoundsException::class.java) { runBlocking { ActMgr.importAct() } }
        assertFalse(ActMgr.isImportAction)
    }

    @Test
    fun levelScoreAndTimeMapping() {
        // The mapping is linear and unclamped below: (0.945 - 0.9) / (0.99 - 0.9) * 24 = 12, and
        // (0.87 - 0.9) / 0.09 * 24 = -8.
        assertEquals(12, ActMgr.scoreToLevel(0.945f, 0.9f, 0.99f, 24))
        assertEquals(-8, ActMgr.scoreToLevel(0.87f, 0.9f, 0.99f, 24))
        // Time maps the same way, (0 - 100) / 400 * 24 = -6. Yet 900 gives 24, where the line
        // would reach 48, so the test expects a cap at the top only.
        assertEquals(24, ActMgr.timeToLevel(900, 100f, 500f, 24))
        assertEquals(-6, ActMgr.timeToLevel(0, 100f, 500f, 24))
        // level 12 by default; steps of time are truncated: 100 + 400 / 24 * 12
        assertEquals(0.945f, ActMgr.getTargetScore(MOUTH_PUCKER), 1e-4f)
        // 400 / 24 truncates to 16, so level 12 gives 100 + 16 * 12 = 292 ms.
        assertEquals(292L, ActMgr.getActTime(MOUTH_PUCKER))
        // Sets position 0 of pucker to level 24, the maximum. The score becomes 0.9 + 0.09 = 0.99
        // and the time 100 + 16 * 24 = 484 ms.
        ActMgr.setActLevel(ACT_PUCKER, 0, 24)
        assertEquals(0.99f, ActMgr.getTargetScore(MOUTH_PUCKER), 1e-4f)
        assertEquals(484L, ActMgr.getActTime(MOUTH_PUCKER))
        // reversed bounds count down from min; look left is level 3 by default
        assertEquals(37.6f, ActMgr.getScoreForLevel(40.1f, 20.1f, ACT_LOOK_LEFT), 1e-4f)
    }

    @Test
    fun levelsAreStoredPerActAndPosition() {
        assertEquals(listOf(12, 6, 9), (0..2).map { ActMgr.getActLevel(ACT_HAND1, it) })
        assertEquals(3, ActMgr.getActLevel(ACT_BLINK, 0))
        assertEquals(12, ActMgr.getActLevel(ACT_HAND4, 1))
        ActMgr.setActLevel(ACT_HAND1, 1, 20)
        assertEquals(listOf(12, 20, 9), (0..2).map { ActMgr.getActLevel(ACT_HAND1, it) })
        // Setting hand1's position 1 leaves hand2's position 1 at its default, so levels are kept
        // separately for each act.
        assertEquals(6, ActMgr.getActLevel(ACT_HAND2, 1))
        ActMgr.setChangedSingleLevel(ACT_HAND1, true)
        ActMgr.setChangedSingleLevel(ACT_HAND2, true)
        assertEquals(listOf(true, true), listOf(ACT_HAND1, ACT_HAND2).map(ActMgr::isChangedSingleLevel))
    }

    @Test
    fun actAndExeNames() {
        assertEquals("右手伸出食指", ActMgr.getActName(ACT_HAND1))
        ActMgr.targetHand = "Left"
        assertEquals("左手伸出食指", ActMgr.getActName(ACT_HAND1))
        assertEquals("嘟嘴", ActMgr.getActName(ACT_PUCKER))
        // An act or exe with no name gives an empty string. getActKey maps fast blink to blink's
        // key, and maps an unknown act to hand1's key.
        assertEquals("", ActMgr.getActName(ActMgr.ACT_HAND_MOUSE))
        assertEquals("点击返回键", ActMgr.getExeName(ActMgr.EXE_BACK))
        assertEquals("", ActMgr.getExeName(42))
        assertEquals("blink", ActMgr.getActKey(ActMgr.ACT_FAST_BLINK))
        assertEquals("hand1", ActMgr.getActKey(100))
    }
}
