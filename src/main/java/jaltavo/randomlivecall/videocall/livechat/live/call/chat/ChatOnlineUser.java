/*
 * Plain holder for one strip entry; name and photo are null when the presence entry lacks them.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.chat;

/** A user shown in the online strip, read from chatPresence/&lt;uid&gt;. */
public class ChatOnlineUser {
    public String uid;
    public String name;
    public String photo;
}
