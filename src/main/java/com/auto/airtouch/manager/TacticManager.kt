/*
 * Keeps the share-to-unlock state in persistent key-value storage through EventTracker and decides
 * when the user earns vip time. requestTactic fetches a tactic code of the form
 * "opp.detail.result" from the server, or falls back to randomizeTactic, and stores its three
 * numbers. The derived getters turn those numbers into friend targets, tap counts and whether a
 * first share grants 12 hours. onShareTarget records the first share or ask and may grant 12
 * hours, while onAskSucceeded counts finished asks and grants lifetime vip once friendsCounts is
 * reached. Every vip check compares the stored vipFinishTime with the current clock, so each read
 * reflects fresh state.
 */
package com.auto.airtouch.manager

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import com.auto.airtouch.App
import com.auto.airtouch.bean.CommonBean
import com.auto.airtouch.bean.TacticBean
import com.auto.airtouch.net.ApiCallback
import com.auto.airtouch.net.ApiClient
import com.auto.airtouch.util.AppUtils
import com.auto.airtouch.util.EventTracker
import kotlin.random.Random

/**
 * The lint suppression covers reading ANDROID_ID in androidID, which is sent to the server as the
 * device identifier.
 */
@SuppressLint("HardwareIds")
object TacticManager {

    /** ----- account token ----- */

    var token: String
        get() = EventTracker.get("TOKEN", "")
        set(value) {
            EventTracker.put("TOKEN", value)
        }


    /** ----- can become vip ----- */

    var canBecomeVip: Boolean
        get() = EventTracker.get("CAN_BECOME_VIP", true)
        set(value) {
            EventTracker.put("CAN_BECOME_VIP", value)
        }



    /** ----- is upload proof ----- */

    var isUploadProof: Boolean
        get() = EventTracker.get("IS_UPLOAD_PROOF", false)
        set(value) {
            EventTracker.put("IS_UPLOAD_PROOF", value)
        }


    /** ----- is checked proof ----- */

    var isCheckedProof: Boolean
        get() = EventTracker.get("IS_CHECKED_PROOF", false)
        set(value) {
            EventTracker.put("IS_CHECKED_PROOF", value)
        }

    /**
     * This needs strictly more than UNLOCK_TIME of vip left, so the 12-hour grant alone, which
     * sets exactly now plus UNLOCK_TIME, never satisfies it.
     */
    val isFinishTaskByApp: Boolean
        get() = isRealVip && isCheckedProof



    /**----- is start task ----- */

    var isStartTask: Boolean
        get() = EventTracker.get("IS_START_TASK", false)
        set(value) {
            EventTracker.put("IS_START_TASK", value)
        }




    /** ----- tactic setting ----- */

    private const val UNLOCK_SMALL_COUNTS_LIMIT_NOW = 2
    private const val UNLOCK_SMALL_COUNTS_LIMIT_APP = 3
    private const val UNLOCK_MIDDLE_COUNTS_LIMIT_NOW = 4
    private const val UNLOCK_MIDDLE_COUNTS_LIMIT_APP = 5
    private const val UNLOCK_LARGE_COUNTS_LIMIT_NOW = 6
    private const val UNLOCK_LARGE_COUNTS_LIMIT_APP = 7

    const val TYPE_FRIEND = 0
    const val TYPE_PLATFORM = 1
    const val TYPE_2CHOICE = 2

    const val SINGLE_PLATFORM = 0
    const val MULTI_PLATFORMS = 1
    const val ONE_FRIEND = 2
    const val TWO_FRIENDS = 3
    const val THREE_FRIENDS = 4
    const val PLATFORM_OR_1FRIEND = 5
    const val PLATFORM_OR_2FRIENDS = 6
    const val PLATFORM_OR_3FRIENDS = 7
    const val PLATFORMS_OR_1FRIEND = 8
    const val PLATFORMS_OR_2FRIENDS = 9
    const val PLATFORMS_OR_3FRIENDS = 10

