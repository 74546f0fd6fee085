/*
 * Supplies shared easing curves, durations and small ViewPropertyAnimator effects: press scaling,
 * staggered entry, pops, and crossfades around a content swap. Each effect first asks
 * animationsEnabled(). When animations are off it either leaves the view untouched or sets the
 * rest values directly. The pop effects and deselectRow cancel the view's running animation first,
 * so a new effect replaces an older one instead of fighting it.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.util;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

import androidx.annotation.Nullable;

/**
 * Shared motion tokens and micro-animations. Every animation is skipped when the system has
 * animations turned off (reduced motion, "animator duration scale" off), leaving views at rest.
 */
public final class MotionUtils {

    /**
     * Cubic Bézier control points (x1, y1, x2, y2). The curve starts quickly and eases into its
     * end value.
     */
    public static final Interpolator STANDARD = new PathInterpolator(0.2f, 0f, 0f, 1f);
    public static final Interpolator DECELERATE = new PathInterpolator(0f, 0f, 0f, 1f);
    public static final Interpolator ACCELERATE = new PathInterpolator(0.3f, 0f, 1f, 1f);
    /**
     * A y1 of 1.56, above 1, makes the value pass its target and then settle back, which produces
     * the springy pop.
     */
    private static final Interpolator OVERSHOOT = new PathInterpolator(0.34f, 1.56f, 0.64f, 1f);

    private static final long PRESS_MS = 100;
    private static final long SHORT_MS = 150;
    private static final long ENTER_MS = 250;
    private static final long ENTER_STAGGER_MS = 60;
    private static final float ENTER_RISE_DP = 12f;
    /**
     * While pressed, a view is shown at 96% of its size.
     */
    private static final float PRESS_SCALE = 0.96f;

    private MotionUtils() {
    }

    public static boolean animationsEnabled() {
        // Before API 26 there is no way to query the animator setting, so animations count as
        // enabled there.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O || ValueAnimator.areAnimatorsEnabled();
    }

    /** Low-RAM devices skip heavy decorative animations. */
    public static boolean isLowRamTier(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing ActivityManager counts as not low-RAM.
        return am != null && am.isLowRamDevice();
    }

    public static void attachPressScale(@Nullable View view) {
        attachPressScale(view, PRESS_SCALE);
    }

    /** Shrinks the view to {@code scale} while pressed; clicks are left to the view. */
    @SuppressLint("ClickableViewAccessibility")
    public static void attachPressScale(@Nullable View view, float scale) {
        if (view == null) return;
        // This replaces any touch listener already set on the view.
        view.setOnTouchListener((v, event) -> {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                // With animations off, the view is scaled to 1, so it stays at rest.
                scaleTo(v, animationsEnabled() ? scale : 1f);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                scaleTo(v, 1f);
            }
            // Returning false leaves the event to the view, so its click and pressed-state
            // handling still run.
            return false;
        });
    }

    private static void scaleTo(View v, float scale) {
        v.animate().scaleX(scale).scaleY(scale).setDuration(PRESS_MS).setInterpolator(STANDARD).start();
    }

    /** Fades the views in while they rise into place, one after another. */
    public static void enterContent(View... views) {
        if (views == null || !animationsEnabled()) return;
        int i = 0;
        for (View v : views) {
            if (v == null) continue;
            v.setAlpha(0f);
            // The rise is given in dp and converted to pixels: 12 dp at density 3 starts the view
            // 36 px lower.
            v.setTranslationY(ENTER_RISE_DP * v.getResources().getDisplayMetrics().density);
            // Null entries are skipped without using a slot. The third non-null view therefore
            // starts after 2 × 60 = 120 ms.
            v.animate().alpha(1f).translationY(0f).setStartDelay(i++ * ENTER_STAGGER_MS)
                    .setDuration(ENTER_MS).setInterpolator(DECELERATE).start();
        }
    }

    /** A short swell when a control changes state (for example a button becoming enabled). */
    public static void pulseStateChange(@Nullable View view) {
        pop(view, 1.04f, 1f);
    }

    public static void selectRow(@Nullable View row) {
        pop(row, 1.02f, 1f);
    }

    public static void deselectRow(@Nullable View row) {
        if (row == null) return;
        // Cancelling stops a running pop before its end action, so the scale-back below is the
        // only animation on the row.
        row.animate().cancel();
        // With animations off, the scale is set straight to 1 so a row left enlarged still returns
        // to rest.
        if (!animationsEnabled()) {
            row.setScaleX(1f);
            row.setScaleY(1f);
            return;
        }
        row.animate().scaleX(1f).scaleY(1f).setDuration(SHORT_MS).setInterpolator(STANDARD).start();
    }

    /** Pops a check mark in from nothing. */
    public static void popCheck(@Nullable View check) {
        if (check == null || !animationsEnabled()) return;
        // Starting from scale 0 together with the overshoot curve makes the check grow past full
        // size and settle back.
        check.setScaleX(0f);
        check.setScaleY(0f);
        check.animate().scaleX(1f).scaleY(1f).setDuration(ENTER_MS).setInterpolator(OVERSHOOT).start();
    }

    /** Pops a changed initial from slightly smaller. */
    public static void popInitial(@Nullable View initial) {
        if (initial == null || !animationsEnabled()) return;
        initial.setScaleX(0.85f);
        initial.setScaleY(0.85f);
        initial.animate().scaleX(1f).scaleY(1f).setDuration(ENTER_MS).setInterpolator(OVERSHOOT).start();
    }

    /** Brings the current step's progress pip to full size and opacity. */
    public static void advancePip(@Nullable View pip) {
        if (pip == null || !animationsEnabled()) return;
        pip.setAlpha(0.4f);
        pip.setScaleX(0.8f);
        // Only the horizontal scale is animated, so the pip widens into place while its height
        // stays the same.
        pip.animate().alpha(1f).scaleX(1f).setDuration(ENTER_MS).setInterpolator(DECELERATE).start();
    }

    /** Fades the views out, runs {@code swap} (which changes their content), and fades them back in. */
    public static void crossfadeSwap(Runnable swap, View... views) {
        View first = null;
        // Finds the first non-null view. If every view is null or none are given, the swap runs at
        // once with no animation.
        if (views != null) for (View v : views) if (first == null) first = v;
        if (first == null || !animationsEnabled()) {
            swap.run();
            return;
        }
        final View lead = first;
        for (View v : views) {
            if (v == null) continue;
            v.animate().cancel();
            // Each view fades out in 75 ms, then fades back in over 150 ms. The swap runs only
            // when the lead view's fade-out completes.
            v.animate().alpha(0f).setDuration(SHORT_MS / 2).setInterpolator(ACCELERATE)
                    .withEndAction(() -> {
                        // The first view's fade-out runs the swap once for all of them.
                        if (v == lead) swap.run();
                        v.animate().alpha(1f).setDuration(SHORT_MS).setInterpolator(DECELERATE).start();
                    }).start();
        }
    }

    private static void pop(@Nullable View view, float peak, float rest) {
        if (view == null || !animationsEnabled()) return;
        // Cancelling drops a running pop before its end action, so its return step never overlaps
        // the new pop.
        view.animate().cancel();
        // The view grows to peak in 75 ms, and its end action brings it back to rest in 150 ms.
        // For example, pulseStateChange goes 1 → 1.04 → 1.
        view.animate().scaleX(peak).scaleY(peak).setDuration(SHORT_MS / 2).setInterpolator(STANDARD)
                .withEndAction(() -> view.animate().scaleX(rest).scaleY(rest)
                        .setDuration(SHORT_MS).setInterpolator(DECELERATE).start())
                .start();
    }
}
