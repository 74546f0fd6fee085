/*
 * Plain mutable holder with public fields and no behaviour; callers read and write them directly.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.chat;

/** Row of chat_sync_state: pull cursor, seen cursor and typing throttle of one thread. */
public class ChatSyncStateEntity {
    public String threadId;
    public long lastPulledAt;
    public String lastSeenCursor;
    public long lastTypingSentAt;
}
