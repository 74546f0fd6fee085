// Stand-in for the CAS ad SDK's MediationManager (no ad network here): a rewarded load ends in no
// fill and a show in not ready (rewarded and interstitial).
package com.cleversolutions.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;

public final class MediationManager {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Event<AdLoadCallback> onAdLoadEvent = new Event<>();

    public Event<AdLoadCallback> getOnAdLoadEvent() { return onAdLoadEvent; }

    public void loadRewardedAd() {
        // Posts a no-fill to each load listener registered when the post runs.
        main.post(() -> { for (AdLoadCallback c : onAdLoadEvent.list) c.onAdFailedToLoad(AdType.Rewarded, "No Fill"); });
    }

    public boolean isRewardedAdReady() { return false; }

    public void showRewardedAd(Activity activity, AdCallback callback) {
        // With a null callback the failure is reported nowhere.
        if (callback != null) main.post(() -> callback.onShowFailed("Ad are not ready"));
    }

    public void loadInterstitial() {
        main.post(() -> { for (AdLoadCallback c : onAdLoadEvent.list) c.onAdFailedToLoad(AdType.Interstitial, "No Fill"); });
    }

    public boolean isInterstitialReady() { return false; }

    public void showInterstitial(Activity activity, AdCallback callback) {
        if (callback != null) main.post(() -> callback.onShowFailed("Ad are not ready"));
    }

    public static final class Event<T> {
        final CopyOnWriteArrayList<T> list = new CopyOnWriteArrayList<>();

        /**
         * A listener already present is not added again.
         */
        public void add(T listener) { list.addIfAbsent(listener); }
    }
}
