/*
 * Shared callback that does nothing, for slots that need a function.
 */
package com.auto.airtouch.ui.pages.main

internal object NoOpCallback : () -> Unit {
    override fun invoke() {
    }
}
