/*
 * Keeps one shared rewarded ad for the whole app and runs each show attempt from request to
 * result. `initialize` builds and loads the ad once, but only when ads are enabled, the CAS SDK is
 * ready and the user is not premium. `show` works through a chain of checks, stores the caller's
 * callbacks and then shows the ad. The reward listener sets `rewardGranted` while the ad is on
 * screen. The SDK's dismiss or show-failure callback then ends the attempt in `finishShowFlow`,
 * which clears the shared state and calls either the reward callback or the dismiss callback.
 * `initialize` must run before `show`; otherwise `show` reports a dismissal.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cleveradssolutions.sdk.AdContentInfo;
import com.cleveradssolutions.sdk.AdFormat;
import com.cleveradssolutions.sdk.OnAdImpressionListener;
import com.cleveradssolutions.sdk.screen.CASRewarded;
import com.cleveradssolutions.sdk.screen.OnRewardEarnedListener;
import com.cleveradssolutions.sdk.screen.ScreenAdContentCallback;
import com.cleversolutions.ads.AdError;

import jaltavo.randomlivecall.videocall.livechat.live.call.App;
import jaltavo.randomlivecall.videocall.livechat.live.call.chat.ChatIncomingCallPending;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.CasAdRevenueLogger;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.SharedPref;

/**
 * Singleton manager cho CAS Rewarded Ad.
 */
public class CASRewardedManager {

    private static final String TAG = "CASRewardedManager";

    /**
     * Created lazily by `getInstance`; `destroy` releases the ad but keeps this object.
     */
    private static CASRewardedManager instance;

    private CASRewarded rewardedAd;
    private Context appContext;
    private SharedPref sharedPref;

    /**
     * True only after an ad object has been built and asked to load; `show` refuses to run while
     * it is false.
     */
    private boolean isInitialized = false;
    /**
     * Blocks overlapping shows; it is set before `rewardedAd.show` and cleared only in
     * `finishShowFlow` or `destroy`.
     */
    private boolean isShowing = false;
    /**
     * Set by the reward listener during a show. `finishShowFlow` reads it and then resets it.
     */
    private boolean rewardGranted = false;

    /**
     * The caller's callbacks for the show in progress. They are null whenever no show is running.
     */
    private OnRewardEarnedCallback rewardCallback;
    private OnAdDismissedCallback dismissCallback;

    /**
     * Used only to label log lines from the SDK callbacks; it goes back to "default" after every
     * show.
     */
    private String currentPlacement = "default";

    public interface OnRewardEarnedCallback {
        void onRewardEarned();
    }

    public interface OnAdDismissedCallback {
        void onAdDismissed(boolean rewarded);
    }

    private CASRewardedManager() {
    }

    public static synchronized CASRewardedManager getInstance() {
        if (instance == null) {
            instance = new CASRewardedManager();
        }
        return instance;
    }

    /**
     * Khởi tạo CAS Rewarded.
     */
    public void initialize(Context context) {
        if (!AdConfig.isAdsEnabled()) {
            Log.d(TAG, "evt=cas_init_skip format=rewarded reason=ads_disabled");
            return;
        }
        if (!App.isCasSdkInitialized()) {
            Log.w(TAG, "evt=cas_init_skip format=rewarded reason=cas_sdk_not_ready");
            return;
        }
        // A second call after a successful setup does nothing, so the ad and its listeners are
        // never built twice.
        if (isInitialized && rewardedAd != null) {
            Log.d(TAG, "evt=cas_init_skip format=rewarded reason=already_initialized");
            return;
        }
        // The application context is kept because this singleton outlives any one Activity.
        appContext = context.getApplicationContext();
        sharedPref = new SharedPref(appContext);

        // Returns before the ad exists and leaves `isInitialized` false, so a later call checks
        // premium again.
        if (sharedPref.getPremium()) {
            Log.d(TAG, "evt=cas_init_skip format=rewarded reason=premium");
            return;
        }

        rewardedAd = new CASRewarded("jaltavo.randomlivecall.videocall.livechat.live.call");
        rewardedAd.setContentCallback(createContentCallback());
        rewardedAd.setOnImpressionListener(createImpressionListener());
        // Bật autoload: SDK tự nạp lại sau khi user dismiss.
        rewardedAd.setAutoloadEnabled(true);
        // Không bật extra interstitial fill.
        rewardedAd.setExtraFillInterstitialAdEnabled(false);
        // Loading is started before the flag is set, so `show` can find `isLoaded()` still false
        // right after setup.
        rewardedAd.load(appContext);
        isInitialized = true;
        Log.d(TAG, "evt=cas_init format=rewarded autoload=true extraFillInterstitial=false");
    }

