/*
 * copyDiscoverReturnExtra passes a boolean marker from one intent to the next, startChildActivity
 * applies it before launching, and returnToDiscover reads it to decide whether closing a screen
 * also reopens MainActivity on Discover. The marker is only ever switched on: a false or absent
 * value is never written, so a target intent keeps any marker it already has.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.util;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import jaltavo.randomlivecall.videocall.livechat.live.call.activities.MainActivity;

/**
 * Screens opened from the Discover feed carry EXTRA_RETURN_TO_DISCOVER through the chain
 * (profile, full-screen picture, call), so leaving any of them lands on the Discover tab.
 */
public final class DiscoverNavigation {
    /**
     * A boolean extra; only a true value has any effect.
     */
    public static final String EXTRA_RETURN_TO_DISCOVER = "return_to_discover";

    private DiscoverNavigation() {}

    /**
     * source may be null, and then nothing is copied.
     */
    public static void copyDiscoverReturnExtra(@NonNull Intent target, Intent source) {
        if (source != null && source.getBooleanExtra(EXTRA_RETURN_TO_DISCOVER, false)) {
            target.putExtra(EXTRA_RETURN_TO_DISCOVER, true);
        }
    }

    /** Starts a child screen that keeps the marker; the caller stays below it. */
    public static void startChildActivity(@NonNull Activity activity, @NonNull Intent intent) {
        copyDiscoverReturnExtra(intent, activity.getIntent());
        activity.startActivity(intent);
    }

    /**
     * Finishes the screen. With the marker, MainActivity is brought back on the Discover tab and
     * every Discover screen above it is cleared.
     */
    public static void returnToDiscover(@NonNull Activity activity) {
        if (activity.getIntent() != null
                && activity.getIntent().getBooleanExtra(EXTRA_RETURN_TO_DISCOVER, false)) {
            // CLEAR_TOP finishes every activity above an existing MainActivity, and SINGLE_TOP
            // hands the intent to that instance instead of creating a new one, so the existing
            // instance receives EXTRA_CHECK as a new intent.
            activity.startActivity(new Intent(activity, MainActivity.class)
                    .putExtra(MainActivity.EXTRA_CHECK, MainActivity.CHECK_DISCOVER)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        }
        // The screen finishes in both cases; without the marker this is a plain return to whatever
        // is below it.
        activity.finish();
    }
}
