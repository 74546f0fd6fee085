/*
 * Plain data holder for one message row in the local chat_messages table; other code sets and
 * reads its public fields directly.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.chat;

/** Row of chat_messages; localId 0 lets SQLite assign the next id. */
public class ChatMessageEntity {
    public long localId;
    public String remoteId;
    public String threadId;
    public String senderUid;
    public String receiverUid;
    public String body;
    public String type;
    public long createdAt;
    public String status;
    /**
     * Boxed so it can be null, unlike the primitive createdAt.
     */
    public Long seenAt;
    public boolean deletedForMe;
    public boolean dirtySend;
    public boolean dirtyStatus;
    public int retryCount;
    public long lastAttemptAt;
}
