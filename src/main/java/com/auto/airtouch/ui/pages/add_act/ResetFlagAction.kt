/*
 * Sets the wrapped Boolean state back to false each time it is invoked.
 */
package com.auto.airtouch.ui.pages.add_act

import androidx.compose.runtime.MutableState

internal class ResetFlagAction(
    private val flag: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        flag.value = false
    }
}
