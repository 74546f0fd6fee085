package jaltavo.randomlivecall.videocall.livechat.live.call.chat;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import jaltavo.randomlivecall.videocall.livechat.live.call.history.CallHistoryDatabase;
import jaltavo.randomlivecall.videocall.livechat.live.call.history.CallHistoryEntity;

/** Room reads and writes for chat conversations, messages, requests and profiles. */
public final class ChatRepository {

    private static final String TAG = "ChatRepository";
    public static final int DEFAULT_PAGE_SIZE = 50;
    public static final int DEFAULT_INBOX_LIMIT = 30;
    public static final int DEFAULT_REQUEST_LIST_LIMIT = 20;
    public static final int DEFAULT_RETENTION_PER_THREAD = 200;
    public static final int DIRTY_BATCH_LIMIT = 20;

    private static final Executor IO = Executors.newSingleThreadExecutor();

    private ChatRepository() {
    }

    public static void runIo(@NonNull Runnable task) {
        IO.execute(task);
    }

    @NonNull
    public static List<ChatConversationEntity> getActiveChats(@NonNull Context context, int limit) {
        try {
            return dao(context).getActiveChats(Math.max(1, limit));
        } catch (Exception e) {
            Log.e(TAG, "getActiveChats failed: " + e.getMessage());
            return Collections.emptyList();
        }
    }

    @NonNull
    public static List<ChatConversationEntity> getInbox(@NonNull Context context, int limit) {
        try {
            return dao(context).getInbox(Math.max(1, limit));
        } catch (Exception e) {
            Log.e(TAG, "getInbox failed: " + e.getMessage());
            return Collections.emptyList();
        }
    }

    @Nullable
    public static ChatConversationEntity getConversation(@NonNull Context context, @NonNull String peerUid) {
        try {
            return dao(context).getConversation(safeUid(peerUid));
        } catch (Exception e) {
            Log.e(TAG, "getConversation failed: " + e.getMessage());
            return null;
        }
    }

    @NonNull
    public static List<ChatMessageEntity> getRecentMessages(@NonNull Context context, @NonNull String threadId, int limit) {
        try {
            return dao(context).getRecentMessages(threadId, Math.max(1, limit));
        } catch (Exception e) {
            Log.e(TAG, "getRecentMessages failed: " + e.getMessage());
            return Collections.emptyList();
        }
    }

    @NonNull
    public static List<ChatMessageEntity> getDirtySendBatch(@NonNull Context context) {
        try {
            return dao(context).getDirtySendMessages(DIRTY_BATCH_LIMIT);
        } catch (Exception e) {
            Log.e(TAG, "getDirtySendBatch failed: " + e.getMessage());
            return Collections.emptyList();
        }
    }

    @Nullable
    public static ChatProfileCacheEntity getCachedProfile(@NonNull Context context, @NonNull String peerUid) {
        try {
            return dao(context).getProfile(safeUid(peerUid));
        } catch (Exception e) {
            Log.e(TAG, "getCachedProfile failed: " + e.getMessage());
            return null;
        }
    }

    public static void upsertProfile(
            @NonNull Context context,
            @NonNull String peerUid,
            @Nullable String name,
            @Nullable String photo,
            @Nullable String gender,
            @Nullable String country) {
        try {
            upsertProfileCache(dao(context), peerUid, name, photo, gender, country);
        } catch (Exception e) {
            Log.e(TAG, "upsertProfile failed: " + e.getMessage());
        }
    }

    public static int countDirtySend(@NonNull Context context) {
        try {
            return dao(context).countDirtySend();
        } catch (Exception e) {
            Log.e(TAG, "countDirtySend failed: " + e.getMessage());
            return 0;
        }
    }

    public static int countIncomingPending(@NonNull Context context) {
        try {
            return dao(context).countRequestsByDirectionAndStatus("in", "pending");
        } catch (Exception e) {
            Log.e(TAG, "countIncomingPending failed: " + e.getMessage());
            return 0;
        }
    }

    public static int countOutgoingToday(@NonNull Context context) {
        try {
            return dao(context).countOutgoingSince("out", localDayStartMs());
        } catch (Exception e) {
            Log.e(TAG, "countOutgoingToday failed: " + e.getMessage());
            return 0;
        }
    }

