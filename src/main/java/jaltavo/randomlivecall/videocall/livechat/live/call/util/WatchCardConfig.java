/*
 * Caches the Remote Config flag show_watch_card in private SharedPreferences. isShowWatchCard
 * reads the cached value and falls back to the live Remote Config value. fetchAndResolve refreshes
 * Remote Config, writes the new value to the cache and reports it. readRemote turns a missing key,
 * or any failure of Remote Config, into true.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Remote Config switch of the paywalls' "watch ads instead" card. The last value seen is kept,
 * so a screen shows it at once and corrects it when the fetch resolves.
 */
public final class WatchCardConfig {

    private static final String TAG = "WatchCardConfig";
    static final String RC_SHOW_WATCH_CARD = "show_watch_card";
    private static final String PREFS = "watch_card_config";
    private static final boolean DEFAULT_SHOW = true;

    public interface Callback {
        void onResolved(boolean visible);
    }

    private WatchCardConfig() {
    }

    public static boolean isShowWatchCard(@NonNull Context context) {
        // The fallback readRemote() is evaluated on every call, even when a cached value exists.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getBoolean(RC_SHOW_WATCH_CARD, readRemote());
    }

    /** Fetches Remote Config and reports the live value on the main thread while the activity lives. */
    public static void fetchAndResolve(@NonNull Activity activity, @NonNull Callback callback) {
        Context app = activity.getApplicationContext();
        try {
            // The listener runs whether or not the fetch succeeded; after a failure readRemote
            // sees the previously activated values or the default. Because it is tied to the
            // activity, the listener is removed when the activity stops.
            FirebaseRemoteConfig.getInstance().fetchAndActivate().addOnCompleteListener(activity, task -> {
                boolean show = readRemote();
                app.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                        .putBoolean(RC_SHOW_WATCH_CARD, show).apply();
                callback.onResolved(show);
            });
        } catch (RuntimeException e) {
            Log.w(TAG, "evt=watch_card_fetch_failed", e);
        }
    }

    private static boolean readRemote() {
        try {
            FirebaseRemoteConfig rc = FirebaseRemoteConfig.getInstance();
            // A static source means there is neither a fetched nor an in-app default value, and in
            // that case getBoolean would return false.
            if (rc.getValue(RC_SHOW_WATCH_CARD).getSource() == FirebaseRemoteConfig.VALUE_SOURCE_STATIC) {
                return DEFAULT_SHOW;
            }
            return rc.getBoolean(RC_SHOW_WATCH_CARD);
        } catch (RuntimeException e) {
            return DEFAULT_SHOW;
        }
    }
}
