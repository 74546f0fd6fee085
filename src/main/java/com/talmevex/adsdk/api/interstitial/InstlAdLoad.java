/*
 * Builds interstitial ad requests: the nested Builder creates an InstlAdLoad from the pid and
 * extra map it has collected, and every such request reports ad type 1.
 */
package com.talmevex.adsdk.api.interstitial;

import com.talmevex.adsdk.api.base.AdRequest;
import com.talmevex.adsdk.api.base.AdRequestBuilder;

import java.util.Map;

public class InstlAdLoad extends AdRequest {
    private int adType = 1;

    public InstlAdLoad(String pid, Map<String, Object> extra) {
        super(pid, extra);

    }
    @Override
    public final int getAdType(){
        return this.adType;
    }
    /**
     * createAdRequest passes the mPid and extra values held by AdRequestBuilder straight to the
     * constructor, so each call yields a new request.
     */
    public static class Builder extends AdRequestBuilder<InstlAdLoad.Builder, InstlAdLoad> {

        @Override
        protected InstlAdLoad createAdRequest() {
            return new InstlAdLoad(mPid, extra);
        }
    }

}
