/*
 * Logs two chat analytics events at most once per thread in each process. One is the first message
 * received from someone else. The other is the first reply sent on a thread where an incoming chat
 * request was accepted. Accepted-request thread keys are kept in SharedPreferences, so reply
 * detection survives restarts. Per-thread deduplication lives in in-memory static sets that empty
 * when the process dies. LOCK guards the two sets and the preference read-modify-write. Every
 * entry point swallows exceptions, so callers never fail because of analytics.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.chat;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import java.util.HashSet;
import java.util.Set;

import jaltavo.randomlivecall.videocall.livechat.live.call.util.AppAnalytics;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.FeatureAdoption;

/** Initial chat activation events; all methods are fail-safe best effort. */
final class ChatAdoption {
    private static final String PREFS = "chat_adoption";
    private static final String KEY_RECEIVED_ACCEPTED = "received_accepted";
    /**
     * One monitor shared by both thread sets and by remember. This keeps the sets consistent and
     * stops two preference updates from overwriting each other.
     */
    private static final Object LOCK = new Object();
    private static final Set<String> RECEIVED_THREADS = new HashSet<>();
    private static final Set<String> REPLIED_THREADS = new HashSet<>();

    private ChatAdoption() {}

    private static String clean(@Nullable String value) {
        return value == null ? "" : value.trim();
    }

    /**
     * Records the thread's key ahead of time, so a later reply on it counts without a repository
     * lookup. A null context is ignored. remember ignores an empty key.
     */
    static void onIncomingRequestAccepted(@Nullable Context context, @Nullable String threadId) {
        try {
            if (context == null) return;
            remember(context, FeatureAdoption.replyRecordKey(clean(threadId)));
        } catch (Exception ignored) {
        }
    }

    /**
     * All three ids must be non-blank after trimming. Otherwise nothing is logged.
     */
    static void onMessageSent(
            @Nullable Context context,
            @Nullable String currentUid,
            @Nullable String otherUid,
            @Nullable String threadId
    ) {
        try {
            String user = clean(currentUid);
            String other = clean(otherUid);
            String thread = clean(threadId);
            if (context == null || user.isEmpty() || other.isEmpty() || thread.isEmpty()) return;
            synchronized (LOCK) {
                // A quick check under the lock avoids the preference and repository lookups for
                // threads already logged.
                if (REPLIED_THREADS.contains(thread)) return;
            }
            // The thread is added to the set only after an accepted incoming request is confirmed.
            // A thread with no such request can therefore still count on a later send.
            if (!receivedAcceptedRequest(context, other, thread)) return;
            synchronized (LOCK) {
                // The check is done again with add, because two sends can both pass the earlier
                // check. Only the one whose add succeeds logs the event.
                if (!REPLIED_THREADS.add(thread)) return;
            }
            AppAnalytics.logChatReplySent(context);
        } catch (Exception ignored) {
        }
    }

    /**
     * An event counts only when the stored message names a non-blank sender other than the
     * receiver, and its own receiver matches receiverUid. For example, sender "a" and receiver
     * "b", with receiverUid "b", log once for that thread. Sender "b" is skipped.
     */
    static void onRemoteMessageStored(
            @Nullable Context context,
            @Nullable ChatMessageEntity message,
            @Nullable String receiverUid
    ) {
        try {
            if (context == null || message == null) return;
            String receiver = clean(receiverUid);
            String sender = clean(message.senderUid);
            String recipient = clean(message.receiverUid);
            String thread = clean(message.threadId);
            if (receiver.isEmpty() || thread.isEmpty()) return;
            if (sender.isEmpty() || sender.equals(receiver) || !recipient.equals(receiver)) return;
            synchronized (LOCK) {
                if (!RECEIVED_THREADS.add(thread)) return;
            }
            AppAnalytics.logChatMessageReceived(context);
        } catch (Exception ignored) {
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext()
                .getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * First looks at the persisted record, which is keyed by thread. If that misses, it falls back
     * to the stored request for the peer, which is keyed by peer uid. A match must have status
     * "accepted" and direction "in". The match is written to the record, so later calls skip the
     * repository.
     */
    private static boolean receivedAcceptedRequest(
            Context context,
            String peerUid,
            String threadId
    ) {
        String key = FeatureAdoption.replyRecordKey(threadId);
        if (key.isEmpty()) return false;
        if (FeatureAdoption.replyRecordHas(prefs(context).getString(KEY_RECEIVED_ACCEPTED, ""), key)) {
            return true;
        }
        ChatRequestEntity request = ChatRepository.getRequest(context, peerUid);
        if (request != null && "accepted".equals(request.status)
                && "in".equals(request.direction)) {
            remember(context, key);
            return true;
        }
        return false;
    }

    /**
     * Reads, merges and writes back under LOCK, so concurrent adds do not lose each other's keys.
     * It writes only when the merged string differs, and apply() writes asynchronously.
     */
    private static void remember(Context context, String key) {
        if (key == null || key.isEmpty()) return;
        synchronized (LOCK) {
            SharedPreferences prefs = prefs(context);
            String stored = prefs.getString(KEY_RECEIVED_ACCEPTED, "");
            String next = FeatureAdoption.replyRecordAdd(stored, key, 500);
            if (!next.equals(stored)) {
                prefs.edit().putString(KEY_RECEIVED_ACCEPTED, next).apply();
            }
        }
    }
}
