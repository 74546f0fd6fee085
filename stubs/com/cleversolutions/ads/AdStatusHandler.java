// Stand-in for the CAS ad SDK's AdStatusHandler (an impression's network and CPM).
package com.cleversolutions.ads;

public interface AdStatusHandler {
    String getNetwork();

    double getCpm();
}
