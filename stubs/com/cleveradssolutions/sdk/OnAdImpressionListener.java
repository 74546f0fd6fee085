// Stand-in for the CAS ad SDK's OnAdImpressionListener.
package com.cleveradssolutions.sdk;

public interface OnAdImpressionListener {
    void onAdImpression(AdContentInfo ad);
}
