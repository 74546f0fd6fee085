/*
 * Reads from Firebase Remote Config how often an interstitial should follow incoming-call decline
 * taps, and returns the result as a non-negative int. The built-in default of 2 is used when no
 * value has been set in code or fetched, or when the value cannot be read.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.ads;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;

/**
 * Remote Config for interstitial after N incoming-call decline taps.
 */
public final class ChatIncomingDeclineAdConfig {

    private static final String TAG = "ChatIncomingDeclineAdConfig";

    /** Show interstitial on every N-th decline tap (0 = off). Default 2 — tap 1 continues, tap 2 shows CAS. */
    public static final String RC_CHAT_INCOMING_DECLINE_INTERSTITIAL_EVERY =
            "chat_incoming_decline_interstitial_every";
    private static final int DEFAULT_CHAT_INCOMING_DECLINE_INTERSTITIAL_EVERY = 2;

    private ChatIncomingDeclineAdConfig() {
    }

    /**
     * Returns N, where 0 or less turns the ad off.
     */
    public static int chatIncomingDeclineInterstitialEvery() {
        return readNonNegativeIntRc(
                RC_CHAT_INCOMING_DECLINE_INTERSTITIAL_EVERY,
                DEFAULT_CHAT_INCOMING_DECLINE_INTERSTITIAL_EVERY);
    }

    private static int readNonNegativeIntRc(@NonNull String key, int defaultValue) {
        try {
            FirebaseRemoteConfig rc = FirebaseRemoteConfig.getInstance();
            FirebaseRemoteConfigValue v = rc.getValue(key);
            // A static source means neither a fetched nor an in-code default value exists for the
            // key.
            if (v.getSource() == FirebaseRemoteConfig.VALUE_SOURCE_STATIC) {
                return defaultValue;
            }
            long n;
            try {
                n = v.asLong();
                // Large values are clamped: 9999999999 becomes `Integer.MAX_VALUE`.
                if (n >= 0) {
                    return (int) Math.min(n, Integer.MAX_VALUE);
                }
            } catch (Exception ignored) {
            }
            // Reached when `asLong` failed or gave a negative number. For "-3", `asLong` gives -3,
            // so this path parses -3 and `Math.max` turns it into 0 (off). A non-numeric string
            // makes `parseInt` throw, and the outer catch returns the default.
            String s = v.asString();
            if (s != null && !s.trim().isEmpty()) {
                return Math.max(0, Integer.parseInt(s.trim()));
            }
        } catch (Exception e) {
            Log.w(TAG, key + " read failed: " + e.getMessage());
        }
        return defaultValue;
    }
}
