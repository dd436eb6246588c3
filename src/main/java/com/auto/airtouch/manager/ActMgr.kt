/*
 * ActMgr is a single shared catalog of face and hand actions: their numeric ids, display names,
 * store keys and the on-screen operations they can trigger. Each action has tuning parameters,
 * each with a level. getActLevel reads the level from EventTracker and falls back to a per-action
 * default. getLevelScore, getTargetScore and getActTime turn a level into a threshold score or
 * duration by stepping linearly from a min to a max in LEVEL_COUNTS steps. The settings properties
 * read and write EventTracker keys directly, with no cached copy. importAct rebuilds the stored
 * action table through ActionDaoHolder from the order in ConfigManager.actionSortV2.
 */
package com.auto.airtouch.manager

import com.auto.airtouch.bean.ActionBean
import com.auto.airtouch.util.AppUtils
import com.auto.airtouch.util.EventTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.round

object ActMgr {

    var isRun_ACT_BLINK = false
    var isRun_ACT_LOOK_LEFT = false
    var isRun_ACT_HAND1 = false
    var isRun_ACT_HAND2 = false
    var isRun_ACT_HAND3 = false
    var isRun_ACT_HAND4 = false
    var isRun_ACT_HAND_ROCK = false
    var isRun_ACT_HAND_OK = false

    var isRun_ACT_HAND_MOUSE = false
    var isRun_ACT_FAST_BLINK = false
    var isRun_ACT_DOUBLE_BLINK = false

    // 表情动作名称
    const val MOUTH_PUCKER = "mouthPucker"
    const val MOUTH_ROLL_LOWER = "mouthRollLower"
    const val MOUTH_ROLL_UPPER = "mouthRollUpper"
    const val MOUTH_LEFT = "mouthLeft"
    const val MOUTH_RIGHT = "mouthRight"
    const val EYE_BLINK_RIGHT = "eyeBlinkRight"
    const val EYE_DOUBLE_BLINK = "eyeDoubleBlink"
    const val LOOK_LEFT = "lookLeft"
    const val EYE_FAST_BLINK_RIGHT = "eyeFastBlinkTRight"
    const val JAW_OPEN = "jawOpen"

    /**
     * The number of steps between a parameter's min and max. Level n maps to min + (max - min) /
     * 24 * n, so level 24 reaches max and level 0 gives min.
     */
    const val LEVEL_COUNTS = 24

    /**
     * These ranges are picked by name in getMinScore/getMaxScore and getMinTimeOf/getMaxTime.
     * Names without their own entry fall back to the pucker range.
     */
    private const val PUCKER_SCORE_MIN = 0.9f
    private const val PUCKER_SCORE_MAX = 0.99f
    private const val ROLL_SCORE_MIN = 0.55f
    private const val ROLL_SCORE_MAX = 0.85f
    private const val MOUTH_LEFT_SCORE_MIN = 0.4f
    private const val MOUTH_LEFT_SCORE_MAX = 0.78f
    private const val PUCKER_TIME_MIN = 100L
    private const val PUCKER_TIME_MAX = 500L
    private const val ROLL_TIME_MIN = 66L
    private const val ROLL_TIME_MAX = 300L
    private const val MOUTH_LEFT_TIME_MIN = 33L
    private const val MOUTH_LEFT_TIME_MAX = 150L

    /**
     * Jaw open has only a minimum here. getMaxScore sends jawOpen to PUCKER_SCORE_MAX, so its
     * score range is 0.4 to 0.99.
     */
    private const val JAW_OPEN_SCORE_MIN = 0.4f

    /**
     * This reads EventTracker directly, not the in-memory changedSingleLevel map, so it returns
     * whatever is stored under the key.
     */
    fun isChangedSingleLevel(act: Int) = EventTracker.get("KEY_isChangedSingleLevel${act}", false)

    fun setChangedSingleLevel(act: Int, b: Boolean) {
        // The stored write is skipped when b equals the last value set for this act. An act's
        // first call always writes.
        if (changedSingleLevel[act] != b) {
            EventTracker.put("KEY_isChangedSingleLevel${act}", b)
            changedSingleLevel[act] = b
        }
    }

    /**
     * Holds only the values passed to setChangedSingleLevel in this process. It is never loaded
     * from EventTracker.
     */
    private val changedSingleLevel = HashMap<Int, Boolean>()