    /**
     * These are the random fallback pools, and each list index is drawn independently; only the
     * _APP opp values, two friend-based details and the FAKE or OPEN_APP results can be picked.
     */
    private val tacticOppList = arrayListOf(UNLOCK_SMALL_COUNTS_LIMIT_APP, UNLOCK_MIDDLE_COUNTS_LIMIT_APP, UNLOCK_LARGE_COUNTS_LIMIT_APP)
    private val tacticDetailList = arrayListOf(THREE_FRIENDS, PLATFORM_OR_3FRIENDS)
    private val tacticResultList = arrayListOf(FAKE, OPEN_APP)

    // one of the UNLOCK_*_COUNTS_LIMIT_* values
    var tacticOpp: Int
        get() = EventTracker.get("TACTIC_OPP", 0)
        set(value) {
            EventTracker.put("TACTIC_OPP", value)
        }

    /**
     * The stored default is 0, which is in none of the six limit values, so this stays false until
     * a tactic has been stored.
     */
    val isInLimit: Boolean
        get() = tacticOpp in arrayOf(UNLOCK_SMALL_COUNTS_LIMIT_APP, UNLOCK_SMALL_COUNTS_LIMIT_NOW, UNLOCK_MIDDLE_COUNTS_LIMIT_APP,
            UNLOCK_MIDDLE_COUNTS_LIMIT_NOW, UNLOCK_LARGE_COUNTS_LIMIT_APP, UNLOCK_LARGE_COUNTS_LIMIT_NOW)


    // one of SINGLE_PLATFORM .. PLATFORMS_OR_3FRIENDS
    var tacticDetail: Int
        get() = EventTracker.get("TACTIC_DETAIL", 0)
        set(value) {
            EventTracker.put("TACTIC_DETAIL", value)
        }

    /**
     * Any value outside the first five, including unknown server values, falls to TYPE_2CHOICE;
     * for example, PLATFORM_OR_3FRIENDS (7) gives TYPE_2CHOICE.
     */
    val tacticDetailType: Int
        get() = when (tacticDetail) {
            SINGLE_PLATFORM, MULTI_PLATFORMS -> TYPE_PLATFORM
            ONE_FRIEND, TWO_FRIENDS, THREE_FRIENDS -> TYPE_FRIEND
            else -> TYPE_2CHOICE
        }


    private const val FAKE = 0
    private const val OPEN_APP = 1
    private const val OPEN_APP_WITH_AWARD = 2
    private const val OPEN_WEB = 3
    private const val OPEN_WEB_WITH_AWARD = 4

    /**
     * A stored time of 0 means no event yet, so both checks stay false before the first share or
     * ask; surplusTime prefers shareTime, so the friend check uses the share clock when both are
     * set.
     */
    val isOver12HoursByApp: Boolean
        get() = shareTime != 0L && surplusTime < 0

    val isOver12HoursByFriend: Boolean
        get() = askTime != 0L && surplusTime < 0

    var isFriendTactic: Boolean
        get() = EventTracker.get("IS_FRIEND_TACTIC", false)
        set(value) {
            EventTracker.put("IS_FRIEND_TACTIC", value)
        }

    /**
     * tacticResult is private, so this flag is the only outside view of the two web results.
     */
    val isOpenHtmlShareComplete: Boolean
        get() = tacticResult == OPEN_WEB || tacticResult == OPEN_WEB_WITH_AWARD




    // one of FAKE .. OPEN_WEB_WITH_AWARD
    private var tacticResult: Int
        get() = EventTracker.get("TACTIC_RESULT", 0)
        set(value) {
            EventTracker.put("TACTIC_RESULT", value)
        }


    // "opp.detail.result", empty while no tactic is set
    var tacticCode: String
        get() = EventTracker.get("TACTIC_CODE", "")
        set(value) {
            EventTracker.put("TACTIC_CODE", value)
        }



