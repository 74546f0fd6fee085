// Stand-in for the CAS ad SDK's NativeAdContent (a loaded native ad; none loads here).
package com.velvovik.sdk.nativead;

import com.velvovik.sdk.AdContentInfo;
import com.velvovik.sdk.OnAdImpressionListener;

public interface NativeAdContent {
    boolean isExpired();

    void setOnImpressionListener(OnAdImpressionListener listener);

    AdContentInfo getContentInfo();

    void destroy();
}