    val isRun_set_enFace = HashSet<String>()

    var isShowTips: Boolean
        get() = EventTracker.get("IS_SHOW_TIPS", true)
        set(value) {
            EventTracker.put("IS_SHOW_TIPS", value)
        }

    var openPkg: String
        get() = EventTracker.get("OPEN_PKG", "")
        set(value) {
            EventTracker.put("OPEN_PKG", value)
        }

    var importedPkg: String
        get() = EventTracker.get("IMPORTED_PKG", "")
        set(value) {
            EventTracker.put("IMPORTED_PKG", value)
        }

    var isChanged: Boolean
        get() = EventTracker.get("IS_CHANGED", false)
        set(value) {
            EventTracker.put("IS_CHANGED", value)
        }

    /**
     * Kotlin evaluates the default argument before the call, so findInstalledPkg runs and checks
     * installed apps on every read, even when a value is stored.
     */
    var shortCutPkg: String
        get() = EventTracker.get("SHORTCUT_PKG", findInstalledPkg())
        set(value) {
            EventTracker.put("SHORTCUT_PKG", value)
        }

    /**
     * getActName compares this exactly with "Right". Any other stored value produces the left-hand
     * prefix.
     */
    var targetHand: String
        get() = EventTracker.get("TARGET_HAND", "Right")
        set(value) {
            EventTracker.put("TARGET_HAND", value)
        }

    private val defLevel: Int
        get() = ConfigManager.defLevel.toInt()

    /**
     * This list is ACT_LIST_HAND followed by ACT_LIST_FACE in the same order, 15 ids in total.
     * ACT_HAND_MOUSE is in neither list.
     */
    val ACT_LIST: List<Int> by lazy {
        listOf(
                ActMgr.ACT_HAND4,
                ActMgr.ACT_HAND1,
                ActMgr.ACT_HAND2,
                ActMgr.ACT_HAND3,
                ActMgr.ACT_HAND_ROCK,
                ActMgr.ACT_HAND_OK,
                ActMgr.ACT_PUCKER,
                ActMgr.ACT_ROLL,
                ActMgr.ACT_MOUTH_LEFT,
                ActMgr.ACT_MOUTH_RIGHT,
                ActMgr.ACT_BLINK,
                ActMgr.ACT_FAST_BLINK,
                ActMgr.ACT_DOUBLE_BLINK,
                ActMgr.ACT_LOOK_LEFT,
                ActMgr.ACT_JAW_OPEN)
    }


    val ACT_LIST_FACE: List<Int> by lazy {
        listOf(
                ActMgr.ACT_PUCKER,
                ActMgr.ACT_ROLL,
                ActMgr.ACT_MOUTH_LEFT,
                ActMgr.ACT_MOUTH_RIGHT,
                ActMgr.ACT_BLINK,
                ActMgr.ACT_FAST_BLINK,
                ActMgr.ACT_DOUBLE_BLINK,
                ActMgr.ACT_LOOK_LEFT,
                ActMgr.ACT_JAW_OPEN)
    }

    val ACT_LIST_HAND: List<Int> by lazy {
        listOf(
                ActMgr.ACT_HAND4,
                ActMgr.ACT_HAND1,
                ActMgr.ACT_HAND2,
                ActMgr.ACT_HAND3,
                ActMgr.ACT_HAND_ROCK,
                ActMgr.ACT_HAND_OK)
    }

    // 动作id（用于存放分值等）
    const val ACT_PUCKER = 0
    const val ACT_ROLL = 1
    const val ACT_MOUTH_LEFT = 2
    const val ACT_MOUTH_RIGHT = 3
    const val ACT_BLINK = 4
    const val ACT_LOOK_LEFT = 5
    /**
     * These ids are part of stored keys such as ACT_LEVEL_8_0 and KEY_isChangedSingleLevel8, and
     * they are parsed from ConfigManager.actionSortV2. Renumbering them changes which stored
     * levels and settings an action picks up.
     */
    const val ACT_HAND1 = 6
    const val ACT_HAND2 = 7
    const val ACT_HAND4 = 8
    const val ACT_HAND3 = 9
    const val ACT_HAND_ROCK = 10
    const val ACT_HAND_OK = 11
    const val ACT_HAND_MOUSE = 12

