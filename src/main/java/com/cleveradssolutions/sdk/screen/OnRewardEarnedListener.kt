package com.cleveradssolutions.sdk.screen

import com.cleveradssolutions.sdk.AdContentInfo

/**
 * Callback listener for receive reward for watching video ad.
 */
fun interface OnRewardEarnedListener {
    /**
     * Called when user is reward for interaction with the ad.
     */
    fun onUserEarnedReward(ad: AdContentInfo)
}