    var tempVip: Boolean
        get() = EventTracker.get("TEMP_VIP", false)
        set(value) {
            EventTracker.put("TEMP_VIP", value)
        }

    /**
     * Any past grant leaves vipFinishTime positive even after it expires, so onShareTarget can
     * give the 12-hour grant at most once.
     */
    private val wasVip: Boolean
        get() = vipFinishTime > 0L



    var successCounts: Int
        get() = EventTracker.get("ASK_FINISH_COUNTS", 0)
        set(value) {
            EventTracker.put("ASK_FINISH_COUNTS", value)
        }

    // whether a first share or ask grants a 12-hour vip
    val have12HoursVip: Boolean
        get() = tacticDetail in arrayOf(SINGLE_PLATFORM, MULTI_PLATFORMS) || tacticResult in arrayOf(OPEN_APP_WITH_AWARD, OPEN_WEB_WITH_AWARD)
                || tacticDetailType == TYPE_2CHOICE



    var usedCounts: Int
        get() = EventTracker.get("USED_COUNTS", 0)
        set(value) {
            EventTracker.put("USED_COUNTS", value)
        }


    /** -----  ask_finish-count settings ----- */

    val friendsCounts: Int
        get() {
            // Platform-only details get 1000, a target the ask count never reaches in practice, so
            // isFinishTaskByFriend stays false for them; for example, PLATFORMS_OR_2FRIENDS (9)
            // needs 2 asks.
            return when (tacticDetail) {
                ONE_FRIEND, PLATFORM_OR_1FRIEND, PLATFORMS_OR_1FRIEND -> 1
                TWO_FRIENDS, PLATFORM_OR_2FRIENDS, PLATFORMS_OR_2FRIENDS -> 2
                THREE_FRIENDS, PLATFORM_OR_3FRIENDS, PLATFORMS_OR_3FRIENDS -> 3
                else -> 1000
            }
        }


    /** -----  share and ask time settings ----- */

    private const val UNLOCK_TIME = 3600*1000*12
    /**
     * shareTime and askTime have no setters and are written only through update in onShareTarget.
     */
    val shareTime: Long
        get() = EventTracker.get("SHARED_TIME", 0L)

    val askTime: Long
        get() = EventTracker.get("ASKED_TIME", 0L)



    /**
     * For example, a share at time T read at T plus 13 hours gives T + 12h - (T + 13h), which is
     * minus one hour. With neither time set, the result is a large negative number, which is why
     * the over-12-hours checks test for 0 first.
     */
    val surplusTime: Long
        get() = if (shareTime != 0L) {
            shareTime + UNLOCK_TIME - System.currentTimeMillis()
        } else {
            askTime + UNLOCK_TIME - System.currentTimeMillis()
        }



    /** ----- vip expiration date settings ----- */

    private var vipFinishTime: Long
        get() = EventTracker.get("VIP_FINISH_TIME", 0L)
        set(value) {
            EventTracker.put("VIP_FINISH_TIME", value)
        }

    /**
     * Any unexpired grant counts here, whereas isRealVip below also needs more than 12 hours
     * remaining.
     */
    val isVip: Boolean
        get() = vipFinishTime > System.currentTimeMillis()

    // more than 12 hours of vip left
    val isRealVip: Boolean
        get() = (vipFinishTime - System.currentTimeMillis()) > UNLOCK_TIME

    val isFinishTaskByFriend: Boolean
        get() = isRealVip && successCounts >= friendsCounts



    /** ----- start_task time settings ----- */

    var startingTaskTime: Long
        get() = EventTracker.get("STARTING_TASK_TIME", System.currentTimeMillis())
        set(value) {
            // When nothing is stored, the getter returns the current time, so reads before
            // initStartingTask move with the clock.
            EventTracker.put("STARTING_TASK_TIME", value)
        }

