/*
 * Asks Play Billing, blocking the caller, whether a stored subscription purchase is active and
 * renewing. query opens a short-lived BillingClient and, once setup succeeds, queries SUBS
 * purchases; stateOf matches them by product id and token. The callbacks pass the answer back
 * through an AtomicInteger and release a CountDownLatch that the caller waits on for up to
 * timeoutMs. The connection is always ended before query returns.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.util;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Blocking Play Billing check of a trial subscription, for the reminder job (never on the main
 * thread): 1 active and renewing, 2 not active, 3 active but not renewing, 0 billing unavailable.
 */
final class TrialBillingCheck {

    private static final String TAG = "TrialBillingCheck";

    /**
     * Kept apart from NOT_ACTIVE: it means billing gave no answer, not that the purchase is gone.
     */
    static final int UNAVAILABLE = 0;
    static final int ACTIVE_RENEWING = 1;
    static final int NOT_ACTIVE = 2;
    static final int NOT_RENEWING = 3;

    private TrialBillingCheck() {
    }

    static int query(@NonNull Context context, @Nullable String productId,
                     @Nullable String purchaseToken, long timeoutMs) {
        // Starts as UNAVAILABLE, so every path without a successful query returns 0: failed setup,
        // disconnect, non-OK query, timeout, interrupt or exception.
        AtomicInteger result = new AtomicInteger(UNAVAILABLE);
        CountDownLatch done = new CountDownLatch(1);
        BillingClient client = BillingClient.newBuilder(context.getApplicationContext())
                .setListener((billingResult, purchases) -> { })
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .build();
        try {
            client.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(@NonNull BillingResult setup) {
                    // A failed setup releases the caller at once instead of leaving it to wait out
                    // the timeout.
                    if (setup.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                        done.countDown();
                        return;
                    }
                    client.queryPurchasesAsync(QueryPurchasesParams.newBuilder()
                            .setProductType(BillingClient.ProductType.SUBS).build(), (r, purchases) -> {
                        // A non-OK query leaves the result at UNAVAILABLE rather than NOT_ACTIVE.
                        if (r.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            result.set(stateOf(purchases, productId, purchaseToken));
                        }
                        done.countDown();
                    });
                }

                @Override
                public void onBillingServiceDisconnected() {
                    done.countDown();
                }
            });
            // After a timeout the caller gets whatever was set by then, usually UNAVAILABLE; an
            // answer that arrives later is not seen.
            if (!done.await(timeoutMs, TimeUnit.MILLISECONDS)) {
                Log.w(TAG, "evt=trial_billing_check_timeout");
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the caller can see it; the result stays UNAVAILABLE.
            Thread.currentThread().interrupt();
        } catch (RuntimeException e) {
            Log.w(TAG, "evt=trial_billing_check_failed", e);
        } finally {
            client.endConnection();
        }
        return result.get();
    }

    /** The trial's purchase is found by product and, when one is stored, by its token. */
    private static int stateOf(@Nullable List<Purchase> purchases, @Nullable String productId,
                               @Nullable String purchaseToken) {
        // Billing answered, but with nothing that can be matched, so this counts as no active
        // purchase.
        if (purchases == null || productId == null) return NOT_ACTIVE;
        // A missing or empty stored token matches any purchase of the product; with token "" and a
        // renewing PURCHASED purchase of the product, the result is 1.
        boolean anyToken = purchaseToken == null || purchaseToken.isEmpty();
        for (Purchase p : purchases) {
            if (p.getPurchaseState() != Purchase.PurchaseState.PURCHASED
                    || p.getProducts() == null || !p.getProducts().contains(productId)
                    || !anyToken && !purchaseToken.equals(p.getPurchaseToken())) {
                continue;
            }
            // The first purchase that passes decides; with isAutoRenewing false it is still
            // active, but renewal is off.
            return p.isAutoRenewing() ? ACTIVE_RENEWING : NOT_RENEWING;
        }
        return NOT_ACTIVE;
    }
}
