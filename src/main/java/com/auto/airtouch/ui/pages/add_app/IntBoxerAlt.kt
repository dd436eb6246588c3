package com.auto.airtouch.ui.pages.add_app

/**
 * Identity function that returns its argument unchanged, for example 5 gives 5.
 */
internal object IntBoxerAlt : (Int) -> Int {
    override fun invoke(p1: Int): Int {
        return p1
    }
}
