// Stand-in for Play Billing's BillingClient (no Play Store here): it answers unpaid. Connection
// succeeds, purchase queries find none, each subscription asked for gets the app's plans (base plan
// weekly with offers freetrial and intro80, monthly with monthlyfreetrial), and a purchase flow ends
// USER_CANCELED (a test's placeTestPurchase alone makes an owned purchase).
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BillingClient {
    public interface BillingResponseCode { int FEATURE_NOT_SUPPORTED = -2, OK = 0, USER_CANCELED = 1, ITEM_ALREADY_OWNED = 7; }

    public interface ProductType { String INAPP = "inapp", SUBS = "subs"; }

    private static final List<Purchase> OWNED = new CopyOnWriteArrayList<>();
    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) { this.listener = listener; }

    /** Test only: owns a purchased, unacknowledged subscription; queries find it and a flow for it ends PURCHASED. */
    public static Purchase placeTestPurchase(String productId) {
        Purchase p = new Purchase(productId, "test-" + OWNED.size() + "-" + productId);
        OWNED.add(p);
        return p;
    }

    public static Builder newBuilder(Context context) { return new Builder(); }

    private static BillingResult ok() { return new BillingResult(BillingResponseCode.OK, ""); }

    private static void post(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }

    /**
     * Reports ready at once and always succeeds; Play Billing binds to the Play Store service, may
     * fail, and can later call onBillingServiceDisconnected, which this stub never does.
     */
    public void startConnection(BillingClientStateListener l) {
        ready = true;
        post(() -> l.onBillingSetupFinished(ok()));
    }

    public boolean isReady() { return ready; }

    public void endConnection() { ready = false; }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener l) {
        List<Purchase> found = new ArrayList<>();
        // Every owned purchase counts as a subscription: a SUBS query (or one with no type)
        // returns them all and an INAPP query none, whatever the product.
        for (Purchase p : OWNED) if (!ProductType.INAPP.equals(params.productType)) found.add(p);
        post(() -> l.onQueryPurchasesResponse(ok(), found));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, QueryProductDetailsResult.Listener l) {
        QueryProductDetailsResult result = new QueryProductDetailsResult(details(params));
        post(() -> l.onProductDetailsResponse(ok(), result));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener l) {
        List<ProductDetails> list = details(params);
        post(() -> l.onProductDetailsResponse(ok(), list));
    }

    private static List<ProductDetails> details(QueryProductDetailsParams params) {
        List<ProductDetails> out = new ArrayList<>();
        if (params.products == null) return out;
        for (QueryProductDetailsParams.Product p : params.products) {
            // Any product ID gets details, even one not set up in Google Play, which Play Billing
            // would leave out of the list.
            if (!ProductType.SUBS.equals(p.type)) {
                out.add(new ProductDetails(p.id, null));
                continue;
            }
            ProductDetails.PricingPhase week = new ProductDetails.PricingPhase(4_990_000L, "P1W", 0);
            ProductDetails.PricingPhase month = new ProductDetails.PricingPhase(14_990_000L, "P1M", 0);
            ProductDetails.PricingPhase trial = new ProductDetails.PricingPhase(0L, "P3D", 1);
            out.add(new ProductDetails(p.id, Arrays.asList(
                    new ProductDetails.SubscriptionOfferDetails(p.id, "weekly", null, Arrays.asList(week)),
                    new ProductDetails.SubscriptionOfferDetails(p.id, "weekly", "freetrial", Arrays.asList(trial, week)),
                    new ProductDetails.SubscriptionOfferDetails(p.id, "weekly", "intro80",
                            Arrays.asList(new ProductDetails.PricingPhase(990_000L, "P1W", 1), week)),
                    new ProductDetails.SubscriptionOfferDetails(p.id, "monthly", null, Arrays.asList(month)),
                    new ProductDetails.SubscriptionOfferDetails(p.id, "monthly", "monthlyfreetrial", Arrays.asList(trial, month)))));
        }
        return out;
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        List<Purchase> bought = new ArrayList<>();
        for (Purchase p : OWNED) {
            for (BillingFlowParams.ProductDetailsParams item : params.items) {
                if (p.getProducts().contains(item.details.getProductId())) bought.add(p);
            }
        }
        BillingResult result = bought.isEmpty() ? new BillingResult(BillingResponseCode.USER_CANCELED, "No Play Store here") : ok();
        if (listener != null) post(() -> listener.onPurchasesUpdated(result, bought.isEmpty() ? null : bought));
        // Always returns OK, whatever result is posted above; the chosen offer token is never
        // read.
        return ok();
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener l) {
        for (Purchase p : OWNED) if (p.getPurchaseToken().equals(params.token)) p.acknowledged = true;
        post(() -> l.onAcknowledgePurchaseResponse(ok()));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener l) {
        for (Purchase p : OWNED) if (p.getPurchaseToken().equals(params.token)) OWNED.remove(p);
        post(() -> l.onConsumeResponse(ok(), params.token));
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) { this.listener = listener; return this; }

        public Builder enablePendingPurchases() { return this; }

        public Builder enablePendingPurchases(PendingPurchasesParams params) { return this; }

        /**
         * Builds with no listener and without pending purchases enabled, where Play Billing's
         * build throws.
         */
        public BillingClient build() { return new BillingClient(listener); }
    }
}
