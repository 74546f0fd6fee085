/*
 * Turns on analytics and crash-report collection at startup and tags crash reports with the app's
 * version name and code; any exception is logged and swallowed so startup continues.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.util;

import android.content.Context;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Enables Firebase Analytics and Crashlytics collection and sets version keys.
 */
public final class FirebaseBootstrap {

    private static final String TAG = "FirebaseBootstrap";
    private static final String PACKAGE_NAME = "jaltavo.randomlivecall.videocall.livechat.live.call";

    private FirebaseBootstrap() {
    }

    public static void init(Context context) {
        // The application context keeps the long-lived analytics instance from holding an
        // activity.
        Context appContext = context.getApplicationContext();
        try {
            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(appContext);
            analytics.setAnalyticsCollectionEnabled(true);

            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            crashlytics.setCrashlyticsCollectionEnabled(true);
            // These keys accompany every later crash report; as literals they do not follow the
            // build's version settings.
            crashlytics.setCustomKey("app_version", "1.8.8.1");
            crashlytics.setCustomKey("version_code", 89);
        } catch (Exception e) {
            Log.e(TAG, "Firebase bootstrap failed: " + e.getMessage(), e);
        }
    }

    private static void logDebugViewInstructions() {
        Log.i(TAG, "Firebase DebugView is OFF until you run this adb command, then restart the app:");
        Log.i(TAG, "  adb shell setprop debug.firebase.analytics.app " + PACKAGE_NAME);
        Log.i(TAG, "Disable DebugView: adb shell setprop debug.firebase.analytics.app .none.");
    }
}
