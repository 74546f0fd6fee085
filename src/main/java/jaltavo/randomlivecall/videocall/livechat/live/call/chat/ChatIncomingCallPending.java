/*
 * Holds at most one incoming call invite that arrived while an interstitial or rewarded ad was
 * showing. offer replaces any earlier invite, storing the application context and a timestamp, and
 * clear drops it. flushAfterAd does its work on the main thread: it waits while an ad still shows
 * and drops the invite if the call screen is already up or more than 45 seconds have passed.
 * Otherwise it opens the incoming call screen. The slot is a volatile static field, so a write
 * from one thread is seen by the main-thread flush.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jaltavo.randomlivecall.videocall.livechat.live.call.ads.CASInterstitialManager;
import jaltavo.randomlivecall.videocall.livechat.live.call.ads.CASRewardedManager;

/**
 * Incoming chat call invite received while an interstitial or rewarded ad was on-screen.
 * Re-opens {@link ChatIncomingCallActivity} once no ad is showing.
 */
public final class ChatIncomingCallPending {

    private static final String TAG = "ChatIncomingCallPending";

    /**
     * Queued invites older than 45 seconds are discarded when flushed.
     */
    private static final long TTL_MS = 45_000L;

    /**
     * Snapshot of one invite: the caller's details, the room and the time it was queued.
     */
    private static final class Pending {
        @NonNull final Context app;
        @NonNull final String fromUid;
        @NonNull final String fromName;
        @NonNull final String fromPhoto;
        @NonNull final String roomId;
        final long createdAtMs;

        Pending(@NonNull Context app, @NonNull String fromUid, @NonNull String fromName,
                @NonNull String fromPhoto, @NonNull String roomId, long createdAtMs) {
            this.app = app;
            this.fromUid = fromUid;
            this.fromName = fromName;
            this.fromPhoto = fromPhoto;
            this.roomId = roomId;
            this.createdAtMs = createdAtMs;
        }
    }

    /**
     * Single slot: a newer offer overwrites an older one.
     */
    @Nullable
    private static volatile Pending pending;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ChatIncomingCallPending() {
    }

    /**
     * Trims uid and room and ignores the offer if either is blank; name and photo default to
     * empty. The application context is kept so the queue does not hold on to the caller's
     * activity.
     */
    public static void offer(@NonNull Context ctx, @NonNull String fromUid, @Nullable String fromName,
                             @Nullable String fromPhoto, @NonNull String roomId) {
        String uid = fromUid.trim();
        String room = roomId.trim();
        if (uid.isEmpty() || room.isEmpty()) return;
        pending = new Pending(ctx.getApplicationContext(), uid,
                safe(fromName), safe(fromPhoto), room,
                System.currentTimeMillis());
        Log.d(TAG, "queued while ad showing: " + uid);
    }

    public static void clear() {
        pending = null;
    }

    /** Opens the queued incoming call screen if no ad is showing and the invite has not expired. */
    public static void flushAfterAd() {
        // Posted to the main-thread handler, so the checks and startActivity run there.
        MAIN.post(() -> {
            Pending p = pending;
            if (p == null) return;
            // While an ad still shows, the invite stays queued for a later flush.
            if (CASInterstitialManager.getInstance().isShowing()
                    || CASRewardedManager.getInstance().isShowing()) return;
            // A call screen that is already showing consumes the queued invite without opening
            // another.
            if (ChatIncomingCallActivity.isShowing()) {
                pending = null;
                return;
            }
            // E.g. queued at 1000 and flushed at 47000 gives 46000, which is over 45000, so the
            // invite is dropped.
            if (System.currentTimeMillis() - p.createdAtMs > TTL_MS) {
                Log.d(TAG, "queued ring expired");
                pending = null;
                return;
            }
            // Cleared before the start attempt, so a failed start is logged and not retried.
            pending = null;
            try {
                Intent intent = ChatIncomingCallActivity.createIntent(
                        p.app, p.fromUid, p.fromName, p.fromPhoto, p.roomId);
                intent.putExtra("analyticsVia", "in_app");
                // NEW_TASK is required because the start uses the application context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                p.app.startActivity(intent);
                Log.d(TAG, "flushed incoming dialog after ad");
            } catch (Exception e) {
                Log.w(TAG, "flush failed: " + e.getMessage());
            }
        });
    }

    @NonNull
    private static String safe(@Nullable String v) {
        return v != null ? v.trim() : "";
    }
}
