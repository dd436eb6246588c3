/*
 * Wraps a lambda as a function object whose invocation simply forwards to it.
 */
package com.auto.airtouch.ui.pages.main

class InvokeAction(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}
