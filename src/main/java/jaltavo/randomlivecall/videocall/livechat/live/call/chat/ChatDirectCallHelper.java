/*
 * Handles one-to-one call invites for the signed-in user as callee. attachIncoming watches that
 * user's invite node and opens the incoming call screen for fresh ringing invites. acceptIncoming
 * and declineIncoming write the answer into the same invite record, and launchVideoCall opens the
 * call screen on the invite's room. incomingRef and incomingListener are the only instance state:
 * attachIncoming replaces them, and detachIncoming or detachAll removes them. Every database path
 * is derived from the current FirebaseAuth user, so calls made while signed out either do nothing
 * or report failure.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.HashMap;
import java.util.Map;

import jaltavo.randomlivecall.videocall.livechat.live.call.WEBrtc.VideoCallActivity;
import jaltavo.randomlivecall.videocall.livechat.live.call.ads.CASInterstitialManager;
import jaltavo.randomlivecall.videocall.livechat.live.call.ads.CASRewardedManager;

/**
 * One-to-one video call invites. The invite of caller A to callee B lives at
 * chatCallInvites/&lt;B&gt;/&lt;A&gt; with {fromUid, fromName, fromPhoto, roomId, status, createdAt};
 * status goes from "ringing" to "accepted" or "declined" (or "cancelled" by the caller). roomId
 * is the callSessions key that the call screen joins.
 */
public class ChatDirectCallHelper {

    /**
     * A ringing invite whose createdAt is more than 45 s behind this device's clock is ignored;
     * for example, created at 100000 with the clock at 146000 gives 46000 > 45000, so it does not
     * ring.
     */
    private static final long RING_TTL_MS = 45_000L;

    public interface Callback {
        void onResult(boolean ok, @Nullable String reason);
    }

    /**
     * The application context means the helper holds no activity and can start the incoming screen
     * with FLAG_ACTIVITY_NEW_TASK.
     */
    @NonNull
    private final Context app;
    /**
     * Used so that declineIncoming's completion always runs on the main thread.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    @Nullable
    private DatabaseReference incomingRef;
    @Nullable
    private ChildEventListener incomingListener;

    public ChatDirectCallHelper(@NonNull Context context) {
        this.app = context.getApplicationContext();
    }

    /** Opens the incoming call screen for a fresh ringing invite while the app is in use. */
    public void attachIncoming() {
        String me = myUid();
        if (me == null) return;
        // Detaching first keeps a single listener active, so calling attachIncoming twice does not
        // handle each invite twice.
        detachIncoming();
        incomingRef = FirebaseDatabase.getInstance().getReference("chatCallInvites").child(me);
        incomingListener = new ChildEventListener() {
            @Override
            public void onChildAdded(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {
                // onChildAdded also fires once for every invite already stored when the listener
                // attaches, so the status and TTL checks in maybeRing are what keep old invites
                // from ringing.
                maybeRing(snapshot);
            }

            @Override
            public void onChildChanged(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {
                // Rewrites of an existing invite arrive here and go through the same checks, so
                // only one that is still ringing and fresh opens the screen.
                maybeRing(snapshot);
            }

            @Override
            public void onChildRemoved(@NonNull DataSnapshot snapshot) {
            }

            @Override
            public void onChildMoved(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        };
        incomingRef.addChildEventListener(incomingListener);
    }

    public void detachIncoming() {
        // removeEventListener must be called on the same reference the listener was added to,
        // which is why both are kept.
        if (incomingRef != null && incomingListener != null) {
            incomingRef.removeEventListener(incomingListener);
        }
        incomingRef = null;
        incomingListener = null;
    }

    public void detachAll() {
        detachIncoming();
    }

    private void maybeRing(@NonNull DataSnapshot snapshot) {
        // The child key is the caller's uid, following chatCallInvites/<me>/<caller>.
        String fromUid = snapshot.getKey();
        String roomId = snapshot.child("roomId").getValue(String.class);
        Long createdAt = snapshot.child("createdAt").getValue(Long.class);
        // Any failing check drops the invite without effect: a missing caller or room, a status
        // other than ringing, a missing or stale createdAt, chat or online chat switched off, or
        // an incoming screen already showing.
        if (fromUid == null || roomId == null || roomId.trim().isEmpty()
                || !"ringing".equals(snapshot.child("status").getValue(String.class))
                || createdAt == null || System.currentTimeMillis() - createdAt > RING_TTL_MS
                || !ChatConfig.isChatEnabled() || !ChatOnlineConfig.isOnlineChatEnabled()
                || ChatIncomingCallActivity.isShowing()) {
            return;
        }
        String name = snapshot.child("fromName").getValue(String.class);
        String photo = snapshot.child("fromPhoto").getValue(String.class);
        // While an interstitial or rewarded ad is on screen, the invite goes to
        // ChatIncomingCallPending and the screen is not opened over the ad.
        if (CASInterstitialManager.getInstance().isShowing() || CASRewardedManager.getInstance().isShowing()) {
            ChatIncomingCallPending.offer(app, fromUid, name, photo, roomId);
            return;
        }
        Intent intent = ChatIncomingCallActivity.createIntent(app, fromUid, name, photo, roomId.trim());
        intent.putExtra(ChatIncomingCallActivity.EXTRA_VIA, "in_app");
        // NEW_TASK is required to start an activity from the application context; CLEAR_TOP
        // together with SINGLE_TOP reuses an incoming screen already at the top instead of
        // stacking a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        app.startActivity(intent);
    }

    /** Marks the invite accepted if it still rings for this room; the result may come off the main thread. */
    public void acceptIncoming(@NonNull String fromUid, @NonNull String roomId, @NonNull Callback callback) {
        DatabaseReference ref = inviteRef(fromUid);
        // inviteRef returns null when signed out or when fromUid is blank.
        if (ref == null) {
            callback.onResult(false, "not signed in");
            return;
        }
        // A single read checks the invite's current state before anything is written.
        ref.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                String status = snapshot.child("status").getValue(String.class);
                String room = snapshot.child("roomId").getValue(String.class);
                // A missing invite, a cancelled or declined one, or one whose trimmed roomId
                // differs from the given one means the call is over; a record with no roomId is
                // still accepted.
                if (!snapshot.exists() || "cancelled".equals(status) || "declined".equals(status)
                        || (room != null && !room.trim().equals(roomId.trim()))) {
                    callback.onResult(false, "cancelled");
                    return;
                }
                // updateChildren sets only status and answeredAt and leaves fromUid, roomId and
                // createdAt as they are; ok is true on success, otherwise the error message is
                // passed on.
                ref.updateChildren(answer("accepted"), (error, r) ->
                        callback.onResult(error == null, error != null ? error.getMessage() : null));
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                callback.onResult(false, error.getMessage());
            }
        });
    }

