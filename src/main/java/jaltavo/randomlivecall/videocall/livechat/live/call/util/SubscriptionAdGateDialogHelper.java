/*
 * Opens PaywallManager's ad-gate sheet under helper names. Its Callbacks interface adds
 * onWatchVideo and turns PaywallManager's onWatchAd into a call to it. show and safeDismiss hand
 * straight over to PaywallManager.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/** The subscribe-or-watch-an-ad sheet; it is PaywallManager's ad gate under the callers' names. */
public final class SubscriptionAdGateDialogHelper {

    private SubscriptionAdGateDialogHelper() {}

    public interface Callbacks extends PaywallManager.AdGateCallbacks {
        void onWatchVideo(BottomSheetDialog dialog);

        @Override
        default void onWatchAd(BottomSheetDialog dialog) {
            onWatchVideo(dialog);
        }
    }

    public static void show(@NonNull AppCompatActivity activity, @NonNull Callbacks callbacks) {
        PaywallManager.showAdGate(activity, callbacks);
    }

    public static void safeDismiss(@Nullable BottomSheetDialog dialog) {
        PaywallManager.safeDismiss(dialog);
    }
}
