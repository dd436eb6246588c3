/*
 * Dispose handle that unregisters a lifecycle observer from its owner when the Compose effect
 * leaves, so the observer stops receiving events.
 */
package com.auto.airtouch.ui.pages.main

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class ObserverRemover(
    private val owner: LifecycleOwner,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() {
        owner.lifecycle.removeObserver(observer)
    }
}
