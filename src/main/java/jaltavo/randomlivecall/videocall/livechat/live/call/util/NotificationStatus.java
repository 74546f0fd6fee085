/*
 * Reports whether the user has switched off notifications for the app as a whole or, on API 26+,
 * either of two chat channels, and opens the closest available system settings screen. Both
 * methods read system state afresh on each call; isBlocked turns a RuntimeException into "not
 * blocked", and openSystemSettings catches activity-start failures at each step.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.util;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationManagerCompat;

/**
 * Live read of the system notification switch and its chat channels, plus a
 * helper to open the system notification settings.
 */
public final class NotificationStatus {

    private static final String TAG = "NotificationStatus";

    private NotificationStatus() { }

    /**
     * Returns true when notifications are disabled for the app, or (API 26+)
     * when the message or call channel is turned off.
     *
     * <p>Best-effort: on failure returns "not blocked".
     */
    public static boolean isBlocked(@NonNull Context ctx) {
        try {
            NotificationManagerCompat nm = NotificationManagerCompat.from(ctx);
            // The app-wide switch is checked first; when it is off, the channels are not
            // consulted.
            if (!nm.areNotificationsEnabled()) {
                return true;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Either channel off counts as blocked; these ids must match the ids the channels
                // were created with.
                return isChannelOff(ctx, "chat_messages")
                        || isChannelOff(ctx, "chat_video_calls_silent");
            }
            return false;
        } catch (RuntimeException e) {
            Log.w(TAG, "evt=notification_status_failed", e);
            return false;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private static boolean isChannelOff(@NonNull Context ctx, @NonNull String channelId) {
        NotificationManager nm = ctx.getSystemService(NotificationManager.class);
        if (nm == null) {
            return false;
        }
        NotificationChannel ch = nm.getNotificationChannel(channelId);
        // Null = channel not created yet; treat as not blocked.
        if (ch == null) {
            return false;
        }
        // IMPORTANCE_NONE is the level of a channel the user switched off; any other level, even
        // low, counts as on.
        return ch.getImportance() == NotificationManager.IMPORTANCE_NONE;
    }

    /**
     * Best-effort fallback chain：API 26+ 打开该 app 的通知设置页；失败或低于 26
     * 打开应用详情页；再失败则打开系统设置首页。每个 startActivity 都包在
     * try/catch 里。
     */
    public static void openSystemSettings(@NonNull Activity activity) {
        // The per-app notification page exists only from API 26, so older devices go straight to
        // the details page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                Intent perApp = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                perApp.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                perApp.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
                activity.startActivity(perApp);
                // Returning on success means the fallbacks run only after a failed start.
                return;
            } catch (ActivityNotFoundException
                     | SecurityException e) {
                Log.w(TAG, "evt=open_notification_settings_failed", e);
            }
        }
        try {
            Intent generic = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            generic.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The package: URI selects this app's details page.
            generic.setData(Uri.parse("package:" + activity.getPackageName()));
            activity.startActivity(generic);
        } catch (ActivityNotFoundException
                 | SecurityException e) {
            try {
                // Last resort: the main Settings screen; a failure here is only logged.
                Intent fallback = new Intent(Settings.ACTION_SETTINGS);
                fallback.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(fallback);
            } catch (ActivityNotFoundException
                     | SecurityException e2) {
                Log.w(TAG, "evt=open_settings_failed", e2);
            }
        }
    }
}
