/*
 * Answers user-state questions for pages from TacticManager and values kept through EventTracker.
 * In isFree, freeCounts "3" and 2 ad awards allow 5 uses, so usedCounts 4 is free and 5 is not.
 */
package com.auto.airtouch.manager

import com.auto.airtouch.util.EventTracker

object UserMgr {

    fun isVip() = TacticManager.isVip

    /** Sign-in is a service: false until a sign-in sets the flag. */
    fun isLogin() = EventTracker.get("IS_LOGIN", false)

    var isShowUserPage: Boolean
        get() = EventTracker.get("IS_SHOW_USER_PAGE", false)
        set(value) = EventTracker.put("IS_SHOW_USER_PAGE", value)

    /** Uses awarded by watching ads, on top of the config's free counts. */
    var watchAdAward: Int
        get() = EventTracker.get("WATCH_AD_AWARD", 0)
        set(value) = EventTracker.put("WATCH_AD_AWARD", value)

    /** Uses left: used counts below the free counts plus the ad awards. */
    fun isFree() = TacticManager.usedCounts < ConfigManager.freeCounts.toInt() + watchAdAward

    fun setAdStatus(status: Int) = EventTracker.put("AD_STATUS", status)
}
