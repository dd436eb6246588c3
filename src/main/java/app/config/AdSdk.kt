/*
 * Gives ad code one place to reach the application, the app id, and the config and base URL held
 * by ConfigManager.instance; both getters read it again on every access.
 */
package app.config

import android.app.Application
import ads.model.AdConfig

object AdSdk {
    /**
     * Set by the app's start.
     */
    var app: Application? = null

    /**
     * The app id given to [ConfigManager.init].
     */
    var fumiId: String? = null

    val config: AdConfig.Data?
        get() = ConfigManager.instance.sConfig

    val baseUrl: String
        get() = ConfigManager.instance.baseUrl
}
