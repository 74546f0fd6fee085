// Stand-in for the CAS ad SDK's full-screen ad request: callback and placement.
package com.velvovik.internal.content.screen;

import com.velvovik.sdk.screen.ScreenAdContentCallback;

public final class ScreenAdRequest {
    public ScreenAdContentCallback contentCallback;
    public String placement;
}
