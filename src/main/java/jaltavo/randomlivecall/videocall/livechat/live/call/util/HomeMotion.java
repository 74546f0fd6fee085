package jaltavo.randomlivecall.videocall.livechat.live.call.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Motion layer for the user home screen.
 *
 * Home-specific motions:
 * <ul>
 *     <li>{@link #enterBody(View)} — fades a body view in while it rises into place.</li>
 *     <li>{@link #swapHeaderContents(View, Runnable)} — header fade-out, content swap, fade-in.</li>
 *     <li>{@link #crossfadeTextColor(TextView, int)} — animated text color change.</li>
 * </ul>
 *
 * Cross-screen overlay:
 * <ul>
 *     <li>{@link #badgePop(View)} — badge pop-in.</li>
 *     <li>{@link #cancelAll(List)} / {@link #pauseAll(List)} / {@link #resumeAll(List)} —
 *         lifecycle bookkeeping for tracked animators.</li>
 * </ul>
 *
 * Everything respects {@link MotionUtils#animationsEnabled()}.
 */
public final class HomeMotion {

    private HomeMotion() {}

    // — Timing ——————————————————————————————————————————————————————————————

    private static final long BODY_ENTER_MS = 250;

    private static final long SWAP_OUT_MS = 120;
    private static final long SWAP_IN_MS = 250;

    private static final long SWIPE_BIND_MS = 150;

    private static final long MODE_SLIDE_MS = 250;
    private static final long MODE_CROSSFADE_MS = 150;

    private static final long BADGE_POP_MS = 250;

    private static final long TAB_PILL_MS = 150;

    /**
     * The second control point's y of 1.56 is above 1, so values shoot past the target before
     * settling. Scales briefly exceed 1.
     */
    private static final Interpolator OVERSHOOT =
            new PathInterpolator(0.34f, 1.56f, 0.64f, 1f);

    private static final float BODY_RISE_DP = 12f;

    private static final float FLOAT_RISE_DP = 5f;

    /**
     * With a 900 ms sweep, 900 / 4600 ≈ 0.196 of each cycle is active, followed by a 3700 ms rest.
     */
    private static final long CTA_BREATH_PERIOD_MS = 4600;
    private static final long CTA_BREATH_SWEEP_MS = 900;
    private static final float CTA_BREATH_WIDTH_DP = 48f;

    /**
     * Idle delay measured from the start of one sweep to the next, multiplied by the animator
     * duration scale.
     */
    private static final long SHIMMER_PERIOD_MS = 8000;
    private static final long SHIMMER_SWEEP_MS = 250;
    private static final float SHIMMER_WIDTH_DP = 14f;

    /**
     * Drop-in entrance for the home badge: pop-scale on alpha 0 with {@link #OVERSHOOT}, or
     * snap to the resting state when animations are disabled.
     */
    public static void badgePop(@Nullable View badge) {
        if (badge == null) return;
        if (!MotionUtils.animationsEnabled()) {
            badge.setScaleX(1f);
            badge.setScaleY(1f);
            badge.setAlpha(1f);
            return;
        }

        // Starts from zero because animate() runs from the current values. A badge already at rest
        // would otherwise not pop.
        badge.setAlpha(0f);
        badge.setScaleX(0f);
        badge.setScaleY(0f);
        badge.animate()
                .alpha(1f)
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(BADGE_POP_MS)
                .setInterpolator(OVERSHOOT)
                .start();
    }

    /**
     * Fades {@code outgoing} out while {@code incoming} fades in (both 150ms).
     * With animations disabled, just swaps visibility / alpha in place.
     */
    public static void bindSwipeCard(@Nullable View outgoing, @Nullable View incoming) {
        if (!MotionUtils.animationsEnabled()) {
            if (outgoing != null) outgoing.setVisibility(View.GONE);
            if (incoming != null) {
                incoming.setAlpha(1f);
                incoming.setVisibility(View.VISIBLE);
            }
            return;
        }

        if (incoming != null) {
            incoming.setAlpha(0f);
            incoming.setVisibility(View.VISIBLE);
            incoming.animate()
                    .alpha(1f)
                    .setDuration(SWIPE_BIND_MS)
                    .setInterpolator(MotionUtils.DECELERATE)
                    .start();
        }
        if (outgoing != null) {
            outgoing.animate()
                    .alpha(0f)
                    .setDuration(SWIPE_BIND_MS)
                    .setInterpolator(MotionUtils.DECELERATE)
                    .withEndAction(() -> {
                        // Alpha is reset after hiding so the view is opaque the next time it is
                        // shown.
                        outgoing.setVisibility(View.GONE);
                        outgoing.setAlpha(1f);
                    })
                    .start();
        }
    }

    /**
     * Cancels and forgets every animator in {@code tracked}. Safe to call twice — the list is
     * cleared in place so a second call is a cheap no-op.
     */
    public static void cancelAll(@Nullable List<Animator> tracked) {
        if (tracked == null) return;
        // Copies the list and clears it before cancelling. Cancel callbacks, such as the CTA
        // overlay removal, can then run without the list changing under the loop.
        List<Animator> snapshot = new ArrayList<>(tracked);
        tracked.clear();
        for (Animator a : snapshot) {
            if (a != null) a.cancel();
        }
    }

    public static void crossfadeTextColor(@Nullable TextView tv, int targetColor) {
        if (tv == null) return;
        if (!MotionUtils.animationsEnabled()) {
            tv.setTextColor(targetColor);
            return;
        }
        // Starts from the color currently shown; ArgbEvaluator blends each channel separately.
        ValueAnimator a = ValueAnimator.ofObject(
                new ArgbEvaluator(), tv.getCurrentTextColor(), targetColor);
        a.setDuration(MODE_CROSSFADE_MS);
        a.setInterpolator(MotionUtils.STANDARD);
        a.addUpdateListener(anim -> tv.setTextColor((int) anim.getAnimatedValue()));
        a.start();
    }

    private static float dp(@NonNull View v, float value) {
        // Converts dp to pixels. For example, 12 dp at density 2.75 gives 33 px.
        return value * v.getResources().getDisplayMetrics().density;
    }

    /** Fades {@code body} in while it rises {@link #BODY_RISE_DP} into place. */
    public static void enterBody(@Nullable View body) {
        // When animations are off the view is left untouched, not reset.
        if (body == null || !MotionUtils.animationsEnabled()) return;
        body.setAlpha(0f);
        body.setTranslationY(dp(body, BODY_RISE_DP));
        body.animate()
                .alpha(1f)
                .translationY(0f)
                .setDuration(BODY_ENTER_MS)
                .setInterpolator(MotionUtils.DECELERATE)
                .start();
    }

    // — Entrance ———————————————————————————————————————————————————————————
    //
    // Groups of views rise and fade in, each group starting 60ms after the previous one.

    private static final float ENTRANCE_RISE_DP = 16f;
    private static final long ENTRANCE_MS = 300;
    private static final long ENTRANCE_STAGGER_MS = 60;

    /**
     * Rises each group of views from below while fading it in. Each {@code View[]} is animated
     * together; consecutive groups cascade by {@link #ENTRANCE_STAGGER_MS}. The end-actions pin
     * the final state.
     */
    public static void entrance(@Nullable View[]... groups) {
        if (groups == null) return;
        boolean animate = MotionUtils.animationsEnabled();
        // Groups start at 0, 60, 120 ms and so on; the third group finishes at 120 + 300 = 420 ms.
        long groupDelay = 0;
        for (View[] group : groups) {
            // A null group is skipped before the delay grows, so it does not add a stagger step.
            if (group == null) continue;
            for (View v : group) {
                if (v == null) continue;
                if (!animate) {
                    v.setAlpha(1f);
                    v.setTranslationY(0f);
                    continue;
                }
                v.setAlpha(0f);
                v.setTranslationY(dp(v, ENTRANCE_RISE_DP));
                v.animate()
                        .alpha(1f)
                        .translationY(0f)
                        .setStartDelay(groupDelay)
                        .setDuration(ENTRANCE_MS)
                        .setInterpolator(MotionUtils.DECELERATE)
                        .withEndAction(() -> {
                            v.setAlpha(1f);
                            v.setTranslationY(0f);
                        })
                        .start();
            }
            groupDelay += ENTRANCE_STAGGER_MS;
        }
    }

    /**
     * Endless gentle bob: the avatar rises up to {@link #FLOAT_RISE_DP} and settles back once per
     * {@code periodMs}. Returns the running animator, or null when nothing is animated.
     */
    @Nullable
    public static Animator floatAvatar(@Nullable View avatar, long periodMs, long startDelayMs) {
        if (avatar == null) return null;
        if (!MotionUtils.animationsEnabled()) {
            avatar.setTranslationY(0f);
            return null;
        }
        ValueAnimator a = ValueAnimator.ofFloat(0f, 1f);
        a.setDuration(periodMs);
        a.setStartDelay(startDelayMs);
        a.setRepeatCount(ValueAnimator.INFINITE);
        a.setInterpolator(new LinearInterpolator());
        // sin(f·π) goes 0 → 1 → 0 across one period, and negative Y moves up. The peak at f = 0.5
        // is 5 dp, and each repeat starts at 0, so there is no jump.
        a.addUpdateListener(anim -> avatar.setTranslationY(
                -((float) Math.sin((float) anim.getAnimatedValue() * Math.PI) * dp(avatar, FLOAT_RISE_DP))));
        a.start();
        return a;
    }

    /**
     * Fades {@code header} out, swaps content via {@code rebind}, then fades back in with a
     * 250ms translation from {@link #HEADER_RISE_DP}. With animations disabled, {@code rebind}
     * still runs so the header shows the new content.
     */
    public static void swapHeaderContents(@Nullable View header, @NonNull Runnable rebind) {
        if (header == null || !MotionUtils.animationsEnabled()) {
            rebind.run();
            return;
        }
        // Cancelling drops the end action of an unfinished earlier swap, so only the latest rebind
        // runs.
        header.animate().cancel();
        header.animate()
                .alpha(0f)
                .setDuration(SWAP_OUT_MS)
                .setInterpolator(MotionUtils.ACCELERATE)
                .withEndAction(() -> {
                    // Rebinding happens while alpha is 0, so the content change is not visible.
                    rebind.run();
                    header.setTranslationY(dp(header, HEADER_RISE_DP));
                    header.animate()
                            .alpha(1f)
                            .translationY(0f)
                            .setDuration(SWAP_IN_MS)
                            .setInterpolator(MotionUtils.DECELERATE)
                            .start();
                })
                .start();
    }

    /**
     * Pauses every tracked animator via {@link Animator#pause()} so it can later continue from
     * the same point with {@link #resumeAll(List)}.
     */
    public static void pauseAll(@Nullable List<Animator> tracked) {
        if (tracked == null) return;
        List<Animator> snapshot = new ArrayList<>(tracked);
        for (Animator a : snapshot) {
            if (a != null) a.pause();
        }
    }

    private static final float HEADER_RISE_DP = 8f;

    /**
     * Tap feedback on a tab: the icon scales 1.0 → 1.15 → 1.0 with {@link #OVERSHOOT}, and the
     * pill fades in while scaling 0.8 → 1.0.
     */
    public static void popTab(@Nullable View pill, @Nullable ImageView icon) {
        // When animations are off, nothing is reset; the views keep their current scale and alpha.
        if (!MotionUtils.animationsEnabled()) return;
        if (icon != null) {
            icon.setScaleX(1f);
            icon.setScaleY(1f);
            icon.animate()
                    .scaleX(1.15f)
                    .scaleY(1.15f)
                    .setDuration(110)
                    .setInterpolator(OVERSHOOT)
                    .withEndAction(() -> icon.animate()
                            .scaleX(1f)
                            .scaleY(1f)
                            .setDuration(110)
                            .setInterpolator(OVERSHOOT)
                            .start())
                    .start();
        }
        if (pill != null) {
            pill.setAlpha(0f);
            pill.setScaleX(0.8f);
            pill.setScaleY(0.8f);
            pill.animate()
                    .alpha(1f)
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(TAB_PILL_MS)
                    .setInterpolator(MotionUtils.DECELERATE)
                    .withEndAction(() -> {
                        pill.setAlpha(1f);
                        pill.setScaleX(1f);
                        pill.setScaleY(1f);
                    })
                    .start();
        }
    }

    /** Sets the indicator's x + width without animation. Used when animations are off. */
    public static void positionIndicator(@NonNull View indicator, int x, int width) {
        ViewGroup.LayoutParams lp = indicator.getLayoutParams();
        // Layout params are set only when the width changes, which avoids a layout request on
        // every slide frame that moves x alone.
        if (lp.width != width) {
            lp.width = width;
            indicator.setLayoutParams(lp);
        }
        indicator.setX(x);
    }

    /**
     * Resumes every animator paused via {@link #pauseAll(List)}, continuing from where it
     * left off.
     */
    public static void resumeAll(@Nullable List<Animator> tracked) {
        if (tracked == null) return;
        List<Animator> snapshot = new ArrayList<>(tracked);
        for (Animator a : snapshot) {
            if (a != null) a.resume();
        }
    }

    /**
     * Moves an indicator to {@code (toX, toWidth)} over 250ms with the standard interpolator.
     * With animations disabled it jumps there via {@link #positionIndicator}.
     */
    public static void slideIndicator(@Nullable View indicator, int toX, int toWidth) {
        if (indicator == null) return;
        if (!MotionUtils.animationsEnabled()) {
            positionIndicator(indicator, toX, toWidth);
            return;
        }
        // Starts from the current position, so an interrupted slide continues from where it is.
        // For example, x from 0 to 200 is at 100 when f = 0.5.
        final int fromX = (int) indicator.getX();
        final int fromW = indicator.getWidth();
        ValueAnimator a = ValueAnimator.ofFloat(0f, 1f);
        a.setDuration(MODE_SLIDE_MS);
        a.setInterpolator(MotionUtils.STANDARD);
        a.addUpdateListener(anim -> {
            float f = (float) anim.getAnimatedValue();
            int x = (int) (fromX + (toX - fromX) * f);
            int w = (int) (fromW + (toWidth - fromW) * f);
            positionIndicator(indicator, x, w);
        });
        a.start();
    }

    @Nullable
    public static VipShimmer startVipShimmer(@Nullable View vipRail) {
        // Returns null when animations are off, so callers must null-check before cancel or pause.
        if (vipRail == null || !MotionUtils.animationsEnabled()) return null;
        // Clipping to the outline keeps the overlay band inside the view's shape.
        vipRail.setClipToOutline(true);
        VipShimmer shimmer = new VipShimmer(vipRail);
        // The first sweep runs immediately, and each later one follows the idle delay.
        shimmer.runSweep();
        return shimmer;
    }

    /**
     * Attaches a repeating light sweep via the target's overlay, so the child tree is never
     * inflated. The animator repeats infinitely. The caller owns cleanup: pass the animator
     * through {@link #cancelAll} on teardown so the overlay drawable is removed.
     *
     * Shape: 4.6s repeat starting with one 900ms sweep, followed by a 3.7s rest.
     */
    @Nullable
    public static Animator startCtaBreath(@Nullable View target) {
        if (target == null || !MotionUtils.animationsEnabled()) return null;

        target.setClipToOutline(true);

        // Transparent → translucent white → transparent band.
        final GradientDrawable sweep = new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{0x00FFFFFF, 0x4DFFFFFF, 0x00FFFFFF});

        // The overlay draws over the view without being a child, so layout is unaffected.
        target.getOverlay().add(sweep);

        ValueAnimator cycle = ValueAnimator.ofFloat(0f, 1f);
        cycle.setDuration(CTA_BREATH_PERIOD_MS);
        cycle.setRepeatCount(ValueAnimator.INFINITE);
        cycle.setInterpolator(new LinearInterpolator());
        cycle.addUpdateListener(anim -> {
            float t = (float) anim.getAnimatedValue();
            int w = target.getWidth();
            int bandPx = (int) dp(target, CTA_BREATH_WIDTH_DP);
            // Active sweep window occupies the first ~20% of the repeat cycle; the rest
            // leaves the overlay transparent.
            float activeFrac = (float) CTA_BREATH_SWEEP_MS / CTA_BREATH_PERIOD_MS;
            // Before layout the width is 0, and the band stays transparent.
            if (t > activeFrac || w <= 0) {
                sweep.setAlpha(0);
                return;
            }
            float sweepT = t / activeFrac;
            float totalW = w + (bandPx * 2f);
            // The band travels from -bandPx to w, so it is fully outside the view at both ends.
            // For example, w = 300 with a 96 px band gives a range of -96 to 396.
            int left = (int) (sweepT * totalW - bandPx);
            sweep.setBounds(left, 0, left + bandPx, target.getHeight());
            // Sine arc so the alpha peaks in the middle of the sweep, not at the edges.
            int a = (int) ((float) Math.sin(sweepT * Math.PI) * 255f);
            sweep.setAlpha(a);
        });
        cycle.addListener(new AnimatorListenerAdapter() {
            @Override public void onAnimationEnd(Animator animation) {
                // An infinite animator only ends through cancel() or end(), so the overlay is
                // removed only on teardown.
                target.getOverlay().remove(sweep);
            }
        });
        cycle.start();
        return cycle;
    }

    /**
     * Sweeps a drawable-overlay band across the VIP rail, then idles. The children never
     * move. The caller owns teardown — call {@link VipShimmer#cancel()} so the handler and
     * overlay drawable do not outlive the view.
     */
    public static final class VipShimmer {
        private final View target;
        private final Handler handler = new Handler(Looper.getMainLooper());
        /** 14dp translucent white overlay band. */
        private final GradientDrawable sweep = new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{0x00FFFFFF, 0x66FFFFFF, 0x00FFFFFF});
        @Nullable private ValueAnimator sweepAnimator;
        /**
         * Uses one Runnable instance so removeCallbacks matches what was posted.
         */
        private final Runnable nextSweep = this::runSweep;
        private boolean cancelled;
        private boolean paused;
        private long nextSweepAt;
        private long remainingWhenPaused;

        private VipShimmer(@NonNull View target) {
            this.target = target;
            // The band stays invisible until the first sweep frame positions it.
            sweep.setAlpha(0);
            target.getOverlay().add(sweep);
        }

        /** Android's animator duration scale. */
        private float durationScale() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // ValueAnimator.getDurationScale needs API 33; older versions read the global
                // setting, defaulting to 1.
                return ValueAnimator.getDurationScale();
            }
            return Settings.Global.getFloat(target.getContext().getContentResolver(),
                    Settings.Global.ANIMATOR_DURATION_SCALE, 1f);
        }

        private void runSweep() {
            if (cancelled || paused) return;
            if (!MotionUtils.animationsEnabled()) {
                // If animations are switched off mid-run, the shimmer tears itself down for good.
                cancel();
                return;
            }

            // Re-read the scale here (not at construction) so a change is picked up on the
            // next sweep.
            long scaledIdle = (long) (SHIMMER_PERIOD_MS * durationScale());
            // Scheduling happens before the sweep starts, so the period includes the 250 ms sweep.
            // For example, a scale of 0.5 gives 4000 ms between starts.
            schedule(scaledIdle);

            ValueAnimator a = ValueAnimator.ofFloat(0f, 1f);
            a.setDuration(SHIMMER_SWEEP_MS);
            a.setInterpolator(new LinearInterpolator());
            a.addUpdateListener(anim -> {
                int w = target.getWidth();
                if (w <= 0) {
                    sweep.setAlpha(0);
                    return;
                }
                float t = (float) anim.getAnimatedValue();
                int bandPx = (int) dp(target, SHIMMER_WIDTH_DP);
                float totalW = w + (bandPx * 2f);
                int left = (int) (t * totalW - bandPx);
                sweep.setBounds(left, 0, left + bandPx, target.getHeight());
                sweep.setAlpha(255);
            });
            a.addListener(new AnimatorListenerAdapter() {
                @Override public void onAnimationEnd(Animator animation) {
                    sweep.setAlpha(0);
                    // The field is cleared only if it still holds this animator, so a late end
                    // callback cannot drop a newer sweep.
                    if (sweepAnimator == animation) sweepAnimator = null;
                }
            });
            sweepAnimator = a;
            a.start();
        }

        /**
         * (Re)arms the idle timer. Always {@code removeCallbacks} first so a previously
         * scheduled sweep is dropped before the next one is posted.
         */
        private void schedule(long delayMs) {
            handler.removeCallbacks(nextSweep);
            nextSweepAt = SystemClock.uptimeMillis() + delayMs;
            // postAtTime uses the uptimeMillis clock, so nextSweepAt and the actual post time
            // agree.
            handler.postAtTime(nextSweep, nextSweepAt);
        }

        public void cancel() {
            if (cancelled) return;
            // Cancel is final; runSweep, pause and resume all become no-ops afterwards.
            cancelled = true;
            handler.removeCallbacks(nextSweep);
            ValueAnimator a = sweepAnimator;
            sweepAnimator = null;
            if (a != null) a.cancel();
            target.getOverlay().remove(sweep);
        }

        /**
         * Pauses both the scheduled handler callback and the in-flight sweep animator. Captures
         * the remaining idle delay so {@link #resume()} can continue close to where we left off
         * rather than always running a full cycle.
         */
        public void pause() {
            if (cancelled || paused) return;
            paused = true;
            handler.removeCallbacks(nextSweep);
            // For example, next sweep at 10,000 and pause at 7,500 leaves 2,500 ms. An overdue
            // sweep clamps to 0.
            remainingWhenPaused = Math.max(0, nextSweepAt - SystemClock.uptimeMillis());
            ValueAnimator a = sweepAnimator;
            if (a != null) a.pause();
        }

        public void resume() {
            if (cancelled || !paused) return;
            paused = false;
            ValueAnimator a = sweepAnimator;
            if (a != null) {
                a.resume();
            }
            // Fires after the remaining delay, not a full period; a sweep paused mid-flight
            // resumes from its own position.
            schedule(remainingWhenPaused);
        }
    }
}
