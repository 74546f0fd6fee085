/*
 * Opens a URL with ACTION_VIEW and reports success as a boolean instead of throwing. Null or blank
 * input, no matching app, or a refused start all give false, and a refusal is also logged.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

/** Opens a link in another app without crashing when no app handles it. */
public final class SafeExternalIntent {

    private static final String TAG = "SafeExternalIntent";

    private SafeExternalIntent() {
    }

    /** @return false when the URL is empty or no app could open it */
    public static boolean openUrl(Context context, String url) {
        if (context == null || url == null || url.trim().isEmpty()) return false;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.trim()));
        // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            Log.w(TAG, "evt=open_url_failed url=" + url + " err=" + e.getMessage());
            return false;
        }
    }
}
