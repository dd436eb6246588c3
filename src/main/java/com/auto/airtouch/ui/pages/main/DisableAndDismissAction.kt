/*
 * Turns off future tips through ActMgr, then hides the dialog by writing false into its shared
 * visibility state.
 */
package com.auto.airtouch.ui.pages.main

import androidx.compose.runtime.MutableState
import com.auto.airtouch.manager.ActMgr

internal class DisableAndDismissAction(
    private val showDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        ActMgr.isShowTips = false
        setDialogVisible(showDialog, false)
    }
}