    public static int countPendingRequests(@NonNull Context context) {
        try {
            return dao(context).countRequestsByStatus("pending");
        } catch (Exception e) {
            Log.e(TAG, "countPendingRequests failed: " + e.getMessage());
            return 0;
        }
    }

    @Nullable
    public static ChatSyncStateEntity getSyncState(@NonNull Context context, @NonNull String threadId) {
        try {
            return dao(context).getSyncState(threadId);
        } catch (Exception e) {
            Log.e(TAG, "getSyncState failed: " + e.getMessage());
            return null;
        }
    }

    public static void markThreadIncomingSeen(@NonNull Context context, @NonNull String threadId, @NonNull String selfUid) {
        try {
            dao(context).markIncomingSeen(
                    threadId,
                    safeUid(selfUid),
                    "seen",
                    System.currentTimeMillis());
        } catch (Exception e) {
            Log.e(TAG, "markThreadIncomingSeen failed: " + e.getMessage());
        }
    }

    public static void markOutgoingSeen(@NonNull Context context, @NonNull String threadId, @NonNull String selfUid,
                                        long seenAt) {
        try {
            dao(context).markOutgoingSeen(
                    threadId,
                    safeUid(selfUid),
                    "seen",
                    "failed",
                    seenAt);
        } catch (Exception e) {
            Log.e(TAG, "markOutgoingSeen failed: " + e.getMessage());
        }
    }

    public static void setLastPulledAt(@NonNull Context context, @NonNull String threadId, long pulledAt) {
        try {
            ChatDao dao = dao(context);
            ensureSyncState(dao, threadId);
            dao.setLastPulledAt(threadId, pulledAt);
        } catch (Exception e) {
            Log.e(TAG, "setLastPulledAt failed: " + e.getMessage());
        }
    }

    public static void setLastSeenCursor(@NonNull Context context, @NonNull String threadId, @Nullable String cursor) {
        try {
            ChatDao dao = dao(context);
            ensureSyncState(dao, threadId);
            dao.setLastSeenCursor(threadId, cursor);
        } catch (Exception e) {
            Log.e(TAG, "setLastSeenCursor failed: " + e.getMessage());
        }
    }

    public static void setLastTypingSentAt(@NonNull Context context, @NonNull String threadId, long sentAt) {
        try {
            ChatDao dao = dao(context);
            ensureSyncState(dao, threadId);
            dao.setLastTypingSentAt(threadId, sentAt);
        } catch (Exception e) {
            Log.e(TAG, "setLastTypingSentAt failed: " + e.getMessage());
        }
    }

    public static boolean canSendRequestToday(@NonNull Context context) {
        return ChatRequestQuota.canSend(context);
    }

    @Nullable
    private static String emptyToNull(@Nullable String value) {
        if (value == null) {
            return null;
        }
        value = value.trim();
        return value.isEmpty() ? null : value;
    }

    public static int sumUnreadActiveChats(@NonNull Context context) {
        try {
            return Math.max(0, dao(context).sumUnreadActiveChats());
        } catch (Exception e) {
            Log.e(TAG, "sumUnreadActiveChats failed: " + e.getMessage());
            return 0;
        }
    }

    public static void ensureConversation(
            @NonNull Context context,
            @NonNull String selfUid,
            @NonNull String peerUid,
            @Nullable String peerName,
            @Nullable String peerPhoto) {
        Context app = context.getApplicationContext();
        runIo(() -> ensureConversationNow(app, selfUid, peerUid, peerName, peerPhoto));
    }

