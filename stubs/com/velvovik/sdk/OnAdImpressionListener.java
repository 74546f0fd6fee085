// Stand-in for the CAS ad SDK's OnAdImpressionListener.
package com.velvovik.sdk;

public interface OnAdImpressionListener {
    void onAdImpression(AdContentInfo ad);
}
