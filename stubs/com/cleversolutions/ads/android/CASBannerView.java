// Stand-in for the CAS ad SDK's banner view (no ad network here): every load ends in no fill.
package com.cleversolutions.ads.android;

import android.content.Context;
import android.widget.FrameLayout;

import com.cleversolutions.ads.AdError;
import com.cleversolutions.ads.AdSize;
import com.cleversolutions.ads.AdViewListener;
import com.cleveradssolutions.sdk.AdContentInfo;

public class CASBannerView extends FrameLayout {
    private AdViewListener listener;
    private boolean autoload = true;

    public CASBannerView(Context context, String casId) { super(context); }

    public void setAdListener(AdViewListener listener) { this.listener = listener; }

    public void setSize(AdSize size) {}

    public void setAutoloadEnabled(boolean enabled) { autoload = enabled; }

    public boolean isAutoloadEnabled() { return autoload; }

    public void setPlacement(String placement) {}

    public void setRefreshInterval(int seconds) {}

    public void load() {
        // This always reports no fill on the next main-loop turn, while the CAS SDK requests a
        // real ad.
        post(() -> { if (listener != null) listener.onAdViewFailed(this, new AdError(AdError.NO_FILL, "No Fill")); });
    }

    /** Nothing was ever shown. */
    public AdContentInfo getContentInfo() { return null; }

    public void destroy() { listener = null; }
}
