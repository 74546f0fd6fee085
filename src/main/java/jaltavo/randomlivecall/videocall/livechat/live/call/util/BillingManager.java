/*
 * Wraps a Play Billing client and reduces its purchase state to one premium flag stored through
 * SharedPref. Purchase updates from the client listener and the subscription query run after a
 * successful connection both go through handlePurchases, which recomputes the flag from the list
 * it is given and overwrites the stored value. Only the restore path acknowledges unacknowledged
 * purchases, on a background thread. startConnection must be called for the restore to run; if the
 * client could not be built, every method returns early.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.util;

import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClient.ProductType;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.ArrayList;
import java.util.List;

/**
 * Client-side Google Play Billing subscription manager.
 * Handles purchase updates and local premium state caching.
 */
public class BillingManager {

  private static final String TAG = "BillingManager";

  /**
   * Null when building the client threw; every method checks for this before use.
   */
  private BillingClient billingClient;
  private SharedPref sharedPref;

  public BillingManager(Context context) {
    sharedPref = new SharedPref(context);

    try {
      // The update listener passes false, so purchases arriving here count toward premium but are
      // not acknowledged; a null list counts as no purchases.
      billingClient = BillingClient.newBuilder(context)
          .setListener((result, purchases) -> {
            // Purchase update callback
            handlePurchases(purchases, false);
          })
          .enablePendingPurchases(PendingPurchasesParams.newBuilder()
              .enableOneTimeProducts()
              .build())
          .build();
    } catch (SecurityException e) {
      // Degrade to non-billing mode when the billing client cannot be built.
      Log.e(TAG, "BillingClient build blocked on this device", e);
      billingClient = null;
    } catch (RuntimeException e) {
      Log.e(TAG, "BillingClient build failed", e);
      billingClient = null;
    }
  }

  /** Connects to Play Billing and restores the subscription state once setup succeeds. */
  public void startConnection() {
    if (billingClient == null) return; // non-billing fallback (see ctor)
    try {
      billingClient.startConnection(new BillingClientStateListener() {
        @Override
        public void onBillingSetupFinished(BillingResult result) {
          // Restore runs only after an OK setup; other setup results and disconnects leave the
          // cached flag as it was, and no reconnect is attempted.
          if (result.getResponseCode() == BillingResponseCode.OK) restoreSubscription();
        }

        @Override
        public void onBillingServiceDisconnected() {
        }
      });
    } catch (SecurityException e) {
      Log.e(TAG, "Billing startConnection blocked on this device", e);
    } catch (RuntimeException e) {
      Log.e(TAG, "Billing startConnection failed", e);
    }
  }

  /** Re-reads the owned subscriptions and updates the premium cache when the query succeeds. */
  private void restoreSubscription() {
    if (billingClient == null) return; // non-billing fallback
    // Only subscriptions are queried, so one-time products never affect the premium flag on
    // restore.
    billingClient.queryPurchasesAsync(
        QueryPurchasesParams.newBuilder()
            .setProductType(ProductType.SUBS)
            .build(),
        (result, purchases) -> {
          // A failed query returns without touching the cache, unlike an empty result, which
          // writes false.
          if (result.getResponseCode() != BillingResponseCode.OK) {
            return;
          }
          handlePurchases(purchases == null ? new ArrayList<>() : purchases, true);
        });
  }

  private void handlePurchases(List<Purchase> purchases, boolean isRestore) {
    // Premium is whether any purchase is in the PURCHASED state; it is always written.
    boolean isActivePremium = false;
    if (purchases != null) {
      for (Purchase purchase : purchases) {
        // Pending and other non-purchased states do not grant premium.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
          if (isRestore && !purchase.isAcknowledged()) {
            acknowledgeOffMainThread(purchase);
          }
          isActivePremium = true;
        }
      }
    }
    // Written on every call, so an empty or null list clears a previously stored premium flag.
    sharedPref.setPremium(isActivePremium);
  }

  /** Acknowledges the purchase on a separate daemon thread. */
  private void acknowledgeOffMainThread( Purchase purchase) {
    // Client and token are captured in finals before the thread starts; a missing client or empty
    // token skips the acknowledgement.
    final BillingClient client = billingClient;
    final String token = purchase.getPurchaseToken();
    if (client == null || token == null || token.isEmpty()) return;
    Thread ack = new Thread(() -> {
      try {
        AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(token)
            .build();
        // Non-OK responses and runtime failures while building or sending the request are both
        // passed to CrashKeys.recordNonFatal under the key billing_launch_ack.
        client.acknowledgePurchase(params, r -> {
          int code = r.getResponseCode();
          if (code == BillingResponseCode.OK) {
            Log.i(TAG, "evt=launch_ack_ok");
          } else {
            Log.e(TAG, "evt=launch_ack_failed code=" + code);
            CrashKeys.recordNonFatal("billing_launch_ack",
                new IllegalStateException("Launch acknowledge failed code=" + code));
          }
        });
      } catch (RuntimeException e) {
        Log.e(TAG, "evt=launch_ack_error", e);
        CrashKeys.recordNonFatal("billing_launch_ack", e);
      }
    }, "billing-launch-ack");
    // A daemon thread does not keep the process alive at exit.
    ack.setDaemon(true);
    ack.start();
  }

}
