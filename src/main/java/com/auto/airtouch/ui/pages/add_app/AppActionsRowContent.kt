/*
 * Function object given to LazyRow as its content: it adds one lazy item per action of the group
 * and renders each through AppListItemContent.
 */
package com.auto.airtouch.ui.pages.add_app

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.navigation.NavController
import com.auto.airtouch.bean.ActionBean

/**
 * Row content of one app card: one action card per action of the app.
 */
internal class AppActionsRowContent(
    private val item: List<ActionBean>,
    private val controller: NavController,
    private val context: Context,
    private val vm: AddAppVm,
) : (LazyListScope) -> Unit {
    override fun invoke(listScope: LazyListScope) {
        // No key is given, so items are identified by position and redraw by index when the
        // actions change.
        listScope.items(item.size) {
            AppListItemContent(item, item, controller, context, vm)(this, it)
        }
    }
}
