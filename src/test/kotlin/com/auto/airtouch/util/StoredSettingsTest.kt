/*
 * Checks values the app stores: the install time written at start and kept through a later
 * onCreate, EventTracker's typed put and get and its list toggling, and the free-use and VIP rules
 * read through UserMgr.
 */
package com.auto.airtouch.util

import com.auto.airtouch.App
import com.auto.airtouch.manager.ActMgr
import com.auto.airtouch.manager.AppSettings
import com.auto.airtouch.manager.TacticManager
import com.auto.airtouch.manager.UserMgr
import testutil.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testutil.AppStartTest

@RunWith(RobolectricTestRunner::class)
class StoredSettingsTest : AppStartTest() {

    @Test
    fun appStartRecordsTheInstallTimeOnce() {
        val now = System.currentTimeMillis()
        // installDays is compared with the current time in seconds, within 5, and installMinutes
        // with the time in minutes, within 1.
        assertEquals(now / 1000.0, AppSettings.installDays.toDouble(), 5.0)
        assertEquals(now / 60000.0, AppSettings.installMinutes.toDouble(), 1.0)
        // The overrides below are written only after the main looper has run to the point where
        // openPkg reads "NULL;".
        idleUntil { ActMgr.openPkg == "NULL;" }
        AppSettings.installDays = 100L
        AppSettings.installMinutes = 7
        // A second start must leave 100 and 7 in place, so the start does not rewrite an install
        // time that is already stored.
        App.instance.onCreate()
        assertEquals(100L, AppSettings.installDays)
        assertEquals(7, AppSettings.installMinutes)
    }

    @Test
    fun valuesKeepTheirTypes() {
        EventTracker.put("L", 5L)
        EventTracker.put("I", 3)
        EventTracker.put("F", 1.5f)
        EventTracker.put("B", true)
        EventTracker.putString("S", "x")
        // commit writes to the "airtouch" preferences file, which is read back below with mode 0
        // (MODE_PRIVATE).
        EventTracker.commit("C", 4)
        assertEquals(5L, EventTracker.get("L", 0L))
        assertEquals(3, EventTracker.get<Int>("I", 0))
        assertEquals(1.5f, EventTracker.get("F", 0f))
        assertEquals(true, EventTracker.get("B", false))
        assertEquals("x", EventTracker.get("S", ""))
        assertEquals(4, App.instance.getSharedPreferences("airtouch", 0).getInt("C", 0))
        assertEquals(9L, EventTracker.get("none", 9L))
        assertEquals("d", EventTracker.getString("none", "d"))
    }

    @Test
    fun trackTogglesOneItemOfTheList() {
        EventTracker.put("LIST", "NULL;ba;")
        // Worked case: "NULL;ba;" already ends in "a;", yet the first call appends it, so
        // containment is not judged by substring; the second call removes only that last item.
        EventTracker.track("LIST", "a;")
        assertEquals("NULL;ba;a;", EventTracker.get("LIST", ""))
        EventTracker.track("LIST", "a;")
        assertEquals("NULL;ba;", EventTracker.get("LIST", ""))
    }

    @Test
    fun freeUsesCountAgainstFreeCountsPlusAdAwards() {
        // freeCounts is 3 in the bundled config
        TacticManager.usedCounts = 2
        // With 3 free uses, 2 used leaves the user free and 3 does not; one ad award raises the
        // limit to 4, so 3 used is free again.
        assertTrue(UserMgr.isFree())
        TacticManager.usedCounts = 3
        assertFalse(UserMgr.isFree())
        UserMgr.watchAdAward = 1
        assertTrue(UserMgr.isFree())
        assertFalse(UserMgr.isVip())
        TacticManager.grantLifetimeVip()
        assertTrue(UserMgr.isVip())
        // Lifetime VIP is granted without any login.
        assertFalse(UserMgr.isLogin())
    }
}
