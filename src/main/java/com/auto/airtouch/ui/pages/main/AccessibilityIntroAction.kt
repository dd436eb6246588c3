/*
 * Marks the main cover as shown, then opens the accessibility introduction screen for a result.
 */
package com.auto.airtouch.ui.pages.main

import android.app.Activity
import android.content.Context
import com.brirera.acsqzc.activity.AczkHelpManager
import com.auto.airtouch.manager.AppSettings

class AccessibilityIntroAction(private val context: Context) : () -> Unit {
    override fun invoke() {
        AppSettings.isShowedMainCover = true
        // The context must be an Activity, or this cast throws. The request code is 0.
        AczkHelpManager.startAccessibilityIntroduceActivityForResult(context as Activity, 0)
    }
}
