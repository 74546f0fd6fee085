/*
 * Immutable row for the Calls tab; lastCallAt is in epoch milliseconds, which the adapter formats
 * both as a date-time and as a relative time.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.chat;

/** A partner from call history (last 7 days) with the time of the latest call. */
public class ChatCallPartner {
    public final String peerUid;
    public final String name;
    public final String photo;
    public final long lastCallAt;

    public ChatCallPartner(String peerUid, String name, String photo, long lastCallAt) {
        this.peerUid = peerUid;
        this.name = name;
        this.photo = photo;
        this.lastCallAt = lastCallAt;
    }
}
