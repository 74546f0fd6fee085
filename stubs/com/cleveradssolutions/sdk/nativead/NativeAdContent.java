// Stand-in for the CAS ad SDK's NativeAdContent (a loaded native ad; none loads here).
package com.cleveradssolutions.sdk.nativead;

import com.cleveradssolutions.sdk.AdContentInfo;
import com.cleveradssolutions.sdk.OnAdImpressionListener;

public interface NativeAdContent {
    boolean isExpired();

    void setOnImpressionListener(OnAdImpressionListener listener);

    AdContentInfo getContentInfo();

    void destroy();
}
