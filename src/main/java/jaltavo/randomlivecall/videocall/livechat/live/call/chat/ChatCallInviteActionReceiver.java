/*
 * Handles the decline action broadcast by the incoming-call notification. It cancels the
 * notification by its id, logs the decline and passes the caller's uid to
 * ChatDirectCallHelper.declineIncoming, using goAsync to keep the broadcast alive until the helper
 * reports that it is done.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationManagerCompat;

import jaltavo.randomlivecall.videocall.livechat.live.call.util.AppAnalytics;

/** Decline action of the incoming call notification: dismisses it and writes the decline. */
public class ChatCallInviteActionReceiver extends BroadcastReceiver {

    public static final String ACTION_DECLINE_CALL =
            "jaltavo.randomlivecall.videocall.livechat.live.call.chat.ACTION_DECLINE_CALL";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !ACTION_DECLINE_CALL.equals(intent.getAction())) return;
        String fromUid = intent.getStringExtra("fromUid");
        // 0 means the extra is missing, and then no notification is cancelled.
        int notifId = intent.getIntExtra("notifId", 0);
        if (notifId != 0) {
            NotificationManagerCompat.from(context).cancel(notifId);
        }
        // The notification is already dismissed at this point, even when the caller uid is missing
        // and nothing is declined.
        if (fromUid == null || fromUid.trim().isEmpty()) return;
        AppAnalytics.logChatCallAnswer(context, "decline", "notification");
        // goAsync lets the asynchronous decline finish after onReceive returns; the pending result
        // is finished only through the helper's callback.
        PendingResult pending = goAsync();
        new ChatDirectCallHelper(context).declineIncoming(fromUid, pending::finish);
    }
}
