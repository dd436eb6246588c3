// Stand-in for the MediaPipe Tasks class NormalizedLandmark: one face landmark; only its depth is used.
package com.google.mediapipe.tasks.components.containers;

public final class NormalizedLandmark {
    private final float z;

    private NormalizedLandmark(float z) {
        this.z = z;
    }

    /**
     * Keeps only z, unlike MediaPipe, whose create also takes x and y.
     */
    public static NormalizedLandmark create(float z) {
        return new NormalizedLandmark(z);
    }

    public float z() {
        return z;
    }
}
