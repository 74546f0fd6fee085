/*
 * Watches the partner's node and, when the node disappears before a call start, decides whether
 * the partner has left. Without a call-session room id it reports the departure at once. With one
 * it waits 1.5 s, or 4 s for a direct call from chat, and then hands off to a one-shot
 * CallSessionCheckListener. That listener reports the departure only if the session node is also
 * gone.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.WEBrtc;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

/** Handles partner-left cleanup when the partner node is missing before connect. */
class PartnerNodeListener implements ValueEventListener {
    final VideoCallActivity activity;

    PartnerNodeListener(VideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {
        if (activity.pageExit || activity.isFinishing()) return;
        // A node that still exists, or a call that is already being started, needs no action.
        if (activity.callStartRequested || snapshot.exists()) return;
        // With no session to check against, the missing node alone counts as the partner leaving.
        if (!activity.useCallSession || activity.callRoomId == null || activity.callRoomId.isEmpty()) {
            Log.d("VideoCallActivity", "Partner queue node deleted before/during connect");
            activity.cancelConnectionTimeout();
            activity.removeConnIdListeners();
            activity.handlePartnerLeft("peer_left");
            return;
        }
        long delayMs = activity.fromChatDirect ? 4000L : 1500L;
        activity.mainHandler.postDelayed(() -> {
            // The flags are read again after the wait, so a connId that arrived in the meantime
            // cancels the session check.
            if (activity.pageExit || activity.isFinishing() || activity.callStartRequested || activity.connId != null) {
                return;
            }
            FirebaseDatabase.getInstance().getReference()
                    .child("callSessions")
                    .child(activity.callRoomId)
                    .addListenerForSingleValueEvent(new CallSessionCheckListener(this));
        }, delayMs);
    }

    @Override
    public void onCancelled(@NonNull DatabaseError error) {
        Log.e("VideoCallActivity", "partnerNode listener cancelled: " + error.getMessage());
    }
}
