/*
 * Starts the app: it stores the instance for global access, records the install time once,
 * initializes the ad config and, when ads are on, the ad SDK, then requests the tactic, syncs the
 * VIP state and imports acts if that has not been done. showAd and showRewardAd are the entry
 * points pages use for a full-screen interstitial or a reward ad, and their errors are only
 * logged.
 */
package com.auto.airtouch

import android.app.Activity
import android.app.Application
import ads.config.AdLog
import app.config.AdSdk
import com.auto.airtouch.manager.ActMgr
import com.auto.airtouch.manager.AppSettings
import com.auto.airtouch.manager.ConfigManager
import com.auto.airtouch.manager.TacticManager
import com.auto.airtouch.util.AdHelper
import com.brirera.acsqzc.util.HelpShopAppUtil
import com.bytedance.sdk.openadsdk.TTAdSdk
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class App : Application() {

    companion object {
        lateinit var instance: App
    }

    override fun onCreate() {
        super.onCreate()
        // instance and AdSdk.app are set before any manager or ad code below runs, so those calls
        // can already reach them.
        instance = this
        AdSdk.app = this
        HelpShopAppUtil.init(this)
        // The install time is recorded once, in seconds and in minutes
        val now = System.currentTimeMillis()
        // -1 marks an unset value; for example now = 1,700,000,000,000 ms stores 1,700,000,000
        // seconds and 28,333,333 minutes.
        if (AppSettings.installDays == -1L) AppSettings.installDays = now / 1000
        if (AppSettings.installMinutes == -1) AppSettings.installMinutes = (now / 1000 / 60).toInt()

        // This is the ad config manager, a different class from the app's own ConfigManager that
        // supplies its app id.
        app.config.ConfigManager.instance.init(this, ConfigManager.adAppId)
        // The SDK start is skipped entirely when adIsOpen is false; a failed start is only logged.
        if (ConfigManager.adIsOpen) {
            AdHelper.init(this, ConfigManager.adAppId, ConfigManager.adAppName, null, object : TTAdSdk.Callback {
                override fun success() {}

                override fun fail(code: Int, msg: String) = AdLog.e("ad sdk start failed: $code $msg")
            })
        }
        TacticManager.requestTactic()
        TacticManager.syncVipStatus()
        // The import runs once, on an IO coroutine that is not tied to any lifecycle.
        if (!ActMgr.isImportAction) CoroutineScope(Dispatchers.IO).launch { ActMgr.importAct() }
    }

    /** Shows an interstitial (a full-screen ad) with the config's interstitial code id, from the config's launch count on. */
    fun showAd(activity: Activity) {
        // The config value is a string parsed here; with "3", launch counts 0 to 2 return early
        // and ads show from 3 on.
        if (AppSettings.launchCounts < ConfigManager.showAdsAfterLaunches.toInt()) return
        AdHelper.loadFullScreenAd(activity, ConfigManager.interstitialAdCodeId, object : AdHelper.FullScreenAdListener {
            override fun onAdShow(ecpm: String?) {}

            override fun onAdClick() {}

            override fun onAdClose() {}

            override fun onError(message: String) = AdLog.e("interstitial: $message")

            override fun onLoaded() {}
        })
    }

    /** Shows a reward ad with the config's reward code id; onReward runs when the reward arrives. */
    fun showRewardAd(activity: Activity, onReward: () -> Unit) {
        // Only onRewardArrived runs onReward; a close without a reward runs nothing.
        AdHelper.loadRewardAd(activity, ConfigManager.rewardAdCodeId, object : AdHelper.RewardAdListener {
            override fun onAdShow(ecpm: String?) {}

            override fun onRewardArrived() = onReward()

            override fun onRewardClose(verified: Boolean) {}

            override fun onAdLoaded() {}

            override fun onAdClick() {}

            override fun onError(message: String) = AdLog.e("reward ad: $message")

            override fun onVideoCached() {}

            override fun onVideoComplete() {}
        })
    }
}
