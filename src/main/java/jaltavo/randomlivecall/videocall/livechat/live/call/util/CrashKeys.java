/*
 * Wraps Crashlytics so app code can tag crash reports with state keys and report caught exceptions
 * without any call throwing back to the caller. Each call runs inside a try that logs a warning on
 * a RuntimeException. The string setters go through put, and String.valueOf turns a null argument
 * into the text "null" instead of failing.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.util;

import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/** Crashlytics custom keys describing the app state, and non-fatal reports. */
public final class CrashKeys {

    private static final String TAG = "CrashKeys";

    private CrashKeys() {
    }

    public static void setLanguage(String language) {
        put("app_language", String.valueOf(language));
    }

    public static void setPaywallProduct(String product) {
        put("paywall_product", String.valueOf(product));
    }

    public static void setPremium(boolean premium) {
        put("is_premium", String.valueOf(premium));
    }

    public static void setOnboardingStep(String step) {
        put("onboarding_step", String.valueOf(step));
    }

    public static void setChatOnlineEnabled(boolean enabled) {
        put("chat_online_enabled", String.valueOf(enabled));
    }

    /**
     * The counts are set as integer keys, not through put, so they stay numbers in the report.
     */
    public static void setChatPendingRequests(int count) {
        try {
            FirebaseCrashlytics.getInstance().setCustomKey("chat_pending_requests", count);
        } catch (RuntimeException e) {
            Log.w(TAG, "evt=crash_key_failed key=chat_pending_requests", e);
        }
    }

    public static void setDirtyCount(int count) {
        try {
            FirebaseCrashlytics.getInstance().setCustomKey("chat_dirty_count", count);
        } catch (RuntimeException e) {
            Log.w(TAG, "evt=crash_key_failed key=chat_dirty_count", e);
        }
    }

    /** Records a caught failure as a non-fatal, tagged with where it happened. */
    public static void recordNonFatal(String key, Throwable throwable) {
        try {
            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            // There is only one non_fatal_key slot, so each report overwrites the previous tag.
            // The log line also carries the key, so reports that follow close together can still
            // be told apart.
            crashlytics.setCustomKey("non_fatal_key", String.valueOf(key));
            crashlytics.log("non_fatal " + key + ": " + throwable);
            // If setCustomKey or log throws first, the exception is not recorded at all; the
            // failure is only logged locally.
            crashlytics.recordException(throwable);
        } catch (RuntimeException e) {
            Log.w(TAG, "evt=non_fatal_failed key=" + key, e);
        }
    }

    /**
     * Shared by every string setter. Any RuntimeException from Crashlytics is caught here, so
     * callers never see it.
     */
    private static void put(String key, String value) {
        try {
            FirebaseCrashlytics.getInstance().setCustomKey(key, value);
        } catch (RuntimeException e) {
            Log.w(TAG, "evt=crash_key_failed key=" + key, e);
        }
    }
}
