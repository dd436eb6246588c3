/*
 * Callback that first clears the shared flag, then asks the view model to remove the bean's
 * imported act; a null id skips the removal.
 */
package com.auto.airtouch.ui.pages.add_app

import androidx.compose.runtime.MutableState
import com.auto.airtouch.bean.ActionBean

internal class DeleteActionAction(private val bean: ActionBean, private val state: MutableState<Boolean>, private val vm: AddAppVm) : () -> Unit {
    override fun invoke() {
        state.value = false
        bean.id?.let {
            vm.removeImportedAct(it)
        }
    }
}