    /** Writes the decline; onDone runs on the main thread once the write is done or failed. */
    public void declineIncoming(@NonNull String fromUid, @NonNull Runnable onDone) {
        DatabaseReference ref = inviteRef(fromUid);
        if (ref == null) {
            // onDone runs even when nothing can be written, posted so it always lands on the main
            // thread.
            main.post(onDone);
            return;
        }
        // onDone runs whether the write succeeded or failed; the error is not passed on.
        ref.updateChildren(answer("declined"), (error, r) -> main.post(onDone));
    }

    /**
     * Starts the live call on the invite's room. As in the random matcher, createdBy is the callee
     * and incoming the caller.
     */
    public static void launchVideoCall(@NonNull Activity activity, @NonNull String myUid,
                                       @NonNull String peerUid, @NonNull String roomId,
                                       boolean isCaller, @Nullable String peerName,
                                       @Nullable String peerPhoto, boolean sharedElement) {
        Intent call = new Intent(activity, VideoCallActivity.class);
        call.putExtra("username", myUid);
        call.putExtra("partnerUserId", peerUid);
        call.putExtra("callRoomId", roomId);
        call.putExtra("useCallSession", true);
        call.putExtra("isAvailable", true);
        // Example: when A calls B, A's side has isCaller true, myUid A and peerUid B, giving
        // createdBy B and incoming A; B's side has isCaller false and yields the same pair.
        call.putExtra("createdBy", isCaller ? peerUid : myUid);
        call.putExtra("incoming", isCaller ? myUid : peerUid);
        call.putExtra("fromChatDirect", true);
        call.putExtra("matchSharedElement", sharedElement);
        call.putExtra("name", peerName);
        call.putExtra("image", peerPhoto);
        activity.startActivity(call);
    }

    @Nullable
    private static DatabaseReference inviteRef(@NonNull String fromUid) {
        String me = myUid();
        // Null means no single invite can be addressed, either because no one is signed in or
        // because the caller id is blank; the id is trimmed before use.
        if (me == null || fromUid.trim().isEmpty()) return null;
        return FirebaseDatabase.getInstance().getReference("chatCallInvites").child(me).child(fromUid.trim());
    }

    @NonNull
    private static Map<String, Object> answer(@NonNull String status) {
        Map<String, Object> m = new HashMap<>();
        m.put("status", status);
        m.put("answeredAt", System.currentTimeMillis());
        return m;
    }

    @Nullable
    private static String myUid() {
        // Null while signed out, which every database path in this helper depends on.
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        return user != null ? user.getUid() : null;
    }
}
