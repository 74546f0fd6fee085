/*
 * Configured through the chained top, bottom and blocker calls, then driven by onMediaConnected,
 * onTouch and stop. All timing runs on one main-thread Handler: the single hideRunnable is removed
 * and reposted each time, so at most one hide is ever pending. active blocks everything before
 * onMediaConnected and after stop, and hidden records which way the views last moved so that show
 * and hide do not repeat themselves.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Slides the in-call top and bottom chrome away a few seconds after the media connects and brings
 * it back on a touch. Nothing hides while the blocker says so (e.g. the chat panel is open).
 */
public final class InCallChromeAutoHide {
    /** True while the chrome must stay visible. */
    public interface Blocker {
        boolean isBlocking();
    }

    /**
     * HIDE_DELAY_MS is the idle time before the chrome slides away; ANIM_MS is the length of each
     * slide.
     */
    private static final long HIDE_DELAY_MS = 4000L, ANIM_MS = 250L;

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<View> top = new ArrayList<>(), bottom = new ArrayList<>();
    @Nullable
    private Blocker blocker;
    private boolean active, hidden;
    /**
     * Kept as one instance so that removeCallbacks can find and cancel the posted hide.
     */
    private final Runnable hideRunnable = this::hide;

    public InCallChromeAutoHide(@NonNull Activity activity) {
        this.activity = activity;
    }

    /**
     * Add views before onMediaConnected; null views are ignored.
     */
    public InCallChromeAutoHide top(@Nullable View view) {
        if (view != null) top.add(view);
        return this;
    }

    public InCallChromeAutoHide bottom(@Nullable View... views) {
        if (views != null) for (View v : views) if (v != null) bottom.add(v);
        return this;
    }

    public InCallChromeAutoHide blocker(@Nullable Blocker blocker) {
        this.blocker = blocker;
        return this;
    }

    public void onMediaConnected() {
        active = true;
        scheduleHide();
    }

    /** A touch while hidden shows the chrome and is consumed; otherwise it only restarts the delay. */
    public boolean onTouch(@Nullable MotionEvent ev) {
        // Only the first finger down counts, so a drag does not restart the timer on every move.
        if (!active || ev == null || ev.getActionMasked() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        boolean wasHidden = hidden;
        show();
        scheduleHide();
        // Returns true only when the chrome was hidden, so the caller can consume the tap that
        // reveals it.
        return wasHidden;
    }

    public void stop() {
        active = false;
        // The pending hide is cancelled before showing, so it cannot hide the chrome again after
        // stop.
        handler.removeCallbacks(hideRunnable);
        show();
    }

    private void scheduleHide() {
        handler.removeCallbacks(hideRunnable);
        handler.postDelayed(hideRunnable, HIDE_DELAY_MS);
    }

    private void hide() {
        // A hide posted earlier does nothing once the activity is finishing or destroyed.
        if (!active || hidden || activity.isFinishing() || activity.isDestroyed()) return;
        // While the blocker blocks, the check repeats every 4000 ms instead of dropping the hide.
        if (blocker != null && blocker.isBlocking()) {
            scheduleHide();
            return;
        }
        hidden = true;
        // Moves each top view up by its height plus its top offset, which clears the parent's top
        // edge: a top of 24 and a height of 56 give -80.
        for (View v : top) slide(v, -v.getHeight() - v.getTop(), 0f);
        // Moves each bottom view down until its top meets the parent's bottom: a parent height of
        // 1920 and a top of 1800 give 120. Both groups fade to alpha 0 as they move.
        for (View v : bottom) slide(v, ((View) v.getParent()).getHeight() - v.getTop(), 0f);
    }

    private void show() {
        // Returning early when the chrome is already visible avoids restarting the slide on every
        // touch.
        if (!hidden) return;
        hidden = false;
        for (View v : top) slide(v, 0f, 1f);
        for (View v : bottom) slide(v, 0f, 1f);
    }

    private static void slide(View v, float translationY, float alpha) {
        // Cancelling first stops a half-finished slide from competing with the new one.
        v.animate().cancel();
        v.animate().translationY(translationY).alpha(alpha).setDuration(ANIM_MS).start();
    }
}
