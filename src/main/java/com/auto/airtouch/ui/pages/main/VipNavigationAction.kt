/*
 * Starts VipActivity from the given context, then calls onDone right away rather than when that
 * screen closes.
 */
package com.auto.airtouch.ui.pages.main

import android.content.Context
import android.content.Intent
import com.auto.airtouch.ui.pages.vip.VipActivity

class VipNavigationAction(
    private val context: Context,
    private val onDone: () -> Unit
) : () -> Unit {

    override fun invoke() {
        context.startActivity(Intent(context, VipActivity::class.java))
        onDone()
    }
}
