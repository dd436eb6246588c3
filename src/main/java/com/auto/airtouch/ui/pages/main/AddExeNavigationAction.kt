/*
 * Closes the action-list dialog, then navigates to the add_exe route for the first item in the
 * list. The dialog flag is cleared before the navigation starts.
 */
package com.auto.airtouch.ui.pages.main

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController
import com.auto.airtouch.bean.ActionBean

/**
 * 关闭弹窗并跳转到首个动作的 add_exe 页面的回调。
 *
 * @param controller 导航控制器。
 * @param showDialog 动作列表弹窗显隐状态。
 * @param items 动作列表。
 */
internal class AddExeNavigationAction(
    private val controller: NavController,
    private val showDialog: MutableState<Boolean>,
    private val items: State<List<ActionBean>>
) : () -> Unit {
    /**
     * 关闭弹窗并跳转到首个动作的页面。
     */
    override fun invoke() {
        setListDialogVisible(showDialog, false)
        // Builds a route such as add_exe/7 from the first item's id, so the list must hold at
        // least one item when this runs.
        controller.navigate("add_exe/" + getActionItems(items).first().id)
    }
}
