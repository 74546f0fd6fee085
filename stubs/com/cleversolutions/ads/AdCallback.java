// Stand-in for the CAS ad SDK's full-screen AdCallback.
package com.cleversolutions.ads;

public interface AdCallback {
    void onShown(AdStatusHandler ad);

    void onShowFailed(String message);

    void onClicked();

    void onComplete();

    void onClosed();
}