    const val ACT_FAST_BLINK = 13
    const val ACT_DOUBLE_BLINK = 14
    const val ACT_JAW_OPEN = 15

    // 动作执行方式
    const val EXE_GLIDE_UP = 0
    const val EXE_GLIDE_DOWN = 1
    const val EXE_COMMENT_AND_LIVE = 2
    const val EXE_STAR = 3
    const val EXE_GLIDE_LEFT = 4
    const val EXE_GLIDE_RIGHT = 5
    const val EXE_BACK = 6
    const val EXE_HOME = 7
    const val EXE_SPEED = 8
    const val EXE_PAUSE = 9

    /**
     * This maps a score to a level and is not clamped: a score below minScore gives a negative
     * level. Example: score 0.7 in range 0.55 to 0.85 with maxProgress 24 gives 0.15 / 0.3 * 24 =
     * 12. When maxScore equals minScore, the division is a float division by zero.
     */
    fun scoreToLevel(currentScore: Float, minScore: Float, maxScore: Float, maxProgress: Int): Int {

        return round((currentScore - minScore) / (maxScore - minScore) * maxProgress).toInt()
    }

    /**
     * Only the upper end is clamped, to maxProgress. Example: 200 in range 100 to 500 with 24
     * steps gives 100 / 400 * 24 = 6. A value below the min gives a negative level.
     */
    fun timeToLevel(currentScore: Long, minScore: Float, maxScore: Float, maxProgress: Int): Int {
        return if (currentScore > maxScore) {
            maxProgress
        } else {
            round((currentScore - minScore) / (maxScore - minScore) * maxProgress).toInt()
        }

    }

    /**
     * This also handles reversed ranges: when max < min, the score steps down from min. Example:
     * min 0.9, max 0.99, level 12 gives 0.9 + 0.09 / 24 * 12 = 0.945. Equal bounds take the else
     * branch and return min.
     */
    fun getLevelScore(actType: Int, actParamPosition: Int, min: Float, max: Float): Float {
        return if (max > min)
            min + (max - min) / LEVEL_COUNTS * getActLevel(actType, actParamPosition)
        else
            min - (min - max) / LEVEL_COUNTS * getActLevel(actType, actParamPosition)
    }

    /**
     * This writes the key that getActLevel reads, so a stored level replaces that action's
     * default.
     */
    fun setActLevel(actType: Int, actParamPosition: Int, level: Int) {
        EventTracker.put("ACT_LEVEL_${actType}_$actParamPosition", level)
    }

    /**
     * Hand actions get a right or left prefix from targetHand. ACT_HAND_MOUSE and unknown ids
     * return an empty string.
     */
    fun getActName(act: Int) = when (act) {
        ACT_PUCKER -> "嘟嘴"
        ACT_ROLL -> "抿嘴"
        ACT_MOUTH_LEFT -> "左撇嘴"
        ACT_MOUTH_RIGHT -> "右撇嘴"
        ACT_BLINK -> "闭眼再睁开"
        ACT_LOOK_LEFT -> "左看回来"
        ACT_HAND1 -> (if (targetHand == "Right") "右" else "左") + "手伸出食指"
        ACT_HAND2 -> (if (targetHand == "Right") "右" else "左") + "手伸食指中指"
        ACT_HAND4 -> (if (targetHand == "Right") "右" else "左") + "手摆手"
        ACT_HAND3 -> (if (targetHand == "Right") "右" else "左") + "手三指发誓"
        ACT_HAND_ROCK -> (if (targetHand == "Right") "右" else "左") + "手摇滚手势"
        ACT_HAND_OK -> (if (targetHand == "Right") "右" else "左") + "手OK"
        ACT_FAST_BLINK -> "眨眼"
        ACT_DOUBLE_BLINK -> "眨眼两次"
        ACT_JAW_OPEN -> "张嘴"
        else -> ""
    }

