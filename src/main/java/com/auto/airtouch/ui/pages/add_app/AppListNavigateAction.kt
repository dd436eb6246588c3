/*
 * Callback that navigates from an action bean: an act of -1 opens "add_act/<packageName>", and any
 * other act opens "add_exe/<id>".
 */
package com.auto.airtouch.ui.pages.add_app

import androidx.navigation.NavController
import com.auto.airtouch.bean.ActionBean

internal class AppListNavigateAction(private val controller: NavController, private val bean: ActionBean) : () -> Unit {
    override fun invoke() {
        controller.navigate(
            if (bean.act != -1) {
                "add_exe/${bean.id}"
            } else {
                "add_act/${bean.packageName}"
            },
        )
    }
}
