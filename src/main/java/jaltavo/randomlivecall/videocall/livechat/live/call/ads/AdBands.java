/*
 * Helpers for ad slot views. One hides a slot when ads should not show, and the other walks a view
 * tree to destroy the ad views inside it.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import jaltavo.randomlivecall.videocall.livechat.live.call.util.SharedPref;

/** The ad bands (native and banner slots) placed in screen bodies. */
public final class AdBands {

    private AdBands() {
    }

    /** Removes the band for premium users and when ads are off. */
    public static void applyPremiumGate(@Nullable View band, Context context) {
        if (band != null && (!AdConfig.isAdsEnabled() || new SharedPref(context).getPremium())) {
            // The band is only ever hidden here, never shown again, so a band hidden for a premium
            // user stays gone until the view is rebuilt.
            band.setVisibility(View.GONE);
        }
    }

    /** Destroys the ads held under {@code root}, before the body holding them is replaced. */
    public static void releaseBands(@Nullable View root) {
        // An ad view is destroyed without looking inside it. Other groups are walked depth-first,
        // so ad views nested at any depth are found.
        if (root instanceof MyNativeAdView) {
            ((MyNativeAdView) root).destroyAds();
        } else if (root instanceof CustomCASBannerView) {
            ((CustomCASBannerView) root).destroy();
        } else if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                releaseBands(group.getChildAt(i));
            }
        }
    }
}
