/*
 * Wraps CASInterstitialManager.show for the reconnect screen's next-call action under one fixed
 * placement name.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.ads;

import android.app.Activity;

import androidx.annotation.NonNull;

/**
 * Interstitial before the reconnect screen's "next call" (placement {@code reconnect_next}).
 * {@link CASInterstitialManager} decides whether an ad shows (ads on, not premium, interval
 * passed, ad loaded); the call continues afterwards, or at once when none shows.
 */
public final class ReconnectCallInterstitial {

    public static final String PLACEMENT = "reconnect_next";

    private ReconnectCallInterstitial() {
    }

    public static void maybeShowThenContinue(@NonNull Activity activity, @NonNull Runnable onContinue) {
        // The wrapper runs whenever the manager's continuation would. That includes the no-ad
        // path, where it runs synchronously inside this call.
        CASInterstitialManager.getInstance().show(activity, PLACEMENT, () -> {
            // The continuation is dropped if the screen went away while the ad was up.
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                onContinue.run();
            }
        });
    }
}