    @NonNull
    public static String ensureConversationNow(
            @NonNull Context context,
            @NonNull String selfUid,
            @NonNull String peerUid,
            @Nullable String peerName,
            @Nullable String peerPhoto) {
        String self = safeUid(selfUid);
        String peer = safeUid(peerUid);
        if (self.isEmpty() || peer.isEmpty() || self.equals(peer)) {
            return "";
        }
        try {
            ChatDao dao = dao(context);
            ChatConversationEntity existing = dao.getConversation(peer);
            long now = System.currentTimeMillis();
            if (existing != null) {
                boolean dirty = false;
                if (peerName != null && !peerName.trim().isEmpty()
                        && (existing.peerName == null || existing.peerName.trim().isEmpty())) {
                    existing.peerName = peerName.trim();
                    dirty = true;
                }
                if (peerPhoto != null && !peerPhoto.trim().isEmpty()
                        && (existing.peerPhoto == null || existing.peerPhoto.trim().isEmpty())) {
                    existing.peerPhoto = peerPhoto.trim();
                    dirty = true;
                }
                if (dirty) {
                    existing.updatedAt = now;
                    dao.upsertConversation(existing);
                }
                return existing.threadId != null && !existing.threadId.trim().isEmpty()
                        ? existing.threadId : ChatThreadId.build(self, peer);
            }
            ChatConversationEntity entity = new ChatConversationEntity();
            entity.peerUid = peer;
            entity.threadId = ChatThreadId.build(self, peer);
            entity.peerName = emptyToNull(peerName);
            entity.peerPhoto = emptyToNull(peerPhoto);
            entity.lastMessageType = "text";
            entity.lastMessageAt = 0L;
            entity.unreadCount = 0;
            entity.updatedAt = now;
            dao.upsertConversation(entity);
            ensureSyncState(dao,entity.threadId);
            return entity.threadId;
        } catch (Exception e) {
            Log.e(TAG, "ensureConversationNow failed: " + e.getMessage());
            return ChatThreadId.build(self, peer);
        }
    }

    /** Creates an empty sync state row for the thread if none exists yet. */
    private static void ensureSyncState(@NonNull ChatDao dao, @NonNull String threadId) {
        if (dao.getSyncState(threadId) != null) {
            return;
        }
        ChatSyncStateEntity state = new ChatSyncStateEntity();
        state.threadId = threadId;
        state.lastPulledAt = 0L;
        dao.upsertSyncState(state);
    }

    public static long enqueueOutgoingText(
            @NonNull Context context,
            @NonNull String selfUid,
            @NonNull String peerUid,
            @NonNull String body) {
        String self = safeUid(selfUid);
        String peer = safeUid(peerUid);
        String text = body == null ? "" : body.trim();
        if (self.isEmpty() || peer.isEmpty() || self.equals(peer) || text.isEmpty()) {
            return -1L;
        }
        try {
            ChatDao dao = dao(context);
            ChatConversationEntity conv = dao.getConversation(peer);
            if (conv != null && conv.blocked) {
                return -1L;
            }
            String threadId = ChatThreadId.build(self, peer);
            long now = System.currentTimeMillis();
            ChatMessageEntity message = new ChatMessageEntity();
            message.threadId = threadId;
            message.senderUid = self;
            message.receiverUid = peer;
            message.body = text;
            message.type = "text";
            message.createdAt = now;
            message.status = "sending";
            message.remoteId = newClientMessageId();
            message.dirtySend = true;
            message.dirtyStatus = false;
            long localId = dao.insertMessage(message);

            ChatConversationEntity conversation = dao.getConversation(peer);
            if (conversation == null) {
                conversation = new ChatConversationEntity();
                conversation.peerUid = peer;
                conversation.threadId = threadId;
            }
            conversation.lastMessageText = text;
            conversation.lastMessageType = "text";
            conversation.lastMessageAt = now;
            conversation.updatedAt = now;
            dao.upsertConversation(conversation);
            ensureSyncState(dao, threadId);
            dao.trimThread(threadId, DEFAULT_RETENTION_PER_THREAD);
            ChatCostLog.trim(threadId, DEFAULT_RETENTION_PER_THREAD);
            return localId;
        } catch (Exception e) {
            Log.e(TAG, "enqueueOutgoingText failed: " + e.getMessage());
            return -1L;
        }
    }

    public static void markMessageSent(@NonNull Context context, long localId, @NonNull String remoteId) {
        try {
            dao(context).markSent(localId, remoteId.trim(), "sent", System.currentTimeMillis());
        } catch (Exception e) {
            Log.e(TAG, "markMessageSent failed: " + e.getMessage());
        }
    }

    public static void markMessageSendFailed(@NonNull Context context, long localId) {
        try {
            dao(context).markSendFailed(localId, "failed", System.currentTimeMillis());
        } catch (Exception e) {
            Log.e(TAG, "markMessageSendFailed failed: " + e.getMessage());
        }
    }

