package com.talmevex.adsdk.api.nativead;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talmevex.adsdk.ad.nativead.NativeAdFactory;
import com.talmevex.adsdk.api.base.Ad;
import com.talmevex.adsdk.api.base.AdLoadCallback;
import com.talmevex.adsdk.api.base.AdLoader;
import com.talmevex.adsdk.engine.load.AbstractAdLoader;
import com.talmevex.adsdk.engine.load.LoadContext;

/**
 * <p/>
 * An class used to load ads and construct the appropriate {@link NativeAd} based on the returned ad response.
 * <p/>
 * Construct the {@link Builder} and call {@link Builder#build()} to obtain your instance.
 */
public class NativeAdLoader extends AbstractAdLoader {

    public NativeAdLoader(Builder builder) {
        super(builder.mNativeAdLoadCallback, builder.mExt);

    }

    @Override
    @Nullable
    public final Ad createAd(LoadContext loadContext) {
        // A null context, or any type other than 4, falls through to the base loader. Its result
        // is cast to NativeAd, so it must be a NativeAd or null, or the cast throws
        // ClassCastException.
        if (loadContext != null && loadContext.request.getAdType() == 4) {
            return NativeAdFactory.createAd(loadContext);

        } else {
            return (NativeAd) super.createAd(loadContext);
        }

    }

    public static class Builder implements AdLoader.Builder<NativeAd, Builder, NativeAdLoader> {
        private AdLoadCallback<NativeAd> mNativeAdLoadCallback;
        private String mExt;

        @Override
        @NonNull
        public Builder withAdLoadCallback(@Nullable AdLoadCallback<NativeAd> adLoadCallback) {
            this.mNativeAdLoadCallback = adLoadCallback;
            return this;
        }

        @Override
        @NonNull
        public NativeAdLoader build() {
            NativeAdLoader loader = new NativeAdLoader(this);
            return loader;

        }
    }

}
