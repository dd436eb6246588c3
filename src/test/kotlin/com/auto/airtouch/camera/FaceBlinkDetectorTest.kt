/*
 * Feeds synthetic face-landmark frames to FaceBlinkDetector and checks which acts its listener
 * reports. Each frame carries only one blendshape score, a timestamp and one depth shared by every
 * landmark, so each case varies a single thing: timing, depth or score spread.
 */
package com.auto.airtouch.camera

import com.google.mediapipe.tasks.components.containers.Category
import com.google.mediapipe.tasks.components.containers.NormalizedLandmark
import com.google.mediapipe.tasks.vision.facelandmarker.FaceLandmarkerResult
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testutil.AppStartTest

@RunWith(RobolectricTestRunner::class)
class FaceBlinkDetectorTest : AppStartTest() {
    /**
     * Collects every act the detector reports, in order, across all frames of a test.
     */
    private val detected = ArrayList<Int>()
    private val detector = FaceBlinkDetector(object : FaceLandmarkDetector.DetectListener {
        override fun onDetect(act: Int) {
            detected.add(act)
        }
    })

    /** Frames of (look-in score, time ms, depth z of landmark 10). */
    private fun play(vararg frames: Triple<Float, Long, Float>) = frames.forEach { (lookIn, t, z) ->
        val categories = List(15) { Category.create(if (it == 14) lookIn else 0.1f) }
        val face = List(11) { NormalizedLandmark.create(z) }
        detector.processFrame(categories, FaceLandmarkerResult.create(listOf(face), t))
    }

    /**
     * Frame i is stamped 1000 + i * stepMs, so each call restarts its clock at 1000 ms; with
     * stepMs 1200, five frames span 4.8 s.
     */
    private fun lookIn(vararg scores: Float, stepMs: Long = 100, z: (Int) -> Float = { 0f }) =
        play(*scores.mapIndexed { i, s -> Triple(s, 1000 + i * stepMs, z(i)) }.toTypedArray())

    @Test
    fun aLookInRiseThenFallIsDetected() {
        lookIn(0.1f, 0.2f, 0.3f, 0.4f, 0.1f)
        assertEquals(listOf(5), detected)
    }

    @Test
    fun tooSlowTooDeepOrTooSmallIsNot() {
        // the window outlasts the time limit (about 2.26 s at the default level)
        lookIn(0.1f, 0.2f, 0.3f, 0.4f, 0.1f, stepMs = 1200)
        // the head moves in depth: a spread of 40, squared, is over the 37.6 limit
        lookIn(0.1f, 0.2f, 0.3f, 0.4f, 0.1f, z = { it * 0.01f })
        // the score spread stays under 0.145
        lookIn(0.1f, 0.15f, 0.2f, 0.1f)
        assertEquals(emptyList<Int>(), detected)
        // A plain rise and fall after the rejected runs is still reported, so the rejections leave
        // no state that blocks later detection.
        lookIn(0.1f, 0.2f, 0.3f, 0.4f, 0.1f)
        assertEquals(listOf(5), detected)
    }
}
