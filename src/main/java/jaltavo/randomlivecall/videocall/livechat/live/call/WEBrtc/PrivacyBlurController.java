/*
 * Watches the remote party's video for a face and blurs it in the call WebView when none is seen.
 * onCallStarted arms the controller, and onCallMediaReady lets scheduleDetectionStart post
 * startDetection, which asks PrivacyBlurJsFrameSource to begin capture. Each base64 JPEG frame
 * then goes through onPrivacyBlurFrame to MlKitFaceDetectorEngine, and reportFaceDetected posts
 * the result to handleFaceResult on the main looper. A missing face applies the web blur and then
 * shows the native overlay card, while a found face removes both. Lifecycle events pause, resume
 * and tear down detection, and the Remove Blur tap and the partner's own blur suppress it through
 * shared flags that are checked at each step.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.WEBrtc;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import jaltavo.randomlivecall.videocall.livechat.live.call.databinding.ActivityVideoCallBinding;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.MotionUtils;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.PrivacyBlurPrefs;

/**
 * Gates privacy blur to remote WebRTC frames only.
 */
public final class PrivacyBlurController implements LifecycleEventObserver {

    private static final String TAG = "PrivacyBlurController";

    /** No grace period — show blur immediately when no face is detected. */
    private static final long DETECTION_START_DELAY_MS = 0L;
    /**
     * With both delays at zero, the blur and card runnables are still posted, so they run on a
     * later main-looper turn rather than inline.
     */
    private static final long CARD_DELAY_MS = 0L;
    private static final long NO_FACE_DELAY_MS = 0L;

    private final VideoCallActivity activity;
    private final PrivacyBlurPrefs prefs;
    private final View overlay;
    private final AppCompatButton removeBlurButton;
    private final PrivacyBlurJsFrameSource jsFrameSource;
    private final MlKitFaceDetectorEngine detectorEngine;
    /**
     * All state changes below run on this main-looper handler, and the pending blur, card and
     * detection-start posts are cancelled through it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Set once by onCallStarted and never cleared, so later onCallStarted calls do nothing; every
     * detection path requires it.
     */
    private boolean started;
    /**
     * True while the activity is resumed with the feature enabled; frames and results are dropped
     * whenever it is false.
     */
    private boolean analyzing;
    /** True while remote frame capture is running. */
    private boolean detectionStarted;
    /**
     * Set by onCallMediaReady and never cleared; detection cannot start before it.
     */
    private boolean callMediaReady;

    /**
     * Set by the Remove Blur tap; blocks detection and blur for the rest of the call, and only
     * onDestroy clears it.
     */
    private boolean blurDismissedForCall;

    /** Partner turned blur on themselves — our overlay is suspended (no double-blur). */
    private boolean partnerSelfBlur;

    private boolean blurVisible;
    /**
     * Wall-clock time of the first no-face result in the current run of misses, or 0 when a face
     * was last seen or the run was reset.
     */
    private long noFaceSinceMs;

    /**
     * Each pending post is kept so the matching cancel method can remove it before a new one is
     * posted.
     */
    private Runnable startDetectionRunnable;
    private Runnable showBlurRunnable;
    private Runnable showCardRunnable;

    public PrivacyBlurController(
            @NonNull VideoCallActivity activity,
            @NonNull ActivityVideoCallBinding binding) {
        this.activity = activity;
        this.prefs = new PrivacyBlurPrefs(activity);
        this.overlay = binding.privacyBlurOverlay;
        this.removeBlurButton = binding.blurRemove;
        this.jsFrameSource = new PrivacyBlurJsFrameSource(binding.webViewCall);
        this.detectorEngine = new MlKitFaceDetectorEngine();
        activity.getLifecycle().addObserver(this);
    }

    /** Call once when the video call starts. */
    public void onCallStarted() {
        if (started) {
            return;
        }
        started = true;
        blurDismissedForCall = false;
        partnerSelfBlur = false;

        overlay.setVisibility(View.GONE);
        overlay.setAlpha(0f);
        blurVisible = false;
        // Clears any blur left in the WebView, using the four-argument form, which animates.
        jsFrameSource.setRemoteBlur(false, null, null, null);

        removeBlurButton.setOnClickListener(v -> onRemoveBlurTapped());

        // Activity may already be RESUMED; detection still waits for call media to be ready.
        if (prefs.isEnabled() && isActivityResumed()) {
            analyzing = true;
        }

        if (prefs.isEnabled()) {
            Log.d(TAG, "Privacy blur enabled — remote face detection after media connects");
        } else {
            Log.d(TAG, "Privacy blur disabled in settings");
        }
    }

