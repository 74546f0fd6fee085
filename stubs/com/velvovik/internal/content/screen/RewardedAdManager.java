// Stand-in for the CAS ad SDK's rewarded ad manager: loads nothing (see ScreenAdManager).
package com.velvovik.internal.content.screen;

import android.content.Context;

import com.velvovik.sdk.AdFormat;
import com.velvovik.sdk.screen.OnRewardEarnedListener;

import java.util.concurrent.atomic.AtomicBoolean;

public final class RewardedAdManager extends ScreenAdManager {
    public Boolean extraFillEnabled;
    public String serverSideData;
    public OnRewardEarnedListener rewardListener;
    public final AtomicBoolean rewardGranted = new AtomicBoolean();

    public RewardedAdManager(Context context, String casId) { super(AdFormat.REWARDED); }
}
