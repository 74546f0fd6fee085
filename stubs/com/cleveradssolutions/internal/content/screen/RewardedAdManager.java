// Stand-in for the CAS ad SDK's rewarded ad manager: loads nothing (see ScreenAdManager).
package com.cleveradssolutions.internal.content.screen;

import android.content.Context;

import com.cleveradssolutions.sdk.AdFormat;
import com.cleveradssolutions.sdk.screen.OnRewardEarnedListener;

import java.util.concurrent.atomic.AtomicBoolean;

public final class RewardedAdManager extends ScreenAdManager {
    public Boolean extraFillEnabled;
    public String serverSideData;
    public OnRewardEarnedListener rewardListener;
    public final AtomicBoolean rewardGranted = new AtomicBoolean();

    public RewardedAdManager(Context context, String casId) { super(AdFormat.REWARDED); }
}
