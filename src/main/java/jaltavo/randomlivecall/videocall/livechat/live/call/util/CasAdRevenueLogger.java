/*
 * Turns CAS ad impression data into Firebase Analytics ad_impression events. One entry point uses
 * the exact revenue of a single impression; the other estimates it from a status handler's CPM.
 * Optional keys are left out of the bundle when their source value is null. Exceptions inside each
 * method are caught and only written to the log, so callers never see a failure.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.util;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cleveradssolutions.sdk.AdContentInfo;
import com.cleversolutions.ads.AdStatusHandler;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Reports CAS ad impression revenue to Firebase Analytics as
 * {@code ad_impression} events with the keys ad_platform, ad_format,
 * ad_source, ad_unit_name, value and currency.
 */
public final class CasAdRevenueLogger {

    private static final String TAG = "CasAdRevenue";
    private static final String AD_PLATFORM = "CAS";
    /**
     * Every event tags its value as USD; no currency conversion is done.
     */
    private static final String CURRENCY_USD = "USD";

    private CasAdRevenueLogger() {}

    /**
     * For callers that only have an {@link AdStatusHandler} (no per-impression
     * {@link AdContentInfo}). The value is estimated from the handler's CPM and
     * the source from its network name.
     */
    public static void logImpressionFromStatus(@NonNull Context ctx,
                                               @Nullable AdStatusHandler controller,
                                               @NonNull String format) {
        if (controller == null) return;
        double valueUsd = 0.0;
        // CPM is revenue per thousand impressions, so one impression is CPM / 1000, e.g. CPM 2.5
        // gives 0.0025. If getCpm throws, the event is still sent with 0.0.
        try { valueUsd = controller.getCpm() / 1000.0; } catch (Throwable ignore) {}
        try {
            Bundle info = new Bundle();
            info.putString("ad_platform", AD_PLATFORM);
            info.putString("ad_format", format);
            String src = null;
            // The network lookup is guarded separately, so a throwing or null lookup only drops
            // ad_source.
            try { src = controller.getNetwork(); } catch (Throwable ignore) {}
            if (src != null) info.putString("ad_source", src);
            info.putDouble("value", valueUsd);
            info.putString("currency", CURRENCY_USD);
            // The application context is used, so the analytics instance is not tied to the
            // caller's activity.
            FirebaseAnalytics.getInstance(ctx.getApplicationContext())
                    .logEvent("ad_impression", info);
            Log.d(TAG, "evt=ad_impression_revenue format=" + format +
                    " network=" + src + " valueUsd=" + valueUsd);
        } catch (Exception e) {
            Log.e(TAG, "Failed to log AdStatusHandler revenue: " + e.getMessage());
        }
    }

    /**
     * Uses the per-impression revenue directly and is the only path that can add ad_unit_name.
     */
    public static void logImpression(@NonNull Context ctx, @Nullable AdContentInfo info) {
        if (info == null) return;
        try {
            Bundle p = new Bundle();
            p.putString("ad_platform", AD_PLATFORM);
            if (info.getFormat() != null) {
                // The format object is sent as its toString() text, unlike the other path, which
                // sends the caller's string.
                p.putString("ad_format", info.getFormat().toString());
            }
            if (info.getSourceName() != null) {
                p.putString("ad_source", info.getSourceName());
            }
            if (info.getSourceUnitId() != null) {
                p.putString("ad_unit_name", info.getSourceUnitId());
            }
            // Revenue is always sent, even when the optional keys above are missing.
            p.putDouble("value", info.getRevenue());
            p.putString("currency", CURRENCY_USD);
            FirebaseAnalytics.getInstance(ctx.getApplicationContext())
                    .logEvent("ad_impression", p);
            Log.d(TAG, "evt=ad_impression_revenue format=" +
                    (info.getFormat() != null ? info.getFormat() : "?") +
                    " network=" + info.getSourceName() +
                    " valueUsd=" + info.getRevenue());
        } catch (Exception e) {
            Log.e(TAG, "Failed to log AdContentInfo revenue: " + e.getMessage());
        }
    }
}
