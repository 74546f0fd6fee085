/*
 * Samples frames from a VideoView for face detection by copying the view's content with PixelCopy
 * into a reused 160x120 bitmap, on the main looper about every 400 ms. start() posts the first
 * tick, and each tick schedules the next one until stop() clears the running flag. A capture holds
 * the copyBusy flag from the moment it starts until the detector engine's callback or a failure
 * path releases it, so at most one copy-and-detect runs at a time. The bitmap is recycled only
 * once capture has stopped and no copy is in flight. Face presence reaches faceCallback only while
 * running.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.WEBrtc;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.PixelCopy;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.atomic.AtomicBoolean;

import com.google.mlkit.vision.common.InputImage;

/**
 * 本地 VideoView 轻量帧采样：每 400ms 用 Android {@link android.view.PixelCopy} 截取一帧供 ML Kit；
 * 复用 160x120 的小 Bitmap，结果交给 {@link MlKitFaceDetectorEngine} 检测。
 */
final class PrivacyBlurVideoViewFrameSource {
    private static final String TAG = "PrivacyBlurVideoFrames";

    /**
     * Delay before the next tick, counted from the end of each tick's work, so the real period is
     * slightly longer than 400 ms.
     */
    private static final long INTERVAL_MS = 400L;

    /**
     * PixelCopy scales the view's content down into a bitmap of this size: 160x120 is 19,200
     * pixels, which at 4 bytes each in ARGB_8888 is 76,800 bytes.
     */
    private static final int ANALYSIS_W = 160;
    private static final int ANALYSIS_H = 120;

    private final VideoView videoView;
    private final MlKitFaceDetectorEngine detectorEngine;
    private final MlKitFaceDetectorEngine.ResultCallback faceCallback;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * True from the moment a capture starts until it finishes or fails, and every exit path clears
     * it through releaseCopyLock; stop() reads it to decide whether recycling the bitmap now would
     * pull it out from under a running copy.
     */
    private final AtomicBoolean copyBusy = new AtomicBoolean(false);
    @Nullable private Bitmap analysisBitmap;
    private boolean running;

    PrivacyBlurVideoViewFrameSource(@NonNull VideoView videoView,
                                    @NonNull MlKitFaceDetectorEngine detectorEngine,
                                    @NonNull MlKitFaceDetectorEngine.ResultCallback faceCallback) {
        this.videoView = videoView;
        this.detectorEngine = detectorEngine;
        this.faceCallback = faceCallback;
    }

    /**
     * A single Runnable instance is kept so that removeCallbacks in stop() cancels exactly the
     * ticks this class posted.
     */
    private final Runnable tickRunnable = this::onTick;

    void start() {
        // Calling start() while already running does nothing, so a second call cannot start a
        // second chain of ticks.
        if (running) {
            return;
        }
        running = true;
        mainHandler.post(tickRunnable);
        Log.d(TAG, "VideoView frame capture started");
    }

    void stop() {
        // Clearing the flag makes a pending listener or detector callback drop its result; if a
        // copy is in flight, recycling the bitmap is deferred to releaseCopyLock, which sees
        // running is false.
        running = false;
        mainHandler.removeCallbacks(tickRunnable);
        if (!copyBusy.get()) {
            recycleAnalysisBitmap();
        }
        Log.d(TAG, "VideoView frame capture stopped");
    }

    private void onTick() {
        if (!running) {
            return;
        }
        captureIfReady();
        // The next tick is scheduled after every attempt, including skipped ones, so sampling
        // resumes once the view becomes visible or starts playing.
        mainHandler.postDelayed(tickRunnable, INTERVAL_MS);
    }

    private void captureIfReady() {
        // The lock is taken first, so every early return below has to release it; if a copy is
        // still busy, this tick is simply skipped.
        if (!copyBusy.compareAndSet(false, true)) {
            return;
        }
        if (!running || !videoView.isShown()
                || videoView.getWidth() <= 0 || videoView.getHeight() <= 0) {
            releaseCopyLock();
            return;
        }
        try {
            // An exception from isPlaying is treated like "not playing", and the frame is skipped.
            if (!videoView.isPlaying()) {
                releaseCopyLock();
                return;
            }
        } catch (Exception ignored) {
            releaseCopyLock();
            return;
        }
        final Bitmap bitmap = obtainAnalysisBitmap();
        if (bitmap == null) {
            releaseCopyLock();
            return;
        }
        // The listener runs on mainHandler. If the engine accepts the image, the lock stays held
        // until its result callback; otherwise it is released right away.
        PixelCopy.OnPixelCopyFinishedListener listener = copyResult -> {
            if (!running || copyResult != PixelCopy.SUCCESS || bitmap.isRecycled()) {
                releaseCopyLock();
                return;
            }
            try {
                // A rotation of 0 hands the bitmap to ML Kit exactly as it was copied.
                InputImage image = InputImage.fromBitmap(bitmap, 0);
                boolean accepted = detectorEngine.offerDetect(image, fromChannel -> {
                    // The lock is released before the result is forwarded, and a result that
                    // arrives after stop() is dropped.
                    releaseCopyLock();
                    if (running) {
                        faceCallback.onFacePresence(fromChannel);
                    }
                });
                if (!accepted) {
                    releaseCopyLock();
                }
            } catch (OutOfMemoryError | Exception e) {
                Log.w(TAG, "frame detect skipped: " + e.getMessage());
                releaseCopyLock();
            }
        };
        try {
            // The PixelCopy overload that takes a source Rect needs API 26; below that, the whole
            // surface is copied into the bitmap.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                Rect source = new Rect(0, 0, videoView.getWidth(), videoView.getHeight());
                PixelCopy.request(videoView, source, bitmap, listener, mainHandler);
            } else {
                PixelCopy.request(videoView, bitmap, listener, mainHandler);
            }
        } catch (OutOfMemoryError e) {
            Log.w(TAG, "PixelCopy OOM, skipping frame");
            releaseCopyLock();
        } catch (Exception e) {
            Log.w(TAG, "PixelCopy skipped: " + e.getMessage());
            releaseCopyLock();
        }
    }

    @Nullable
    private Bitmap obtainAnalysisBitmap() {
        // The existing bitmap is reused only if it is still live and exactly 160x120; otherwise it
        // is recycled and a new one is allocated. An allocation failure returns null, and the
        // caller skips the frame.
        if (analysisBitmap != null && !analysisBitmap.isRecycled()
                && analysisBitmap.getWidth() == ANALYSIS_W
                && analysisBitmap.getHeight() == ANALYSIS_H) {
            return analysisBitmap;
        }
        recycleAnalysisBitmap();
        try {
            analysisBitmap = Bitmap.createBitmap(ANALYSIS_W, ANALYSIS_H, Bitmap.Config.ARGB_8888);
            return analysisBitmap;
        } catch (OutOfMemoryError e) {
            Log.w(TAG, "analysis bitmap OOM");
            analysisBitmap = null;
            return null;
        }
    }

    private void releaseCopyLock() {
        copyBusy.set(false);
        // If capture has stopped, this completes the recycle that stop() deferred while a copy was
        // busy.
        if (!running) {
            recycleAnalysisBitmap();
        }
    }

    private void recycleAnalysisBitmap() {
        if (analysisBitmap != null && !analysisBitmap.isRecycled()) {
            analysisBitmap.recycle();
        }
        // Cleared even when there was nothing to recycle, so the next obtainAnalysisBitmap call
        // allocates a new bitmap.
        analysisBitmap = null;
    }
}
