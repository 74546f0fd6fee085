/*
 * Receives FCM data messages and routes them by their trimmed "type" value; any other type, or an
 * empty payload, is dropped. A "chat" message bumps the unread count and badge and may post a tray
 * notification. A "chat_request" stores an incoming pending request and may post a notification
 * that opens ChatListActivity. A "chat_call_invite" is queued in ChatIncomingCallPending while an
 * interstitial or rewarded ad shows, opens the incoming call screen when the app is in the
 * foreground, and otherwise posts a silent call notification. Each notification kind adds a hash
 * of the peer (and room, for calls) to its own id base, so a repeat from the same peer replaces
 * the earlier one.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.chat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.Person;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;
import jaltavo.randomlivecall.videocall.livechat.live.call.ads.CASInterstitialManager;
import jaltavo.randomlivecall.videocall.livechat.live.call.ads.CASRewardedManager;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.SharedPref;

/**
 * FCM for chat messages, chat requests and chat call invites.
 * Request notifications open {@link ChatListActivity}.
 */
public class ChatFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "ChatFcmService";
    /** Channel for chat message and chat request notifications. */
    public static final String CHANNEL_ID = "chat_messages";
    /** Call invites: silent channel (no sound, vibration or lights). */
    public static final String CALL_CHANNEL_ID = "chat_video_calls_silent";
    /**
     * Id bases for chat, request and call notifications; each kind adds a hash-derived offset to
     * its base.
     */
    public static final int NOTIF_BASE = 71000;
    public static final int REQUEST_NOTIF_BASE = 72000;
    public static final int CALL_NOTIF_BASE = 73000;

    /** Stable id for the call invite notification, also used to cancel it. */
    public static int callInviteNotificationId(@NonNull String fromUid, @NonNull String roomId) {
        // The id depends only on the uid and room strings, so posting and cancelling get the same
        // id; e.g. a hash of -123456 gives abs 123456, modulo 10000 is 3456, and the id is 76456.
        return CALL_NOTIF_BASE + (Math.abs((fromUid + roomId).hashCode()) % 10000);
    }

    public static void cancelCallInviteNotification(@NonNull Context context,
                                                    @NonNull String fromUid,
                                                    @NonNull String roomId) {
        // Failures while cancelling are swallowed, so callers need no guard around this call.
        try {
            NotificationManagerCompat.from(context)
                    .cancel(callInviteNotificationId(fromUid, roomId));
        } catch (Exception ignored) {
        }
    }

    /**
     * Runs only on Android O and above and creates the silent call channel only when it is
     * missing, so an existing channel with this id is left as it is.
     */
    private void ensureCallChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm =
                    getSystemService(NotificationManager.class);
            if (nm != null) {
                try {
                    // Removes any channel with the id chat_video_calls; a failure here is ignored
                    // so channel setup goes on.
                    nm.deleteNotificationChannel("chat_video_calls");
                } catch (Exception ignored) {
                }
                if (nm.getNotificationChannel(CALL_CHANNEL_ID) == null) {
                    NotificationChannel ch = new NotificationChannel(
                            CALL_CHANNEL_ID,
                            getString(R.string.chat_call_channel_name),
                            NotificationManager.IMPORTANCE_HIGH);
                    ch.setDescription(getString(R.string.chat_call_channel_desc));
                    // Vibration, lights and sound are all off so the channel posts calls silently,
                    // and the lock screen shows them in full.
                    ch.enableVibration(false);
                    ch.setVibrationPattern(null);
                    ch.enableLights(false);
                    ch.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                    ch.setSound(null, null);
                    nm.createNotificationChannel(ch);
                }
            }
        }
    }

    /**
     * Called before every chat or request notification; on Android O and above, creating a channel
     * that already exists updates only its name and description.
     */
    private void ensureChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm =
                    getSystemService(NotificationManager.class);
            if (nm != null) {
                NotificationChannel ch = new NotificationChannel(
                        CHANNEL_ID,
                        getString(R.string.chat_channel_name),
                        NotificationManager.IMPORTANCE_HIGH);
                ch.setDescription(getString(R.string.chat_channel_desc));
                nm.createNotificationChannel(ch);
            }
        }
    }

    /**
     * Compares after trimming, with null counted as empty; e.g. null and "  " are equal, and "
     * Ann" equals "Ann".
     */
    private static boolean eqTrim(@Nullable String a, @Nullable String b) {
        String sa = a != null ? a.trim() : "";
        String sb = b != null ? b.trim() : "";
        return sa.equals(sb);
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage message) {
        Map<String, String> data = message.getData();
        // Only data payloads are handled; a message with no data entries is ignored.
        if (data == null || data.isEmpty()) return;

        // Requests and call invites are dispatched before the chat flag check, because each of
        // those handlers runs its own config checks.
        String type = safe(data.get("type"));
        if ("chat_request".equals(type)) {
            handleChatRequest(data);
            return;
        }
        if ("chat_call_invite".equals(type)) {
            handleChatCallInvite(data);
            return;
        }
        if (!"chat".equals(type)) return;
        if (!ChatConfig.isChatEnabled()) return;

        String peerUid = safe(data.get("peerUid"));
        String threadId = safe(data.get("threadId"));
        String title = safe(data.get("title"));
        String body = safe(data.get("body"));

        // peerUid keys the conversation lookup, the unread bump and the notification id, so a
        // message without it is dropped.
        if (peerUid.isEmpty()) return;

        ChatConversationEntity conv = ChatRepository.getConversation(this, peerUid);
        // A muted conversation skips both the unread bump and the tray notification.
        if (conv != null && conv.muted) {
            Log.d(TAG, "skip chat notif — conversation muted");
            return;
        }

        // The unread count and nav badge are updated before the mute-all check, so mute-all
        // suppresses only the tray notification.
        ChatRepository.runIo(() -> {
            ChatRepository.bumpUnreadFromPush(this, peerUid, threadId, title, body);
            ChatNavBadge.notifyChanged(this);
        });

        SharedPref sharedPref = new SharedPref(this);
        if (sharedPref.shouldMuteAllChatNotifications()) {
            Log.d(TAG, "skip chat tray — mute all chats (premium); Room badge still updated");
            return;
        }
        // A blank title or body falls back to the default strings.
        String notifTitle = title.isEmpty() ? getString(R.string.chat_notif_default_title) : title;
        String notifBody = body.isEmpty() ? getString(R.string.chat_notif_default_body) : body;
        showChatNotification(peerUid, threadId, notifTitle, notifBody);
    }

    /**
     * Incoming video call invite. Queued in {@link ChatIncomingCallPending} while an ad is showing;
     * opens {@link ChatIncomingCallActivity} when the app is in the foreground (per
     * {@link ChatAppPresence}), otherwise posts a call notification.
     */
    private void handleChatCallInvite(@NonNull Map<String, String> data) {
        // Checks run in order: both config flags, then an incoming call screen that is already
        // showing, which drops this invite outright.
        if (!ChatOnlineConfig.isOnlineChatEnabled()) return;
        if (!ChatConfig.isChatEnabled()) return;
        if (ChatIncomingCallActivity.isShowing()) return;
        // While an ad is on screen the invite is queued rather than shown, and only when both uid
        // and room are present; the queue holds a single invite, so a newer one replaces an older
        // one.
        if (CASInterstitialManager.getInstance().isShowing()
                || CASRewardedManager.getInstance().isShowing()) {
            String fromUid = safe(data.get("fromUid"));
            String roomId = safe(data.get("roomId"));
            if (!fromUid.isEmpty() && !roomId.isEmpty()) {
                String fromName = safe(data.get("fromName"));
                if (fromName.isEmpty()) fromName = safe(data.get("title"));
                String fromPhoto = safe(data.get("fromPhoto"));
                ChatIncomingCallPending.offer(this, fromUid, fromName, fromPhoto, roomId);
                Log.d(TAG, "skip call invite — ad is showing (queued)");
            }
            return;
        }
        String fromUid = safe(data.get("fromUid"));
        String roomId = safe(data.get("roomId"));
        if (fromUid.isEmpty() || roomId.isEmpty()) return;

        String fromName = safe(data.get("fromName"));
        if (fromName.isEmpty()) fromName = safe(data.get("title"));
        String fromPhoto = safe(data.get("fromPhoto"));
        String body = safe(data.get("body"));
        if (body.isEmpty()) body = getString(R.string.chat_call_invite_body_default);

        // In the foreground the call screen opens directly; if starting it throws, control falls
        // through to posting the call notification.
        if (ChatAppPresence.get(this).isAppForeground()) {
            try {
                Intent dialog = ChatIncomingCallActivity.createIntent(
                        this, fromUid, fromName, fromPhoto, roomId);
                // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a Service
                // context.
                dialog.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(dialog);
                return;
            } catch (Exception e) {
                Log.w(TAG, "open incoming dialog failed: " + e.getMessage());
            }
        }

        showCallInviteNotification(fromUid, fromName, fromPhoto, roomId, body);
    }

    /**
     * This path checks only the online chat flag, not ChatConfig.isChatEnabled.
     */
    private void handleChatRequest(@NonNull Map<String, String> data) {
        if (!ChatOnlineConfig.isOnlineChatEnabled()) return;
        SharedPref sharedPref = new SharedPref(this);
        if (sharedPref.shouldMuteAllChatNotifications()) {
            Log.d(TAG, "skip request notif — mute all chats (premium)");
        }
        String fromUid = safe(data.get("fromUid"));
        // fromUid falls back to peerUid; with neither, the request is dropped.
        if (fromUid.isEmpty()) fromUid = safe(data.get("peerUid"));
        if (fromUid.isEmpty()) return;
        String fromName = safe(data.get("fromName"));
        if (fromName.isEmpty()) fromName = safe(data.get("title"));
        String fromPhoto = safe(data.get("fromPhoto"));
        String body = safe(data.get("body"));
        if (body.isEmpty()) body = getString(R.string.chat_request_body_default);

        final String uid = fromUid;
        final String name = fromName;
        final String photo = fromPhoto;
        // Mute-all is read before the repository work and suppresses only the tray; the request is
        // still stored.
        boolean muteTray = sharedPref.shouldMuteAllChatNotifications();
        ChatRepository.runIo(() -> {
            String peerDisplayName = name.isEmpty() ? null : name;
            String peerAvatarUrl = photo.isEmpty() ? null : photo;
            ChatRequestEntity existingReq = ChatRepository.getRequest(this, uid);
            // An incoming pending request from this peer with the same name and photo (trimmed,
            // null as empty) is left untouched, and only the skip is logged.
            if (existingReq != null
                    && "in".equals(existingReq.direction)
                    && "pending".equals(existingReq.status)
                    && eqTrim(peerDisplayName, existingReq.peerName)
                    && eqTrim(peerAvatarUrl, existingReq.peerPhoto)) {
                ChatCostLog.request("fcm_skip_dirty", uid);
                return;
            }
            ChatRequestEntity r = new ChatRequestEntity();
            r.peerUid = uid;
            r.direction = "in";
            r.status = "pending";
            r.peerName = peerDisplayName;
            r.peerPhoto = peerAvatarUrl;
            // Keeps the stored creation time when it is positive, so a re-delivery refreshes only
            // updatedAt; a stored createdAt of 0 is replaced with the current time.
            long createdAt = existingReq != null && existingReq.createdAt > 0
                    ? existingReq.createdAt : System.currentTimeMillis();
            r.createdAt = createdAt;
            r.updatedAt = System.currentTimeMillis();
            ChatRepository.upsertRequest(this, r);
            ChatCostLog.request("fcm_upsert", uid);
        });

        if (muteTray) return;
        showRequestNotification(fromUid, fromName, body);
    }

    private void showRequestNotification(@NonNull String fromUid, @NonNull String fromName,
                                         @NonNull String body) {
        ensureChannel();
        Intent openList = new Intent(this, ChatListActivity.class);
        openList.putExtra(ChatListActivity.EXTRA_INCOMING_REQUEST_PEER, fromUid);
        openList.putExtra(ChatListActivity.EXTRA_INCOMING_REQUEST_NAME, fromName);
        // SINGLE_TOP with CLEAR_TOP lets a ChatListActivity already on top receive the extras
        // through onNewIntent.
        openList.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // The request code is keyed to the peer, so each peer gets its own PendingIntent, and
        // FLAG_UPDATE_CURRENT refreshes its extras on repeat requests.
        int reqKey = Math.abs(fromUid.hashCode()) + 17;
        PendingIntent pi = PendingIntent.getActivity(
                this, reqKey, openList,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // A blank sender name falls back to the generic request title.
        String title = fromName.isEmpty()
                ? getString(R.string.chat_request_notif_title)
                : fromName;

        NotificationCompat.Builder b = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(2131755013)
                .setContentTitle(title)
                .setContentText(body)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(body))
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(pi);

        // One request notification per peer, replaced on repeat; e.g. a hash of 45678 gives 72000
        // + 5678 = 77678.
        int nid = REQUEST_NOTIF_BASE + (Math.abs(fromUid.hashCode()) % 10000);
        try {
            NotificationManagerCompat.from(this).notify(nid, b.build());
        } catch (SecurityException e) {
            Log.w(TAG, "request notify blocked: " + e.getMessage());
        }
    }

    private void showCallInviteNotification(@NonNull String fromUid,
                                            @NonNull String fromName,
                                            @NonNull String fromPhoto,
                                            @NonNull String roomId,
                                            @NonNull String body) {
        ensureCallChannel();
        int nid = callInviteNotificationId(fromUid, roomId);
        // Adding 31, 32 and 33 gives the open, accept and decline PendingIntents distinct request
        // codes; open and accept differ only in extras, which do not separate PendingIntents, so
        // equal codes would make one overwrite the other.
        int baseKey = Math.abs((fromUid + roomId).hashCode());

        Intent openIncoming = ChatIncomingCallActivity.createIntent(
                this, fromUid, fromName, fromPhoto, roomId);
        openIncoming.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent piOpen = PendingIntent.getActivity(
                this, baseKey + 31, openIncoming,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Intent accept = ChatIncomingCallActivity.createIntent(
                this, fromUid, fromName, fromPhoto, roomId);
        // The accept action differs from the content tap only by the autoAccept extra.
        accept.putExtra("autoAccept", true);
        accept.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent piAccept = PendingIntent.getActivity(
                this, baseKey + 32, accept,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // The decline broadcast carries the caller, the room and the notification id.
        Intent decline = new Intent(this, ChatCallInviteActionReceiver.class);
        decline.setAction("jaltavo.randomlivecall.videocall.livechat.live.call.chat.ACTION_DECLINE_CALL");
        decline.putExtra("fromUid", fromUid);
        decline.putExtra("roomId", roomId);
        decline.putExtra("notifId", nid);
        PendingIntent piDecline = PendingIntent.getBroadcast(
                this, baseKey + 33, decline,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // A blank caller name falls back to the call tab label.
        String title = fromName.isEmpty()
                ? getString(R.string.chat_tab_call)
                : fromName;

        Person caller = new Person.Builder()
                .setName(title)
                .setImportant(true)
                .build();

        // Ongoing and not auto-cancelled, so it stays until it is cancelled or the 45-second
        // timeout passes, the same span as ChatIncomingCallPending's TTL; sound and vibration are
        // nulled to match the silent channel.
        NotificationCompat.Builder b = new NotificationCompat.Builder(this, CALL_CHANNEL_ID)
                .setSmallIcon(2131231587)
                .setContentTitle(title)
                .setContentText(body)
                .setSubText(getString(R.string.chat_tab_call))
                .setCategory(NotificationCompat.CATEGORY_CALL)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setAutoCancel(false)
                .setOngoing(true)
                .setTimeoutAfter(45_000L)
                .setOnlyAlertOnce(true)
                .setSound(null)
                .setVibrate(null)
                .setContentIntent(piOpen)
                .addPerson(caller)
                .setColor(Color.parseColor("#2E7D32"));

        // Decline is added before accept, so the actions appear in that order.
        b.addAction(new NotificationCompat.Action.Builder(
                R.drawable.ic_call_decline,
                getString(R.string.chat_call_decline),
                piDecline).build());
        b.addAction(new NotificationCompat.Action.Builder(
                R.drawable.ic_call_accept,
                getString(R.string.chat_call_accept),
                piAccept).build());

        b.setStyle(new NotificationCompat.BigTextStyle()
                .bigText(body)
                .setBigContentTitle(title));

        // Any exception is caught and logged with the SDK level and exception class, so a failed
        // post shows up only in the log.
        try {
            NotificationManagerCompat.from(this).notify(nid, b.build());
            Log.i(TAG, "call invite posted id=" + nid + " sdk=" + android.os.Build.VERSION.SDK_INT);
        } catch (Exception e) {
            Log.e(TAG, "call invite notify FAILED id=" + nid + " sdk="
                    + android.os.Build.VERSION.SDK_INT + " "
                    + e.getClass().getSimpleName() + ": " + e.getMessage(), e);
        }
    }

    private void showChatNotification(@NonNull String peerUid, @NonNull String threadId,
                                      @NonNull String title, @NonNull String body) {
        ensureChannel();
        Intent open = new Intent(this, ChatActivity.class);
        open.putExtra("peerUid", peerUid);
        open.putExtra("threadId", threadId);
        open.putExtra("peerName", title);
        open.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // The abs hash of peerUid serves as both the PendingIntent request code and the id offset;
        // e.g. a hash of 1234567 gives id 71000 + 4567 = 75567.
        int reqCode = Math.abs(peerUid.hashCode());
        PendingIntent pi = PendingIntent.getActivity(
                this, reqCode, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder b = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(2131755013)
                .setContentTitle(title)
                .setContentText(body)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(body))
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(pi);

        int nid = NOTIF_BASE + (reqCode % 10000);
        try {
            NotificationManagerCompat.from(this).notify(nid, b.build());
        } catch (SecurityException e) {
            Log.w(TAG, "notify blocked: " + e.getMessage());
        }
    }

    /**
     * Trims and maps null to empty, so the later isEmpty checks also catch missing keys.
     */
    @NonNull
    private static String safe(String v) {
        return v != null ? v.trim() : "";
    }

    /**
     * The new token is written only when a user is signed in; with no current user nothing is
     * stored here.
     */
    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);
        FirebaseUser u =
                FirebaseAuth.getInstance().getCurrentUser();
        if (u != null) {
            ChatFcmTokenHelper.writeToken(u.getUid(), token);
        }
    }
}
