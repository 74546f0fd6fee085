/*
 * One-shot read of a call session node, started by PartnerNodeListener after its delay. If the
 * node is absent and no call has begun, it stops the connection timeout, detaches the connId
 * listeners and reports the partner as gone with reason "peer_left". It reads the activity's flags
 * through the partner listener it holds.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.WEBrtc;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

/** Treats a missing call session before connect as the partner leaving. */
class CallSessionCheckListener implements ValueEventListener {
    final PartnerNodeListener listener;

    CallSessionCheckListener(PartnerNodeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot sessionSnap) {
        // Any of these means a call is already starting or the screen is closing, so a missing
        // session no longer counts as the partner leaving.
        if (listener.activity.pageExit || listener.activity.isFinishing()
                || listener.activity.callStartRequested || listener.activity.connId != null) {
            return;
        }
        if (!sessionSnap.exists()) {
            Log.d("VideoCallActivity", "callSession gone before connect");
            listener.activity.cancelConnectionTimeout();
            listener.activity.removeConnIdListeners();
            listener.activity.handlePartnerLeft("peer_left");
        }
    }

    @Override
    public void onCancelled(@NonNull DatabaseError error) {
        // Read errors are ignored.
    }
}