    public static void abandonFailedSend(@NonNull Context context, long localId) {
        try {
            dao(context).markSendAbandoned(localId, "failed", System.currentTimeMillis());
        } catch (Exception e) {
            Log.e(TAG, "abandonFailedSend failed: " + e.getMessage());
        }
    }

    public static boolean upsertRemoteMessage(
            @NonNull Context context,
            @NonNull ChatMessageEntity entity,
            @Nullable String selfUidHint,
            boolean notifyClients) {
        if (entity.remoteId == null || entity.remoteId.trim().isEmpty()
                || entity.threadId == null || entity.threadId.trim().isEmpty()) {
            return false;
        }
        try {
            ChatDao dao = dao(context);
            String remoteId = entity.remoteId.trim();
            ChatMessageEntity existing = dao.getByRemoteId(remoteId);
            if (existing != null) {
                if (existing.dirtySend || "sending".equals(existing.status)) {
                    dao.markSent(existing.localId, remoteId, "sent", System.currentTimeMillis());
                }
                return false;
            }

            if (entity.body != null && entity.senderUid != null && entity.createdAt > 0L) {
                ChatMessageEntity matchingPending = dao.findPendingOutgoing(
                        entity.threadId.trim(),
                        entity.senderUid.trim(),
                        entity.body,
                        entity.createdAt);
                if (matchingPending != null) {
                    dao.markSent(matchingPending.localId, remoteId, "sent",
                            System.currentTimeMillis());
                    return false;
                }
            }

            entity.remoteId = remoteId;
            entity.dirtySend = false;
            entity.dirtyStatus = false;
            if (entity.status == null || entity.status.trim().isEmpty()) {
                entity.status = "sent";
            }
            if (entity.type == null || entity.type.trim().isEmpty()) {
                entity.type = "text";
            }
            dao.insertMessage(entity);
            dao.trimThread(entity.threadId, DEFAULT_RETENTION_PER_THREAD);
            ChatCostLog.trim(entity.threadId, DEFAULT_RETENTION_PER_THREAD);

            String self = safeUid(selfUidHint);
            String peerUid = peerFromMessage(entity, self);
            if (!peerUid.isEmpty()) {
                ChatConversationEntity conversation = dao.getConversation(peerUid);
                long now = System.currentTimeMillis();
                if (conversation == null) {
                    conversation = new ChatConversationEntity();
                    conversation.peerUid = peerUid;
                    conversation.threadId = entity.threadId;
                    conversation.lastMessageType = "text";
                }
                conversation.lastMessageText = entity.body;
                conversation.lastMessageType = entity.type;
                conversation.lastMessageAt = entity.createdAt > 0L ? entity.createdAt : now;
                conversation.updatedAt = now;
                if (notifyClients && !self.isEmpty()
                        && self.equals(safeUid(entity.receiverUid))
                        && !self.equals(safeUid(entity.senderUid))) {
                    conversation.unreadCount = Math.max(0, conversation.unreadCount) + 1;
                }
                dao.upsertConversation(conversation);
                ensureSyncState(dao, entity.threadId);
                if (notifyClients) {
                    ChatNavBadge.notifyChanged(context);
                }
            }
            ChatAdoption.onRemoteMessageStored(context, entity, self);
            return true;
        } catch (Exception e) {
            Log.e(TAG, "upsertRemoteMessage failed: " + e.getMessage());
            return false;
        }
    }

    public static void upsertRemoteMessage(@NonNull Context context, @NonNull ChatMessageEntity entity) {
        upsertRemoteMessage(context, entity, null, false);
    }

    public static void clearUnread(@NonNull Context context, @NonNull String peerUid) {
        try {
            dao(context).clearUnread(safeUid(peerUid), System.currentTimeMillis());
            ChatNavBadge.notifyChanged(context);
        } catch (Exception e) {
            Log.e(TAG, "clearUnread failed: " + e.getMessage());
        }
    }

    public static void setMuted(@NonNull Context context, @NonNull String peerUid, boolean muted) {
        try {
            dao(context).setMuted(safeUid(peerUid), muted, System.currentTimeMillis());
        } catch (Exception e) {
            Log.e(TAG, "setMuted failed: " + e.getMessage());
        }
    }

