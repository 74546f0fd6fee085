/*
 * Opens the app's purchase screens against BillingClient and checks three things: that prices come
 * from its product details, that a purchase attempt with nothing bought leaves premium off, and
 * that a purchase placed with placeTestPurchase turns premium on. settle alternates main-looper
 * idles with short sleeps, because billing work runs on other threads and posts its answers to the
 * main looper. premium reads SharedPref, so it sees whatever the screens stored after a purchase.
 * sheetText and sheetAfter always read the most recent dialog, which is how the in-call sheet and
 * the ad gate are found.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.auth.FirebaseAuth;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;
import jaltavo.randomlivecall.videocall.livechat.live.call.WEBrtc.ReadyCallActivity;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.SharedPref;

/** The paywalls on the billing stand-in: plans from its product details, an unpaid end, and one test purchase. */
@RunWith(RobolectricTestRunner.class)
public class PaywallTest {
    /**
     * Application context used for strings, SharedPref and the consume call in the cleanup.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void appPaywallEndsUnpaidUntilATestPurchase() throws Exception {
        Activity a = Robolectric.buildActivity(AppPurchaseActivity.class,
                new Intent(app, AppPurchaseActivity.class).putExtra("check", "home")).setup().get();
        View activate = a.findViewById(R.id.activate);
        // The activate button only shows once the plans have loaded, so waiting on it means both
        // prices are already in place.
        settle(() -> activate.getVisibility() == View.VISIBLE);
        assertEquals("$4.99", text(a, R.id.sub_price));
        assertEquals("$14.99", text(a, R.id.sub_price_monthly));
        activate.performClick();
        // With nothing bought, the flow ends with the purchase_cancelled status and premium stays
        // off.
        settle(() -> a.getString(R.string.purchase_cancelled).equals(text(a, R.id.status)));
        assertFalse(premium());

        // Registers a bought jaltavo_pro; the finally block consumes it, so later tests start
        // unpaid.
        Purchase bought = BillingClient.placeTestPurchase("jaltavo_pro");
        try {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // past the double-tap guard
            activate.performClick();
            // Waits until premium is stored; the screen must then be finishing within the next two
            // simulated seconds.
            settle(this::premium);
            assertEquals(a.getString(R.string.subscription_activated), text(a, R.id.status));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertTrue(a.isFinishing());
        } finally {
            // Consuming with the returned token removes the purchase even when an assert above
            // failed, and the idle delivers the consume callback.
            BillingClient.newBuilder(app).build().consumeAsync(
                    ConsumeParams.newBuilder().setPurchaseToken(bought.getPurchaseToken()).build(), (r, t) -> { });
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void splashInCallSheetAndAdGateShowPlansAndEndUnpaid() throws Exception {
        Activity splash = Robolectric.buildActivity(PurchaseSplashActivity.class).setup().get();
        settle(() -> text(splash, R.id.priceValues).contains("$14.99"));
        // The splash's price line is price_after_trial_monthly filled with the monthly price.
        assertEquals(splash.getString(R.string.price_after_trial_monthly, "$14.99"), text(splash, R.id.priceValues));
        splash.findViewById(R.id.activate).performClick();
        // A condition that never holds makes settle run all 50 rounds, about one second, giving
        // the unpaid flow its full time to finish.
        settle(() -> false);
        assertFalse(premium());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.activate).getVisibility());

        // In a call, the premium-only camera switch opens the in-call sheet.
        FirebaseAuth.getInstance().signInAnonymously();
        // Waits for the sign-in to land before the call screen opens.
        settle(() -> FirebaseAuth.getInstance().getCurrentUser() != null);
        Activity call = Robolectric.buildActivity(MatchedCallActivity.class, new Intent(app, MatchedCallActivity.class)
                .putExtra("name", "Mia").putExtra("image", "").putExtra("video", "").putExtra("country", "DE")).setup().get();
        call.findViewById(R.id.btnCameraChanged).performClick();
        // Waits until the latest dialog is a BottomSheetDialog and its monthly price has loaded.
        BottomSheetDialog sheet = sheetAfter(() -> sheetText(R.id.price_month).contains("$14.99"));
        assertEquals("$4.99", sheetText(R.id.price_week));
        sheet.findViewById(R.id.btn_subscribe).performClick();
        settle(() -> false);
        // An unpaid subscribe leaves the sheet open and premium off.
        assertTrue(sheet.isShowing());
        assertFalse(premium());

        // The women filter opens the subscribe-or-watch-an-ad gate with the free-trial product.
        Activity ready = Robolectric.buildActivity(ReadyCallActivity.class).setup().get();
        ready.findViewById(R.id.id_filter_women).performClick();
        ready.findViewById(R.id.letstartcall).performClick();
        String trialLine = ready.getString(R.string.paywall_trial_then_recurring, "$4.99");
        BottomSheetDialog gate = sheetAfter(() -> trialLine.equals(sheetText(R.id.sub_price_line)));
        gate.findViewById(R.id.btn_subscribe).performClick();
        settle(() -> false);
        assertTrue(gate.isShowing());
        assertFalse(premium());
        // No activity was started, so the women-filtered call did not go ahead without a purchase.
        assertNull(shadowOf(ready).getNextStartedActivity());
    }

    private boolean premium() {
        return new SharedPref(app).getPremium();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String sheetText(int id) {
        TextView view = ShadowDialog.getLatestDialog().findViewById(id);
        // Returns empty text when the latest dialog lacks the view, so a wait condition simply
        // stays false instead of throwing.
        return view == null ? "" : view.getText().toString();
    }

    private static BottomSheetDialog sheetAfter(BooleanSupplier shown) throws InterruptedException {
        settle(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog && shown.getAsBoolean());
        return (BottomSheetDialog) ShadowDialog.getLatestDialog();
    }

    /** Runs the main looper (billing answers there) and gives the screens' billing threads time, until done holds. */
    private static void settle(BooleanSupplier done) throws InterruptedException {
        // Up to 50 rounds of an idle plus a 20 ms sleep, about one second in all, stopping as soon
        // as done holds; the final idle runs anything posted during the last sleep.
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
