// Stand-in for ML Kit's FaceDetector: no detector model is available here, so process() fails.
package com.google.mlkit.vision.face;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.util.List;

public final class FaceDetector {
    FaceDetector() {}

    public Task<List<Face>> process(InputImage image) {
        return Tasks.forException(new IllegalStateException("No face detection model available"));
    }

    public void close() {}
}
