/*
 * Drives TacticManager against the backend at StubServer. It covers how a tactic code is obtained
 * and applied, what shares and friend successes grant, and where VIP comes from. The tests wait
 * for AppSettings.lastStatisTime to become non-zero after a request, so they zero it before each
 * request they make.
 */
package com.auto.airtouch.manager

import android.os.Looper
import android.provider.Settings
import com.auto.airtouch.App
import com.auto.airtouch.bean.TacticBean
import com.auto.airtouch.setVipOnServer
import testutil.idleUntil
import com.google.gson.Gson
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.UUID
import testutil.AppStartTest

@RunWith(RobolectricTestRunner::class)
class TacticManagerTest : AppStartTest() {
    private val tm = TacticManager
    /**
     * The twelve codes a random tactic may take, such as 3.4.0 or 7.7.1.
     */
    private val randomCodes = listOf(3, 5, 7).flatMap { o -> listOf(4, 7).flatMap { d -> listOf("$o.$d.0", "$o.$d.1") } }

    private fun apply(tactic: String) = tm.applyTacticBean(TacticBean(0, TacticBean.Data("", tactic)))

    /** A fresh request from a device of its own, so no other test shares its token. */
    private fun request() {
        // A random ANDROID_ID makes each request come from a new device. Clearing the token and
        // code lets requestTactic start from scratch.
        Settings.System.putString(App.instance.contentResolver, Settings.Secure.ANDROID_ID, UUID.randomUUID().toString())
        tm.token = ""
        tm.tacticCode = ""
        AppSettings.lastStatisTime = 0L
        tm.requestTactic()
        idleUntil { AppSettings.lastStatisTime > 0L }
    }

    // the app's start, with the server up, asked for a tactic, then recorded the share
    @Before
    fun startDone() = idleUntil { AppSettings.lastStatisTime > 0L }

    @Test
    fun requestTacticKeepsTheFirstTokenAppliesTheServerTacticAndRecordsTheShare() {
        request()
        val codes = Gson().fromJson(File("stubs/server/data/backend.json").readText(), JsonObject::class.java)
            .getAsJsonArray("tactics").map { it.asString }
        // The code must be one of the tactics listed in the server's backend.json.
        assertTrue(tm.tacticCode, tm.tacticCode in codes)
        assertTrue(tm.token.isNotEmpty())
        val token = tm.token
        val code = tm.tacticCode
        AppSettings.lastStatisTime = 0L
        // A second request from the same device must keep the first token and code.
        tm.requestTactic()
        idleUntil { AppSettings.lastStatisTime > 0L }
        assertEquals(token, tm.token)
        assertEquals(code, tm.tacticCode)
    }

    @Test
    fun withoutAServerTacticTheTacticIsRandom() {
        val server = System.getProperty("airtouch.server")
        // Port 1 on loopback normally has nothing listening, so no server tactic arrives and a
        // random code is chosen.
        System.setProperty("airtouch.server", "http://127.0.0.1:1")
        try {
            tm.tacticCode = ""
            tm.requestTactic()
            idleUntil { tm.tacticCode != "" }
            assertTrue(tm.tacticCode in randomCodes)
        } finally {
            System.setProperty("airtouch.server", server)
        }
        // An empty tactic also falls back to a random code. A well-formed code is taken as given,
        // and unparsable text keeps the current code.
        apply("")
        assertTrue(tm.tacticCode in randomCodes)
        apply("5.8.2")
        assertEquals("5.8.2", tm.tacticCode)
        apply("no code")
        assertEquals("5.8.2", tm.tacticCode)
    }

    @Test
    fun aShareGrantsTwelveHoursOnceWhereTheTacticSaysSo() {
        apply("3.3.0") // two friends: no vip for a share
        tm.onShareTarget("com.ss.android.ugc.aweme")
        assertFalse(tm.isVip)
        apply("3.0.0") // one platform
        tm.onShareTarget("com.tencent.mm")
        assertTrue(tm.isVip)
        assertFalse(tm.isRealVip)
        val asked = tm.askTime
        // The second share grants nothing more: askTime stays as the first share set it.
        tm.onShareTarget("com.tencent.mobileqq")
        assertEquals(asked, tm.askTime)
    }

    @Test
    fun enoughFriendsGrantLifetimeVipOnlyForAFakeResult() {
        apply("3.3.1")
        tm.onShareTarget("com.tencent.mm")
        // Under 3.3.1 a success does not count toward the friends needed.
        tm.onAskSucceeded()
        assertEquals(0, tm.successCounts)
        apply("3.3.0") // two friends, result FAKE
        tm.onAskSucceeded()
        assertEquals(1, tm.successCounts)
        assertFalse(tm.isVip)
        // The second success reaches the two friends that 3.3.0 needs and grants lifetime VIP.
        tm.onAskSucceeded()
        assertTrue(tm.isRealVip)
        assertTrue(tm.isFinishTaskByFriend)
    }

    @Test
    fun vipComesFromTheServerOnlyOnceBought() {
        request()
        tm.syncVipStatus()
        // A negative cannot be waited for, so the main looper is drained fifty times with 10 ms
        // pauses before the check.
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertFalse(UserMgr.isVip())
        setVipOnServer(tm.token, true)
        tm.syncVipStatus()
        idleUntil { UserMgr.isVip() }
        assertTrue(tm.isRealVip)
    }
}
