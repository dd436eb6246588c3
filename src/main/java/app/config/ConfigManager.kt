/*
 * Holds one shared ad configuration and tells waiting listeners once a configuration is available.
 * init first applies a cached JSON config from AdPrefs if its appId matches, then requests a fresh
 * one over HTTP, sending the current version or 0. A response with code 0 is saved back to
 * AdPrefs, replaces sConfig and notifies listeners. The getters read sConfig and return fixed
 * defaults while it is null.
 */
package app.config

import android.content.Context
import ads.config.AdHttpUtil
import ads.config.AdLog
import ads.config.AdPrefs
import ads.config.ResponseDecoder
import com.google.gson.Gson
import ads.model.AdConfig

class ConfigManager private constructor() {

    companion object {
        /**
         * lazy builds the single instance on first access, and by default that first access is
         * synchronized.
         */
        val instance: ConfigManager by lazy { ConfigManager() }
    }

    // The "airtouch.server" setting points the stand-in servers at this machine in tests and runs.
    val baseUrl get() = System.getProperty("airtouch.server")?.let { "$it/" } ?: "https://adsdkapi.example/"

    private val gson = Gson()

    /**
     * Stays null until a cached or fetched config is applied.
     */
    var sConfig: AdConfig.Data? = null

    private var isRequesting = false
    var isInited = false
    var list: ArrayList<FinishListener> = arrayListOf()

    fun init(context: Context, appId: String) {
        AdSdk.fumiId = appId
        // A cached config for the same app id is applied before the remote request
        val text = AdPrefs.getConfig(context)
        if (text.isNotEmpty()) {
            try {
                val adConfig = gson.fromJson(text, AdConfig::class.java)
                // A cache saved for another app id is ignored, so the request then sends version
                // 0.
                if (adConfig?.data?.appId == appId) {
                    this.sConfig = adConfig.data
                    notifyListeners()
                }
            } catch (e: Exception) {
                AdLog.e("Parse local config error: ${e.message}")
                e.printStackTrace()
            }
        }
        // This check comes after the cache step, so a repeated init still reapplies the cache but
        // never starts a second request while one is pending.
        if (isRequesting) return
        isRequesting = true

        // For example, a cached config with version 3 produces version=3.
        val url = "${baseUrl}getConfigNew4?userName=$appId&version=${sConfig?.version ?: 0}"

        AdHttpUtil.fetch(url, object : AdHttpUtil.ResultListener {
            override fun onResult(result: String) {
                if (result.isEmpty()) {
                    AdLog.e("Config request empty")
                    isRequesting = false
                    return
                }
                try {
                    val resultDecode = ResponseDecoder.decode(result)
                    val adConfig = gson.fromJson(resultDecode, AdConfig::class.java)
                    // Any other code keeps the current config and the saved copy, and notifies no
                    // one.
                    if (adConfig.code == 0) {
                        // The decoded text is saved, so the cache path parses it without
                        // ResponseDecoder.
                        AdPrefs.setConfig(context, resultDecode)
                        sConfig = adConfig.data
                        notifyListeners()
                    }
                } catch (e: Exception) {
                    AdLog.e("Parse config error: ${e.message}")
                } finally {
                    isRequesting = false
                }
            }

            override fun onFailed() {
                isRequesting = false
            }
        })
    }

    private fun notifyListeners() {
        isInited = true
        list.forEach { it.onFinish() }
        // Clearing the list means a second notification, cache first and then remote, runs no
        // listener twice.
        list.clear()
    }

    fun addListener(onLis: FinishListener) {
        // Listeners added after the first config run at once, on the caller's thread.
        if (isInited) {
            onLis.onFinish()
        } else {
            list.add(onLis)
        }
    }

    interface FinishListener {
        fun onFinish()
    }

    fun getRequestInterval(): Long = sConfig?.requestInterval ?: 26L

    fun getRetryInterval(): Long = sConfig?.retryInterval ?: 26L

    fun getBannerTimeout(): Long = sConfig?.bannerTimeout ?: 60L

    fun getInterstitialTimeout(): Long = sConfig?.interstitialTimeout ?: 60L

    fun getRewardTimeout(): Long = sConfig?.rewardTimeout ?: 23L

    fun getSplashTimeout(): Long = sConfig?.splashTimeout ?: 2L

}
