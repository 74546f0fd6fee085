/*
 * Creates interstitial ad objects for the load engine. The Builder holds a load callback, and the
 * constructor hands it, together with mExt, to AbstractAdLoader. createAd then chooses an
 * implementation from the request's ad type and format.
 */
package com.talmevex.adsdk.api.interstitial;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talmevex.adsdk.ad.interstitial.nativead.InterstitialNativeAd;
import com.talmevex.adsdk.api.base.Ad;
import com.talmevex.adsdk.api.base.AdLoadCallback;
import com.talmevex.adsdk.api.base.AdLoader;
import com.talmevex.adsdk.engine.load.AbstractAdLoader;
import com.talmevex.adsdk.engine.load.LoadContext;

public class InstlAdLoader extends AbstractAdLoader {

    public InstlAdLoader(Builder builder) {
        super(builder.mAdLoadListener, builder.mExt);

    }

    @Override
    @Nullable
    public final Ad createAd(LoadContext loadContext) {
        // For type 1, the format picks the class. Formats 1, 2 and 4 give InterstitialNativeAd,
        // format 3 gives InterstitialAdImpl, and any other format gives null. For example, format
        // 5 returns null. Every other type is left to the base loader.
        if (loadContext.request.getAdType() == 1) {
            int format = loadContext.request.getFormat();
            if (format == 1 || format == 2 || format == 4) {
                return new InterstitialNativeAd(loadContext);
            } else if (format == 3) {
                return new com.talmevex.adsdk.ad.interstitial.standard.InterstitialAdImpl(loadContext);
            }
            return null;
        } else {
            // The base loader's result is cast to InstlAd, so it must be an InstlAd or null.
            return (InstlAd) super.createAd(loadContext);
        }

    }

    /**
     * The constructor reads this builder's private fields directly, so build() reflects whatever
     * callback was set last. A null callback is accepted and is passed on as it stands.
     */
    public static class Builder implements AdLoader.Builder<InstlAd, Builder, InstlAdLoader> {
        private AdLoadCallback<InstlAd> mAdLoadListener;
        private String mExt;


        @NonNull
        @Override
        public Builder withAdLoadCallback(@Nullable AdLoadCallback<InstlAd> adLoadCallback) {
            this.mAdLoadListener = adLoadCallback;
            return this;
        }

        @Override
        @NonNull
        public InstlAdLoader build() {
            InstlAdLoader loader = new InstlAdLoader(this);
            return loader;

        }
    }

}