    public static void setBlocked(@NonNull Context context, @NonNull String peerUid, boolean blocked) {
        try {
            dao(context).setBlocked(safeUid(peerUid), blocked, System.currentTimeMillis());
        } catch (Exception e) {
            Log.e(TAG, "setBlocked failed: " + e.getMessage());
        }
    }

    public static boolean isBlocked(@NonNull Context context, @NonNull String peerUid) {
        try {
            ChatConversationEntity conv = dao(context).getConversation(safeUid(peerUid));
            return conv != null && conv.blocked;
        } catch (Exception e) {
            return false;
        }
    }

    public static void seedFromCallHistory(@NonNull Context context, @NonNull String selfUid) {
        String self = safeUid(selfUid);
        if (self.isEmpty()) {
            return;
        }
        Context app = context.getApplicationContext();
        runIo(() -> {
            try {
                long cutoff = System.currentTimeMillis() - 7L * 24 * 60 * 60 * 1000L;
                List<CallHistoryEntity> calls = CallHistoryDatabase.getInstance(app)
                        .callHistoryDao()
                        .getCallsSince(cutoff);
                ChatDao dao = dao(app);
                for (CallHistoryEntity call : calls) {
                    if (call == null || !call.hasChatPartner()) {
                        continue;
                    }
                    String peerUid = safeUid(call.partnerUid);
                    if (peerUid.isEmpty() || peerUid.equals(self)) {
                        continue;
                    }
                    if (dao.getConversation(peerUid) != null) {
                        continue;
                    }
                    ChatConversationEntity entity = new ChatConversationEntity();
                    entity.peerUid = peerUid;
                    entity.threadId = ChatThreadId.build(self, peerUid);
                    entity.peerName = emptyToNull(call.partnerName);
                    entity.peerPhoto = emptyToNull(call.partnerImageUrl);
                    entity.lastMessageType = "text";
                    long callAt = call.endTimeMs > 0L ? call.endTimeMs : call.startTimeMs;
                    entity.lastMessageAt = callAt;
                    entity.unreadCount = 0;
                    entity.updatedAt = System.currentTimeMillis();
                    dao.upsertConversation(entity);
                    ensureSyncState(dao, entity.threadId);
                    upsertProfileCache(dao, peerUid, call.partnerName, call.partnerImageUrl, call.partnerGender,
                            call.country);
                }
            } catch (Exception e) {
                Log.e(TAG, "seedFromCallHistory failed: " + e.getMessage());
            }
        });
    }

    @NonNull
    public static List<ChatCallPartner> getCallHistoryPartners(
            @NonNull Context context,
            @NonNull String selfUid,
            int limit) {
        String self = safeUid(selfUid);
        if (self.isEmpty()) {
            return Collections.emptyList();
        }
        int max = Math.max(1, limit);
        try {
            Context app = context.getApplicationContext();
            long cutoff = System.currentTimeMillis() - 7L * 24 * 60 * 60 * 1000L;
            List<CallHistoryEntity> calls = CallHistoryDatabase.getInstance(app)
                    .callHistoryDao()
                    .getCallsSince(cutoff);
            Map<String, ChatCallPartner> byPeer = new LinkedHashMap<>();
            for (CallHistoryEntity call : calls) {
                if (call == null || !call.hasChatPartner()) {
                    continue;
                }
                String peerUid = safeUid(call.partnerUid);
                if (peerUid.isEmpty() || peerUid.equals(self)) {
                    continue;
                }
                long callAt = call.endTimeMs > 0L ? call.endTimeMs : call.startTimeMs;
                ChatCallPartner existing = byPeer.get(peerUid);
                if (existing == null || callAt > existing.lastCallAt) {
                    byPeer.put(peerUid, new ChatCallPartner(
                            peerUid,
                            call.partnerName,
                            call.partnerImageUrl,
                            callAt));
                }
            }
            List<ChatCallPartner> out = new ArrayList<>(byPeer.values());
            out.sort((a, b) -> Long.compare(b.lastCallAt, a.lastCallAt));
            if (out.size() > max) {
                return new ArrayList<>(out.subList(0, max));
            }
            return out;
        } catch (Exception e) {
            Log.e(TAG, "getCallHistoryPartners failed: " + e.getMessage());
            return Collections.emptyList();
        }
    }

