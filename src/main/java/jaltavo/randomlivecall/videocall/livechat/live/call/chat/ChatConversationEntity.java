/*
 * Plain Room row holding one conversation per peer. The flags and unreadCount are changed through
 * ChatDao methods such as setMuted, setBlocked and clearUnread, each of which also takes an
 * updatedAt value.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.chat;

/** Row of chat_conversations: one conversation per peer. */
public class ChatConversationEntity {
    public String peerUid;
    public String threadId;
    public String peerName;
    public String peerPhoto;
    public String lastMessageText;
    public String lastMessageType;
    public long lastMessageAt;
    public int unreadCount;
    public boolean muted;
    public boolean blocked;
    public boolean archived;
    public boolean pinned;
    public long lastServerSyncAt;
    public long updatedAt;
}
