// Stand-in for the CAS ad SDK's ScreenAdContentCallback.
package com.velvovik.sdk.screen;

import com.cleversolutions.ads.AdError;
import com.velvovik.sdk.AdContentInfo;
import com.velvovik.sdk.AdFormat;

public abstract class ScreenAdContentCallback {
    public void onAdLoaded(AdContentInfo ad) {}

    public void onAdFailedToLoad(AdFormat format, AdError error) {}

    public void onAdShowed(AdContentInfo ad) {}

    public void onAdFailedToShow(AdFormat format, AdError error) {}

    public void onAdClicked(AdContentInfo ad) {}

    public void onAdDismissed(AdContentInfo ad) {}
}
