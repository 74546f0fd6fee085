/*
 * Keeps app-wide flags in the app_prefs preferences file. Each getter reads with false as the
 * default, and each setter writes with apply(). Setting premium also updates the is_premium
 * analytics property and, on becoming premium, cancels the pending reminders through LocalPush.
 * "Mute all chats" counts only while premium is also set.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App-wide flags kept in one SharedPreferences file: the premium (subscription) flag, the
 * used-promo flags of the ad-gate products and the premium "mute all chats" switch.
 */
public class SharedPref {

    private static final String PREFS = "app_prefs";
    private static final String KEY_PREMIUM = "premium";
    private static final String KEY_TRIAL_USED = "trial_used";
    private static final String KEY_INTRO_OFFER_USED = "intro_offer_used";
    private static final String KEY_CHAT_MUTE_ALL = "chat_mute_all";

    private final Context context;
    private final SharedPreferences prefs;

    public SharedPref(Context context) {
        Context app = context.getApplicationContext();
        // The application context is kept so the object can outlive the activity it was created
        // from. The given context is used when there is no application context.
        this.context = app != null ? app : context;
        this.prefs = this.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public boolean getPremium() {
        return prefs.getBoolean(KEY_PREMIUM, false);
    }

    /**
     * Stores the flag, mirrors it to the {@code is_premium} user property and, on becoming premium,
     * cancels the pending re-engagement reminders.
     */
    public void setPremium(boolean premium) {
        // apply() writes asynchronously, so getPremium() on the same file returns the new value
        // straight away.
        prefs.edit().putBoolean(KEY_PREMIUM, premium).apply();
        // The analytics property is updated for both true and false, so it follows downgrades too.
        AppAnalytics.setPremiumProperty(context, premium);
        if (premium) {
            // Only becoming premium acts on the reminders. Setting false does not schedule them
            // again.
            LocalPush.onBecameVip(context);
        }
    }

    /** The free-trial ad-gate product ({@code weekly_trial}) was already bought once. */
    public boolean getTrialUsed() {
        return prefs.getBoolean(KEY_TRIAL_USED, false);
    }

    public void setTrialUsed(boolean used) {
        prefs.edit().putBoolean(KEY_TRIAL_USED, used).apply();
    }

    /** The intro-price ad-gate product ({@code weekly_intro80}) was already bought once. */
    public boolean getIntroOfferUsed() {
        return prefs.getBoolean(KEY_INTRO_OFFER_USED, false);
    }

    public void setIntroOfferUsed(boolean used) {
        prefs.edit().putBoolean(KEY_INTRO_OFFER_USED, used).apply();
    }

    public boolean getChatMuteAll() {
        return prefs.getBoolean(KEY_CHAT_MUTE_ALL, false);
    }

    public void setChatMuteAll(boolean mute) {
        prefs.edit().putBoolean(KEY_CHAT_MUTE_ALL, mute).apply();
    }

    /** "Mute all chats" is a premium feature: it counts only while the user is premium. */
    public boolean shouldMuteAllChatNotifications() {
        // A stored mute switch stops counting once premium is lost, and works again if premium
        // returns.
        return getPremium() && getChatMuteAll();
    }
}