    /**
     * Ids outside EXE_GLIDE_UP to EXE_PAUSE return an empty string.
     */
    fun getExeName(exe: Int) = when (exe) {
        EXE_GLIDE_UP -> {
            "上滑界面"
        }
        EXE_GLIDE_DOWN -> {
            "下滑界面"
        }
        EXE_COMMENT_AND_LIVE -> {
            "开关评论/进退直播"
        }
        EXE_STAR -> {
            "点赞"
        }
        EXE_GLIDE_LEFT -> {
            "左滑界面"
        }
        EXE_GLIDE_RIGHT -> {
            "右滑界面"
        }
        EXE_BACK -> {
            "点击返回键"
        }
        EXE_HOME -> {
            "点击home键"
        }
        EXE_SPEED -> {
            "倍速播放"
        }
        EXE_PAUSE -> {
            "暂停播放"
        }
        else -> ""
    }

    /**
     * Returns the first installed package in importPkg array order, or an empty string if none of
     * them is installed.
     */
    private fun findInstalledPkg(): String = importPkg.firstOrNull { AppUtils.isAppInstalled(it) }.orEmpty()

    // 表情名称对应的动作id，未知时为ACT_PUCKER
    fun getActIndex(enName: String) = when (enName) {
        MOUTH_PUCKER -> {
            ACT_PUCKER
        }
        // Both roll names map to ACT_ROLL, so they share one stored level and one score range.
        MOUTH_ROLL_LOWER, MOUTH_ROLL_UPPER -> {
            ACT_ROLL
        }
        MOUTH_LEFT -> {
            ActMgr.ACT_MOUTH_LEFT
        }
        MOUTH_RIGHT -> {
            ActMgr.ACT_MOUTH_RIGHT
        }
        EYE_BLINK_RIGHT -> {
            ActMgr.ACT_BLINK
        }
        LOOK_LEFT -> {
            ActMgr.ACT_LOOK_LEFT
        }
        EYE_FAST_BLINK_RIGHT -> {
            ACT_FAST_BLINK
        }
        EYE_DOUBLE_BLINK -> {
            ACT_DOUBLE_BLINK
        }
        JAW_OPEN -> ACT_JAW_OPEN
        else -> 0
    }

    // 表情名称对应的动作id，未知时为-1
    fun getActIndexStrict(name: String) = when (name) {
        MOUTH_PUCKER -> {
            ACT_PUCKER
        }
        MOUTH_ROLL_LOWER, MOUTH_ROLL_UPPER -> {
            ACT_ROLL
        }
        MOUTH_LEFT -> {
            ActMgr.ACT_MOUTH_LEFT
        }
        MOUTH_RIGHT -> {
            ActMgr.ACT_MOUTH_RIGHT
        }
        EYE_BLINK_RIGHT -> {
            ActMgr.ACT_BLINK
        }
        LOOK_LEFT -> {
            ActMgr.ACT_LOOK_LEFT
        }
        EYE_FAST_BLINK_RIGHT -> {
            ActMgr.ACT_FAST_BLINK
        }
        EYE_DOUBLE_BLINK -> {
            ACT_DOUBLE_BLINK
        }
        JAW_OPEN -> ACT_JAW_OPEN
        else -> -1
    }

    fun getActKey(actType: Int) = when (actType) {
        ACT_PUCKER -> "pucker"
        ACT_ROLL -> "roll"
        ACT_MOUTH_LEFT -> "mouth_left"
        ACT_MOUTH_RIGHT -> "mouth_right"
        ACT_BLINK -> "blink"
        // Blink and fast blink share the primary key "blink". Ids not listed here, including
        // negative ones, fall back to "hand1".
        ACT_FAST_BLINK -> "blink"
        ACT_DOUBLE_BLINK -> "blink_twice"
        ACT_LOOK_LEFT -> "look_left"
        ACT_HAND2 -> {
            "hand2"
        }
        ACT_HAND3 -> {
            "hand3"
        }
        ACT_HAND4 -> {
            "hand4"
        }
        ACT_HAND1 -> {
            "hand1"
        }
        ACT_HAND_ROCK -> {
            "hand_rock"
        }
        ACT_HAND_OK -> {
            "hand_ok"
        }
        ACT_JAW_OPEN -> "jaw_open"
        ACT_HAND_MOUSE -> {
            "mouse"
        }
        else -> "hand1"
    }

