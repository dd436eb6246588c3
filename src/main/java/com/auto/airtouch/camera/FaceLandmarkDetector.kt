/*
 * Holds the detector's listener contract and reads its stored calibration offset from EventTracker
 * under a fixed key.
 */
package com.auto.airtouch.camera

import com.auto.airtouch.util.EventTracker

class FaceLandmarkDetector {

    interface DetectListener {
        /** A gesture was seen; act is its ActMgr.ACT_ id. */
        fun onDetect(act: Int)
    }

    object Settings {
        /** The stored calibration offset of the face depth, 0 until set. */
        fun getBaseOffset(): Int = EventTracker.get("BASE_OFFSET", 0)
    }
}
