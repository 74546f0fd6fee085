// Stand-in for the CAS ad SDK's AdContentInfo (about a shown ad; none is shown here).
package com.cleveradssolutions.sdk;

public interface AdContentInfo {
    AdFormat getFormat();

    String getSourceName();

    String getSourceUnitId();

    double getRevenue();
}
