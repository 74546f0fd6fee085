package com.cleveradssolutions.mediation.api

import android.app.Activity
import com.cleveradssolutions.mediation.ContextService
import com.cleveradssolutions.mediation.DebugUnit
import com.cleveradssolutions.mediation.core.MediationAd
import com.cleveradssolutions.sdk.AdFormat
import com.cleversolutions.ads.AdError

/**
 * Listener interface for notifying status of shown advertisement.
 */
interface MediationAdListener : DebugUnit {
    /**
     * Called when the ad has become visible to the user for the first time.
     *
     * @param [ad] - The advertise that shown.
     */
    fun onAdShowed(ad: MediationAd) {
        //Open stub
    }

    /**
     * Called when the ad has failed to show to the user.
     *
     * @param [ad] - The advertise that failed.
     * @param [error] - The error details.
     */
    fun onAdFailedToShow(ad: MediationAd, error: AdError) {
        //Open stub
    }

    /**
     * Called when an ad impression has been flagged as by the SDK
     * in response to the ad's image becoming visible.
     *
     * @param [ad] - The advertise that saw.
     */
    fun onAdImpression(ad: MediationAd) {
        //Open stub
    }

    /**
     * Called when an user clicks on an ad.
     *
     * @param [ad] - The advertise that clicked.
     */
    fun onAdClicked(ad: MediationAd) {
        //Open stub
    }

    /**
     * Called when the user should be granted a reward.
     *
     * @param [ad] - The Rewarded advertise.
     */
    fun onUserEarnedReward(ad: MediationAd) {
        //Open stub
    }

    /**
     * Called when an full-screen ad has dismissed full screen content.
     *
     * @param [ad] - The advertise that dismissed.
     */
    fun onAdDismissed(ad: MediationAd) {
        //Open stub
    }

    /**
     * Called when an full-screen ad are invalidate and no longer valid to show.
     *
     * @param [ad] - The advertise that expired.
     */
    fun onAdExpired(ad: MediationAd) {
        //Open stub
    }

    /**
     * Returns a valid current showing UI context.
     *
     * @param [ad] - The advertise that request UI context.
     */
    fun requireUIContext(ad: MediationAd): Activity?

    /**
     * This method returns the context service to access activities
     * for perform ad operations.
     */
    fun getContextService(): ContextService

    /**
     * For rewarded ads, a string that can be included in the server-to-server verification callback.
     */
    fun getServerSideVerificationData(): String? {
        // By default no verification string is supplied. Rewarded listeners that need
        // server-to-server verification override this to return one.
        return null
    }

    /**
     * Returns ad format target for that shows current ad.
     */
    fun getFormat(): AdFormat

    /**
     * Returns target placement for that shows current ad.
     */
    fun getPlacement(): String?
}