    private static void upsertProfileCache(
            @NonNull ChatDao dao,
            @NonNull String peerUid,
            @Nullable String name,
            @Nullable String photo,
            @Nullable String gender,
            @Nullable String country) {
        String uid = safeUid(peerUid);
        if (uid.isEmpty()) {
            return;
        }
        ChatProfileCacheEntity profile = new ChatProfileCacheEntity();
        profile.uid = uid;
        profile.name = emptyToNull(name);
        profile.photo = emptyToNull(photo);
        profile.gender = emptyToNull(gender);
        profile.country = emptyToNull(country);
        profile.updatedAt = System.currentTimeMillis();
        dao.upsertProfile(profile);
    }

    @NonNull
    static String newClientMessageId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static void deleteConversationLocal(@NonNull Context context, @NonNull String peerUid, @Nullable String threadId) {
        try {
            ChatDao dao = dao(context);
            String peer = safeUid(peerUid);
            String thread = threadId != null ? threadId.trim() : "";
            if (thread.isEmpty() && !peer.isEmpty()) {
                ChatConversationEntity existing = dao.getConversation(peer);
                if (existing != null) {
                    thread = existing.threadId;
                }
            }
            if (!thread.isEmpty()) {
                dao.deleteMessagesForThread(thread);
            }
            if (!peer.isEmpty()) {
                dao.deleteConversation(peer);
            }
        } catch (Exception e) {
            Log.e(TAG, "deleteConversationLocal failed: " + e.getMessage());
        }
    }

    @NonNull
    private static String safeUid(@Nullable String uid) {
        return uid != null ? uid.trim() : "";
    }

    @NonNull
    private static String peerFromMessage(@NonNull ChatMessageEntity message, @NonNull String selfUid) {
        if (!selfUid.isEmpty()) {
            if (selfUid.equals(safeUid(message.senderUid))) {
                return safeUid(message.receiverUid);
            }
            if (selfUid.equals(safeUid(message.receiverUid))) {
                return safeUid(message.senderUid);
            }
        }
        return safeUid(message.senderUid);
    }

    @NonNull
    private static ChatDao dao(@NonNull Context context) {
        return ChatDatabase.getInstance(context.getApplicationContext()).chatDao();
    }

    @NonNull
    public static List<ChatRequestEntity> getPendingIncoming(@NonNull Context context, int limit) {
        try {
            return dao(context).getRequestsByDirectionAndStatus(
                    "in",
                    "pending",
                    Math.max(1, limit));
        } catch (Exception e) {
            Log.e(TAG, "getPendingIncoming failed: " + e.getMessage());
            return Collections.emptyList();
        }
    }

    @NonNull
    public static List<ChatRequestEntity> getPendingOutgoing(@NonNull Context context, int limit) {
        try {
            return dao(context).getRequestsByDirectionAndStatus(
                    "out",
                    "pending",
                    Math.max(1, limit));
        } catch (Exception e) {
            Log.e(TAG, "getPendingOutgoing failed: " + e.getMessage());
            return Collections.emptyList();
        }
    }

    @Nullable
    public static ChatRequestEntity getRequest(@NonNull Context context, @NonNull String peerUid) {
        try {
            return dao(context).getRequest(safeUid(peerUid));
        } catch (Exception e) {
            Log.e(TAG, "getRequest failed: " + e.getMessage());
            return null;
        }
    }

    @NonNull
    public static List<ChatRequestEntity> getAllRequests(@NonNull Context context, int limit) {
        try {
            return dao(context).getAllRequests(Math.max(1, limit));
        } catch (Exception e) {
            Log.e(TAG, "getAllRequests failed: " + e.getMessage());
            return Collections.emptyList();
        }
    }

    public static void upsertRequest(@NonNull Context context, @NonNull ChatRequestEntity entity) {
        try {
            String peer = safeUid(entity.peerUid);
            if (peer.isEmpty()) {
                return;
            }
            entity.peerUid = peer;
            if (entity.direction == null || entity.direction.trim().isEmpty()) {
                entity.direction = "in";
            }
            if (entity.status == null || entity.status.trim().isEmpty()) {
                entity.status = "pending";
            }
            long now = System.currentTimeMillis();
            if (entity.createdAt <= 0L) {
                entity.createdAt = now;
            }
            entity.updatedAt = now;
            dao(context).upsertRequest(entity);
            ChatNavBadge.notifyChanged(context);
        } catch (Exception e) {
            Log.e(TAG, "upsertRequest failed: " + e.getMessage());
        }
    }

