package com.auto.airtouch.manager

import android.os.Build
import com.auto.airtouch.App
import com.auto.airtouch.bean.ConfigBean
import com.auto.airtouch.net.ApiCallback
import com.auto.airtouch.net.ApiClient
import com.auto.airtouch.util.AppUtils
import com.auto.airtouch.util.EventTracker
import com.google.gson.Gson
import java.util.Locale

object ConfigManager {

    private var configMap: HashMap<String, String>? = null


    /**
     * Loads on first use. Throws NullPointerException when the key is absent, so every key read
     * here must exist in the bundled config.json.
     */
    private fun getConfigValue(key: String): String {
        if (configMap == null) loadConfig()
        return configMap!![key]!!
    }

    fun loadConfig() {
        // An empty string means nothing has been cached yet.
        val config = EventTracker.getString("CONFIG", "")
        val bundled = App.instance.assets.open("config.json").bufferedReader().use { it.readText() }
        // The bundled asset is parsed first, so a missing or unusable cache still leaves a full
        // map.
        configMap = Gson().fromJson(bundled, ConfigBean::class.java).data
        try {
            // The cached remote config is only used when it has every key of the bundled one
            if (config != "") {
                val configBean = Gson().fromJson(config, ConfigBean::class.java)
                var hasAllKeys = true
                configMap!!.keys.forEach {
                    if (configBean.data[it] == null) hasAllKeys = false
                }
                if (hasAllKeys) {
                    configMap = configBean.data
                }
            }
        } catch (e: Exception) {
            // A malformed cache leaves the bundled map already assigned above.
            e.printStackTrace()
        }

        // Runs asynchronously; getters keep reading the local map until onSuccess replaces it.
        ApiClient.requestConfig(object : ApiCallback<ConfigBean> {
            override fun onFinish() {

            }

            // Like the cache, the answer replaces the map and is saved only with every key of the
            // current map.
            override fun onSuccess(result: ConfigBean) {
                if (result.data != null && configMap!!.keys.all { result.data[it] != null }) {
                    configMap = result.data
                    EventTracker.putString("CONFIG", Gson().toJson(result))
                }
            }
        })

    }


    /**
     * 分享图 url
     */
    val shareImgUrl: String
        get() = getConfigValue("shareImgUrl")

    /**
     * 分享网页标题
     */
    val shareWebTitle: String
        get() = getConfigValue("shareWebTitle")

    /**
     * 分享网页描述
     */
    val shareWebDesc: String
        get() = getConfigValue("shareWebDesc")

    /**
     * 分享网页 url
     */
    val shareUrl: String
        get() = getConfigValue("shareUrl")

    /**
     * 分享视频 url
     */
    val shareVideoUrl: String
        get() = getConfigValue("shareVideoUrl")

    /**
     * 分享文字
     */
    val shareText: String
        get() = getConfigValue("shareText")


    /**
     * 广告 APP ID
     */
    val adAppId: String
        get() = getConfigValue("adAppId")

    /**
     * 广告 APP NAME
     */
    val adAppName: String
        get() = getConfigValue("adAppName")

    /**
     * Splash 广告 ID
     */
    val splashAdCodeId: String
        get() = getConfigValue("splashAdCodeId")

    /**
     * Interstitial 广告 ID
     */
    val interstitialAdCodeId: String
        get() = getConfigValue("interstitialAdCodeId")

    /**
     * Reward 广告 ID
     */
    val rewardAdCodeId: String
        get() = getConfigValue("rewardAdCodeId")

    val mainTitle: String
        get() = getConfigValue("mainTitle")

    val whatCountShowDialog: String
        get() = getConfigValue("whatCountShowDialog")

    /**
     * 版本码
     */
    val verCode: String
        get() = getConfigValue("verCode")

    /**
     * 相机
     */
    val cameraTitle: String
        get() = getConfigValue("cameraTitle")

    /**
     * 相机文案1
     */
    val cameraText: String
        get() = getConfigValue("cameraText")

    /**
     * 反馈图片
     */
    val reportImg: String
        get() = getConfigValue("reportImg")

    /**
     * 反馈文案
     */
    val settingReportText: String
        get() = getConfigValue("settingReportText")


    /**
     * True for any value containing "t": "true" gives true, "false" gives false.
     */
    val isNeedShareUnlockFaceApp: Boolean
        get() = getConfigValue("isNeedShareUnlockFaceApp").contains("t")

    /**
     * 无广告版本
     */
    val noAdVersion: String
        get() = getConfigValue("noAdVersion")

    /**
     * 小零食
     */
    val isShowGoody: String
        get() = getConfigValue("isShowGoody")

    /**
     * 广告奖励
     */
    val watchAdAward: String
        get() = getConfigValue("watchAdAward")

