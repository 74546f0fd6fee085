// Stand-in for ML Kit's InputImage (no detector model here, so nothing reads the pixels).
package com.google.mlkit.vision.common;

import android.graphics.Bitmap;

public final class InputImage {
    private InputImage() {}

    /**
     * Both arguments are dropped here.
     */
    public static InputImage fromBitmap(Bitmap bitmap, int rotationDegrees) { return new InputImage(); }
}