    /**
     * When ads are off this returns true so the caller's flow goes on; `show` then grants the
     * reward without any ad.
     */
    public boolean isReady() {
        if (!AdConfig.isAdsEnabled()) {
            return true; // Không chặn flow khi ads off
        }
        return isInitialized && rewardedAd != null && rewardedAd.isLoaded();
    }

    public boolean isShowing() {
        return isShowing;
    }

    public void show(@NonNull Activity activity, @NonNull OnRewardEarnedCallback onRewarded) {
        show(activity, "default", onRewarded, null);
    }

    /**
     * @param onRewarded      gọi khi user nhận thưởng (hoặc ngay khi ads off / premium).
     * @param onDismissed     gọi khi ad đóng mà không có thưởng hoặc không show được.
     */
    public void show(
            @NonNull Activity activity,
            @NonNull OnRewardEarnedCallback onRewarded,
            @Nullable OnAdDismissedCallback onDismissed) {
        show(activity, "default", onRewarded, onDismissed);
    }

    public void show(@NonNull Activity activity, @NonNull String placement, @NonNull OnRewardEarnedCallback onRewarded) {
        show(activity, placement, onRewarded, null);
    }

    public void show(
            @NonNull Activity activity,
            @NonNull String placement,
            @NonNull OnRewardEarnedCallback onRewarded,
            @Nullable OnAdDismissedCallback onDismissed) {

        // `sharedPref` is still null when `initialize` returned before creating it, for example
        // when ads are disabled.
        if (sharedPref == null) {
            sharedPref = new SharedPref(activity.getApplicationContext());
        }

        // With ads off, and also for premium users below, the reward is granted at once and no ad
        // is involved.
        if (!AdConfig.isAdsEnabled()) {
            Log.d(TAG, "evt=cas_show_skip place=" + placement + " reason=ads_disabled grant=true");
            onRewarded.onRewardEarned();
            return;
        }
        if (sharedPref.getPremium()) {
            Log.d(TAG, "evt=cas_show_skip place=" + placement + " reason=premium grant=true");
            onRewarded.onRewardEarned();
            return;
        }
        // Every failed check from here on reports a dismissal with false, and does nothing if
        // `onDismissed` is null.
        if (!App.isCasSdkInitialized()) {
            Log.w(TAG, "evt=cas_show_skip place=" + placement + " reason=cas_sdk_not_ready");
            notifyDismissed(onDismissed, false);
            return;
        }
        if (!isInitialized || rewardedAd == null) {
            Log.w(TAG, "evt=cas_show_skip place=" + placement + " reason=not_initialized");
            notifyDismissed(onDismissed, false);
            return;
        }

        if (activity.isFinishing() || activity.isDestroyed()) {
            Log.w(TAG, "evt=cas_show_skip place=" + placement + " reason=activity_destroyed");
            notifyDismissed(onDismissed, false);
            return;
        }

        if (isShowing) {
            Log.w(TAG, "evt=cas_show_skip place=" + placement + " reason=already_showing");
            notifyDismissed(onDismissed, false);
            return;
        }

        // Starts a load so that a later call may succeed, but this call still ends as a dismissal.
        if (!rewardedAd.isLoaded()) {
            Log.w(TAG, "evt=cas_show_skip place=" + placement + " reason=not_ready");
            rewardedAd.load(activity);
            notifyDismissed(onDismissed, false);
            return;
        }

        // The `isShowing` check above means no callbacks from an earlier show are still waiting,
        // so replacing them loses nothing.
        this.rewardCallback = onRewarded;
        this.dismissCallback = onDismissed;
        this.rewardGranted = false;
        this.currentPlacement = placement;
        rewardedAd.setPlacement(placement);
        // Set before the SDK call, so a re-entrant `show` during the ad is turned away as
        // already_showing.
        isShowing = true;

        Log.d(TAG, "evt=cas_show_start place=" + placement + " activity=" + activity.getClass().getSimpleName());
        rewardedAd.show(activity, new OnRewardEarnedListener() {
            @Override
            public void onUserEarnedReward(@NonNull AdContentInfo info) {
                // Only records the reward. The caller's reward callback waits until
                // `finishShowFlow` runs on dismissal.
                rewardGranted = true;
                Log.d(TAG, "evt=cas_reward_earned place=" + placement
                        + " network=" + info.getSourceName());
            }
        });
    }

