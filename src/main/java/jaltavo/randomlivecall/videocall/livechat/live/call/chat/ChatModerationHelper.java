/*
 * Runs the chat list's report, block and mute actions. Report and block go through ChatDialogs
 * and, in the dialog callback, submit or write the action, log analytics and show a toast. Block
 * and mute also update the local conversation row through ChatRepository on its IO thread. Remote
 * writes are skipped when no user is signed in, but the local update still happens.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.chat;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.FirebaseDatabase;

import java.util.HashMap;
import java.util.Map;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.AppAnalytics;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.CallReportSubmitter;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.FeatureAdoption;

/**
 * Report, block and mute from the chat list. Reports go to ReportUser like the call screens,
 * blocks to Blocked/&lt;me&gt;/&lt;peer&gt; and the conversation row, mute to the row and to
 * chatIndex/&lt;me&gt;/&lt;peer&gt;/muted (which the inbox sync reads back).
 */
public final class ChatModerationHelper {

    private ChatModerationHelper() {
    }

    public static void showReportSheet(@NonNull Activity activity, @NonNull String peerUid,
                                       @Nullable String peerName) {
        // The order of this array sets the indices the options dialog reports, so reasons[which]
        // is the label that was tapped; for example, the third row gives which 2, the spam reason.
        String[] reasons = {
                activity.getString(R.string.report_reason_sexual),
                activity.getString(R.string.report_reason_abuse),
                activity.getString(R.string.report_reason_spam),
                activity.getString(R.string.report_reason_underage),
                activity.getString(R.string.report_reason_childlike),
                activity.getString(R.string.report_reason_other)
        };
        ChatDialogs.showOptions(activity, activity.getString(R.string.chat_report), reasons, which -> {
            // The localized reason text is what gets submitted, tagged with the source "chat".
            CallReportSubmitter.submit(activity, peerUid, peerName, reasons[which], "chat");
            AppAnalytics.logUserReport(activity, FeatureAdoption.reportReasonToken(reasons, reasons[which]),
                    AppAnalytics.SAFETY_FROM_CHAT);
            Toast.makeText(activity, R.string.report_title, Toast.LENGTH_SHORT).show();
        });
    }

    public static void showBlockConfirm(@NonNull Activity activity, @NonNull String peerUid,
                                        @Nullable String peerName, @Nullable Runnable onDone) {
        // A missing or blank name falls back to the default peer name; the result is both the
        // dialog message and the name stored with the block.
        String name = peerName != null && !peerName.trim().isEmpty()
                ? peerName.trim() : activity.getString(R.string.chat_peer_default_name);
        ChatDialogs.showConfirm(activity, activity.getString(R.string.chat_block), name,
                activity.getString(R.string.chat_block), activity.getString(R.string.chat_cancel), () -> {
                    FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
                    if (user != null) {
                        Map<String, Object> block = new HashMap<>();
                        block.put("name", name);
                        block.put("timestamp", System.currentTimeMillis());
                        // The block record sits under the blocker's uid, keyed by the peer, with a
                        // timestamp from this device's clock; setValue replaces any earlier block
                        // of the same peer.
                        FirebaseDatabase.getInstance().getReference("Blocked")
                                .child(user.getUid()).child(peerUid).setValue(block);
                    }
                    AppAnalytics.logUserBlock(activity, AppAnalytics.SAFETY_FROM_CHAT);
                    Toast.makeText(activity, R.string.user_blocked, Toast.LENGTH_SHORT).show();
                    // The repository gets the application context, so the database work does not
                    // hold the activity.
                    Context app = activity.getApplicationContext();
                    ChatRepository.runIo(() -> {
                        ChatRepository.setBlocked(app, peerUid, true);
                        // onDone is sent back to the UI thread only after the local row is marked
                        // blocked, so a caller that refreshes its list sees the new state.
                        if (onDone != null) activity.runOnUiThread(onDone);
                    });
                });
    }

    public static void setMuted(@NonNull Context context, @NonNull String peerUid, boolean muted) {
        Context app = context.getApplicationContext();
        // The local row update is queued on the IO thread while the remote flag is written
        // straight away, so the two writes are not ordered relative to each other.
        ChatRepository.runIo(() -> ChatRepository.setMuted(app, peerUid, muted));
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user != null) {
            // Only the muted child is set, so the rest of the index entry stays as it is.
            FirebaseDatabase.getInstance().getReference("chatIndex")
                    .child(user.getUid()).child(peerUid).child("muted").setValue(muted);
        }
    }
}
