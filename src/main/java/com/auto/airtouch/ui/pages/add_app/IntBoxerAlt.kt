/*
 * Same identity mapping as IntBoxer, so any Int, such as -3, comes back unchanged.
 */
package com.auto.airtouch.ui.pages.add_app

internal object IntBoxerAlt : (Int) -> Int {
    override fun invoke(value: Int): Int {
        return value
    }
}
