// Stand-in for the CAS ad SDK's native ad manager (no ad network here): every load ends in no fill.
package com.cleveradssolutions.internal.content.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.cleversolutions.ads.AdError;
import com.cleveradssolutions.mediation.DebugUnit;
import com.cleveradssolutions.sdk.OnAdImpressionListener;
import com.cleveradssolutions.sdk.nativead.NativeAdContentCallback;

public final class NativeAdManager implements DebugUnit {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final NativeAdContentCallback callback;
    public final NativeAdRequest request = new NativeAdRequest();
    public OnAdImpressionListener impressionListener;
    public boolean loadingInProgress;
    public int pendingAdsCount;

    public NativeAdManager(Context context, String casId, NativeAdContentCallback callback) { this.callback = callback; }

    @Override public String getLogTag() { return "Native"; }

    /**
     * The failure arrives on a later main-thread turn, so loadingInProgress stays true until then;
     * context and attempt are not used.
     */
    public void load(Context context, int attempt) {
        loadingInProgress = true;
        main.post(() -> {
            loadingInProgress = false;
            pendingAdsCount = 0;
            callback.onNativeAdFailedToLoad(new AdError(AdError.NO_FILL, "No Fill"));
        });
    }
}