    public static void setRequestStatus(
            @NonNull Context context,
            @NonNull String peerUid,
            @NonNull String status,
            @Nullable String threadId) {
        try {
            dao(context).setRequestStatus(
                    safeUid(peerUid),
                    status,
                    emptyToNull(threadId),
                    System.currentTimeMillis());
            ChatNavBadge.notifyChanged(context);
        } catch (Exception e) {
            Log.e(TAG, "setRequestStatus failed: " + e.getMessage());
        }
    }

    public static void deleteRequest(@NonNull Context context, @NonNull String peerUid) {
        try {
            dao(context).deleteRequest(safeUid(peerUid));
            ChatNavBadge.notifyChanged(context);
        } catch (Exception e) {
            Log.e(TAG, "deleteRequest failed: " + e.getMessage());
        }
    }

    @NonNull
    public static List<ChatRequestEntity> getExpiredPending(@NonNull Context context, int limit) {
        try {
            long cutoff = System.currentTimeMillis() - ChatOnlineConfig.requestTtlMs();
            return dao(context).getExpiredByStatus(
                    "pending",
                    cutoff,
                    Math.max(1, limit));
        } catch (Exception e) {
            Log.e(TAG, "getExpiredPending failed: " + e.getMessage());
            return Collections.emptyList();
        }
    }

    public static int pruneClosedRequests(@NonNull Context context) {
        try {
            long cutoff = System.currentTimeMillis() - ChatOnlineConfig.closedRequestRetentionMs();
            int removed = dao(context).deleteClosedOlderThan(cutoff);
            if (removed > 0) {
                ChatCostLog.request("prune_closed", String.valueOf(removed));
            }
            return removed;
        } catch (Exception e) {
            Log.e(TAG, "pruneClosedRequests failed: " + e.getMessage());
            return 0;
        }
    }

    private static long localDayStartMs() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    public static int dedupeThread(@NonNull Context context, @NonNull String threadId) {
        try {
            ChatDao dao = dao(context);
            List<ChatMessageEntity> rows = dao.getRecentMessages(threadId, DEFAULT_RETENTION_PER_THREAD);
            if (rows == null || rows.size() < 2) {
                return 0;
            }

            Set<String> seenRemoteIds = new HashSet<>();
            Set<String> seenContentSlots = new HashSet<>();
            Set<Long> deleteIds = new HashSet<>();

            for (ChatMessageEntity row : rows) {
                if (row == null) {
                    continue;
                }
                String remoteId = row.remoteId != null ? row.remoteId.trim() : "";
                if (!remoteId.isEmpty() && !seenRemoteIds.add(remoteId)) {
                    deleteIds.add(row.localId);
                }
            }

            for (ChatMessageEntity row : rows) {
                if (row == null || deleteIds.contains(row.localId)) {
                    continue;
                }
                String remoteId = row.remoteId != null ? row.remoteId.trim() : "";
                String slot = row.senderUid + '\u0001' + row.body + '\u0001' + row.createdAt;
                if (remoteId.isEmpty()) {
                    boolean hasRemoteTwin = false;
                    for (ChatMessageEntity other : rows) {
                        if (other == null || other.localId == row.localId || deleteIds.contains(other.localId)) {
                            continue;
                        }
                        String otherRemote = other.remoteId != null ? other.remoteId.trim() : "";
                        if (otherRemote.isEmpty()) {
                            continue;
                        }
                        if (safeUid(other.senderUid).equals(safeUid(row.senderUid))
                                && (other.body == null ? "" : other.body).equals(row.body == null ? "" : row.body)
                                && other.createdAt == row.createdAt) {
                            hasRemoteTwin = true;
                            break;
                        }
                    }
                    if (hasRemoteTwin) {
                        deleteIds.add(row.localId);
                    } else if (!seenContentSlots.add(slot)) {
                        deleteIds.add(row.localId);
                    }
                } else if (!seenContentSlots.add(slot)) {
                    deleteIds.add(row.localId);
                }
            }
            int deleted = 0;
            for (Long localId : deleteIds) {
                if (localId != null) {
                    deleted += dao.deleteMessageById(localId);
                }
            }
            return deleted;
        } catch (Exception e) {
            Log.e(TAG, "dedupeThread failed: " + e.getMessage());
            return 0;
        }
    }

