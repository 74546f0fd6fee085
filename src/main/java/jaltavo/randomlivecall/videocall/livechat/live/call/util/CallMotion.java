/*
 * Static helpers that animate call-screen views: each method takes the views, sets their starting
 * scale, alpha or translation, and starts an animation back to the resting state. Nearly every
 * method checks MotionUtils.animationsEnabled(), but some still do part of their work when it
 * returns false: endCallReveal installs its background, pressFeedback installs its listener,
 * reportBanner shows and hides the banner, and sonarLottie sets a still frame.
 * suppressWindowTransition never checks it. The endless animators in dotEllipsis, endCallReveal
 * and shimmerSweep are cancelled when their view detaches from the window. matchFoundOptions
 * (launching side) and installMatchFoundEnter (receiving side) must both use MATCH_AVATAR so the
 * avatar can move between the two screens as a shared element.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.util;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ActivityOptions;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.graphics.drawable.PaintDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.transition.ChangeBounds;
import android.transition.ChangeImageTransform;
import android.transition.Fade;
import android.transition.Transition;
import android.transition.TransitionSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.OneShotPreDrawListener;

import com.airbnb.lottie.LottieAnimationView;

/**
 * View-level motion helpers for the call screens. Most methods do nothing
 * when animations are disabled.
 */
public final class CallMotion {

    /** Shared transition name for the match overlay's avatar element. */
    public static final String MATCH_AVATAR = "match_avatar";

    /**
     * Cubic Bézier easing curves shared by all helpers; this one starts fast and slows into the
     * end value.
     */
    private static final PathInterpolator DECELERATE = new PathInterpolator(0f, 0f, 0.2f, 1f);
    /**
     * The second control point's y of 1.56 pushes the value past 1 before it settles, so a scale
     * animated to 1 briefly exceeds full size.
     */
    private static final PathInterpolator OVERSHOOT = new PathInterpolator(0.34f, 1.56f, 0.64f, 1f);
    private static final PathInterpolator STANDARD = new PathInterpolator(0.4f, 0f, 0.2f, 1f);
    private static final PathInterpolator ACCELERATE = new PathInterpolator(0.4f, 0f, 1f, 1f);

    /** View tag id marking a view whose canvas entrance already ran. */
    private static final int TAG_CANVAS_ENTERED = 2131363884;

    /**
     * Only static helpers; the class is never instantiated.
     */
    private CallMotion() {}

    /** Card entrance: hero pops in, secondary views stagger up. */
    public static void cardEntrance(@Nullable View hero, @Nullable View... secondary) {
        // When animations are off nothing is touched, so the views stay exactly as the caller left
        // them.
        if (!MotionUtils.animationsEnabled()) return;
        if (hero != null) {
            // The hero starts at 60% size, and OVERSHOOT carries it slightly past full size before
            // it settles at 1.
            hero.setScaleX(0.6f);
            hero.setScaleY(0.6f);
            hero.animate().scaleX(1f).scaleY(1f).setDuration(350).setInterpolator(OVERSHOOT).start();
        }
        if (secondary != null) {
            // Staggered start: the first non-null view waits 40 ms and each later one 40 ms more
            // (40, 80, 120 for three views); null entries are skipped and do not take a slot.
            long delay = 40;
            for (View v : secondary) {
                if (v == null) continue;
                // The 12 dp offset in pixels, e.g. density 2.75 gives 33 px.
                float slide = 12f * v.getResources().getDisplayMetrics().density;
                v.setAlpha(0f);
                v.setTranslationY(slide);
                v.animate().alpha(1f).translationY(0f).setStartDelay(delay)
                        .setDuration(300).setInterpolator(DECELERATE).start();
                delay += 40;
            }
        }
    }

    /** Chip single-select: selected chip pops. */
    public static void chipPop(@Nullable View chip) {
        if (chip == null || !MotionUtils.animationsEnabled()) return;
        // Cancelling first lets quick repeated selections restart from 0.95 rather than fight a
        // running animation.
        chip.animate().cancel();
        chip.setScaleX(0.95f);
        chip.setScaleY(0.95f);
        chip.animate().scaleX(1f).scaleY(1f).setDuration(150)
                .setInterpolator(OVERSHOOT).start();
    }

