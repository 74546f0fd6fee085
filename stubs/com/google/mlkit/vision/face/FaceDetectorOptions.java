// Stand-in for ML Kit's FaceDetectorOptions.
package com.google.mlkit.vision.face;

public final class FaceDetectorOptions {
    public static final int PERFORMANCE_MODE_FAST = 1, LANDMARK_MODE_NONE = 1, CLASSIFICATION_MODE_NONE = 1, CONTOUR_MODE_NONE = 1;

    private FaceDetectorOptions() {}

    public static final class Builder {
        /**
         * Each setter here ignores its argument, so every built options object is alike.
         */
        public Builder setPerformanceMode(int mode) { return this; }

        public Builder setLandmarkMode(int mode) { return this; }

        public Builder setClassificationMode(int mode) { return this; }

        public Builder setContourMode(int mode) { return this; }

        public Builder setMinFaceSize(float size) { return this; }

        public FaceDetectorOptions build() { return new FaceDetectorOptions(); }
    }
}
