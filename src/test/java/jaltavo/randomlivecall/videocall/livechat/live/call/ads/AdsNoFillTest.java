/*
 * Runs three ad screens while no ad ever fills, and checks each screen's fallback. It first signs
 * in anonymously. The rewarded gate on ReadyCallActivity shows a toast and stays open. The banner
 * on TimeoutActivity collapses, and its retry still starts the search. The native slot on
 * AgeGateActivity hides after its loads fail. The idle helper moves the main looper's clock
 * forward, so delayed ad callbacks and timers fire at the point each step needs them.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.auth.FirebaseAuth;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;
import jaltavo.randomlivecall.videocall.livechat.live.call.TimeoutActivity;
import jaltavo.randomlivecall.videocall.livechat.live.call.WEBrtc.LoadRealCallActivity;
import jaltavo.randomlivecall.videocall.livechat.live.call.WEBrtc.ReadyCallActivity;
import jaltavo.randomlivecall.videocall.livechat.live.call.activities.AgeGateActivity;

/** With the ad stand-in nothing fills: each ad place takes its no-fill path and the screen goes on as the code says. */
@RunWith(RobolectricTestRunner.class)
public class AdsNoFillTest {

    @Test
    public void unfilledAdsLeaveTheScreensWorking() {
        FirebaseAuth.getInstance().signInAnonymously();
        // One second lets the anonymous sign-in complete before any screen is built.
        idle(Duration.ofSeconds(1));

        // Rewarded gate: "watch an ad" with no ad loaded keeps the sheet open and starts no call.
        Activity ready = Robolectric.buildActivity(ReadyCallActivity.class).setup().get();
        // Picking the women filter before starting is what makes the start tap open the rewarded
        // gate sheet.
        ready.findViewById(R.id.id_filter_women).performClick();
        ready.findViewById(R.id.letstartcall).performClick();
        idle(Duration.ofSeconds(1));
        // The most recent dialog is taken to be the gate sheet opened by the start tap.
        BottomSheetDialog gate = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        gate.findViewById(R.id.btn_watch_ads).performClick();
        assertEquals(ready.getString(R.string.filter_reward_not_ready), ShadowToast.getTextOfLatestToast());
        assertTrue(gate.isShowing());
        assertNull(shadowOf(ready).getNextStartedActivity());

        // Banner: the failed load collapses the slot. Interstitial: "retry" still starts the search.
        Activity timeout = Robolectric.buildActivity(TimeoutActivity.class).setup().get();
        // One second lets the banner's failed-load callback run and hide the slot.
        idle(Duration.ofSeconds(1));
        assertEquals(View.GONE, timeout.findViewById(R.id.bannerView).getVisibility());
        timeout.findViewById(R.id.btnRetry).performClick();
        // The interstitial has no fill, so after this idle the retry has gone on to the search
        // screen and finished TimeoutActivity.
        idle(Duration.ofSeconds(1));
        Intent next = shadowOf(timeout).getNextStartedActivity();
        assertEquals(LoadRealCallActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(timeout.isFinishing());

        // Native slot: shimmer first, hidden for good once its three loads found nothing.
        Activity age = Robolectric.buildActivity(AgeGateActivity.class).setup().get();
        View nativeAd = age.findViewById(R.id.native_ad);
        assertEquals(View.VISIBLE, nativeAd.getVisibility());
        // Ninety seconds of clock cover all three native load attempts and any waits between them.
        idle(Duration.ofSeconds(90));
        assertEquals(View.GONE, nativeAd.getVisibility());
    }

    /**
     * idleFor moves the looper clock ahead by d and runs every task due in that span, not only
     * tasks due now.
     */
    private static void idle(Duration d) {
        shadowOf(Looper.getMainLooper()).idleFor(d);
    }
}