    /**
     * Dot ellipsis: each child's alpha pulses in sequence on a 1.2s cycle.
     * Each pulse is cancelled when its dot detaches from the window.
     * Returns {@code false} when nothing was started.
     */
    public static boolean dotEllipsis(@Nullable ViewGroup dots) {
        if (dots == null) return false;
        if (!MotionUtils.animationsEnabled()) return false;
        for (int i = 0; i < dots.getChildCount(); i++) {
            View dot = dots.getChildAt(i);
            ValueAnimator pulse = ValueAnimator.ofFloat(0f, 1f);
            pulse.setDuration(1200);
            // The start delay only offsets the first cycle, so dot i stays 200·i ms out of phase
            // with dot 0 on every later repeat.
            pulse.setStartDelay(i * 200L);
            pulse.setRepeatCount(ValueAnimator.INFINITE);
            pulse.setInterpolator(new AccelerateDecelerateInterpolator());
            pulse.addUpdateListener(anim -> {
                float p = (float) anim.getAnimatedValue();
                // Triangle wave over one cycle: p = 0 gives alpha 0.25, p = 0.5 gives 1.0 and p =
                // 1 gives 0.25 again, so the two branches meet at full opacity.
                dot.setAlpha(p <= 0.5f ? 0.25f + 1.5f * p : 1.75f - 1.5f * p);
            });
            // The animator repeats forever, so it is stopped when the dot leaves the window. Each
            // call adds another listener and another animator to the dot.
            dot.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override public void onViewAttachedToWindow(View v) {}
                @Override public void onViewDetachedFromWindow(View v) { pulse.cancel(); }
            });
            pulse.start();
        }
        // Still true when the group has no children and no animator was created.
        return true;
    }

    /** End-call button arm: scales and fades back in with an overshoot. */
    public static void endCallArm(@Nullable View button) {
        if (button == null || !MotionUtils.animationsEnabled()) return;
        // Starting at 90% scale and 35% alpha, the button grows and brightens together over 320
        // ms.
        button.setScaleX(0.9f);
        button.setScaleY(0.9f);
        button.setAlpha(0.35f);
        button.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(320)
                .setInterpolator(OVERSHOOT).start();
    }

    /**
     * Installs the end-call reveal background and, when animations are on and
     * {@code durationMs} is positive, sweeps it linearly over that duration.
     */
    public static void endCallReveal(@Nullable View view, long durationMs) {
        if (view == null) return;
        EndCallRevealDrawable drawable =
                new EndCallRevealDrawable(view.getResources().getDisplayMetrics().density);
        // The background is installed before the animation check, so it appears even when no sweep
        // runs; setSweep is then never called.
        view.setBackground(drawable);
        if (!MotionUtils.animationsEnabled() || durationMs <= 0) return;
        ValueAnimator sweep = ValueAnimator.ofFloat(0f, 1f);
        sweep.setDuration(durationMs);
        sweep.setInterpolator(new LinearInterpolator());
        // Linear progress, so the sweep fraction equals elapsed time over duration, e.g. 500 ms
        // into a 2000 ms sweep gives 0.25.
        sweep.addUpdateListener(anim -> drawable.setSweep((float) anim.getAnimatedValue()));
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override public void onViewAttachedToWindow(View v) {}
            @Override public void onViewDetachedFromWindow(View v) { sweep.cancel(); }
        });
        sweep.start();
    }

    /** One-time canvas entrance: fades and slides the view up before its first draw. */
    public static void enterCanvas(@Nullable View canvas) {
        if (canvas == null || !MotionUtils.animationsEnabled()) return;
        // The tag makes the entrance one-time per view instance. It is set before the animation
        // starts, so a repeat call during the animation also returns here.
        if (Boolean.TRUE.equals(canvas.getTag(TAG_CANVAS_ENTERED))) return;
        canvas.setTag(TAG_CANVAS_ENTERED, Boolean.TRUE);
        float slide = 16f * canvas.getResources().getDisplayMetrics().density;
        canvas.setAlpha(0f);
        canvas.setTranslationY(slide);
        // Deferred to the pre-draw pass so the 300 ms run begins when the view is about to be
        // drawn, not at the call; the listener removes itself after one run.
        OneShotPreDrawListener.add(canvas, () -> canvas.animate().alpha(1f).translationY(0f).setDuration(300)
                .setInterpolator(DECELERATE).start());
    }

    /** Sets up the shared-element and fade enter transitions of the match-found screen. */
    public static void installMatchFoundEnter(@NonNull Activity activity, @Nullable View avatar) {
        if (avatar != null) {
            // Set even when animations are off, so the name always matches the one
            // matchFoundOptions gives the launching screen's avatar.
            avatar.setTransitionName(MATCH_AVATAR);
        }
        if (!MotionUtils.animationsEnabled()) return;
        Transition bounds = new ChangeBounds();
        bounds.setDuration(350);
        bounds.setInterpolator(OVERSHOOT);
        TransitionSet shared = new TransitionSet();
        shared.addTransition(bounds);
        // ChangeBounds moves and resizes the avatar while ChangeImageTransform animates its image
        // matrix, both over 350 ms.
        shared.addTransition(new ChangeImageTransform().setDuration(350));
        activity.getWindow().setSharedElementEnterTransition(shared);
        Transition fade = new Fade();
        fade.setDuration(300);
        fade.setInterpolator(DECELERATE);
        activity.getWindow().setEnterTransition(fade);
        // Lets the fade-in start while the previous screen's exit transition is still running.
        activity.getWindow().setAllowEnterTransitionOverlap(true);
    }

    /**
     * Scene-transition options for launching the match-found screen, or
     * {@code null} when the avatar can't take part in the transition.
     */
    @Nullable
    public static Bundle matchFoundOptions(@NonNull Activity activity, @Nullable View avatar) {
        // A scene transition needs a visible view that is attached to a window; in every other
        // case no options are built.
        if (avatar == null || !MotionUtils.animationsEnabled()
                || avatar.getVisibility() != View.VISIBLE || !avatar.isAttachedToWindow()) {
            return null;
        }
        avatar.setTransitionName(MATCH_AVATAR);
        // Pairs this avatar with MATCH_AVATAR; the launched screen must give its avatar the same
        // name, as installMatchFoundEnter does.
        return ActivityOptions.makeSceneTransitionAnimation(activity, avatar, MATCH_AVATAR).toBundle();
    }

    /** Pops the view in from 80% scale. */
    public static void popIn(@Nullable View view) {
        if (view == null || !MotionUtils.animationsEnabled()) return;
        view.setScaleX(0.8f);
        view.setScaleY(0.8f);
        // Same overshoot pop as the card hero, but from 80% instead of 60%.
        view.animate().scaleX(1f).scaleY(1f).setDuration(350).setInterpolator(OVERSHOOT).start();
    }

    /**
     * Scales the view down while pressed; {@code emphasized} presses deeper.
     * Touches are never consumed.
     */
    public static void pressFeedback(@Nullable View view, boolean emphasized) {
        if (view == null) return;
        // An emphasized press shrinks by 6%, a normal press by 3%.
        float pressedScale = emphasized ? 0.94f : 0.97f;
        // Replaces any touch listener already set on the view.
        view.setOnTouchListener((v, event) -> {
            // Checked on every event, so a change in the setting takes effect without reinstalling
            // the listener.
            if (!MotionUtils.animationsEnabled()) return false;
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                // Cancelling before each press and release animation keeps a fast tap from
                // stacking two animators.
                v.animate().cancel();
                v.animate().scaleX(pressedScale).scaleY(pressedScale).setDuration(120)
                        .setInterpolator(STANDARD).start();
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                v.animate().cancel();
                v.animate().scaleX(1f).scaleY(1f).setDuration(150)
                        .setInterpolator(STANDARD).start();
            }
            // Never consuming the event leaves clicks and long clicks to the view's own handling.
            return false;
        });
    }

    public static void pressFeedbackAll(boolean emphasized, @Nullable View... views) {
        if (views == null) return;
        for (View v : views) {
            // Null entries reach pressFeedback, which ignores them.
            pressFeedback(v, emphasized);
        }
    }

    /** Reaction pop from 90% scale. */
    public static void reactionPop(@Nullable View view) {
        if (view == null || !MotionUtils.animationsEnabled()) return;
        // Cancelled first so a rapid second reaction restarts cleanly from 90%.
        view.animate().cancel();
        view.setScaleX(0.9f);
        view.setScaleY(0.9f);
        view.animate().scaleX(1f).scaleY(1f).setDuration(200).setInterpolator(OVERSHOOT).start();
    }

    /** Shows the report banner for 3 seconds, then hides it. */
    public static void reportBanner(@Nullable View banner) {
        if (banner == null) return;
        banner.animate().cancel();
        // The banner is shown whether or not animations are on; only the slide and fade are gated.
        banner.setVisibility(View.VISIBLE);
        // Each call posts its own hide 3 s later; a second call within that window does not push
        // back the first call's hide.
        Handler handler = new Handler(Looper.getMainLooper());
        if (!MotionUtils.animationsEnabled()) {
            banner.setAlpha(1f);
            banner.setTranslationY(0f);
            handler.postDelayed(() -> banner.setVisibility(View.GONE), 3000);
            return;
        }
        float slide = 8f * banner.getResources().getDisplayMetrics().density;
        banner.setAlpha(0f);
        // Every call resets alpha and offset, because the previous exit leaves the banner at alpha
        // 0 and shifted down by the slide.
        banner.setTranslationY(slide);
        banner.animate().alpha(1f).translationY(0f).setDuration(200).setInterpolator(DECELERATE).start();
        // The exit reverses the entrance, fading out while sliding back down by the same 8 dp
        // before the banner goes GONE.
        handler.postDelayed(() -> banner.animate().alpha(0f).translationY(slide).setDuration(200)
                .setInterpolator(ACCELERATE).withEndAction(() -> banner.setVisibility(View.GONE))
                .start(), 3000);
    }

    /** Endless shimmer: a pill-shaped gradient background that sweeps across the view. */
    public static void shimmerSweep(@Nullable View view) {
        if (view == null || !MotionUtils.animationsEnabled()) return;
        // Posted so the size is read after layout; if the view still has no width or height, no
        // background is installed.
        view.post(() -> {
            int width = view.getWidth();
            int height = view.getHeight();
            if (width <= 0 || height <= 0) return;
            PaintDrawable background = new PaintDrawable();
            // A corner radius of half the height makes both ends fully round.
            background.setCornerRadius(height / 2f);
            // The gradient spans exactly the view's width with its middle colour at the centre;
            // CLAMP repeats the edge colour beyond that span.
            LinearGradient gradient = new LinearGradient(0f, 0f, width, 0f,
                    new int[]{-594191, -138262, -594191}, new float[]{0f, 0.5f, 1f},
                    Shader.TileMode.CLAMP);
            Matrix matrix = new Matrix();
            background.getPaint().setShader(gradient);
            view.setBackground(background);
            // Values from -1 to 1 move the gradient by -2 to +2 widths, e.g. width 200 translates
            // from -400 px to +400 px, so the middle band enters from off-screen left and leaves
            // off-screen right.
            ValueAnimator sweep = ValueAnimator.ofFloat(-1f, 1f);
            sweep.setDuration(1400);
            sweep.setRepeatCount(ValueAnimator.INFINITE);
            sweep.setInterpolator(new LinearInterpolator());
            sweep.addUpdateListener(anim -> {
                matrix.setTranslate((float) anim.getAnimatedValue() * 2f * width, 0f);
                gradient.setLocalMatrix(matrix);
                // Changing the shader's matrix does not redraw the view by itself.
                view.invalidate();
            });
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override public void onViewAttachedToWindow(View v) {}
                @Override public void onViewDetachedFromWindow(View v) { sweep.cancel(); }
            });
            sweep.start();
        });
    }

    /** Plays the sonar animation, or shows a static frame when animations are disabled. */
    public static void sonarLottie(@Nullable View view) {
        // Also returns for null, since instanceof is false for null.
        if (!(view instanceof LottieAnimationView)) return;
        LottieAnimationView lottie = (LottieAnimationView) view;
        if (MotionUtils.animationsEnabled()) {
            lottie.playAnimation();
            return;
        }
        // A fixed frame at 35% progress stands in for the looping animation.
        lottie.setProgress(0.35f);
    }

    /** Disables the window open/close animations of the activity. */
    public static void suppressWindowTransition(@Nullable Activity activity) {
        if (activity == null) return;
        try {
            // From API 34, overrideActivityTransition sets open and close overrides separately; 0
            // for both resources means no animation.
            if (Build.VERSION.SDK_INT >= 34) {
                activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, 0, 0);
                activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, 0, 0);
                return;
            }
        } catch (Throwable ignore) {}
        // Older platforms, or the new API failed.
        try {
            // The older call covers both directions for the next transition only.
            activity.overridePendingTransition(0, 0);
        } catch (Throwable ignore) {}
    }

    /**
     * Panel close: {@code panel} slides down and ends GONE with its translation
     * reset, while {@code incoming} views fade and slide up.
     */
    public static void trayClose(@Nullable View panel, @Nullable View... incoming) {
        // With animations off the panel is left untouched, not hidden.
        if (!MotionUtils.animationsEnabled() || panel == null) return;
        float density = panel.getResources().getDisplayMetrics().density;
        panel.setVisibility(View.VISIBLE);
        // The panel is made visible at its resting position so the slide starts from where it is
        // seen.
        panel.setTranslationY(0f);
        panel.animate().cancel();
        // Slides down by its own height; before layout it falls back to 192 dp (8 × 24), e.g. 576
        // px at density 3.
        panel.animate().translationY(panel.getHeight() > 0 ? panel.getHeight() : 8 * 24f * density)
                .setDuration(220).setInterpolator(ACCELERATE)
                .withEndAction(() -> {
                    panel.setVisibility(View.GONE);
                    // Resetting the offset after hiding means a later show does not start the
                    // panel off-screen.
                    panel.setTranslationY(0f);
                }).start();
        if (incoming != null) {
            for (View v : incoming) {
                if (v == null) continue;
                v.setAlpha(0f);
                v.setTranslationY(24f * density);
                v.animate().cancel();
                // The 80 ms delay lets the panel begin moving before the incoming views appear.
                v.animate().alpha(1f).translationY(0f).setStartDelay(80)
                        .setDuration(200).setInterpolator(DECELERATE).start();
            }
        }
    }

    /**
     * Inverse of {@link #trayClose}: {@code outgoing} views fade and slide
     * down to GONE, then {@code panel} slides up into place.
     */
    public static void trayOpen(@Nullable View panel, @Nullable View... outgoing) {
        if (!MotionUtils.animationsEnabled() || panel == null) return;
        float density = panel.getResources().getDisplayMetrics().density;
        if (outgoing != null) {
            for (View v : outgoing) {
                if (v == null) continue;
                v.setVisibility(View.VISIBLE);
                v.setAlpha(1f);
                // Outgoing views are forced to a visible resting state so the fade always starts
                // from full opacity.
                v.setTranslationY(0f);
                v.animate().cancel();
                v.animate().alpha(0f).translationY(24f * density).setDuration(180)
                        .setInterpolator(ACCELERATE).withEndAction(() -> {
                            v.setVisibility(View.GONE);
                            v.setAlpha(1f);
                            // After going GONE the view is restored to full alpha and no offset,
                            // so showing it again needs no extra reset.
                            v.setTranslationY(0f);
                        }).start();
            }
        }
        // Only alpha is reset here; the panel's visibility is not changed.
        panel.setAlpha(1f);
        // Posted so the panel's height is known before it is moved off-screen.
        panel.post(() -> {
            // Off-screen by its height, or the same 192 dp fallback as trayClose when height is
            // still 0.
            panel.setTranslationY(panel.getHeight() > 0 ? panel.getHeight() : 8 * 24f * density);
            panel.animate().cancel();
            // Begins 40 ms in, overlapping the 180 ms exit of the outgoing views.
            panel.animate().translationY(0f).setStartDelay(40).setDuration(280)
                    .setInterpolator(DECELERATE).start();
        });
    }
}