    public static void applyPeerProfileToConversation(
            @NonNull Context context,
            @NonNull String peerUid,
            @Nullable String name,
            @Nullable String photo) {
        try {
            ChatDao dao = dao(context);
            ChatConversationEntity existing = dao.getConversation(safeUid(peerUid));
            if (existing == null) {
                return;
            }
            boolean dirty = false;
            String cleanName = emptyToNull(name);
            String cleanPhoto = emptyToNull(photo);
            if (cleanName != null && !cleanName.equals(existing.peerName)) {
                existing.peerName = cleanName;
                dirty = true;
            }
            if (cleanPhoto != null && !cleanPhoto.equals(existing.peerPhoto)) {
                existing.peerPhoto = cleanPhoto;
                dirty = true;
            }
            if (dirty) {
                existing.updatedAt = System.currentTimeMillis();
                dao.upsertConversation(existing);
            }
        } catch (Exception e) {
            Log.e(TAG, "applyPeerProfileToConversation failed: " + e.getMessage());
        }
    }

    public static void bumpUnreadFromPush(
            @NonNull Context context,
            @NonNull String fromUid,
            @Nullable String threadId,
            @Nullable String fromName,
            @Nullable String preview) {
        String peer = safeUid(fromUid);
        if (peer.isEmpty()) {
            return;
        }
        try {
            ChatDao dao = dao(context);
            ChatConversationEntity row = dao.getConversation(peer);
            long now = System.currentTimeMillis();
            if (row == null) {
                row = new ChatConversationEntity();
                row.peerUid = peer;
                row.threadId = threadId != null && !threadId.trim().isEmpty()
                        ? threadId.trim()
                        : "";
                row.lastMessageType = "text";
                row.unreadCount = 0;
            }
            if (row.muted) {
                return;
            }
            if (fromName != null && !fromName.trim().isEmpty()
                    && (row.peerName == null || row.peerName.trim().isEmpty())) {
                row.peerName = fromName.trim();
            }
            if (preview != null && !preview.trim().isEmpty()) {
                row.lastMessageText = preview.trim();
                row.lastMessageType = "text";
                row.lastMessageAt = now;
            }
            if (threadId != null && !threadId.trim().isEmpty()
                    && (row.threadId == null || row.threadId.trim().isEmpty())) {
                row.threadId = threadId.trim();
            }
            row.unreadCount = Math.max(0, row.unreadCount) + 1;
            row.updatedAt = now;
            dao.upsertConversation(row);
        } catch (Exception e) {
            Log.e(TAG, "bumpUnreadFromPush failed: " + e.getMessage());
        }
    }

    public static boolean fillMissingNamesFromProfileCache(
            @NonNull Context context,
            @NonNull List<ChatConversationEntity> rows) {
        boolean changed = false;
        try {
            ChatDao dao = dao(context);
            for (ChatConversationEntity row : rows) {
                if (row == null || row.peerUid == null || row.peerUid.trim().isEmpty()) {
                    continue;
                }
                boolean needName = row.peerName == null || row.peerName.trim().isEmpty();
                boolean needPhoto = row.peerPhoto == null || row.peerPhoto.trim().isEmpty();
                if (!needName && !needPhoto) {
                    continue;
                }
                ChatProfileCacheEntity cache = dao.getProfile(row.peerUid.trim());
                if (cache == null) {
                    continue;
                }
                String name = emptyToNull(cache.name);
                String photo = emptyToNull(cache.photo);
                if (needName && name != null) {
                    row.peerName = name;
                    changed = true;
                }
                if (needPhoto && photo != null) {
                    row.peerPhoto = photo;
                    changed = true;
                }
                if ((needName && name != null) || (needPhoto && photo != null)) {
                    applyPeerProfileToConversation(context, row.peerUid, name, photo);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "fillMissingNamesFromProfileCache failed: " + e.getMessage());
        }
        return changed;
    }
}
