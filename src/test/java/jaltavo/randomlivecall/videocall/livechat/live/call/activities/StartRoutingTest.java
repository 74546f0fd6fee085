/*
 * Robolectric tests that start the app from its manifest launcher and check where it routes a new
 * guest and a premium user. launch() resolves the launcher intent, checks that it targets
 * SplashActivity, builds that activity and drains the main looper. tearDown consumes any test
 * purchase kept in the purchase field and deletes the current Firebase user. The guest test also
 * calls tearDown first, so it starts with no leftover signed-in user.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.google.firebase.auth.FirebaseAuth;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.SharedPref;

/** The manifest's launcher routes a new guest to the first-run paywall and a premium user home. */
@RunWith(RobolectricTestRunner.class)
public class StartRoutingTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private Purchase purchase;

    @After
    public void tearDown() {
        // Consuming the placed purchase gives up the owned subscription, so later tests do not
        // start as premium; the result callback is ignored.
        if (purchase != null) BillingClient.newBuilder(app).build().consumeAsync(
                ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(), (r, t) -> { });
        if (FirebaseAuth.getInstance().getCurrentUser() != null) FirebaseAuth.getInstance().getCurrentUser().delete();
        // Draining the looper lets the async consume and delete callbacks run before the next test
        // begins.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void newGuestTapsFastLoginIntoThePaywall() {
        tearDown();
        Activity splash = launch();
        assertEquals(View.GONE, splash.findViewById(R.id.loading).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.loginLayout).getVisibility());
        assertTrue(splash.findViewById(R.id.btnFastLogin).isShown());
        // Nothing is started before the tap, so the splash waits on its login layout.
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        splash.findViewById(R.id.btnFastLogin).performClick();
        assertEquals(PurchaseSplashActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void ownedSubscriptionIsRestoredOnThePaywallThenLaunchGoesHome() throws Exception {
        FirebaseAuth.getInstance().signInAnonymously();
        // The purchase is kept in the field so tearDown can consume it even if an assertion fails.
        purchase = BillingClient.placeTestPurchase("jaltavo_pro");
        Intent paywall = shadowOf(launch()).getNextStartedActivity();
        assertEquals(AppPurchaseActivity.class.getName(), paywall.getComponent().getClassName());
        // The test pins the "checkk" extra to "a" on the paywall intent.
        assertEquals("a", paywall.getStringExtra("checkk"));

        Activity purchaseScreen = Robolectric.buildActivity(AppPurchaseActivity.class, paywall).setup().get();
        // Restoring the purchase finishes off the test thread, so this polls up to 50 times, 20 ms
        // apart (about one second), and stops once the premium flag is persisted.
        for (int i = 0; i < 50 && !new SharedPref(app).getPremium(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(new SharedPref(app).getPremium());
        // Two seconds of looper clock let the purchase screen's delayed move to MainActivity fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(MainActivity.class.getName(),
                shadowOf(purchaseScreen).getNextStartedActivity().getComponent().getClassName());

        // A fresh launch now reads the persisted premium flag and goes straight home.
        assertEquals(MainActivity.class.getName(),
                shadowOf(launch()).getNextStartedActivity().getComponent().getClassName());
    }

    private Activity launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        // Drains posted work so the splash has settled its loading and login views before callers
        // assert on them.
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }
}
