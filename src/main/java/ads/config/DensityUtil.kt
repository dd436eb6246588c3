/*
 * Converts dp to whole pixels; 10dp at density 2.75 gives 27.5 + 0.5, truncated to 28.
 */
package ads.config

import android.content.Context

object DensityUtil {
    fun dpToPx(context: Context, dp: Float): Int =
        (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
