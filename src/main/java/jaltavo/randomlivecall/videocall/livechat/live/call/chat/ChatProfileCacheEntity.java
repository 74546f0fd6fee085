/*
 * Plain holder for one cached profile row; the code that uses the table sets and reads its public
 * fields directly.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.chat;

/** Row of chat_profile_cache: last known name, photo, gender and country of a user. */
public class ChatProfileCacheEntity {
    public String uid;
    public String name;
    public String photo;
    public String gender;
    public String country;
    public long updatedAt;
}
