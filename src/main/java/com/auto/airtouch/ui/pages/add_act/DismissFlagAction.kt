/*
 * Sets the wrapped Boolean state to false each time it is called as a no-argument callback.
 */
package com.auto.airtouch.ui.pages.add_act

import androidx.compose.runtime.MutableState

internal class DismissFlagAction(
    private val flag: MutableState<Boolean>
): () -> Unit {
    override fun invoke() {
        flag.value = false
    }
}
