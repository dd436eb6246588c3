/*
 * Writes error messages to the Android log under one fixed tag.
 */
package ads.config

import android.util.Log

object AdLog {
    fun e(msg: String) {
        Log.e("AdSdk", msg)
    }
}
