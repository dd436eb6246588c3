/*
 * Exposes app flags, counters and timestamps as Kotlin properties that hold no state in this
 * object; each getter calls EventTracker.get with a string key and a default, and each setter
 * calls EventTracker.put with the same key. Each property's type is inferred from its default
 * value (Boolean, Int, Long or String). The Mobclick helpers build their keys at runtime from a
 * fixed prefix plus the caller's id.
 */
package com.auto.airtouch.manager

import com.auto.airtouch.util.EventTracker

/**
 * A singleton, so every caller reads and writes the same keys.
 */
object AppSettings {

    // 是否第一次打开权限弹框
    var isFirstOpenPermDialog
        get() = EventTracker.get("IS_FIRST_OPEN_PERM_DIALOG", true)
        set(boolean) = EventTracker.put("IS_FIRST_OPEN_PERM_DIALOG", boolean)

    // 开关按钮,是否开启
    var switchIsOpen
        get() = EventTracker.get("SWITCH_IS_OPEN", false)
        set(boolean) = EventTracker.put("SWITCH_IS_OPEN", boolean)

    // 是否曝光过权限
    var isShowedPerm
        get() = EventTracker.get("IS_SHOWED_PERM", false)
        set(boolean) = EventTracker.put("IS_SHOWED_PERM", boolean)

    // 是否曝光过封面
    var isShowedCover
        get() = EventTracker.get("IS_SHOWED_COVER", false)
        set(boolean) = EventTracker.put("IS_SHOWED_COVER", boolean)

    /**
     * The key says SHOWED while the property says Show, so any direct lookup must use the key
     * string as written.
     */
    var isShowCourse2Dialog
        get() = EventTracker.get("IS_SHOWED_COURSE2_DIALOG", false)
        set(boolean) = EventTracker.put("IS_SHOWED_COURSE2_DIALOG", boolean)

    // 是否已经曝光过了权限封面
    var isShowedPermissionCover
        get() = EventTracker.get("IS_SHOWED_PERMISSION_COVER", false)
        set(boolean) = EventTracker.put("IS_SHOWED_PERMISSION_COVER", boolean)

    var isLookOtherPage
        get() = EventTracker.get("IS_LOOK_OTHER_PAGE", false)
        set(boolean) = EventTracker.put("IS_LOOK_OTHER_PAGE", boolean)

    var isWatchedFairy // 是否看过小精灵
        get() = EventTracker.get("IS_WATCHED_FAIRY", false)
        set(boolean) = EventTracker.put("IS_WATCHED_FAIRY", boolean)

    var isHideList
        get() = EventTracker.get("IS_HIDE_LIST", false)
        set(boolean) = EventTracker.put("IS_HIDE_LIST", boolean)

    /**
     * Declared Long with a -1L default, so an unset value can be told apart from zero days.
     */
    var installDays: Long
        get() = EventTracker.get("INSTALL_DAYS", -1L)
        set(days) = EventTracker.put("INSTALL_DAYS", days)

    /**
     * Unlike installDays this is Int, so the default and stored values are passed to EventTracker
     * as Int.
     */
    var installMinutes: Int
        get() = EventTracker.get("INSTALL_MINUTES", -1)
        set(minutes) = EventTracker.put("INSTALL_MINUTES", minutes)

    var lastStatisTime: Long
        get() = EventTracker.get("LAST_STATIS_TIME", 0L)
        set(times) = EventTracker.put("LAST_STATIS_TIME", times)

    //最后一次提交反馈时间
    var lastFeedbackTime
        get() = EventTracker.get("LAST_FEEDBACK_TIME", 0L)
        set(version) = EventTracker.put("LAST_FEEDBACK_TIME", version)

    /**
     * The setter's parameter is named version, but it stores the feedback text as a String.
     */
    var lastFeedbackWord
        get() = EventTracker.get("LAST_FEEDBACK_WORD", "")
        set(version) = EventTracker.put("LAST_FEEDBACK_WORD", version)

    /**
     * Stored under the generic key VERSION with a String default, so any comparison of versions is
     * between text, not numbers.
     */
    var firstAgreeVersion
        get() = EventTracker.get("VERSION", "101")
        set(version) = EventTracker.put("VERSION", version)

    var appStatus
        get() = EventTracker.get("APP_STATUS", 0)
        set(status) = EventTracker.put("APP_STATUS", status)

    /**
     * Defaults to true, as isFirstOpenPermDialog does, while most other flags default to false.
     */
    var isShowedMainCover
        get() = EventTracker.get("IS_SHOWED_MAIN_COVER", true)
        set(boolean) = EventTracker.put("IS_SHOWED_MAIN_COVER", boolean)

    var isLaunch
        get() = EventTracker.get("IS_LAUNCH", false)
        set(boolean) = EventTracker.put("IS_LAUNCH", boolean)

    var launchCounts
        get() = EventTracker.get("LAUNCH_COUNTS", 0)
        set(counts) = EventTracker.put("LAUNCH_COUNTS", counts)

    // 检测版本的时间
    var checkVersionTime
        get() = EventTracker.get("CHECK_VERSION_TIME", 0L)
        set(long) = EventTracker.put("CHECK_VERSION_TIME", long)

    /*******************************Mobclick******************************/

    /**
     * 将事件标记为已经发送
     * @param id：事件标识
     */
    fun markMobclickEvent(id: String) {
        // The key is the prefix joined to id with no separator, so id "share" gives the key
        // "MobclickAgentshare".
        EventTracker.put("MobclickAgent" + id, true)
    }

    fun isMobclickEventMarked(id: String): Boolean {
        // Reads the same concatenated key that markMobclickEvent writes, passing false as the
        // default.
        return EventTracker.get("MobclickAgent" + id, false)
    }

    var isOpenMouse//是否请求过打开鼠标指示
        get() = EventTracker.get("IS_OPEN_MOUSE", false)
        set(boolean) = EventTracker.put("IS_OPEN_MOUSE", boolean)

    //延时关闭索引
    var delayedClose: Int
        get() = EventTracker.get("DELAYED_CLOSE", 5)
        set(close) = EventTracker.put("DELAYED_CLOSE", close)

    var isShowAddActPage
        get() = EventTracker.get("IS_SHOW_ADD_ACT_PAGE", false)
        set(boolean) = EventTracker.put("IS_SHOW_ADD_ACT_PAGE", boolean)

    //是否同意隐私协议
    var isAgreePrivacy
        get() = EventTracker.get("IS_AGREE_PRIVACY", false)
        set(boolean) = EventTracker.put("IS_AGREE_PRIVACY", boolean)
}
