/*
 * Builds a composable lambda that, inside the caller's row scope, animates the delete confirmation
 * in and out as the shared flag flips; DeleteGestureDialogContent receives that same flag, the
 * bean and the view model.
 */
package com.auto.airtouch.ui.pages.add_app

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.auto.airtouch.bean.ActionBean

/**
 * Content of the delete dialog of an action card: the confirm sheet while the flag is set.
 * changed is the caller's composition flags and is not read.
 */
internal fun AppListDialogContent(
    scope: RowScope,
    changed: Int,
    state: MutableState<Boolean>,
    bean: ActionBean,
    vm: AddAppVm,
): @Composable () -> Unit = {
    scope.AnimatedVisibility(visible = state.value) {
        DeleteGestureDialogContent(state, bean, vm)
    }
}
