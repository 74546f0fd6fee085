/*
 * Holds the user record's five string fields; the no-arg constructor serves mapping from stored
 * data, and the full constructor builds a record to write.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.module;

/** The Users/{uid} record written by registration and profile editing. */
public class UserModel {
    public String userId;
    public String token;
    public String fullName;
    public String gender;
    public String lastActive;

    public UserModel() {
    }

    public UserModel(String userId, String token, String fullName, String gender, String lastActive) {
        this.userId = userId;
        this.token = token;
        this.fullName = fullName;
        this.gender = gender;
        this.lastActive = lastActive;
    }
}
