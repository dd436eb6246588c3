/*
 * Removes an app's card by handing the package name of its first action to the view model, so the
 * list must not be empty or first() throws.
 */
package com.auto.airtouch.ui.pages.add_app

import android.content.Context
import com.auto.airtouch.bean.ActionBean

/**
 * Removes the app of the card together with all its actions.
 */
internal class AppDeleteAction(
    private val item: List<ActionBean>,
    private val context: Context,
    private val vm: AddAppVm,
) : () -> Unit {
    override fun invoke() {
        vm.removeImportedPkg(item.first().packageName)
    }
}