    /**
     * Stores the time and the app version together, so both describe the same start.
     */
    fun initStartingTask(ctx: Context) {
        startingTaskTime = System.currentTimeMillis()
        startingTaskVer = AppUtils.getVersionName(ctx)
    }


    /** ----- start_task version settings ----- */

    var startingTaskVer: String
        get() = EventTracker.get("STARTING_TASK_VERSION", AppUtils.getVersionName(App.instance))
        set(value) {
            EventTracker.put("STARTING_TASK_VERSION", value)
        }



    /** ----- tap settings  ----- */

    private val UNLOCK_SMALL_COUNTS: Int
        get() = ConfigManager.smallCounts.toInt()
    private val UNLOCK_MIDDLE_COUNTS: Int
        get() = ConfigManager.middleCounts.toInt()
    private val UNLOCK_LARGE_COUNTS: Int
        get() = ConfigManager.largeCounts.toInt()



    private val androidID
        get() = Settings.System.getString(App.instance.contentResolver, Settings.Secure.ANDROID_ID)

    /**
     * Writes straight to storage keys that have no public setter, such as SHARED_TIME, ASKED_TIME
     * and ASK_FINISH_COUNTS.
     */
    private fun <T> update(key: String, value: T) {
        EventTracker.put(key, value)
    }



    /** ----- request methods ----- */

    fun requestTactic(): Unit? {

        // The server's answer is used only while no tactic code is stored, so a tactic, once
        // chosen, stays fixed across calls; onFinish randomizes if the code is still empty.
        return ApiClient.fetchTactic(androidID, AppUtils.getVersionName(App.instance),
            object : ApiCallback<TacticBean> {
                override fun onSuccess(bean: TacticBean) {

                    // keep the first token handed out by the server
                    if (token == "") {
                        // Only the first token is kept, and later responses never replace it.
                        token = bean.data.token
                    }

                    // only apply the server tactic while no tactic code is stored
                    if (tacticCode == "") {
                        // A code of 0 means the tactic field is parsed; any other code means a
                        // random tactic is chosen instead.
                        if (bean.code == 0) {
                            applyTacticBean(bean)
                        } else {
                            randomizeTactic()
                        }
                    }

                    // The report is sent after every successful fetch, with whichever code is now
                    // stored, and lastStatisTime moves only when the report succeeds.
                    ApiClient.recordShare(tacticCode, AppUtils.getVersionName(App.instance), true,
                        object : ApiCallback<CommonBean> {
                            override fun onSuccess(bean: CommonBean) {
                                AppSettings.lastStatisTime = System.currentTimeMillis()
                            }

                            override fun onFinish() {}
                        })
                }

                override fun onFinish() {
                    if (tacticCode == "") {
                        randomizeTactic()
                    }
                }
            })

    }


    /**
     * Without a stored token there is nothing to sync, so the method returns before any request.
     */
    fun syncVipStatus() {
        if (token == "") {
            return
        }
        ApiClient.syncToken(token, object : ApiCallback<CommonBean> {
            override fun onSuccess(bean: CommonBean) {
                // The server's boolean is compared with the local isRealVip, and the method goes
                // on only when they differ.
                if (bean.data == isRealVip) {
                    return
                }
                ApiClient.checkVip(token, object : ApiCallback<CommonBean> {
                    override fun onSuccess(bean: CommonBean) {
                        // Any successful checkVip response grants lifetime vip, because the
                        // response body is not read.
                        grantLifetimeVip()
                    }

                    override fun onFinish() {}
                })
            }

            override fun onFinish() {}
        })
    }



    /** ----- random methods ----- */

    // randomize tactic code from list by random
    fun randomizeTactic() {

        tacticOpp = tacticOppList[Random.nextInt(tacticOppList.size)]
        tacticDetail = tacticDetailList[Random.nextInt(tacticDetailList.size)]
        tacticResult = tacticResultList[Random.nextInt(tacticResultList.size)]

        // For example, picks of 5, 7 and 1 are stored as "5.7.1".
        tacticCode = "${tacticOpp}" + "." + "${tacticDetail}" + "." + "${tacticResult}"
    }

