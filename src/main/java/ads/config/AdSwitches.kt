/*
 * Reports whether ads may start, read from one shared closed flag.
 */
package ads.config

object AdSwitches {
    /**
     * Ads may start unless AdSdkFlags.close() was called.
     */
    fun isEnabled(): Boolean = !AdSdkFlags.closed
}
