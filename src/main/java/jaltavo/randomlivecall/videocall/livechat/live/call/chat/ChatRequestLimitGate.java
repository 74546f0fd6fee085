/*
 * Checks ChatRequestQuota off the main thread through ChatRepository.runIo, then returns to the UI
 * thread to either run the action or show the limit dialog. On the rewarded path, the bonus is
 * granted and the same action is run again.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.chat;

import android.app.Activity;
import android.widget.Toast;

import androidx.annotation.NonNull;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;
import jaltavo.randomlivecall.videocall.livechat.live.call.ads.CASRewardedManager;

/**
 * Daily request limit gate. Under the limit the action runs at once; at the limit a dialog offers
 * a rewarded ad that grants {@link ChatRequestQuota#REWARD_BONUS} more requests for today and
 * then retries the action.
 */
public final class ChatRequestLimitGate {

    private ChatRequestLimitGate() {
    }

    public static void runWhenAllowed(@NonNull Activity activity, @NonNull Runnable action) {
        ChatRepository.runIo(() -> {
            // The quota check runs on the IO thread, and its result is then used on the UI thread.
            boolean allowed = ChatRequestQuota.canSend(activity);
            activity.runOnUiThread(() -> {
                // The activity may have closed while the check ran, in which case nothing is run.
                if (activity.isFinishing() || activity.isDestroyed()) return;
                if (allowed) {
                    action.run();
                } else {
                    show(activity, action);
                }
            });
        });
    }

    /**
     * Can also be called directly when the caller already knows the limit has been reached.
     */
    public static void show(@NonNull Activity activity, @NonNull Runnable retry) {
        if (activity.isFinishing() || activity.isDestroyed()) return;
        ChatDialogs.showConfirm(activity,
                activity.getString(R.string.chats_request_limit_title),
                activity.getString(R.string.chats_request_limit_message),
                activity.getString(R.string.ok),
                activity.getString(R.string.common_cancel),
                () -> CASRewardedManager.getInstance().show(activity, "chat_request_limit", () -> {
                    // The bonus is granted before the lifecycle check, so it is kept even if the
                    // activity closed during the ad.
                    ChatRequestQuota.grantBonus(activity);
                    if (activity.isFinishing() || activity.isDestroyed()) return;
                    Toast.makeText(activity, R.string.chats_request_reward_granted, Toast.LENGTH_SHORT).show();
                    // retry runs directly, without a second quota check.
                    retry.run();
                }, rewarded -> Toast.makeText(activity, R.string.filter_reward_not_ready, Toast.LENGTH_SHORT).show()));
    }
}
