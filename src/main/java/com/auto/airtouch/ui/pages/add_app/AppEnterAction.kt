/*
 * Asks the package manager for the launch intent of the first action's package and starts it from
 * the given context; the list must not be empty.
 */
package com.auto.airtouch.ui.pages.add_app

import android.content.Context
import com.auto.airtouch.bean.ActionBean

/**
 * Launches the app of the card; an app without a launch intent is not started.
 */
internal class AppEnterAction(
    private val context: Context,
    private val item: List<ActionBean>,
) : () -> Unit {
    override fun invoke() {
        context.packageManager.getLaunchIntentForPackage(item.first().packageName)?.let {
            context.startActivity(it)
        }
    }
}
