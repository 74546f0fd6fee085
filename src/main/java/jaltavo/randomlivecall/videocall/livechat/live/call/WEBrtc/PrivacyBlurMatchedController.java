/*
 * Blurs a matched call's remote VideoView when no face is seen in it for a sustained span.
 * onCallStarted arms the controller, and onVideoReady schedules PrivacyBlurVideoViewFrameSource to
 * start after a short delay. The frame source feeds MlKitFaceDetectorEngine, and
 * reportFaceDetected posts each result to handleFaceResult on the main looper. Only a run of
 * misses lasting NO_FACE_DELAY_MS shows the blur, applied as a RenderEffect or dimming on the
 * video plus a faded-in overlay; a found face removes both. Lifecycle events pause, resume and
 * tear down detection when the activity is a LifecycleOwner, and the Remove Blur tap turns blur
 * off for the rest of the call.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.WEBrtc;

import android.app.Activity;
import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import jaltavo.randomlivecall.videocall.livechat.live.call.util.PrivacyBlurPrefs;

/**
 * Applies privacy blur to the matched remote {@link VideoView} only (no local PiP).
 */
public final class PrivacyBlurMatchedController implements LifecycleEventObserver {

    private static final String TAG = "PrivacyBlurMatched";

    /** Delay before ML Kit starts after remote video is ready. */
    private static final long DETECTION_START_DELAY_MS = 800L;
    /** Consecutive no-face duration required before showing blur. */
    private static final long NO_FACE_DELAY_MS = 2500L;
    /**
     * Fade length used for both showing and hiding the overlay.
     */
    private static final long FADE_MS = 200L;

    private final Activity activity;
    private final PrivacyBlurPrefs prefs;
    private final VideoView videoView;
    private final View overlay;
    private final AppCompatButton removeBlurButton;
    private final PrivacyBlurVideoViewFrameSource frameSource;
    private final MlKitFaceDetectorEngine detectorEngine;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private boolean started;
    private boolean analyzing;
    private boolean detectionStarted;
    /**
     * Set by onVideoReady and never cleared; detection cannot start before it.
     */
    private boolean videoReady;

    /**
     * Set by the Remove Blur tap; blocks detection and blur for the rest of the call and is
     * cleared only by onCallStarted, which runs once.
     */
    private boolean blurDismissedForCall;

    private boolean blurVisible;
    /**
     * Time of the first miss in the current run; 0 means a face was seen last or the run was
     * reset.
     */
    private long noFaceSinceMs;

    private Runnable startDetectionRunnable;
    private Runnable showBlurRunnable;

    public PrivacyBlurMatchedController(
            @NonNull Activity activity,
            @NonNull VideoView videoView,
            @NonNull View overlay,
            @NonNull AppCompatButton removeBlurButton) {
        this.activity = activity;
        this.prefs = new PrivacyBlurPrefs(activity);
        this.videoView = videoView;
        this.overlay = overlay;
        this.removeBlurButton = removeBlurButton;
        this.detectorEngine = new MlKitFaceDetectorEngine();
        // The frame source gets the engine and the result callback directly, so detection results
        // reach reportFaceDetected without any frame passing through this class.
        this.frameSource = new PrivacyBlurVideoViewFrameSource(
                videoView,
                detectorEngine,
                this::reportFaceDetected);

        // Lifecycle handling, and with it the setting of analyzing here and below, needs the
        // activity to be a LifecycleOwner.
        if (activity instanceof LifecycleOwner) {
            ((LifecycleOwner) activity).getLifecycle().addObserver(this);
        }
    }

    /** Call once when the matched call connects. */
    public void onCallStarted() {
        if (started) {
            return;
        }
        started = true;
        blurDismissedForCall = false;

        overlay.setVisibility(View.GONE);
        overlay.setAlpha(0f);
        blurVisible = false;

        removeBlurButton.setOnClickListener(v -> onRemoveBlurTapped());

        if (prefs.isEnabled() && activity instanceof LifecycleOwner) {
            Lifecycle lifecycle = ((LifecycleOwner) activity).getLifecycle();
            // An already-resumed activity sends no further ON_RESUME, so analyzing is set here.
            if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                analyzing = true;
            }
        }

