/*
 * Callback that hides the main page's tip dialog by writing false into its shared visibility
 * state.
 */
package com.auto.airtouch.ui.pages.main

import androidx.compose.runtime.MutableState

/**
 * 创建关闭主页弹窗的回调。
 *
 * @param showDialog 提示弹窗显隐状态。
 */
internal class CloseDialogAction(
    private val showDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        setDialogVisible(showDialog, false)
    }
}
