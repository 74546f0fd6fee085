/*
 * Handles the outcomes of the subscription and ad gate for FullScreenImageActivity. A purchase or
 * an earned reward both open DiscoveyCallActivity with the activity's video, image, name and
 * country plus the copied return extra, then finish the activity.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.discovery;

import android.content.Intent;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import jaltavo.randomlivecall.videocall.livechat.live.call.ads.CASRewardedManager;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.DiscoverNavigation;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.SubscriptionAdGateDialogHelper;

class RewardedVideoCallbacks implements SubscriptionAdGateDialogHelper.Callbacks {
    final FullScreenImageActivity activity;

    RewardedVideoCallbacks(FullScreenImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPurchaseSuccess() {
        Intent i = new Intent(activity, DiscoveyCallActivity.class);
        i.putExtra("video", activity.vid);
        i.putExtra("image", activity.image);
        i.putExtra("name", activity.name);
        i.putExtra("country", activity.country);
        DiscoverNavigation.copyDiscoverReturnExtra(i, activity.getIntent());
        activity.startActivity(i);
        activity.finish();
    }

    @Override
    public void onWatchVideo(BottomSheetDialog dialog) {
        // If no rewarded ad is loaded, the gate dialog stays open and a toast tells the user to
        // try again.
        if (!CASRewardedManager.getInstance().isReady()) {
            Toast.makeText(activity, "Ad not ready, try again", Toast.LENGTH_SHORT).show();
            return;
        }
        // The dialog is dismissed only once an ad is known to be ready.
        SubscriptionAdGateDialogHelper.safeDismiss(dialog);
        CASRewardedManager.getInstance().show(activity, "fullscreen_image_reward",
                () -> {
                    Intent i = new Intent(activity, DiscoveyCallActivity.class);
                    i.putExtra("video", activity.vid);
                    i.putExtra("image", activity.image);
                    i.putExtra("name", activity.name);
                    i.putExtra("country", activity.country);
                    DiscoverNavigation.copyDiscoverReturnExtra(i, activity.getIntent());
                    activity.startActivity(i);
                    activity.finish();
                },
                completed -> {
                    // This receives whether the ad was watched to the end. On false it only shows
                    // a toast, and the user stays on the image screen.
                    if (!completed) {
                        Toast.makeText(activity, "Watch complete video", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