    /**
     * 广告奖励
     */
    val isWatchAdAward: String
        get() = getConfigValue("isWatchAdAward")

    /**
     * 免费次数
     */
    val freeCounts: String
        get() = getConfigValue("freeCounts")

    /**
     * 小零食免费次数
     */
    val goodyFreeCounts: String
        get() = getConfigValue("goodyFreeCounts")

    /**
     * 加油包奖励次数
     */
    val watchAdCounts: String
        get() = getConfigValue("watchAdCounts")

    /**
     * 跳过其他页面插屏广告数
     */
    val skipPageAdCounts: String
        get() = getConfigValue("skipPageAdCounts")

    val isShowFairy: Boolean
        get() = getConfigValue("isShowFairy").contains("t")

    /**
     * 小动作次数
     */
    val smallCounts: String
        get() = getConfigValue("smallCounts")

    /**
     * 中动作次数
     */
    val middleCounts: String
        get() = getConfigValue("middleCounts")

    /**
     * 大动作次数
     */
    val largeCounts: String
        get() = getConfigValue("largeCounts")

    /**
     * 优惠券面值
     */
    val couponsValue: String
        get() = getConfigValue("couponsValue")

    /**
     * 优惠券2面值
     */
    val coupons2Value: String
        get() = getConfigValue("coupons2Value")

    /**
     * 优惠券 24小时定点发送
     */
    val couponsSendHour: String
        get() = getConfigValue("couponsSendHour")

    /**
     * 优惠券 分钟定点发送
     */
    val couponsMinutes: String
        get() = getConfigValue("couponsMinutes")

    /**
     * The key starts with a capital letter, unlike the property name, and map lookups are
     * case-sensitive.
     */
    val showSplashAdsAfterLaunches: String
        get() = getConfigValue("ShowSplashAdsAfterLaunches")

    val showAdsAfterLaunches: String
        get() = getConfigValue("ShowAdsAfterLaunches")

    /**
     * 鼠标VIP服务
     */
    val isOpenMouseVip: String
        get() = getConfigValue("isOpenMouseVip")

    /**
     * 默认风格
     */
    val defLevel: String
        get() = getConfigValue("defLevel")


    /**
     * 显示广告的安装时长
     */
    private val showAdDays: String
        get() = getConfigValue("showAdDays")


    /**
     * 安装多少分钟才展示广告
     */
    private val showAdMinutes: String
        get() = getConfigValue("showAdMinutes")

    /**
     * 0 天  1 分钟
     */
    private val showAdWay: String
        get() = getConfigValue("showAdWay")

    private val vivoAdIsOpen: String
        get() = getConfigValue("vivoAdIsOpen")

    private val miAdIsOpen: String
        get() = getConfigValue("miAdIsOpen")

    private val honorAdIsOpen: String
        get() = getConfigValue("honorAdIsOpen")

    private val huaweiAdIsOpen: String
        get() = getConfigValue("huaweiAdIsOpen")

    val adIsOpen: Boolean
        get() {
            // Ads show only if the version name differs from noAdVersion, the brand's own switch
            // contains "t" (brands other than xiaomi, redmi, vivo, huawei and honor pass), and the
            // app is installed long enough. With showAdWay 0 and showAdDays 3, ads show once 259200
            // seconds have passed since installDays. With showAdWay 1, once showAdMinutes minutes
            // have passed since installMinutes. Any other showAdWay gives false. Non-numeric values throw
            // NumberFormatException. Locale.ROOT keeps brand lowercasing independent of the device
            // language.
            val show =
                (AppUtils.getVersionName(App.instance) != noAdVersion && ((!(listOf(
                    "xiaomi", "redmi"
                ).contains(Build.BRAND.lowercase(Locale.ROOT))) || miAdIsOpen.contains(
                    "t"
                )) && (!("vivo" == Build.BRAND.lowercase(Locale.ROOT)) || vivoAdIsOpen.contains(
                    "t"
                )) && (!("huawei" == Build.BRAND.lowercase(Locale.ROOT)) || huaweiAdIsOpen.contains(
                    "t"
                )) && (!("honor" == Build.BRAND.lowercase(Locale.ROOT)) || honorAdIsOpen.contains(
                    "t"
                )) && ((((System.currentTimeMillis() / 1000 - AppSettings.installDays) >= showAdDays.toInt() * 24 * 60 * 60) && showAdWay.toInt() == 0) || (((System.currentTimeMillis() / 1000 / 60 - AppSettings.installMinutes) >= showAdMinutes.toInt()) && showAdWay.toInt() == 1))))
            return show
        }


    val vipSwitch: Boolean //VIP 开关
        get() = getConfigValue("vipSwitch").contains("t")

    val testSwitch: String //test开关
        get() = getConfigValue("testSwitch")


    val actionSortV2: String //动作筛选
        get() = getConfigValue("actionSortV2")
}
