// Stands in for Firebase Crashlytics: keys, breadcrumbs and reports only go to the log.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();
    /**
     * This resets to true on every run, while Crashlytics persists the setting across restarts.
     */
    private volatile boolean enabled = true;

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setCustomKey(String key, String value) {
        if (enabled) Log.d(TAG, "key " + key + "=" + value);
    }

    public void setCustomKey(String key, int value) {
        setCustomKey(key, String.valueOf(value));
    }

    public void log(String message) {
        if (enabled) Log.d(TAG, message);
    }

    public void recordException(Throwable throwable) {
        if (enabled) Log.w(TAG, "non-fatal", throwable);
    }

    public void recordException(Throwable throwable, CustomKeysAndValues keys) {
        if (enabled) Log.w(TAG, "non-fatal " + keys.values, throwable);
    }
}
