package ads.config

import android.os.SystemClock
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.config.AdSdk
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import testutil.AppStartTest

@RunWith(AndroidJUnit4::class)
class AdPrefsTest : AppStartTest() {
    @Test fun dayCountsRestartEachDayAndSubCountsMoveBothWays() {
        AdSdk.app = ApplicationProvider.getApplicationContext()
        // Robolectric's System.currentTimeMillis follows its own clock; set it to the wall clock TimeUtils reads.
        SystemClock.setCurrentTimeMillis(Calendar.getInstance().timeInMillis)
        val banner = AdPrefs.AdType_banner
        AdPrefs.recordAdShown(banner, "gdt")
        AdPrefs.recordAdShown(banner, "gdt")
        assertEquals(listOf(2, 0), listOf(AdPrefs.getAdShowCount(banner, "gdt"), AdPrefs.getAdShowCount(banner, "ks")))
        AdPrefs.putLong("KEY_adShowCount" + banner + "gdt" + "time", TimeUtils.todayStartMillis() - 1)
        assertEquals(0, AdPrefs.getAdShowCount(banner, "gdt"))
        AdPrefs.recordAdShown(banner, "gdt")
        assertEquals(1, AdPrefs.getAdShowCount(banner, "gdt"))

        AdPrefs.incrementSubCount(banner, "gdt")
        repeat(3) { AdPrefs.decrementSubCount(banner, "gdt") }
        assertEquals(-2, AdPrefs.getAdSubCount(banner, "gdt"))
        AdPrefs.setAdSubCount(banner, "gdt", 5)
        assertEquals(listOf(5, 0), listOf(AdPrefs.getAdSubCount(banner, "gdt"), AdPrefs.getAdSubCount(banner, "ks")))
    }
}
