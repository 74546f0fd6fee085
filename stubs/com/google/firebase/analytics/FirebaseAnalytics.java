// Stands in for Firebase Analytics: events and user properties only go to the log.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();
    /**
     * This resets to true on every run, while Firebase Analytics keeps the setting across app
     * restarts.
     */
    private volatile boolean enabled = true;

    public static final class Param {
        public static final String SCREEN_NAME = "screen_name";
    }

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void logEvent(String name, Bundle params) {
        if (enabled) Log.d(TAG, "event " + name + " " + params);
    }

    public void setUserProperty(String name, String value) {
        if (enabled) Log.d(TAG, "user property " + name + "=" + value);
    }
}