    // parse tactic code from server data
    fun applyTacticBean(bean: TacticBean) {
        val value = bean.data.tactic

        if (value == "") {
            randomizeTactic()
        } else if (Regex("\\d{1,2}\\.\\d{1,2}\\.\\d{1,2}").containsMatchIn(value)) {

            val list: List<String> = value.split(".")

            // Only the first three dot-separated parts are used; for example, "3.4.0" gives opp 3,
            // detail 4 and result 0.
            tacticOpp = list[0].toInt()
            tacticDetail = list[1].toInt()
            tacticResult = list[2].toInt()

            tacticCode = "${tacticOpp}" + "." + "${tacticDetail}" + "." + "${tacticResult}"
        }
    }




    /** ----- grant methods ----- */

    private fun updateVipFinishTime(newVipFinishTime: Long) {
        // Every grant overwrites the end time rather than extending it.
        vipFinishTime = newVipFinishTime
    }

    fun grantLifetimeVip() {
        // 100 years
        updateVipFinishTime(System.currentTimeMillis() + 3153600000000L)
    }

    private fun grantTwelveHourVip() {
        // Callers reach this only when wasVip is false, so it never shortens an earlier, longer
        // grant.
        updateVipFinishTime(System.currentTimeMillis() + UNLOCK_TIME)
    }




    /** ----- on ask success methods ----- */

    fun onAskSucceeded() {
        // only counts for a FAKE result after a first ask was recorded
        if (tacticResult != FAKE || askTime == 0L) {
            // With any non-FAKE result, or before the first ask time is recorded, successful asks
            // are not counted.
            return
        }

        val askFinishCount = successCounts + 1

        recordAskAndGrant(askFinishCount)
    }


    private fun recordAskAndGrant(count: Int): Boolean {
        // The count is stored first and then read back through successCounts. For example, with
        // friendsCounts 3 and a stored 2, the new value 3 reaches the target and grants lifetime
        // vip unless more than 12 hours already remain. It returns true only when it makes that
        // grant.
        update("ASK_FINISH_COUNTS", count)
        if (successCounts >= friendsCounts && !isRealVip) {
            grantLifetimeVip()
            return true
        }
        return false
    }




    /** ----- on share to targets methods ----- */

    fun onShareTarget(pkg: String) {
        // The two listed messaging packages count as asks to friends, and any other target counts
        // as a platform share. Only the first event of each kind is timestamped, and a repeat
        // returns early.
        if (pkg in arrayOf("com.tencent.mm", "com.tencent.mobileqq")) {
            if (askTime != 0L) {
                return
            }
            update("ASKED_TIME", System.currentTimeMillis())

            // The 12-hour grant needs a qualifying tactic and no earlier vip of any kind.
            if (!have12HoursVip || wasVip) {
                return
            }
            grantTwelveHourVip()
        } else {
            if (shareTime != 0L) {
                return
            }
            update("SHARED_TIME", System.currentTimeMillis())

            if (!have12HoursVip || wasVip) {
                return
            }
            grantTwelveHourVip()
        }
    }




    /** ----- get methods ----- */

    val useCounts: Int
        get() = when (tacticOpp) {
            // The opp value selects a ConfigManager tap count, and the default 0 or any unknown
            // value falls to the large count.
            UNLOCK_SMALL_COUNTS_LIMIT_APP, UNLOCK_SMALL_COUNTS_LIMIT_NOW -> UNLOCK_SMALL_COUNTS
            UNLOCK_MIDDLE_COUNTS_LIMIT_APP, UNLOCK_MIDDLE_COUNTS_LIMIT_NOW -> UNLOCK_MIDDLE_COUNTS
            else -> UNLOCK_LARGE_COUNTS
        }

}
