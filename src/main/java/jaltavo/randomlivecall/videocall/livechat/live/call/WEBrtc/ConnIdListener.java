/*
 * Waits for a non-empty connection id string in the database and hands it to the page's
 * JavaScript. It records the id on the activity, stops the timeout, detaches the connId listeners
 * and preloads the camera. After a delay it calls startCall and arms the first-frame timeout.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.WEBrtc;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import org.json.JSONObject;

/** Translates Firebase connId into JS startCall. */
class ConnIdListener implements ValueEventListener {
    final VideoCallActivity activity;

    ConnIdListener(VideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {
        if (activity.pageExit || activity.isFinishing() || activity.callStartRequested) return;
        String value = snapshot.getValue(String.class);
        if (value == null || value.isEmpty()) return;
        // Set first so that repeated or late snapshots are dropped by the check above, which means
        // the call starts at most once per activity.
        activity.callStartRequested = true;
        activity.connId = value;
        activity.cancelConnectionTimeout();
        activity.removeConnIdListeners();
        Log.d("VideoCallActivity", "Got connId from Firebase: " + activity.connId);
        activity.callJavaScriptFunction("javascript:preloadCamera()");
        // The delay is 0 ms when the peer is already connected and 500 ms otherwise, counted from
        // the preloadCamera call.
        int delay = activity.isPeerConnected ? 0 : 500;
        activity.mainHandler.postDelayed(() -> {
            // Checked again because the activity may have started closing during the delay.
            if (activity.pageExit || activity.isFinishing()) return;
            // Quote the remote id as a JS string literal so it cannot inject script.
            activity.callJavaScriptFunction("javascript:startCall(" + JSONObject.quote(activity.connId) + ")");
            activity.startFirstFrameTimeout();
        }, delay);
    }

    @Override
    public void onCancelled(@NonNull DatabaseError error) {
        Log.e("VideoCallActivity", "listenConnId cancelled: " + error.getMessage());
    }
}
