/*
 * Lifecycle observer for the add-act page, constructed with a Context.
 */
package com.auto.airtouch.ui.pages.add_act

import android.content.Context
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle

/**
 * Watches the add-act page's lifecycle; like the mouse page's observer, it reacts to no event yet.
 */
internal class AddActPageObserver(private val context: Context) : LifecycleEventObserver {
    /**
     * The body is empty, so adding or removing this observer changes no behavior.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
    }
}
