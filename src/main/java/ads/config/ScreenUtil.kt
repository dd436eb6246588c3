/*
 * Returns the display's current width in pixels from the resource display metrics.
 */
package ads.config

import android.content.Context

object ScreenUtil {
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels
}
