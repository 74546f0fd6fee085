package jaltavo.randomlivecall.videocall.livechat.live.call.util;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.FirebaseDatabase;

import java.util.HashMap;
import java.util.Map;

/**
 * Shared report submitter. Every caller writes the same {@code ReportUser}
 * payload; only the {@code source} string passed by the caller varies, so
 * the report origin can be told apart.
 *
 * <p>Fire-and-forget: the write is an async {@code setValue} against a
 * push key, and failures are only logged.
 */
public final class CallReportSubmitter {

    private static final String TAG = "CallReportSubmitter";

    private CallReportSubmitter() {}

    /**
     * Write a single {@code ReportUser/{key}} record with the standard
     * payload shape. Context is accepted but unused.
     */
    public static void submit(@Nullable Context ctx,
                              @Nullable String targetVideo,
                              @Nullable String targetName,
                              @NonNull String reason,
                              @NonNull String source) {
        // Only synchronous errors land in this catch; async write failures reach the failure
        // listener. Nothing ever propagates to the caller.
        try {
            Map<String, Object> payload = new HashMap<>();
            // Null targets become "", so the record always carries every key.
            payload.put("video", targetVideo != null ? targetVideo.trim() : "");
            payload.put("peerName", targetName != null ? targetName.trim() : "");
            FirebaseUser cu = FirebaseAuth.getInstance().getCurrentUser();
            // Signed-out users still write a report, with an empty reporterUid.
            payload.put("reporterUid", cu != null ? cu.getUid() : "");
            payload.put("reason", reason);
            payload.put("source", source);
            // Device clock in ms, not server time.
            payload.put("timestamp", System.currentTimeMillis());
            String pushKey = FirebaseDatabase.getInstance()
                    .getReference("ReportUser").push().getKey();
            // push() makes the key on the client. If there is no key, the report is not written at
            // all.
            if (pushKey == null) {
                Log.w(TAG, "report push key null — dropped");
                return;
            }
            Log.d(TAG, "evt=call_report_write key=" + pushKey + " payload=" + payload);
            FirebaseDatabase.getInstance().getReference("ReportUser")
                    .child(pushKey).setValue(payload)
                    .addOnSuccessListener(u -> Log.d(TAG, "evt=call_report_write_ok key=" + pushKey))
                    .addOnFailureListener(e -> Log.w(TAG, "report write failed: " + e.getMessage()));
        } catch (Exception e) {
            Log.e(TAG, "submit failed: " + e.getMessage());
        }
    }
}
