package com.auto.airtouch.ui.pages.add_app

/**
 * Identity function that returns its argument unchanged, so 7 gives 7.
 */
object IntBoxerSecond : (Int) -> Int {
    override fun invoke(p1: Int): Int {
        return p1
    }
}
