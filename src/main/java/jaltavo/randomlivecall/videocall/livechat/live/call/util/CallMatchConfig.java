/*
 * Reads the use_server_matcher flag from Firebase Remote Config, which gives the last activated
 * value, or false when no value is set.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.util;

import android.util.Log;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/** Remote Config switch between the server matcher (waiting pool) and the legacy queue. */
public final class CallMatchConfig {
    /**
     * The Remote Config key; it is package-visible, so other code in util can use the same name.
     */
    static final String RC_USE_SERVER_MATCHER = "use_server_matcher";

    private CallMatchConfig() {}

    public static boolean useServerMatcher() {
        try {
            return FirebaseRemoteConfig.getInstance().getBoolean(RC_USE_SERVER_MATCHER);
        } catch (RuntimeException e) {
            // Unreadable config keeps the legacy queue.
            Log.w("CallMatchConfig", "evt=matcher_flag_read_failed", e);
            return false;
        }
    }
}