    private boolean isActivityResumed() {
        return activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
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
        }
    }

    private void onResume() {
        // Resume only re-arms after onCallStarted; scheduleDetectionStart still waits for media
        // readiness.
        if (!started || !prefs.isEnabled()) {
            return;
        }
        analyzing = true;
        scheduleDetectionStart();
    }

    private void onPause() {
        // Capture stops while paused, and analyzing=false makes late frames and queued detection
        // results be ignored.
        cancelPendingBlur();
        cancelDetectionStart();
        stopDetection();
        analyzing = false;
    }

    private void onDestroy() {
        cancelPendingBlur();
        cancelDetectionStart();
        stopDetection();
        jsFrameSource.setRemoteBlur(false, null, null, null);
        // Drops every message still on the handler, including face results posted by
        // reportFaceDetected and a pending card runnable.
        mainHandler.removeCallbacksAndMessages(null);
        analyzing = false;
        blurDismissedForCall = false;
        // After stopDetection, onPrivacyBlurFrame drops frames because detectionStarted is false,
        // so no new frames reach the closed engine.
        detectorEngine.close();
        activity.getLifecycle().removeObserver(this);
    }

    /**
     * Called once the local and remote call media are ready.
     */
    public void onCallMediaReady() {
        callMediaReady = true;
        // Media can become ready while the activity is already resumed, and in that case no
        // ON_RESUME will arrive to set analyzing.
        if (prefs.isEnabled() && isActivityResumed()) {
            analyzing = true;
        }
        scheduleDetectionStart();
        Log.d(TAG, "evt=privacy_blur_media_ready analyzing=" + analyzing + " enabled=" + prefs.isEnabled());
    }

    private void scheduleDetectionStart() {
        // If any gate fails or detection is already running, scheduling is skipped; each caller
        // that clears a blocking condition (resume, media ready, partner blur off) calls this
        // again.
        if (!started
                || !prefs.isEnabled()
                || !analyzing
                || !callMediaReady
                || detectionStarted
                || blurDismissedForCall
                || partnerSelfBlur) {
            Log.d(TAG, "evt=privacy_blur_schedule_skip started=" + started
                    + " enabled=" + prefs.isEnabled()
                    + " analyzing=" + analyzing
                    + " mediaReady=" + callMediaReady
                    + " detecting=" + detectionStarted
                    + " dismissed=" + blurDismissedForCall);
            return;
        }
        // Replacing any earlier post keeps at most one detection start pending.
        cancelDetectionStart();
        startDetectionRunnable = this::startDetection;
        mainHandler.postDelayed(startDetectionRunnable, DETECTION_START_DELAY_MS);
    }

    private void startDetection() {
        // Every gate is rechecked because pause, Remove Blur or partner blur may have happened
        // between posting and running.
        if (!started
                || !prefs.isEnabled()
                || !analyzing
                || !callMediaReady
                || detectionStarted
                || blurDismissedForCall
                || partnerSelfBlur) {
            return;
        }
        detectionStarted = true;
        jsFrameSource.start();
        Log.d(TAG, "ML Kit remote face detection started (WebRTC frames only)");
    }

    private void stopDetection() {
        detectionStarted = false;
        jsFrameSource.stop();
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

    private void cancelPendingCard() {
        if (showCardRunnable != null) {
            mainHandler.removeCallbacks(showCardRunnable);
            showCardRunnable = null;
        }
    }

    /** Runs face detection on a base64 JPEG frame of the remote video. */
    public void onPrivacyBlurFrame(@NonNull String base64) {
        // Frames that arrive before detection has started, while paused or while blur is
        // suppressed are dropped without reaching the detector.
        if (!analyzing
                || !prefs.isEnabled()
                || !detectionStarted
                || blurDismissedForCall
                || partnerSelfBlur) {
            return;
        }
        // The detector hands its result to reportFaceDetected, which moves it onto the main
        // looper.
        detectorEngine.detectJpegBase64(base64, this::reportFaceDetected);
    }

    /** Dispatches the detection result to the main thread. */
    public void reportFaceDetected(boolean faceFound) {
        // Checked before posting to skip work, and again in handleFaceResult because the state can
        // change before the post runs.
        if (!analyzing || !prefs.isEnabled() || blurDismissedForCall || partnerSelfBlur) {
            return;
        }
        mainHandler.post(() -> handleFaceResult(faceFound));
    }

    /** User tapped Remove Blur for the rest of this call. */
    void onRemoveBlurFromJs() {
        // Posted so that a removal coming from the page runs on the main looper, like the native
        // button.
        mainHandler.post(this::onRemoveBlurTapped);
    }

    private void handleFaceResult(boolean faceFound) {
        if (!analyzing || !prefs.isEnabled() || blurDismissedForCall || partnerSelfBlur) {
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
            if (!analyzing
                    || !prefs.isEnabled()
                    || blurDismissedForCall
                    || partnerSelfBlur
                    || noFaceSinceMs == 0L) {
                return;
            }
            long elapsed = System.currentTimeMillis() - noFaceSinceMs;
            if (elapsed >= NO_FACE_DELAY_MS) {
                Log.d(TAG, "evt=privacy_blur_show_trigger noFaceMs=" + (System.currentTimeMillis() - noFaceSinceMs));
                showBlurOverlay();
            }
        };
        // With NO_FACE_DELAY_MS at 0, a first miss at t=5000 gives alreadyMissing 0 and remaining
        // 0, so the runnable is posted with no delay; the negative remaining of a longer run is
        // clamped to 0 by Math.max.
        long alreadyMissing = noFaceSinceMs > 0L ? System.currentTimeMillis() - noFaceSinceMs : 0L;
        long remaining = NO_FACE_DELAY_MS - alreadyMissing;
        mainHandler.postDelayed(showBlurRunnable, Math.max(0L, remaining));
    }

    /**
     * Instant blur — no fade. The native card is posted after CARD_DELAY_MS.
     */
    private void showBlurOverlay() {
        if (blurVisible || blurDismissedForCall || partnerSelfBlur || activity.isFinishing()) {
            return;
        }
        blurVisible = true;
        // Blurs the web video at once, without animation and with the web HUD off, because the
        // native card below takes its place.
        jsFrameSource.setRemoteBlur(true, null, null, null, false, false);
        Log.d(TAG, "evt=privacy_blur_applied instant=true");

        // Drops an earlier card post so only one is queued.
        cancelPendingCard();
        showCardRunnable = () -> {
            if (!blurVisible || blurDismissedForCall || partnerSelfBlur || activity.isFinishing()) {
                return;
            }
            // Cancels a running fade-out from hideBlurOverlay, whose end action does not run when
            // cancelled, so it cannot hide the card again.
            overlay.animate().cancel();
            overlay.setAlpha(1f);
            overlay.setVisibility(View.VISIBLE);
            Log.d(TAG, "evt=privacy_blur_card_shown");
        };
        mainHandler.postDelayed(showCardRunnable, CARD_DELAY_MS);
    }

    private void hideBlurOverlay() {
        // Drops a card post that is still waiting so the card cannot reappear after hiding.
        cancelPendingCard();
        boolean animate = MotionUtils.animationsEnabled();
        // Only a visible overlay is faded, and only when animations are on; otherwise it is hidden
        // and made transparent at once.
        if (overlay.getVisibility() == View.VISIBLE && animate) {
            overlay.animate()
                    .alpha(0f)
                    .setDuration(400L)
                    .withEndAction(() -> overlay.setVisibility(View.GONE))
                    .start();
        } else {
            overlay.setVisibility(View.GONE);
            overlay.setAlpha(0f);
        }
        // Even when no blur is marked visible, the web blur is still switched off so the WebView
        // matches the native state.
        if (!blurVisible) {
            jsFrameSource.setRemoteBlur(false, null, null, null, false, animate);
            return;
        }
        blurVisible = false;
        jsFrameSource.setRemoteBlur(false, null, null, null, false, animate);
        Log.d(TAG, "Privacy blur overlay hidden");
    }

    private void onRemoveBlurTapped() {
        // Set first so the gates in pending runnables and incoming results all see the dismissal.
        blurDismissedForCall = true;
        noFaceSinceMs = 0L;
        cancelPendingBlur();
        hideBlurOverlay();
        stopDetection();
        Log.d(TAG, "evt=privacy_blur_removed_for_call");
    }

    /**
     * Partner started/stopped blur on themselves — suspend our overlay while on.
     */
    public void setPartnerSelfBlur(boolean on) {
        // A repeated value is ignored, so it does not reset the no-face timer.
        if (partnerSelfBlur == on) {
            return;
        }
        partnerSelfBlur = on;
        // Resets the run of misses, so a later blur needs fresh no-face results.
        noFaceSinceMs = 0L;
        cancelPendingBlur();
        if (on && blurVisible) {
            hideBlurOverlay();
        }
        if (!on) {
            // Turning partner blur on does not stop capture, because onPrivacyBlurFrame just drops
            // the frames; turning it off reschedules, which does nothing if capture is still
            // running.
            scheduleDetectionStart();
        }
        Log.d(TAG, "evt=privacy_blur_partner_self_blur on=" + on + " dismissed=" + blurDismissedForCall);
    }
}
