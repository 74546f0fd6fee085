/*
 * Native ad request whose ad type is always 4, the value NativeAdLoader checks before it sends a
 * request to NativeAdFactory. Its Builder creates the request from the pid and extra map it has
 * collected.
 */
package com.talmevex.adsdk.api.nativead;

import com.talmevex.adsdk.api.base.AdRequest;
import com.talmevex.adsdk.api.base.AdRequestBuilder;

import java.util.Map;

public class NativeAdLoad extends AdRequest {
    public NativeAdLoad(String pid, Map<String, Object> extra) {
        super(pid, extra);

    }

    @Override
    public final int getAdType() {
        return 4;
    }

    public static class Builder extends AdRequestBuilder<NativeAdLoad.Builder, NativeAdLoad> {

        @Override
        protected NativeAdLoad createAdRequest() {
            return new NativeAdLoad(mPid, extra);
        }
    }

}
