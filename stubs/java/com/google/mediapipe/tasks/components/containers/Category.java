// Stand-in for the MediaPipe Tasks class Category: a scored category (e.g. one face blendshape).
package com.google.mediapipe.tasks.components.containers;

public final class Category {
    private final float score;

    private Category(float score) {
        this.score = score;
    }

    /**
     * Takes only a score, unlike MediaPipe, whose create also takes an index and names.
     */
    public static Category create(float score) {
        return new Category(score);
    }

    public float score() {
        return score;
    }
}
