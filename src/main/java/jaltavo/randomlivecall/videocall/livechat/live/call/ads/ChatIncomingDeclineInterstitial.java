/*
 * Decides, on each incoming-call Decline tap, whether to show a CAS interstitial before the caller
 * continues. It counts taps in private SharedPreferences against the remote-config period N.
 * Premium users, N ≤ 0 and non-final taps continue at once. The N-th tap resets the counter and
 * shows the ad. The caller's continuation then runs from the interstitial manager's callback, and
 * only while the activity is still alive.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.NonNull;

import jaltavo.randomlivecall.videocall.livechat.live.call.util.SharedPref;

/**
 * CAS interstitial sau mỗi N lần tap Decline trên incoming call.
 * Placement: {@code chat_incoming_decline}.
 */
public final class ChatIncomingDeclineInterstitial {

    private static final String TAG = "ChatIncomingDeclineInterstitial";
    private static final String PREFS = "ChatIncomingDeclineAdPrefs";
    private static final String KEY_TAP_COUNT = "chat_incoming_decline_tap_count";

    public static final String PLACEMENT = "chat_incoming_decline";

    public interface ContinueCallback {
        void onContinue();
    }

    private ChatIncomingDeclineInterstitial() {
    }

    /**
     * Không Premium + RC {@link ChatIncomingDeclineAdConfig#chatIncomingDeclineInterstitialEvery()} &gt; 0:
     * mỗi N tap → CAS interstitial rồi {@code onContinue};
     * các tap khác → {@code onContinue} ngay.
     */
    public static void maybeShowThenContinue(
            @NonNull Activity activity,
            @NonNull ContinueCallback onContinue) {

        // A finishing or destroyed activity returns without calling `onContinue` at all, and the
        // tap is not counted.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        SharedPref pref = new SharedPref(activity);
        if (pref.getPremium()) {
            onContinue.onContinue();
            return;
        }

        int every = ChatIncomingDeclineAdConfig.chatIncomingDeclineInterstitialEvery();
        if (every <= 0) {
            onContinue.onContinue();
            return;
        }

        Context app = activity.getApplicationContext();
        SharedPreferences prefs = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // The count is kept across app restarts. Example with every=2: a stored 0 gives tap 1,
        // which is saved, and the flow continues. The next tap makes 2, which shows the ad. With
        // every=1 every tap shows the ad. If N drops below a stored count, for example stored 5
        // with N=3, the next tap shows the ad at once.
        int tap = prefs.getInt(KEY_TAP_COUNT, 0) + 1;
        if (tap < every) {
            prefs.edit().putInt(KEY_TAP_COUNT, tap).apply();
            onContinue.onContinue();
            return;
        }

        // The counter is reset before showing, so the cycle restarts even if the interstitial
        // never appears.
        prefs.edit().putInt(KEY_TAP_COUNT, 0).apply();
        Log.d(TAG, "evt=chat_incoming_decline_interstitial_show place=" + PLACEMENT
                + " afterTaps=" + tap + " every=" + every);

        CASInterstitialManager.getInstance().show(activity, PLACEMENT, () -> {
            // The activity may have closed while the ad was up; in that case `onContinue` is
            // skipped.
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                onContinue.onContinue();
            }
        });
    }
}
