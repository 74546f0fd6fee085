package com.cleveradssolutions.sdk.screen

import android.app.Activity
import android.content.Context
import com.cleveradssolutions.internal.content.screen.RewardedAdManager
import com.cleveradssolutions.internal.content.screen.ScreenAdRequest
import com.cleveradssolutions.internal.content.screen.ScreenAdTracker
import com.cleveradssolutions.mediation.debug
import com.cleveradssolutions.sdk.AdContentInfo
import com.cleveradssolutions.sdk.OnAdImpressionListener
import com.cleversolutions.ads.android.CAS

/**
 * A full-screen ad that offers users a reward for watching the ad.
 *
 * @param context An instance of the Application, Activity or View,
 * to provide the context to load the ad content.
 * @param casId Id of your application in the service.
 */
class CASRewarded(context: Context?, casId: String) : ScreenAdContent {

    /**
     * Builds the instance without a context. A context can still be given later to load().
     */
    constructor(casId: String) : this(null, casId)

    private val rewardedLoader = RewardedAdManager(context, casId)

    /**
     * Indicates whether the specified ad-unit is loaded and ready to showing ad.
     *
     * Use [isInterstitialAdFallbackLoaded] to check fallback ad.
     */
    override val isLoaded: Boolean
        get() = rewardedLoader.isAdLoaded()

    /**
     * Set true if you want to use Interstitial ad when Rewarded
     * do not loaded now. By default inherited from
     * [CAS.settings].[allowInterstitialAdsWhenVideoCostAreLower].
     */
    var isExtraFillInterstitialAdEnabled: Boolean
        get() = rewardedLoader.extraFillEnabled ?: CAS.settings.allowInterstitialAdsWhenVideoCostAreLower
        set(value) {
            // extraFillEnabled stays null until this setter runs, so the getter follows the global
            // CAS.settings value. Once set, later changes to the global value no longer affect
            // this instance.
            rewardedLoader.extraFillEnabled = value
        }

    /**
     * Returns `true` if the specified ad-unit is loaded and ready to display fallback Interstitial ad.
     */
    val isInterstitialAdFallbackLoaded: Boolean
        get() = rewardedLoader.fallbackStatus == 1 &&
                (ScreenAdTracker.currentContent === rewardedLoader ||
                        rewardedLoader.loadedAd?.isExpired == false)

    /**
     * Your interaction listener.
     */
    override var contentCallback: ScreenAdContentCallback?
        get() = rewardedLoader.currentCallback()
        set(value) {
            (rewardedLoader.request as ScreenAdRequest).contentCallback = value
        }

    /**
     * Set listener for passive callbacks, such revenue or impression.
     */
    override var onImpressionListener: OnAdImpressionListener?
        get() = rewardedLoader.impressionListener
        set(value) {
            rewardedLoader.impressionListener = value
        }

    /**
     * Tag for choose specified ad-unit.
     * This is not a required setting.
     */
    override var placement: String?
        get() = rewardedLoader.request.placement
        set(value) {
            rewardedLoader.updatePlacement(value)
        }

    /**
     * Custom data for server-to-server reward callback.
     *
     * Data of 8192 characters or more is reported in the log
     * as exceeding the maximum allowed length.
     */
    var serverSideVerificationData: String?
        get() = rewardedLoader.serverSideData
        set(value) {
            rewardedLoader.apply {
                serverSideData = value
                // The check is inclusive, so exactly 8192 characters is reported. The value is
                // stored anyway and only logged at level 6.
                if (value != null && value.length >= 8192) {
                    debug(this,
                        "Custom data exceeds the maximum allowed length of 8192 characters: ${value.length}",
                        6
                    )
                }
            }
        }

    /**
     * Controls is ad will autoload after showing.
     */
    override var isAutoloadEnabled: Boolean
        get() = rewardedLoader.autoloadEnabled
        set(value) {
            // Changed through the manager. The getter reads the manager's autoloadEnabled.
            rewardedLoader.updateAutoload(value)
        }

    /**
     * Information about demand source of the fetched ad.
     */
    override val contentInfo: AdContentInfo?
        get() = rewardedLoader.contentInfo

    /**
     * Try immediately load a new [CASRewarded] ad.
     *
     * @param context An instance of the Application, Activity or View,
     * to provide the context to load the ad content.
     */
    override fun load(context: Context?) {
        // A null context is passed on to the manager as is.
        rewardedLoader.load(context, 0)
    }

    /**
     * Show loaded [CASRewarded] ad.
     *
     * @param activity Your current Activity.
     * @param listener Receives the reward earned by the user.
     */
    fun show(activity: Activity?, listener: OnRewardEarnedListener) {
        rewardedLoader.run {
            // Set before show() so reward events raised during this show reach this listener.
            rewardListener = listener
            // Cleared on every show so a reward granted in an earlier show does not count for this
            // one.
            rewardGranted.set(false)
            show(activity, false)
        }
    }

    /**
     * Destroy content object.
     */
    override fun destroy() {
        // Releases the manager, which every property of this instance forwards to.
        rewardedLoader.destroy()
    }
}
