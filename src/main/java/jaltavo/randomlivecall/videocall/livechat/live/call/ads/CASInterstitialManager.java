/*
 * Gates and shows interstitial ads through one process-wide instance. show asks skipReason whether
 * to show. A non-null reason logs a skip and runs the continuation right away. Otherwise show
 * marks the manager as showing and hands a callback to App.adManager. That callback's finish
 * clears the flag, stamps lastAdEndedAt for the interval check, runs the continuation and then
 * flushes ChatIncomingCallPending.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.ads;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cleversolutions.ads.AdCallback;
import com.cleversolutions.ads.AdStatusHandler;
import com.cleversolutions.ads.MediationManager;

import jaltavo.randomlivecall.videocall.livechat.live.call.App;
import jaltavo.randomlivecall.videocall.livechat.live.call.chat.ChatIncomingCallPending;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.CasAdRevenueLogger;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.SharedPref;

/**
 * Singleton for the CAS interstitial shown before some navigations. The caller's continuation
 * always runs exactly once: after the ad closes or fails to show, or at once when no ad is shown
 * (ads off, premium, another ad showing, within the minimum interval, SDK not ready, no ad loaded).
 */
public class CASInterstitialManager {

    private static final String TAG = "CASInterstitialManager";

    /** Minimum time between two full-screen ads; a rewarded ad's end restarts it too. */
    private static final long MIN_INTERVAL_MS = 60_000L;

    private static CASInterstitialManager instance;

    /**
     * Set before the SDK call and cleared only in finish, so a second show is skipped while an ad
     * is up.
     */
    private boolean isShowing = false;
    /** elapsedRealtime of the last full-screen ad's end; 0 when none was shown yet. */
    private long lastAdEndedAt = 0L;

    private CASInterstitialManager() {
    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized CASInterstitialManager getInstance() {
        if (instance == null) {
            instance = new CASInterstitialManager();
        }
        return instance;
    }

    public boolean isShowing() {
        return isShowing;
    }

    /** Called when a rewarded ad is dismissed, so no interstitial follows it at once. */
    public void restartIntervalAfterReward() {
        lastAdEndedAt = SystemClock.elapsedRealtime();
    }

    public void show(@NonNull Activity activity, @NonNull String placement, @NonNull Runnable onContinue) {
        String skip = skipReason(activity);
        if (skip != null) {
            Log.d(TAG, "evt=cas_show_skip format=interstitial place=" + placement + " reason=" + skip);
            onContinue.run();
            return;
        }
        // The application context is captured for the revenue logging in onShown, which can come
        // after the activity is gone.
        Context app = activity.getApplicationContext();
        isShowing = true;
        Log.d(TAG, "evt=cas_show_start format=interstitial place=" + placement);
        App.adManager.showInterstitial(activity, new AdCallback() {
            // Each show call gets its own callback object and so its own once-only guard.
            private boolean finished;

            @Override
            public void onShown(@NonNull AdStatusHandler ad) {
                CasAdRevenueLogger.logImpressionFromStatus(app, ad, "interstitial");
            }

            @Override
            public void onShowFailed(@NonNull String message) {
                Log.e(TAG, "evt=cas_show_failed format=interstitial place=" + placement + " error=" + message);
                finish();
            }

            @Override
            public void onClicked() {
                Log.d(TAG, "evt=cas_clicked format=interstitial place=" + placement);
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onClosed() {
                Log.d(TAG, "evt=cas_dismiss format=interstitial place=" + placement);
                finish();
            }

            /** Runs once, whichever of closed or show-failed comes first. */
            private void finish() {
                if (finished) return;
                finished = true;
                isShowing = false;
                lastAdEndedAt = SystemClock.elapsedRealtime();
                onContinue.run();
                // Called only after the continuation has run, so the navigation starts first.
                ChatIncomingCallPending.flushAfterAd();
            }
        });
    }

    @Nullable
    private String skipReason(@NonNull Activity activity) {
        // The SDK checks come last, so the load request below is made only when every other
        // condition would allow an ad.
        if (!AdConfig.isAdsEnabled()) return "ads_disabled";
        if (new SharedPref(activity).getPremium()) return "premium";
        if (isShowing) return "already_showing";
        if (activity.isFinishing() || activity.isDestroyed()) return "activity_destroyed";
        // Example: an ad ended at 100000 ms. A request at 130000 ms gives 30000, which is under
        // 60000, so it is skipped; a request at 161000 ms passes. A value of 0 means no ad has
        // ended yet, so the first request is never held back by the interval.
        if (lastAdEndedAt > 0L && SystemClock.elapsedRealtime() - lastAdEndedAt < MIN_INTERVAL_MS) {
            return "interval";
        }
        MediationManager manager = App.adManager;
        if (!App.isCasSdkInitialized() || manager == null) return "cas_sdk_not_ready";
        if (!manager.isInterstitialReady()) {
            // Asks for an ad, so a later navigation may show one.
            manager.loadInterstitial();
            // The current navigation still goes on without an ad.
            return "not_ready";
        }
        return null;
    }
}
