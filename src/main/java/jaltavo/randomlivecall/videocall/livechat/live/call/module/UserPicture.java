package jaltavo.randomlivecall.videocall.livechat.live.call.module;

/** A profile picture entry; only used as a list type by Open_Profile. */
public class UserPicture {
}
