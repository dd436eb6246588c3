/*
 * Shows a reward ad, then at once credits the award and runs onReward and onDone, without waiting
 * for the ad.
 */
package com.auto.airtouch.ui.pages.main

import android.app.Activity
import android.content.Context
import com.auto.airtouch.App
import com.auto.airtouch.manager.ConfigManager
import com.auto.airtouch.manager.UserMgr

class RewardAction(
    private val context: Context,
    private val onReward: () -> Unit,
    private val onDone: () -> Unit
) : () -> Unit {

    object NoOpAction : () -> Unit {
        override fun invoke() {
            // No operation
        }
    }

    override fun invoke() {
        // The callback is NoOpAction, so none of the steps below depend on how the ad ends.
        App.instance.showRewardAd(context as Activity, NoOpAction)
        UserMgr.also { um ->
            um.watchAdAward = um.watchAdAward + ConfigManager.watchAdAward.toInt()
            um.setAdStatus(0)
        }
        onReward()
        onDone()
    }
}
