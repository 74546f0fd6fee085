/*
 * Reads the first-run paywall's A/B settings from Remote Config and keeps them inside valid
 * values. The variant is matched exactly against "timeline", and everything else means control.
 * The close delay falls back to 3 s when the key has no fetched or default value, or when reading
 * it fails. Otherwise it is clamped to 0..10 s.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.util;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Remote Config A/B settings of the first-run paywall: its variant ("control", or "timeline"
 * with the trial's reminder and charge days) and the delay before its close button shows.
 */
public final class PaywallSplashConfig {

    static final String RC_VARIANT = "splash_paywall_variant";
    static final String RC_CLOSE_DELAY_SEC = "splash_paywall_close_delay_sec";
    static final String VARIANT_CONTROL = "control";
    static final String VARIANT_TIMELINE = "timeline";
    private static final int DEFAULT_CLOSE_DELAY_SEC = 3;
    private static final int MAX_CLOSE_DELAY_SEC = 10;

    private PaywallSplashConfig() {
    }

    /** An unknown variant falls back to control. */
    @NonNull
    public static String sanitizeVariant(@Nullable String variant) {
        // The comparison is exact and case-sensitive, so "Timeline" or " timeline" counts as
        // control. The resolver trims the value before this check.
        return VARIANT_TIMELINE.equals(variant) ? VARIANT_TIMELINE : VARIANT_CONTROL;
    }

    /** Keeps the delay within 0..10 s. */
    public static int clampCloseDelaySec(int seconds) {
        // Examples: -5 gives 0, 30 gives 10, 4 stays 4.
        return Math.max(0, Math.min(MAX_CLOSE_DELAY_SEC, seconds));
    }

    @NonNull
    public static String resolveVariant(@NonNull Context context) {
        try {
            return sanitizeVariant(FirebaseRemoteConfig.getInstance().getValue(RC_VARIANT).asString().trim());
        } catch (RuntimeException e) {
            return VARIANT_CONTROL;
        }
    }

    public static int resolveCloseDelaySec(@NonNull Context context) {
        try {
            FirebaseRemoteConfig rc = FirebaseRemoteConfig.getInstance();
            // VALUE_SOURCE_STATIC means the key has neither a fetched nor an in-app default value,
            // and getLong would then return 0. The 3 s default is used instead, so the close
            // button does not appear at once.
            if (rc.getValue(RC_CLOSE_DELAY_SEC).getSource() == FirebaseRemoteConfig.VALUE_SOURCE_STATIC) {
                return DEFAULT_CLOSE_DELAY_SEC;
            }
            return clampCloseDelaySec((int) rc.getLong(RC_CLOSE_DELAY_SEC));
        } catch (RuntimeException e) {
            return DEFAULT_CLOSE_DELAY_SEC;
        }
    }
}
