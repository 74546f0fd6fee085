// Stand-in for the CAS ad SDK's full-screen ad request: callback and placement.
package com.cleveradssolutions.internal.content.screen;

import com.cleveradssolutions.sdk.screen.ScreenAdContentCallback;

public final class ScreenAdRequest {
    public ScreenAdContentCallback contentCallback;
    public String placement;
}
