/*
 * Stores ad bookkeeping in one private SharedPreferences file, reached through the application
 * context in AdSdk.app. Every typed read and write passes through getPref and putPref, which
 * choose the SharedPreferences getter or setter from the runtime class of the value or default.
 * Counter keys are built by joining a key prefix, an ad type and a platform string. A daily show
 * count keeps a second entry with a "time" suffix that holds the time of the last record.
 */
package ads.config

import android.content.Context
import app.config.AdSdk

object AdPrefs {

    private const val SP_NAME = "adsdk"
    private const val KEY_config = "KEY_config"
    private const val KEY_config_simple = "KEY_config_simple"
    private const val KEY_adShowCount = "KEY_adShowCount"
    const val KEY_subCount = "KEY_adSubCount"
    const val KEY_adShowLastTime = "KEY_adShowLastTime"

    const val AdType_splash = "AdType_splash"
    const val AdType_splash_feed = "AdType_splash_feed"
    const val AdType_splashOrFeed = "AdType_splashOrFeed"
    const val AdType_splashOrFeed_jhg = "AdType_splashOrFeed_jhg"
    const val AdType_splashOrFeed_gm = "AdType_splashOrFeed_gm"
    const val AdType_fullScreen = "AdType_fullScreen"
    const val AdType_banner = "AdType_banner"
    const val AdType_feed = "AdType_feed"
    const val AdType_interstitial = "AdType_interstitial"
    const val AdType_chapingOrFeed = "AdType_chapingOrFeed"
    const val AdType_chapingOrFeed_jhg = "AdType_chapingOrFeed_jhg"
    const val AdType_chapingOrFeed_gm = "AdType_chapingOrFeed_gm"
    const val AdType_reward = "AdType_reward"
    const val AdType_drawFeed = "AdType_drawfeed"

    private const val KEY_lastIsGdt = "KEY_lastIsGdt"
    private const val KEY_lastSplashTime = "KEY_lastSplashTime"
    private const val KEY_todaySplashCount = "KEY_todaySplashCount"

    const val KEY_CLEAR_GDT_BAK_43321202 = "KEY_CLEAR_GDT_BAK_43321202"
    const val KEY_isFirst = "KEY_isFirst"


    /**
     * Reads the stored count and writes it back plus one, so 2 becomes 3; an absent key starts
     * from the default 0.
     */
    fun incrementSubCount(adType: String, platform: String) {
        setAdSubCount(adType, platform, getAdSubCount(adType, platform)+1)
    }

    // Daily show count: restarts at 1 when the last record is older than the start of the current day.
    fun recordAdShown(adType: String, platform: String) {
        val startTime = getPref(KEY_adShowCount + adType + platform, 0) as Int
        // The same composed key plus "time" holds the millisecond time of the last recordAdShown
        // call, defaulting to 0L.
        val lastTime = getPref(KEY_adShowCount + adType + platform+"time", 0L) as Long
        if (lastTime >= TimeUtils.todayStartMillis()) {
            putInt(KEY_adShowCount + adType + platform, startTime + 1)
        } else {
            putInt(KEY_adShowCount + adType + platform, 1)
        }
        // The time is written on every call, so the next call treats the stored count as today's.
        putLong(KEY_adShowCount + adType + platform+"time",System.currentTimeMillis())
    }

    /**
     * Uses the same keys and day test as recordAdShown. For example, three shows recorded
     * yesterday read as 0 today, and the next recordAdShown writes 1.
     */
    fun getAdShowCount( adType: String, platform: String):Int{
        val startTime = getPref(KEY_adShowCount + adType + platform, 0) as Int
        val lastTime = getPref(KEY_adShowCount + adType + platform+"time", 0L) as Long
        if (lastTime >= TimeUtils.todayStartMillis()) {
            return startTime
        } else {
            return 0
        }
    }

    /**
     * The sub count has no day reset; it keeps its value until changed.
     */
    fun getAdSubCount(adType: String, platform: String): Int =
        getPref(KEY_subCount + adType + platform, 0) as Int

    /**
     * Nothing clamps the value, so decrementing from 0 stores -1.
     */
    fun decrementSubCount(adType: String, platform: String) {
         setAdSubCount(adType, platform, getAdSubCount(adType, platform)-1)
    }

    fun setAdSubCount(adType: String, platform: String, count: Int) {
        putInt(KEY_subCount + adType + platform, count)
    }


    /**
     * The context argument is not used; the value is read through AdSdk.app, and an empty string
     * comes back when nothing has been stored.
     */
    fun getConfig(context: Context): String {
        return getPref(KEY_config, "") as String
    }

    fun getConfigSimple(context: Context): String {
        return getPref(KEY_config_simple, "") as String
    }

    fun setConfig(context: Context, json: String) {
        putString(KEY_config, json)
    }

    fun putFloat(key: String, obj: Float) {
        putPref(key, obj)
    }

    fun putInt(key: String, obj: Int) {
        putPref(key, obj)
    }

    fun putLong(key: String, obj: Long) {
        putPref(key, obj)
    }

    fun putString(key: String, obj: String) {
        putPref(key, obj)
    }

    fun putBoolean(key: String, obj: Boolean) {
        putPref(key, obj)
    }

    /**
     * Does nothing when AdSdk.app has not been set yet.
     */
    fun putPref(key: String, obj: Any) {
        if (AdSdk.app == null) {
            return
        }
        // Kotlin Int, Boolean, Float and Long arrive boxed, so their simple names are "Integer",
        // "Boolean", "Float" and "Long". Any other type matches no branch and writes nothing.
        val type = obj.javaClass.simpleName
        val sp =
            AdSdk.app!!.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        val editor = sp.edit()

        if (type == "String") {
            editor.putString(key, obj as String)
        } else if (type == "Integer") {
            editor.putInt(key, obj as Int)
        } else if (type == "Boolean") {
            editor.putBoolean(key, obj as Boolean)
        } else if (type == "Float") {
            editor.putFloat(key, obj as Float)
        } else if (type == "Long") {
            editor.putLong(key, obj as Long)
        }

        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following getPref sees the new value.
        editor.apply()
    }

    /**
     * The default's class selects the getter, so a caller must pass a default of the same type the
     * key was written with. For example, a count must use 0 rather than 0L.
     */
    fun getPref(key: String, defaultObject: Any): Any? {
        if (AdSdk.app == null) {
            return null
        }
        val type = defaultObject.javaClass.simpleName
        val sp =
            AdSdk.app!!.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)

        if (type == "String") {
            return sp.getString(key, defaultObject as String)
        } else if (type == "Integer") {
            return sp.getInt(key, defaultObject as Int)
        } else if (type == "Boolean") {
            return sp.getBoolean(key, defaultObject as Boolean)
        } else if (type == "Float") {
            return sp.getFloat(key, defaultObject as Float)
        } else if (type == "Long") {
            return sp.getLong(key, defaultObject as Long)
        }

        // Reached when the default's type is none of the five handled types.
        return null
    }
}
