package com.auto.airtouch

import android.os.Looper
import androidx.activity.ComponentActivity
import com.auto.airtouch.manager.AppSettings
import com.auto.airtouch.manager.ConfigManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import testutil.AppStartTest

@RunWith(RobolectricTestRunner::class)
class AppAdsTest : AppStartTest() {
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    private var rewards = 0

    private fun showBoth(): List<String> {
        AppSettings.launchCounts = ConfigManager.showAdsAfterLaunches.toInt()
        App.instance.showAd(activity)
        App.instance.showRewardAd(activity) { rewards++ }
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowLog.getLogsForTag("AdSdk").map { it.msg }.filter { it.startsWith("interstitial") || it.startsWith("reward ad") }
    }

    @After
    fun after() = restoreConfig()

    @Test
    fun adsShowWithTheCodeIdsOfTheConfigAndTheRewardRunsOnReward() {
        assertEquals(emptyList<String>(), showBoth())
        assertEquals(1, rewards)
    }

    @Test
    fun withoutCodeIdsNoAdShowsAndNoRewardRuns() {
        useConfig("interstitialAdCodeId" to "", "rewardAdCodeId" to "")
        assertEquals(2, showBoth().size)
        assertEquals(0, rewards)
    }
}
