// Stand-in for the CAS ad SDK's global settings (CAS.settings).
package com.cleversolutions.ads;

public final class AdsSettings {
    public boolean allowInterstitialAdsWhenVideoCostAreLower = true;

    /** No consent tool here: every vendor is unknown (0). */
    public int getAdditionalConsent(int vendorId) { return 0; }
}
