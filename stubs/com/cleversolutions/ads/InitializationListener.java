// Stand-in for the CAS ad SDK's InitializationListener.
package com.cleversolutions.ads;

public interface InitializationListener {
    void onCASInitialized(InitialConfiguration config);
}