        if (prefs.isEnabled()) {
            Log.d(TAG, "Privacy blur enabled for matched call");
        }
    }

    /** Notify when matched remote video has started playback. */
    public void onVideoReady() {
        videoReady = true;
        if (prefs.isEnabled() && activity instanceof LifecycleOwner) {
            Lifecycle lifecycle = ((LifecycleOwner) activity).getLifecycle();
            if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                analyzing = true;
            }
        }
        scheduleDetectionStart();
        Log.d(TAG, "evt=privacy_blur_matched_video_ready analyzing=" + analyzing);
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        switch (event) {
            case ON_RESUME:
                onResume();
                break;
            case ON_PAUSE:
                onPause();
                break;
            case ON_DESTROY:
                onDestroy();
                break;
            default:
                break;
        }
    }

    private void onResume() {
        if (!started || !prefs.isEnabled()) {
            return;
        }
        analyzing = true;
        scheduleDetectionStart();
    }

    private void onPause() {
        cancelPendingBlur();
        cancelDetectionStart();
        stopDetection();
        analyzing = false;
    }

    private void onDestroy() {
        cancelPendingBlur();
        cancelDetectionStart();
        stopDetection();
        // Removes the RenderEffect or dimming so the video is not left blurred.
        applyVideoBlur(false);
        mainHandler.removeCallbacksAndMessages(null);
        analyzing = false;
        detectorEngine.close();
        if (activity instanceof LifecycleOwner) {
            ((LifecycleOwner) activity).getLifecycle().removeObserver(this);
        }
    }

    private void scheduleDetectionStart() {
        // Any failed gate, or detection already running, skips scheduling; resume and onVideoReady
        // call this again.
        if (!started || !prefs.isEnabled() || !analyzing || !videoReady
                || detectionStarted || blurDismissedForCall) {
            return;
        }
        cancelDetectionStart();
        startDetectionRunnable = this::startDetection;
        // Waits 800 ms after the latest trigger; a new trigger replaces the pending post.
        mainHandler.postDelayed(startDetectionRunnable, DETECTION_START_DELAY_MS);
    }

    private void startDetection() {
        // Rechecked because pause or Remove Blur may have happened during the delay.
        if (!started || !prefs.isEnabled() || !analyzing || !videoReady
                || detectionStarted || blurDismissedForCall) {
            return;
        }
        detectionStarted = true;
        frameSource.start();
        Log.d(TAG, "ML Kit matched-call remote face detection started");
    }

    private void stopDetection() {
        detectionStarted = false;
        frameSource.stop();
    }

    private void cancelDetectionStart() {
        if (startDetectionRunnable != null) {
            mainHandler.removeCallbacks(startDetectionRunnable);
            startDetectionRunnable = null;
        }
    }

    private void cancelPendingBlur() {
        if (showBlurRunnable != null) {
            mainHandler.removeCallbacks(showBlurRunnable);
            showBlurRunnable = null;
        }
    }

    /** Dispatches the detection result to the main thread. */
    private void reportFaceDetected(boolean faceFound) {
        if (!analyzing || !prefs.isEnabled() || blurDismissedForCall) {
            return;
        }
        mainHandler.post(() -> handleFaceResult(faceFound));
    }

    private void handleFaceResult(boolean faceFound) {
        if (!analyzing || !prefs.isEnabled() || blurDismissedForCall) {
            return;
        }
        if (faceFound) {
            noFaceSinceMs = 0L;
            cancelPendingBlur();
            if (blurVisible) {
                hideBlurOverlay();
            }
        } else {
            // Only the first miss of a run stamps the time, so later misses do not push the
            // deadline back.
            if (noFaceSinceMs == 0L) {
                noFaceSinceMs = System.currentTimeMillis();
            }
            scheduleBlurIfStillNoFace();
        }
    }

    private void scheduleBlurIfStillNoFace() {
        cancelPendingBlur();
        showBlurRunnable = () -> {
            if (!analyzing || !prefs.isEnabled() || blurDismissedForCall || noFaceSinceMs == 0L) {
                return;
            }
            long elapsed = System.currentTimeMillis() - noFaceSinceMs;
            // The wall-clock check means a run shorter than NO_FACE_DELAY_MS never shows the blur.
            if (elapsed >= NO_FACE_DELAY_MS) {
                showBlurOverlay();
            }
        };
        // Example: a first miss at t=10000 posts with 2500 ms, and another miss at t=11000 reposts
        // with 2500 - 1000 = 1500 ms, so it still fires at 12500 when elapsed is 2500; a face
        // before then clears noFaceSinceMs and cancels it.
        long alreadyMissing = noFaceSinceMs > 0L
                ? System.currentTimeMillis() - noFaceSinceMs
                : 0L;
        long remaining = NO_FACE_DELAY_MS - alreadyMissing;
        mainHandler.postDelayed(showBlurRunnable, Math.max(0L, remaining));
    }

    private void showBlurOverlay() {
        if (blurVisible || blurDismissedForCall || activity.isFinishing()) {
            return;
        }
        blurVisible = true;
        // The video is blurred at once, while the overlay fades in from its current alpha.
        applyVideoBlur(true);
        overlay.setVisibility(View.VISIBLE);
        overlay.animate()
                .alpha(1f)
                .setDuration(FADE_MS)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .start();
        Log.d(TAG, "Privacy blur applied to matched remote video only");
    }

    private void hideBlurOverlay() {
        applyVideoBlur(false);
        // Not marked visible: hide at once and reset the alpha so a later fade-in starts from 0.
        if (!blurVisible) {
            overlay.setVisibility(View.GONE);
            overlay.setAlpha(0f);
            return;
        }
        blurVisible = false;
        overlay.animate()
                .alpha(0f)
                .setDuration(FADE_MS)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .withEndAction(() -> {
                    // Skips hiding if showBlurOverlay ran again during the fade.
                    if (!blurVisible) {
                        overlay.setVisibility(View.GONE);
                    }
                })
                .start();
    }

    private void onRemoveBlurTapped() {
        // Set first so the gates in pending runnables and incoming results all see the dismissal.
        blurDismissedForCall = true;
        noFaceSinceMs = 0L;
        cancelPendingBlur();
        hideBlurOverlay();
        stopDetection();
        Log.d(TAG, "Remove Blur tapped — disabled for rest of this matched call");
    }

    /** Applies RenderEffect on API 31+; dimmed video fallback on older devices. */
    private void applyVideoBlur(boolean enabled) {
        // On API 31 and later the video is blurred with radius 32 on both axes and alpha stays 1;
        // older versions dim it to 0.28 alpha instead, and disabling restores alpha 1 in both
        // cases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            videoView.setRenderEffect(enabled
                    ? RenderEffect.createBlurEffect(32f, 32f, Shader.TileMode.CLAMP)
                    : null);
            videoView.setAlpha(1f);
        } else {
            videoView.setAlpha(enabled ? 0.28f : 1f);
        }
    }
}
