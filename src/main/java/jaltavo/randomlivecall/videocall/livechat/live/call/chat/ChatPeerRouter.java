/*
 * Decides what happens when the user picks a peer: a blocked peer is refused, an accepted request
 * or existing thread opens ChatActivity, and a pending request leads to an already-sent or
 * incoming dialog. In every other case the user is asked to confirm sending a new request. The
 * block, conversation and request lookups run inside ChatRepository.runIo, and each resulting UI
 * step is posted back with runOnUiThread. Activities that are finishing or destroyed are skipped
 * at entry, before launching chat and in the blocked toast and helper callbacks. Callers pass a
 * Callbacks to refresh their request lists after a send, cancel, accept or decline made here.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.chat;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.AppAnalytics;

/**
 * Routes to a peer: opens chat when a thread exists; otherwise send / accept / already-sent.
 */
public final class ChatPeerRouter {

    /**
     * Fired after a successful send, after any cancel or decline result, and after a successful
     * accept.
     */
    public interface Callbacks {
        void onRequestsChanged();
    }

    private ChatPeerRouter() {
    }

    public static void route(@NonNull Activity activity,
                             @Nullable ChatRequestHelper helper,
                             @NonNull String peerUid,
                             @Nullable String peerNameHint,
                             @Nullable String peerPhotoHint,
                             @Nullable String analyticsSource,
                             @Nullable Callbacks callbacks) {
        // Nothing is shown for a closing activity; the chat switch and a blank uid are checked
        // before any background work starts.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (!ChatConfig.isChatEnabled()) {
            Toast.makeText(activity, R.string.chat_disabled_toast, Toast.LENGTH_SHORT).show();
            return;
        }
        String targetUid = peerUid.trim();
        if (targetUid.isEmpty()) {
            Toast.makeText(activity, R.string.chat_error_session, Toast.LENGTH_SHORT).show();
            return;
        }
        // Label used in dialog text: the name hint when it is not blank, otherwise the placeholder
        // name.
        String fallbackName = firstNonEmpty(peerNameHint,
                activity.getString(R.string.random_call_partial_name));

