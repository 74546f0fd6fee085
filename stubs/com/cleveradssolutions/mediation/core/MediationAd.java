// Stand-in for the CAS ad SDK's MediationAd (a loaded ad of one network; none loads here).
package com.cleveradssolutions.mediation.core;

public interface MediationAd {
    String getSourceName();

    boolean isExpired();
}
