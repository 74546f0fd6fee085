// Stand-in for the CAS ad SDK's full-screen ad manager (no ad network here): every load ends in
// no fill, every show in not ready.
package com.cleveradssolutions.internal.content.screen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.cleversolutions.ads.AdError;
import com.cleveradssolutions.mediation.DebugUnit;
import com.cleveradssolutions.mediation.core.MediationAd;
import com.cleveradssolutions.sdk.AdContentInfo;
import com.cleveradssolutions.sdk.AdFormat;
import com.cleveradssolutions.sdk.OnAdImpressionListener;
import com.cleveradssolutions.sdk.screen.ScreenAdContentCallback;

public abstract class ScreenAdManager implements DebugUnit {
    private final AdFormat format;
    public final ScreenAdRequest request = new ScreenAdRequest();
    public OnAdImpressionListener impressionListener;
    public boolean autoloadEnabled = true;
    public int fallbackStatus;
    public MediationAd loadedAd;
    public AdContentInfo contentInfo;

    ScreenAdManager(AdFormat format) { this.format = format; }

    @Override public String getLogTag() { return format.name(); }

    /**
     * Never true here, so callers always take the not-loaded path.
     */
    public boolean isAdLoaded() { return false; }

    public ScreenAdContentCallback currentCallback() { return request.contentCallback; }

    public void updatePlacement(String placement) { request.placement = placement; }

    public void updateAutoload(boolean enabled) { autoloadEnabled = enabled; }

    public void load(Context context, int attempt) { fail(new AdError(AdError.NO_FILL, "No Fill"), true); }

    public void show(Activity activity, boolean fromAutoshow) { fail(new AdError(AdError.NOT_READY, "Ad are not ready"), false); }

    /**
     * The callback is read when the posted task runs, not when fail is called, so destroy() before
     * then drops the failure silently.
     */
    private void fail(AdError error, boolean load) {
        new Handler(Looper.getMainLooper()).post(() -> {
            ScreenAdContentCallback c = request.contentCallback;
            if (c == null) return;
            if (load) c.onAdFailedToLoad(format, error);
            else c.onAdFailedToShow(format, error);
        });
    }

    public void destroy() {
        request.contentCallback = null;
        impressionListener = null;
    }
}
