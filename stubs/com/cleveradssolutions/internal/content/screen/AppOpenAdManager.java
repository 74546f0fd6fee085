// Stand-in for the CAS ad SDK's app-open ad manager: loads nothing (see ScreenAdManager).
package com.cleveradssolutions.internal.content.screen;

import android.content.Context;

import com.cleveradssolutions.sdk.AdFormat;

public final class AppOpenAdManager extends ScreenAdManager {
    public boolean autoshowEnabled;

    public AppOpenAdManager(Context context, String casId) { super(AdFormat.APP_OPEN); }

    public void updateAutoshow(boolean enabled) { autoshowEnabled = enabled; }
}
