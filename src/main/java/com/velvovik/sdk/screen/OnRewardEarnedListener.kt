package com.velvovik.sdk.screen

import com.velvovik.sdk.AdContentInfo

/**
 * Callback listener for receive reward for watching video ad.
 */
fun interface OnRewardEarnedListener {
    /**
     * Called when user is reward for interaction with the ad.
     */
    fun onUserEarnedReward(ad: AdContentInfo)
}