    // 备用action key
    fun getAltActKey(actType: Int) = when (actType) {
        ACT_PUCKER -> "pucker2"
        ACT_ROLL -> "roll2"
        ACT_MOUTH_LEFT -> "mouth_left2"
        ACT_MOUTH_RIGHT -> "mouth_right2"
        // Each alternate key is the primary key plus "2", except double blink: its primary key is
        // "blink_twice" but it shares "blink2" here. ACT_HAND_MOUSE falls to the else branch,
        // "hand12".
        ACT_BLINK, ACT_FAST_BLINK, ACT_DOUBLE_BLINK -> "blink2"
        ACT_LOOK_LEFT -> "look_left2"
        ACT_HAND2 -> {
            "hand22"
        }
        ACT_HAND3 -> {
            "hand32"
        }
        ACT_HAND4 -> {
            "hand42"
        }
        ACT_HAND1 -> {
            "hand12"
        }
        ACT_HAND_ROCK -> {
            "hand_rock2"
        }
        ACT_HAND_OK -> {
            "hand_ok2"
        }
        ACT_JAW_OPEN -> "jaw_open2"
        else -> "hand12"
    }

    // 表情动作的最大分值
    fun getMaxScore(name: String) = when (name) {
        MOUTH_PUCKER -> PUCKER_SCORE_MAX
        MOUTH_ROLL_LOWER, MOUTH_ROLL_UPPER -> ROLL_SCORE_MAX
        MOUTH_LEFT, MOUTH_RIGHT -> MOUTH_LEFT_SCORE_MAX
        else -> PUCKER_SCORE_MAX
    }

    // 表情动作的最小分值
    fun getMinScore(name: String) = when (name) {
        MOUTH_PUCKER -> PUCKER_SCORE_MIN
        MOUTH_ROLL_LOWER, MOUTH_ROLL_UPPER -> ROLL_SCORE_MIN
        MOUTH_LEFT, MOUTH_RIGHT -> MOUTH_LEFT_SCORE_MIN
        JAW_OPEN -> JAW_OPEN_SCORE_MIN
        else -> PUCKER_SCORE_MIN
    }

    // 表情动作当前等级对应的分值
    fun getTargetScore(name: String): Float {

        val max = getMaxScore(name)
        val min = getMinScore(name)
        return getLevelScore(getActIndexStrict(name), 0, min, max)
    }

    // 按动作第一个参数的等级计算分值
    fun getScoreForLevel(min: Float, max: Float, act: Int): Float {
        return if (max > min)
            min + (max - min) / LEVEL_COUNTS * getActLevel(act, 0)
        else
            min - (min - max) / LEVEL_COUNTS * getActLevel(act, 0)
    }

    // 表情动作当前等级对应的持续时间
    fun getActTime(name: String): Long {

        val min = getMinTimeOf(name)
        val max = getMaxTime(name)
        return min + (max - min) / LEVEL_COUNTS * getActLevel(getActIndexStrict(name), 0)
    }

    // 表情动作的最大持续时间
    private fun getMaxTime(name: String) = when (name) {
        MOUTH_PUCKER, EYE_BLINK_RIGHT -> {
            PUCKER_TIME_MAX
        }
        MOUTH_ROLL_LOWER, MOUTH_ROLL_UPPER -> {
            ROLL_TIME_MAX
        }
        MOUTH_LEFT, MOUTH_RIGHT -> {
            MOUTH_LEFT_TIME_MAX
        }
        else -> {
            PUCKER_TIME_MAX

        }
    }

    // 表情动作的最小持续时间
    private fun getMinTimeOf(name: String) = when (name) {
        MOUTH_PUCKER, EYE_BLINK_RIGHT -> {
            PUCKER_TIME_MIN
        }
        MOUTH_ROLL_LOWER, MOUTH_ROLL_UPPER -> {
            ROLL_TIME_MIN
        }
        MOUTH_LEFT, MOUTH_RIGHT -> {
            MOUTH_LEFT_TIME_MIN
        }
        else -> {
            PUCKER_TIME_MIN

        }
    }

    // 动作参数的等级，未设置时用默认值
    fun getActLevel(actType: Int, actParamPosition: Int): Int {
        var score = 0
        when (actType) {

            ACT_LOOK_LEFT, ACT_BLINK, ACT_DOUBLE_BLINK, ACT_FAST_BLINK -> {
                score = 3
            }
            ACT_MOUTH_LEFT, ACT_MOUTH_RIGHT, ACT_JAW_OPEN -> {
                score = 9
            }
            ACT_HAND1, ACT_HAND2, ACT_HAND3, ACT_HAND_ROCK, ACT_HAND_OK -> {
                score = when (actParamPosition) {
                    0 -> 12
                    1 -> 6
                    2 -> 9
                    else -> 12
                }

            }
            else -> {
                score = 12
            }
        }
        return EventTracker.get("ACT_LEVEL_${actType}_$actParamPosition", score)
    }

