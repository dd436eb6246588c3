/*
 * Callback that hides the action-list dialog by writing false into its visibility state, without
 * navigating anywhere.
 */
package com.auto.airtouch.ui.pages.main

import androidx.compose.runtime.MutableState

/**
 * 创建隐藏弹窗的回调。
 *
 * @param showDialog 动作列表弹窗显隐状态。
 */
internal class HideDialogAction(
    private val showDialog: MutableState<Boolean>
) : () -> Unit {
    /**
     * 关闭动作列表弹窗。
     */
    override fun invoke() {
        setListDialogVisible(showDialog, false)
    }
}
