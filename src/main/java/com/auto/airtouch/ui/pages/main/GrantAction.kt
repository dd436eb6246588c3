/*
 * Runs the wrapped action first, then marks the main cover as shown.
 */
package com.auto.airtouch.ui.pages.main

import com.auto.airtouch.manager.AppSettings

class GrantAction(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
        AppSettings.isShowedMainCover = true
    }
}