    /**
     * Drops any pending callbacks without calling them; `initialize` must run again before `show`
     * can work.
     */
    public void destroy() {
        if (rewardedAd != null) {
            rewardedAd.destroy();
            rewardedAd = null;
        }
        rewardCallback = null;
        dismissCallback = null;
        isInitialized = false;
        isShowing = false;
        rewardGranted = false;
        currentPlacement = "default";
        Log.d(TAG, "evt=cas_destroy format=rewarded");
    }

    private ScreenAdContentCallback createContentCallback() {
        return new ScreenAdContentCallback() {
            @Override
            public void onAdLoaded(@NonNull AdContentInfo info) {
                Log.d(TAG, "evt=cas_loaded format=rewarded network=" + info.getSourceName());
            }

            @Override
            public void onAdFailedToLoad(@NonNull AdFormat format, @NonNull AdError error) {
                Log.e(TAG, "evt=cas_load_failed format=rewarded error=" + error.getMessage());
            }

            @Override
            public void onAdShowed(@NonNull AdContentInfo info) {
                // Clears the flag when the ad appears, so only a reward earned after this point
                // counts at dismissal.
                rewardGranted = false;
                Log.d(TAG, "evt=cas_showed format=rewarded place=" + currentPlacement
                        + " network=" + info.getSourceName());
            }

            @Override
            public void onAdFailedToShow(@NonNull AdFormat format, @NonNull AdError error) {
                Log.e(TAG, "evt=cas_show_failed place=" + currentPlacement
                        + " error=" + error.getMessage());
                // A failed show ends the attempt with no reward: the dismiss callback gets false
                // even if the flag was set.
                finishShowFlow(false);
            }

            @Override
            public void onAdClicked(@NonNull AdContentInfo info) {
                Log.d(TAG, "evt=cas_clicked format=rewarded place=" + currentPlacement
                        + " network=" + info.getSourceName());
            }

            @Override
            public void onAdDismissed(@NonNull AdContentInfo info) {
                Log.d(TAG, "evt=cas_dismiss place=" + currentPlacement
                        + " rewardGranted=" + rewardGranted
                        + " network=" + info.getSourceName());
                CASInterstitialManager.getInstance().restartIntervalAfterReward();
                // Passes the flag; `finishShowFlow` checks it again together with the argument.
                finishShowFlow(rewardGranted);
            }
        };
    }

    /**
     * Copies the callbacks and clears every field before calling out, so a callback that calls
     * `show` again finds a clean, non-showing state. Example: with rewarded=true and
     * rewardGranted=true the reward callback runs. With rewarded=false, as from a show failure,
     * only the dismiss callback runs.
     */
    private void finishShowFlow(boolean rewarded) {
        isShowing = false;
        OnRewardEarnedCallback pendingReward = rewardCallback;
        OnAdDismissedCallback pendingDismiss = dismissCallback;
        rewardCallback = null;
        dismissCallback = null;
        boolean shouldReward = rewarded && rewardGranted;
        rewardGranted = false;
        currentPlacement = "default";
        if (shouldReward && pendingReward != null) {
            pendingReward.onRewardEarned();
        } else if (pendingDismiss != null) {
            pendingDismiss.onAdDismissed(false);
        }
        // Runs after every show that reached the SDK, rewarded or not. Early refusals in `show`
        // never reach this line.
        ChatIncomingCallPending.flushAfterAd();
    }

    private void notifyDismissed(@Nullable OnAdDismissedCallback callback, boolean rewarded) {
        if (callback != null) {
            callback.onAdDismissed(rewarded);
        }
    }

    private OnAdImpressionListener createImpressionListener() {
        return info -> {
            // `appContext` is set in `initialize` before this listener is attached; the check
            // covers the time after `destroy`.
            if (appContext != null) {
                CasAdRevenueLogger.logImpression(appContext, info);
            }
        };
    }
}
