/*
 * Keeps two values in the "last_match" prefs file. markSearchStarted saves the search filter and
 * markMatched stamps the match time, and lastFilter and lastMatchSeconds read them back with
 * defaults.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.util;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

/** Remembers the filter of the last random-call search and when the last match happened. */
public final class LastMatchStore {
    private static final String PREFS = "last_match";
    private static final String KEY_FILTER = "filter", KEY_MATCHED_AT = "matched_at_sec";

    private LastMatchStore() {}

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void markSearchStarted(Context context, @Nullable String filter) {
        // A null filter removes the stored entry, so lastFilter returns "male" again.
        prefs(context).edit().putString(KEY_FILTER, filter).apply();
    }

    public static void markMatched(Context context) {
        // Integer division truncates to whole seconds, so 5 999 ms becomes 5.
        prefs(context).edit().putLong(KEY_MATCHED_AT, System.currentTimeMillis() / 1000L).apply();
    }

    /** Epoch seconds of the last match, 0 when none was recorded. */
    public static long lastMatchSeconds(Context context) {
        return prefs(context).getLong(KEY_MATCHED_AT, 0L);
    }

    /** The male_or_female value of the last search; "male" (no filter) when none was stored. */
    public static String lastFilter(Context context) {
        return prefs(context).getString(KEY_FILTER, "male");
    }
}
