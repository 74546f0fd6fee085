/*
 * Plain bean with a no-argument constructor and getters, so Firebase's data mapping can fill it
 * from a record.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.WEBrtc.module;

/** Name and gender read from a Users/{uid} record. */
public class UserCallName {
    private String fullName;
    private String gender;

    public UserCallName() {
    }

    public String getFullName() { return fullName; }
    public String getGender() { return gender; }
}
