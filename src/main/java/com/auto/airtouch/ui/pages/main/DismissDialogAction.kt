/*
 * Callback that hides a dialog by writing false into its shared visibility state.
 */
package com.auto.airtouch.ui.pages.main

import androidx.compose.runtime.MutableState

internal class DismissDialogAction(
    private val showDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        setDialogVisible(showDialog, false)
    }
}
