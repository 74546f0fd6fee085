/*
 * Reads boolean and long switches from Firebase Remote Config and falls back to the caller's
 * default when a key has only a static value or when the read throws. Nothing is cached here; each
 * call asks Remote Config again, so a new activation is seen on the next call.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.chat;

import androidx.annotation.NonNull;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/** Chat switches from Remote Config; a key that only has its static value keeps the default here. */
public final class ChatConfig {

    private ChatConfig() {
    }

    /** Master switch of the chat section. */
    public static boolean isChatEnabled() {
        return rcBoolean("chat_enabled", true);
    }

    /** Whether opening a peer profile writes profileViews/&lt;peer&gt;/&lt;me&gt;. */
    public static boolean isProfileViewNotifyEnabled() {
        return rcBoolean("chat_profile_view_notify_enabled", true);
    }

    static boolean rcBoolean(@NonNull String key, boolean defaultValue) {
        try {
            FirebaseRemoteConfig rc = FirebaseRemoteConfig.getInstance();
            // A static source means neither a fetched value nor an in-app default exists; without
            // this check getBoolean would return false and override a default of true.
            if (rc.getValue(key).getSource() == FirebaseRemoteConfig.VALUE_SOURCE_STATIC) {
                return defaultValue;
            }
            return rc.getBoolean(key);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /** Non-negative value of the key, else the default. */
    static long rcLong(@NonNull String key, long defaultValue) {
        try {
            FirebaseRemoteConfig rc = FirebaseRemoteConfig.getInstance();
            if (rc.getValue(key).getSource() == FirebaseRemoteConfig.VALUE_SOURCE_STATIC) {
                return defaultValue;
            }
            long v = rc.getLong(key);
            // Negative values fall back, so -1 with a default of 30 gives 30, while 0 is kept as a
            // real value.
            return v >= 0 ? v : defaultValue;
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
