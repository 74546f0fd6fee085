package jaltavo.randomlivecall.videocall.livechat.live.call.chat;

import java.util.List;

/** Chat tables in Room; implemented by the committed {@link ChatDao_Impl}. */
public interface ChatDao {
    void upsertConversation(ChatConversationEntity entity);
    long insertMessage(ChatMessageEntity entity);
    void upsertSyncState(ChatSyncStateEntity entity);
    void upsertProfile(ChatProfileCacheEntity entity);
    void upsertRequest(ChatRequestEntity entity);
    int updateMessage(ChatMessageEntity entity);
    int setMuted(String peerUid, boolean muted, long updatedAt);
    int setBlocked(String peerUid, boolean blocked, long updatedAt);
    int clearUnread(String peerUid, long updatedAt);
    int deleteConversation(String peerUid);
    int deleteMessageById(long localId);
    int markSent(long localId, String remoteId, String status, long lastAttemptAt);
    int markSendAbandoned(long localId, String status, long lastAttemptAt);
    int markSendFailed(long localId, String status, long lastAttemptAt);
    int markIncomingSeen(String threadId, String myUid, String newStatus, long seenAt);
    int markOutgoingSeen(String threadId, String selfUid, String newStatus, String readStatus, long seenAt);
    int trimThread(String threadId, int keep);
    int deleteMessagesForThread(String threadId);
    int setLastPulledAt(String threadId, long at);
    int setLastSeenCursor(String threadId, String cursor);
    int setLastTypingSentAt(String threadId, long at);
    int setRequestStatus(String peerUid, String status, String threadId, long updatedAt);
    int deleteRequest(String peerUid);
    int deleteClosedOlderThan(long cutoff);
    ChatMessageEntity findPendingOutgoing(String threadId, String senderUid, String body, long createdAt);
    int countDirtySend();
    int countOutgoingSince(String direction, long since);
    List<ChatMessageEntity> getDirtySendMessages(int limit);
    List<ChatMessageEntity> getDirtyStatusMessages(int limit);
    ChatMessageEntity getByRemoteId(String remoteId);
    List<ChatConversationEntity> getInbox(int limit);
    List<ChatConversationEntity> getActiveChats(int limit);
    int sumUnreadActiveChats();
    ChatConversationEntity getConversation(String peerUid);
    ChatConversationEntity getConversationByThread(String threadId);
    List<ChatMessageEntity> getMessagesBefore(String threadId, long beforeCreatedAt, int limit);
    List<ChatMessageEntity> getRecentMessages(String threadId, int limit);
    ChatSyncStateEntity getSyncState(String threadId);
    ChatProfileCacheEntity getProfile(String uid);
    ChatRequestEntity getRequest(String peerUid);
    List<ChatRequestEntity> getRequestsByStatus(String status, int limit);
    List<ChatRequestEntity> getAllRequests(int limit);
    List<ChatRequestEntity> getExpiredByStatus(String status, long cutoff, int limit);
    int countRequestsByStatus(String status);
    int countRequestsByDirectionAndStatus(String direction, String status);
    List<ChatRequestEntity> getRequestsByDirectionAndStatus(String direction, String status, int limit);
}