        ChatRepository.runIo(() -> {
            // Checked first so a blocked peer never reaches the chat or any request dialog.
            if (ChatRepository.isBlocked(activity, targetUid)) {
                activity.runOnUiThread(() -> {
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        Toast.makeText(activity, R.string.chat_error_blocked, Toast.LENGTH_SHORT).show();
                    }
                });
                return;
            }

            ChatConversationEntity local = ChatRepository.getConversation(activity, targetUid);
            ChatRequestEntity request = ChatRepository.getRequest(activity, targetUid);
            // A thread counts as existing when the conversation row has a non-blank last message
            // or a non-blank thread id; e.g. a row with a message but no thread id still opens
            // chat, using an id from the request or a built one.
            boolean accepted = request != null && "accepted".equals(request.status);
            boolean hasThread = local != null && hasMessages(local)
                    || (local != null && local.threadId != null && !local.threadId.trim().isEmpty());

            if (accepted || hasThread) {
                // Thread id priority is the conversation's, then the request's, then one built
                // from the signed-in uid and the peer uid; with no signed-in user it stays empty
                // and openChat shows the session error.
                String threadId = null;
                if (local != null && local.threadId != null && !local.threadId.trim().isEmpty()) {
                    threadId = local.threadId.trim();
                } else if (request != null && request.threadId != null && !request.threadId.isEmpty()) {
                    threadId = request.threadId;
                }
                if (threadId == null || threadId.isEmpty()) {
                    FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
                    if (user != null) {
                        threadId = ChatThreadId.build(user.getUid(), targetUid);
                    }
                }
                // Name and photo each take the first non-blank of caller hint, conversation row
                // and request row, ending with the label for the name and "" for the photo.
                String name = firstNonEmpty(peerNameHint, local != null ? local.peerName : null,
                        request != null ? request.peerName : null, fallbackName);
                String photo = firstNonEmpty(peerPhotoHint, local != null ? local.peerPhoto : null,
                        request != null ? request.peerPhoto : null, "");
                String finalThreadId = threadId != null ? threadId : "";
                activity.runOnUiThread(() -> openChat(activity, targetUid, finalThreadId, name, photo,
                        analyticsSource));
                return;
            }

            if (request != null && "pending".equals(request.status)) {
                if ("out".equals(request.direction)) {
                    // A stale outgoing request that the helper cleared is offered for sending again.
                    if (helper != null && !helper.syncOutgoingPendingOrClear(targetUid)) {
                        activity.runOnUiThread(() -> confirmSend(activity, helper, targetUid, fallbackName,
                                peerNameHint, peerPhotoHint, callbacks));
                        return;
                    }
                    // Also reached when helper is null, so without a helper the outgoing request
                    // is always treated as still sent.
                    activity.runOnUiThread(() -> showAlreadySent(activity, helper, targetUid,
                            fallbackName, callbacks));
                    return;
                }
                if ("in".equals(request.direction)) {
                    activity.runOnUiThread(() -> showIncoming(activity, helper, targetUid, fallbackName,
                            callbacks));
                    return;
                }
            }

            // Reached with no request, a pending request of any other direction, or any other
            // status such as a declined one.
            activity.runOnUiThread(() -> confirmSend(activity, helper, targetUid, fallbackName,
                    peerNameHint, peerPhotoHint, callbacks));
        });
    }

    /**
     * Only the last message text is considered, and whitespace-only text counts as no message.
     */
    private static boolean hasMessages(@NonNull ChatConversationEntity row) {
        return row.lastMessageText != null && !row.lastMessageText.trim().isEmpty();
    }

    /**
     * Package-private so the accept path below reuses it. An empty thread id shows the session
     * error instead of starting ChatActivity, and a null analytics source is simply left out of
     * the extras.
     */
    static void openChat(@NonNull Activity activity,
                         @NonNull String peerUid,
                         @NonNull String threadId,
                         @Nullable String peerName,
                         @Nullable String peerPhoto,
                         @Nullable String analyticsSource) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (threadId.isEmpty()) {
            Toast.makeText(activity, R.string.chat_error_session, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(activity, ChatActivity.class);
        if (analyticsSource != null) {
            intent.putExtra("analyticsSource", analyticsSource);
        }
        intent.putExtra("peerUid", peerUid);
        intent.putExtra("threadId", threadId);
        intent.putExtra("peerName", peerName);
        intent.putExtra("peerPhoto", peerPhoto);
        activity.startActivity(intent);
    }

    /**
     * The online-chat switch is checked before the limit gate, and the confirm dialog appears only
     * when ChatRequestLimitGate runs the action. The dialog text uses the label, while the request
     * itself carries the raw hints, which may be null.
     */
    private static void confirmSend(@NonNull Activity activity,
                                    @Nullable ChatRequestHelper helper,
                                    @NonNull String peerUid,
                                    @NonNull String peerLabel,
                                    @Nullable String peerName,
                                    @Nullable String peerPhoto,
                                    @Nullable Callbacks callbacks) {
        if (!ChatOnlineConfig.isOnlineChatEnabled()) {
            Toast.makeText(activity, R.string.chat_requests_offline_toast, Toast.LENGTH_SHORT).show();
            return;
        }
        ChatRequestLimitGate.runWhenAllowed(activity, () -> {
            String message = activity.getString(R.string.chat_request_message_with_name, peerLabel);
            ChatDialogs.showConfirm(activity,
                    activity.getString(R.string.chat_request_confirm_title),
                    message,
                    activity.getString(R.string.chat_request_send),
                    activity.getString(R.string.common_cancel),
                    () -> sendRequest(activity, helper, peerUid, peerName, peerPhoto, callbacks));
        });
    }

    /**
     * The helper and online switch are checked again when the user confirms, since the dialog
     * appears after the first check.
     */
    private static void sendRequest(@NonNull Activity activity,
                                    @Nullable ChatRequestHelper helper,
                                    @NonNull String peerUid,
                                    @Nullable String peerName,
                                    @Nullable String peerPhoto,
                                    @Nullable Callbacks callbacks) {
        if (helper == null) {
            Toast.makeText(activity, R.string.chat_error_send, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!ChatOnlineConfig.isOnlineChatEnabled()) {
            Toast.makeText(activity, R.string.chat_requests_offline_toast, Toast.LENGTH_SHORT).show();
            return;
        }
        // Failures are classified by case-insensitive substring of the error text: e.g. "Daily
        // LIMIT reached" opens the limit gate, whose retry repeats this same send; "pending" shows
        // the already-pending toast; anything else, null included, shows the generic send error.
        helper.sendRequest(peerUid, peerName, peerPhoto, (ok, error) -> {
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            if (ok) {
                AppAnalytics.logChatRequest(activity, "chat_request_send", "peer_profile");
                Toast.makeText(activity, R.string.chat_request_sent, Toast.LENGTH_SHORT).show();
                if (callbacks != null) {
                    callbacks.onRequestsChanged();
                }
                return;
            }
            String safeError = error == null ? "" : error;
            if (safeError.toLowerCase().contains("limit")) {
                ChatRequestLimitGate.show(activity,
                        () -> sendRequest(activity, helper, peerUid, peerName, peerPhoto, callbacks));
                return;
            }
            if (safeError.toLowerCase().contains("pending")) {
                Toast.makeText(activity, R.string.chat_request_already_pending, Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(activity, R.string.chat_error_send, Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * The OK button has no action; the second button cancels the outgoing request, and the caller
     * is notified whatever the cancel result, but only when a helper exists.
     */
    private static void showAlreadySent(@NonNull Activity activity,
                                        @Nullable ChatRequestHelper helper,
                                        @NonNull String peerUid,
                                        @NonNull String peerLabel,
                                        @Nullable Callbacks callbacks) {
        String message = activity.getString(R.string.chat_request_already_sent_message, peerLabel);
        ChatDialogs.showConfirm(activity,
                activity.getString(R.string.chat_request_already_sent_title),
                message,
                activity.getString(android.R.string.ok),
                activity.getString(R.string.chat_request_cancel),
                null,
                () -> {
                    if (helper != null) {
                        helper.cancelOutgoing(peerUid, (ok, error) -> {
                            if (callbacks != null) {
                                callbacks.onRequestsChanged();
                            }
                        });
                    }
                });
    }

    private static void showIncoming(@NonNull Activity activity,
                                     @Nullable ChatRequestHelper helper,
                                     @NonNull String peerUid,
                                     @NonNull String peerLabel,
                                     @Nullable Callbacks callbacks) {
        // Checked before the dialog so neither accept nor decline is offered while online chat is
        // off.
        if (!ChatOnlineConfig.isOnlineChatEnabled()) {
            Toast.makeText(activity, R.string.chat_requests_offline_toast, Toast.LENGTH_SHORT).show();
            return;
        }
        String message = activity.getString(R.string.chat_request_incoming_message, peerLabel);
        ChatDialogs.showConfirm(activity,
                activity.getString(R.string.chat_request_incoming_title),
                message,
                activity.getString(R.string.chat_request_accept),
                activity.getString(R.string.chat_request_decline),
                () -> {
                    if (helper == null) {
                        return;
                    }
                    // On success the chat opens with the sender and thread id returned by the
                    // helper rather than the values looked up earlier, tagged with the
                    // "request_accept" source.
                    helper.acceptRequest(peerUid, new ChatRequestHelper.AcceptCallback() {
                        @Override
                        public void onAccepted(@NonNull String senderUid,
                                               @NonNull String threadId,
                                               @Nullable String senderName,
                                               @Nullable String senderPhoto) {
                            if (activity.isFinishing() || activity.isDestroyed()) {
                                return;
                            }
                            AppAnalytics.logChatRequest(activity, "chat_request_accept", "peer_profile");
                            if (callbacks != null) {
                                callbacks.onRequestsChanged();
                            }
                            openChat(activity, senderUid, threadId, senderName, senderPhoto, "request_accept");
                        }

                        @Override
                        public void onFailed(@NonNull String error) {
                            if (!activity.isFinishing() && !activity.isDestroyed()) {
                                Toast.makeText(activity, R.string.chat_error_send, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                },
                () -> {
                    if (helper != null) {
                        // The decline is logged only when it succeeds, but the caller is told to
                        // refresh in either case.
                        helper.declineRequest(peerUid, (ok, error) -> {
                            if (ok) {
                                AppAnalytics.logChatRequest(activity, "chat_request_decline", "peer_profile");
                            }
                            if (callbacks != null) {
                                callbacks.onRequestsChanged();
                            }
                        });
                    }
                });
    }

    @NonNull
    private static String firstNonEmpty(@Nullable String... values) {
        if (values == null) {
            return "";
        }
        for (String value : values) {
            if (value != null && !value.trim().isEmpty()) {
                return value.trim();
            }
        }
        return "";
    }
}
