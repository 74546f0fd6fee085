/*
 * Answers one question per frame: is at least one face visible? It does this with an ML Kit face
 * detector tuned for speed. The three entry points take an InputImage, a Bitmap, or a base64 JPEG
 * that may carry a data-URL prefix, and they share one busy flag, so only one detection is in
 * flight and frames arriving meanwhile are dropped. Only offerDetect reports a dropped frame, by
 * returning false, and it reports failures as "no face". The bitmap variants call back only on
 * success. close must be called once the engine is no longer used.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.WEBrtc;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.mlkit.vision.face.FaceDetection;
import com.google.mlkit.vision.face.FaceDetector;
import com.google.mlkit.vision.face.FaceDetectorOptions;

import java.util.concurrent.atomic.AtomicBoolean;

import com.google.mlkit.vision.common.InputImage;

final class MlKitFaceDetectorEngine {

    private static final String TAG = "MlKitFaceDetector";

    interface ResultCallback {
        void onFacePresence(boolean faceDetected);
    }

    private final FaceDetector detector;
    /**
     * Set when a detection starts and cleared in every success, failure and decode-failure path,
     * so a stuck true would block all later frames.
     */
    private final AtomicBoolean busy = new AtomicBoolean(false);

    MlKitFaceDetectorEngine() {
        // Landmarks, classification and contours are all off, leaving only face boxes; faces under
        // 0.15 of the image width are ignored.
        FaceDetectorOptions options = new FaceDetectorOptions.Builder()
                .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_FAST)
                .setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_NONE)
                .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_NONE)
                .setContourMode(FaceDetectorOptions.CONTOUR_MODE_NONE)
                .setMinFaceSize(0.15f)
                .build();
        detector = FaceDetection.getClient(options);
    }

    void close() {
        detector.close();
    }

    boolean offerDetect(@NonNull InputImage image, @NonNull ResultCallback callback) {
        // Only one caller can flip false to true. A frame offered while another is processing
        // returns false here and is not queued.
        if (!busy.compareAndSet(false, true)) {
            return false;
        }
        detector.process(image)
                .addOnSuccessListener(faces -> {
                    // The flag is cleared before the callback, so the callback may immediately
                    // offer the next frame.
                    busy.set(false);
                    // Only presence matters; one face and five faces both report true.
                    callback.onFacePresence(faces != null && !faces.isEmpty());
                })
                .addOnFailureListener(e -> {
                    busy.set(false);
                    Log.w(TAG, "Face detection failed: " + e.getMessage());
                    // Failures are reported as no face, so callers always receive exactly one
                    // result per accepted frame.
                    callback.onFacePresence(false);
                });
        return true;
    }

    void detectBitmap(@NonNull Bitmap bitmap, @NonNull ResultCallback callback) {
        if (!busy.compareAndSet(false, true)) {
            return;
        }
        // Rotation 0 treats the bitmap as already upright.
        InputImage image = InputImage.fromBitmap(bitmap, 0);
        detector.process(image)
                .addOnSuccessListener(faces -> {
                    busy.set(false);
                    callback.onFacePresence(faces != null && !faces.isEmpty());
                })
                .addOnFailureListener(e -> {
                    busy.set(false);
                    Log.w(TAG, "Bitmap face detection failed: " + e.getMessage());
                });
    }

    void detectJpegBase64(@NonNull String base64OrDataUrl, @NonNull ResultCallback callback) {
        if (!busy.compareAndSet(false, true)) {
            return;
        }
        // Decoding happens while holding the flag; if it fails, the flag is released and no
        // callback is made.
        Bitmap bitmap = decodeDataUrl(base64OrDataUrl);
        if (bitmap == null) {
            busy.set(false);
            return;
        }
        InputImage image = InputImage.fromBitmap(bitmap, 0);
        detector.process(image)
                .addOnSuccessListener(faces -> {
                    busy.set(false);
                    // This method created the bitmap, so it recycles it once ML Kit is done,
                    // before reporting.
                    bitmap.recycle();
                    callback.onFacePresence(faces != null && !faces.isEmpty());
                })
                .addOnFailureListener(e -> {
                    busy.set(false);
                    bitmap.recycle();
                    Log.w(TAG, "Bitmap face detection failed: " + e.getMessage());
                });
    }

    @Nullable
    private static Bitmap decodeDataUrl(@NonNull String base64OrDataUrl) {
        try {
            String base64 = base64OrDataUrl;
            // Everything up to and including the first comma is dropped. For example,
            // "data:image/jpeg;base64,<payload>" becomes "<payload>", and a bare base64 string
            // passes through unchanged.
            int index = base64.indexOf(',');
            if (index >= 0) {
                base64 = base64.substring(index + 1);
            }
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            // Invalid base64 throws and is caught below; bytes that are not a decodable image make
            // decodeByteArray return null, which callers also treat as failure.
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            Log.w(TAG, "Failed to decode frame: " + e.getMessage());
            return null;
        }
    }
}
