package com.auto.airtouch.ui.pages.add_act

import android.app.Activity
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.auto.airtouch.App
import com.auto.airtouch.manager.ConfigManager
import com.auto.airtouch.manager.UserMgr

/**
 * Shows the interstitial ad once when the page is created, as the course page does, unless the
 * user is VIP or ads are off.
 */
internal class AddActPageObserver(private val context: Context) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_CREATE && ConfigManager.adIsOpen && !UserMgr.isVip()) {
            App.instance.showAd(context as Activity)
        }
    }
}
