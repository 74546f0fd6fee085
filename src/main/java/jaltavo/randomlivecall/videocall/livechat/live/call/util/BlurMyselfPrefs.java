/*
 * Stores the blur-myself choice in the call_privacy preferences and gates it on premium status
 * from SharedPref, so a stored "on" counts only while the user is premium.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.util;

import android.content.Context;
import android.content.SharedPreferences;

/** The premium-only "Blur myself" setting. */
public class BlurMyselfPrefs {
    private static final String KEY = "blur_myself";
    private final SharedPreferences prefs;
    private final SharedPref sharedPref;

    public BlurMyselfPrefs(Context context) {
        prefs = context.getSharedPreferences("call_privacy", Context.MODE_PRIVATE);
        sharedPref = new SharedPref(context);
    }

    public void setEnabled(boolean enabled) {
        prefs.edit().putBoolean(KEY, enabled).apply();
    }

    /** On only while the user is premium. */
    public boolean isEffectivelyEnabled() {
        return prefs.getBoolean(KEY, false) && sharedPref.getPremium();
    }

    /** Drops a stored "on" once premium has lapsed. */
    public void clearIfNotPremium() {
        // Writing false only when premium is off and the flag is still on avoids a needless write
        // on every call.
        if (!sharedPref.getPremium() && prefs.getBoolean(KEY, false)) setEnabled(false);
    }
}