    // 动作参数的说明文字
    fun getActHint(actType: Int, actLevelPosition: Int) = when (actType) {

        ACT_HAND1 -> {
            when (actLevelPosition) {
                0 -> "食指伸直幅度"
                1 -> "其他手指弯曲幅度"
                2 -> "食指中指距离"
                else -> ""
            }
        }
        ACT_HAND2 -> {
            when (actLevelPosition) {
                0 -> "两指伸直幅度"
                1 -> "其他手指弯曲幅度"
                2 -> "中指无名指距离"
                else -> ""
            }

        }
        ACT_HAND4 -> {
            when (actLevelPosition) {
                0 -> "手指伸直幅度"
                1 -> "中指抬高幅度"
                2 -> "手正面幅度"
                3 -> "手指向上幅度"
                else -> ""
            }

        }
        ACT_HAND3 -> {
            when (actLevelPosition) {
                0 -> "三指伸直幅度"
                1 -> "其他手指弯曲幅度"
                2 -> "无名指小指距离"
                else -> ""
            }

        }
        ACT_HAND_ROCK -> {
            when (actLevelPosition) {
                0 -> "食指小指伸直幅度"
                1 -> "其他手指弯曲幅度"
                2 -> "无名指小指距离"
                else -> ""
            }
        }
        ACT_HAND_OK -> {
            when (actLevelPosition) {
                0 -> "三指伸直幅度"
                1 -> "其他手指弯曲幅度"
                2 -> "食指中指距离"
                else -> ""
            }
        }
        else -> {
            when (actLevelPosition) {
                0 -> "幅度"
                1 -> "保持时长"
                else -> ""
            }
        }
    }

    // 动作可调参数的个数
    fun getStepCount(act: Int) = when (act) {
        ACT_BLINK, ACT_LOOK_LEFT, ACT_FAST_BLINK, ACT_DOUBLE_BLINK -> 1
        ACT_HAND1, ACT_HAND2, ACT_HAND3, ACT_HAND_ROCK, ACT_HAND_OK -> 3
        ACT_HAND4 -> 4
        else -> 2
    }



    var isRunHand = false

    var isRunFace = false

    // 候选应用包名
    val importPkg: Array<String> by lazy {
        arrayOf(
                "com.ss.android.ugc.aweme",
                "com.smile.gifmaker",
                "com.tencent.mm",
                "com.ss.android.ugc.aweme.lite",
                "com.kuaishou.nebula"
        )
    }


    /**
     * This runs on Dispatchers.IO. It clears all stored actions and the package settings, then
     * pairs the i-th id in actionSortV2 with actExeList[i]. Example: "8;6;7" stores (8,
     * EXE_GLIDE_UP), (6, EXE_COMMENT_AND_LIVE) and (7, EXE_STAR). A non-numeric token throws
     * NumberFormatException from toInt, and more than six tokens overrun actExeList. The last
     * write to OPEN_PKG in this method is the commit of "NULL;".
     */
    suspend fun importAct() {
        withContext(Dispatchers.IO){
            ActionDaoHolder.actionDao.deleteAll()

            openPkg = ""
            importedPkg = ""

            val actionSortList = ConfigManager.actionSortV2.split(";")
            val actExeList = arrayOf(EXE_GLIDE_UP, EXE_COMMENT_AND_LIVE, EXE_STAR, EXE_SPEED, EXE_GLIDE_DOWN, EXE_PAUSE)
            for (i in actionSortList.indices) {
                ActionDaoHolder.actionDao.insert(ActionBean(null, actionSortList[i].toInt(), actExeList[i], "NULL"))
            }
            isImportAction = true

            EventTracker.commit("OPEN_PKG", "NULL;")
        }
    }

    /**
     * importAct sets this to true after it has inserted the rebuilt action table.
     */
    var isImportAction: Boolean
        get() = EventTracker.get("IS_IMPORT_ACTION", false)
        set(value) {
            EventTracker.put("IS_IMPORT_ACTION", value)
        }

}
