// Stand-in for the MediaPipe Tasks class FaceLandmarkerResult: the landmarks of each detected face and the
// frame timestamp.
package com.google.mediapipe.tasks.vision.facelandmarker;

import com.google.mediapipe.tasks.components.containers.NormalizedLandmark;

import java.util.List;

public final class FaceLandmarkerResult {
    private final List<List<NormalizedLandmark>> faceLandmarks;
    private final long timestampMs;

    private FaceLandmarkerResult(List<List<NormalizedLandmark>> faceLandmarks, long timestampMs) {
        this.faceLandmarks = faceLandmarks;
        this.timestampMs = timestampMs;
    }

    /**
     * Holds only landmarks and a timestamp, unlike MediaPipe's result, which also carries optional
     * blendshapes and transformation matrices.
     */
    public static FaceLandmarkerResult create(List<List<NormalizedLandmark>> faceLandmarks, long timestampMs) {
        return new FaceLandmarkerResult(faceLandmarks, timestampMs);
    }

    public List<List<NormalizedLandmark>> faceLandmarks() {
        return faceLandmarks;
    }

    public long timestampMs() {
        return timestampMs;
    }
}
