/*
 * Plain holder for one request row; peerUid together with direction identifies the peer and
 * whether this user received or sent the request.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.chat;

/** Row of chat_requests: direction "in"/"out", status "pending"/"accepted"/"declined"/"cancelled". */
public class ChatRequestEntity {
    public String peerUid;
    public String direction;
    public String status;
    public String peerName;
    public String peerPhoto;
    public String threadId;
    public long createdAt;
    public long updatedAt;
}
