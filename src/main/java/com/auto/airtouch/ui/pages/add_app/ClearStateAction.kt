/*
 * Callback that sets the given Compose Boolean state to false, so composables reading it
 * recompose.
 */
package com.auto.airtouch.ui.pages.add_app

import androidx.compose.runtime.MutableState

internal class ClearStateAction(private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        state.value = false
    }
}
