/*
 * Callback that flips the shared Boolean state on each call, so false becomes true and true
 * becomes false.
 */
package com.auto.airtouch.ui.pages.add_app

import androidx.compose.runtime.MutableState

internal class ToggleStateAction(private val state: MutableState<Boolean>) : () -> Unit {

    override fun invoke() {
        state.value = !state.value
    }
}
