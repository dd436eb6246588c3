/*
 * Computes the start of today in local time, as epoch milliseconds, by zeroing every clock field
 * of the current Calendar.
 */
package ads.config

import java.util.Calendar

object TimeUtils {
    /**
     * Local midnight of the current day, in milliseconds.
     */
    fun todayStartMillis(): Long {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }
}
