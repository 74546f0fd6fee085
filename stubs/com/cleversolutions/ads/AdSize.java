// Stand-in for the CAS ad SDK's banner AdSize (width and height in dp).
package com.cleversolutions.ads;

import android.content.Context;

public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50), LEADERBOARD = new AdSize(728, 90), MEDIUM_RECTANGLE = new AdSize(300, 250);
    public final int width, height;

    private AdSize(int width, int height) { this.width = width; this.height = height; }

    public static AdSize getSmartBanner(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 720 ? LEADERBOARD : BANNER;
    }

    public static AdSize getAdaptiveBanner(Context context, int widthDp) {
        // Height is widthDp*50/320 clamped to 50..90 dp: 400 gives 62, 600 gives 90.
        return new AdSize(widthDp, Math.max(50, Math.min(90, widthDp * 50 / 320)));
    }

    public static AdSize getAdaptiveBannerInScreen(Context context) {
        return getAdaptiveBanner(context, context.getResources().getConfiguration().screenWidthDp);
    }
}
