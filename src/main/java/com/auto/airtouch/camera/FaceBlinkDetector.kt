/*
 * Detects a look-left gesture from face landmarker output by buffering, frame by frame, a scaled
 * depth value of landmark 10 and blendshape scores read by index into parallel lists. When the
 * look-in-right score has risen and then falls back, the buffered window is tested, and the
 * listener receives ACT_LOOK_LEFT if depth spread, blink-right spread, look-down-right spread and
 * elapsed time all stay below their limits. After each test, or after a timeout, reset empties the
 * window.
 */
package com.auto.airtouch.camera

import com.auto.airtouch.manager.ActMgr
import com.auto.airtouch.util.power
import com.auto.airtouch.util.roundTo
import com.google.mediapipe.tasks.components.containers.Category
import com.google.mediapipe.tasks.vision.facelandmarker.FaceLandmarkerResult
import kotlin.math.roundToInt

class FaceBlinkDetector(val onDetectLis: FaceLandmarkDetector.DetectListener) {

    /**
     * Timestamp of the frame where look-in first rose accTimeScore above the window minimum; 0
     * means no rise yet, and reset restores it.
     */
    private var timeStart: Long = 0L
    private val listZSeeLeft = ArrayList<Int>() //min and max
    val mapAllZ = HashMap<Int, Long>()
    private val listBlinkLeft = ArrayList<Float>()
    private val listBlinkRight = ArrayList<Float>() //min and max
    private val listLookDownLeft = ArrayList<Float>()
    private val listLookDownRight = ArrayList<Float>() //min and max
    private val listLookInRight = ArrayList<Float>() //min and max
    private val listTime = ArrayList<Long>()


    fun reset() {
        listLookInRight.clear()
        listZSeeLeft.clear()
        listBlinkLeft.clear()
        listBlinkRight.clear()
        listLookDownLeft.clear()
        listLookDownRight.clear()
        listTime.clear()
        timeStart = 0L
    }

    fun processFrame(categories: List<Category>, result: FaceLandmarkerResult) {
        // accTimeScore is the required rise in look-in score, zRangeScore caps depth spread and
        // timeRedRangeScore caps elapsed milliseconds, all scaled by level.
        val accTimeScore = ActMgr.getScoreForLevel(0.13f, 0.25f, ActMgr.ACT_LOOK_LEFT)
        val zRangeScore = ActMgr.getScoreForLevel(40.1f, 20.1f, ActMgr.ACT_LOOK_LEFT)
        val timeRedRangeScore = ActMgr.getScoreForLevel(2500f, 600f, ActMgr.ACT_LOOK_LEFT) //time limit (ms)

        val z1 = result.faceLandmarks()[0][10].z()
        val yawOffset = (FaceLandmarkDetector.Settings.getBaseOffset() + 90).toFloat()
        // With a base offset of 10, yawOffset is 100, so z1 = -0.0423 gives -0.1423, rounded to
        // -0.142 and stored as -142.
        val z = ((z1 - yawOffset / 1000).roundTo(3) * 1000).roundToInt()
        val blinkLeft = categories[9].score()
        val blinkRight = categories[10].score()
        val lookDownLeft = categories[11].score()
        val lookDownRight = categories[12].score()
        val lookInRight = categories[14].score().roundTo(3)
        val lookInMinMaxRange = when (listLookInRight.size) {
            0 -> 0f
            else -> listLookInRight.max() - listLookInRight.min()
        }

        // A falling frame ends the window if the rise was too small, or if it dropped to 40% of
        // the range or less. For example, with min 0.1 and max 0.6 the cutoff is 0.3, so 0.25 ends
        // it.
        if (listLookInRight.size != 0 && !(lookInRight >= listLookInRight.last()) &&
            (!(lookInMinMaxRange > accTimeScore) || !(lookInRight > listLookInRight.max() - (listLookInRight.max() - listLookInRight.min()) * .6f))
        ) {
            // look-in score is falling: evaluate the collected frames, then start over
            listLookInRight.add(lookInRight)
            listZSeeLeft.add(z)
            listBlinkLeft.add(blinkLeft)
            listBlinkRight.add(blinkRight)
            listLookDownLeft.add(lookDownLeft)
            listLookDownRight.add(lookDownRight)
            listTime.add(result.timestampMs())
            // A window whose rise never exceeded accTimeScore is cleared without being tested.
            if (lookInMinMaxRange > accTimeScore) {
                val zRange = power(listZSeeLeft.max() - listZSeeLeft.min(), 2)
                val rightMinMax: Int =
                    ((listBlinkRight.max() - listBlinkRight.min()) * 100).roundToInt()
                val lookDownRightMinMax =
                    ((listLookDownRight.max() - listLookDownRight.min()) * 100).roundToInt()
                val timeRange = result.timestampMs() - timeStart
                if (zRange < zRangeScore && rightMinMax < 100 && lookDownRightMinMax < 100 && timeRange < timeRedRangeScore) {
                    onDetectLis.onDetect(ActMgr.ACT_LOOK_LEFT)
                }
            }
            // The falling frame is not carried over, so the next window starts empty.
            reset()
        } else {
            if (timeStart == 0L && listLookInRight.size != 0 && lookInRight > listLookInRight.min() + accTimeScore) {
                timeStart = result.timestampMs()
            }
            // A rise lasting past the time limit is discarded, and the current frame then starts
            // the new window.
            if (timeStart != 0L && result.timestampMs() - timeStart > timeRedRangeScore) {
                reset()
            }
            listLookInRight.add(lookInRight)
            listZSeeLeft.add(z)
            listBlinkLeft.add(blinkLeft)
            listBlinkRight.add(blinkRight)
            listLookDownLeft.add(lookDownLeft)
            listLookDownRight.add(lookDownRight)
            listTime.add(result.timestampMs())
        }
    }
}
