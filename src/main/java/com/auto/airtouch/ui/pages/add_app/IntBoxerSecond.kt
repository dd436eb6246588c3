/*
 * A separate identity function object on Int; returns the given value unchanged.
 */
package com.auto.airtouch.ui.pages.add_app

object IntBoxerSecond : (Int) -> Int {
    override fun invoke(value: Int): Int {
        return value
    }
}
