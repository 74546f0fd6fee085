/*
 * Shows a rating dialog from the call screens, with its state kept in the rating_prompt
 * preferences. Every call counts a visit. The dialog appears once visits reach 3 and at least 3
 * days have passed since it was last shown. Tapping the 5-star button marks the user as rated,
 * which stops all later prompts, and then opens the store page.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;

/**
 * Asks for a store rating from the call screens: from the third visit on, at most once every
 * three days, and never again once the user went to the store.
 */
public final class RatingManager {
    private static final String PREFS = "rating_prompt";
    private static final int MIN_VISITS = 3;
    /**
     * Three days in milliseconds: 259,200,000.
     */
    private static final long INTERVAL_MS = 3L * 24 * 60 * 60 * 1000L;

    private RatingManager() {}

    public static void showRatingDialogIfNeeded(Activity activity) {
        // No dialog is shown over a finishing or destroyed activity, and such a call is not
        // counted as a visit.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;
        SharedPreferences sp = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (sp.getBoolean("rated", false)) return;
        // The visit is counted even when the dialog is not shown.
        int visits = sp.getInt("visits", 0) + 1;
        long now = System.currentTimeMillis();
        // Because shown_at defaults to 0, the first check passes on the third visit. After that, a
        // showing also needs 3 days since the last one.
        boolean due = visits >= MIN_VISITS && now - sp.getLong("shown_at", 0L) >= INTERVAL_MS;
        // shown_at moves only when the dialog is shown, so the interval is measured from the last
        // display, not from the last visit.
        sp.edit().putInt("visits", visits).putLong("shown_at", due ? now : sp.getLong("shown_at", 0L)).apply();
        if (!due) return;
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.text_rate)
                .setMessage(R.string.txt_love)
                .setPositiveButton(R.string.btn_5star, (d, w) -> {
                    // The flag is set before the store is opened, so the prompt stops even when no
                    // app can open the store link.
                    sp.edit().putBoolean("rated", true).apply();
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + activity.getPackageName())));
                    } catch (Exception ignored) {
                    }
                })
                .setNegativeButton(R.string.btn_cancel, null)
                .create();
        DialogMotion.apply(dialog);
        dialog.show();
    }
}
