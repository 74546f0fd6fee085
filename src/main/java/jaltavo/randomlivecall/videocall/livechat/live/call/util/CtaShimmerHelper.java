/*
 * bind only stores the three views. start creates one endless animator whose listener moves the
 * overlay along the container, or along the button when there is no container. detach cancels the
 * animator and hides the overlay. The sweep field doubles as the running flag, so
 * syncWithButtonVisibility can be called on every visibility change without stacking animators.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.util;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A light band (the overlay view) sweeping across a call-to-action button every few seconds. The
 * band is shown only while the button is visible and animations are on.
 */
public final class CtaShimmerHelper {

    /**
     * Each animator cycle lasts PERIOD_MS, and only the first SWEEP_MS of it moves the band; for
     * the other 2100 ms the band waits off-screen on the left.
     */
    private static final long PERIOD_MS = 3000;
    private static final long SWEEP_MS = 900;

    @Nullable
    private final FrameLayout container;
    @Nullable
    private final View button;
    @Nullable
    private final View overlay;
    @Nullable
    private ValueAnimator sweep;

    private CtaShimmerHelper(@Nullable FrameLayout container, @Nullable View button, @Nullable View overlay) {
        this.container = container;
        this.button = button;
        this.overlay = overlay;
    }

    @NonNull
    public static CtaShimmerHelper bind(@Nullable FrameLayout container, @Nullable View button,
                                        @Nullable View shimmerOverlay) {
        return new CtaShimmerHelper(container, button, shimmerOverlay);
    }

    public void start() {
        // With no overlay there is nothing to animate. An existing sweep means one is already
        // running, so a second call returns early.
        if (overlay == null || sweep != null) return;
        // With animations disabled the band is hidden rather than frozen in place.
        if (!MotionUtils.animationsEnabled()) {
            overlay.setVisibility(View.GONE);
            return;
        }
        overlay.setVisibility(View.VISIBLE);
        ValueAnimator a = ValueAnimator.ofFloat(0f, 1f);
        a.setDuration(PERIOD_MS);
        a.setRepeatCount(ValueAnimator.INFINITE);
        a.setInterpolator(new LinearInterpolator());
        a.addUpdateListener(anim -> {
            View track = container != null ? container : button;
            int width = track != null ? track.getWidth() : 0;
            // Scales the 0..1 cycle so that t reaches 1 after 900 of the 3000 ms. For example, at
            // an animated value of 0.15, t = 0.15 × 3000 / 900 = 0.5.
            float t = (float) anim.getAnimatedValue() * PERIOD_MS / SWEEP_MS;
            // The band travels from just outside the left edge to just outside the right edge,
            // then rests until the next period.
            float band = overlay.getWidth();
            // The width is read on every frame, so a layout change is picked up. With a 300 px
            // track and a 60 px band at t = 0.5, the translation is -60 + 0.5 × 360 = 120. Before
            // layout the width is 0, and the band stays parked at -band.
            overlay.setTranslationX(t >= 1f || width <= 0 ? -band : -band + t * (width + band));
        });
        sweep = a;
        a.start();
    }

    /** Shows and runs the band while the button is visible; hides and stops it otherwise. */
    public void syncWithButtonVisibility() {
        if (button != null && button.getVisibility() == View.VISIBLE) {
            start();
        } else {
            detach();
        }
    }

    /**
     * Works even when nothing is running; it then only hides the overlay. After detach, start
     * builds a new animator.
     */
    public void detach() {
        if (sweep != null) {
            sweep.cancel();
            sweep = null;
        }
        if (overlay != null) overlay.setVisibility(View.GONE);
    }
}
