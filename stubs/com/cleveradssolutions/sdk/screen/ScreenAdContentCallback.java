// Stand-in for the CAS ad SDK's ScreenAdContentCallback.
package com.cleveradssolutions.sdk.screen;

import com.cleversolutions.ads.AdError;
import com.cleveradssolutions.sdk.AdContentInfo;
import com.cleveradssolutions.sdk.AdFormat;

/**
 * Each method is an empty default; override only what's needed.
 */
public abstract class ScreenAdContentCallback {
    public void onAdLoaded(AdContentInfo ad) {}

    public void onAdFailedToLoad(AdFormat format, AdError error) {}

    public void onAdShowed(AdContentInfo ad) {}

    public void onAdFailedToShow(AdFormat format, AdError error) {}

    public void onAdClicked(AdContentInfo ad) {}

    public void onAdDismissed(AdContentInfo ad) {}
}
