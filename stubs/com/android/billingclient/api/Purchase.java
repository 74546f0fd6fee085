// Stand-in for Play Billing's Purchase; only a test's BillingClient.placeTestPurchase makes one.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public final class Purchase {
    public interface PurchaseState { int UNSPECIFIED_STATE = 0, PURCHASED = 1, PENDING = 2; }

    private final String productId, token;
    private final long time = System.currentTimeMillis();
    boolean acknowledged;

    Purchase(String productId, String token) { this.productId = productId; this.token = token; }

    /**
     * Always PURCHASED, and getSignature is empty, where Play Billing reports the real state and a
     * signature.
     */
    public int getPurchaseState() { return PurchaseState.PURCHASED; }

    public boolean isAcknowledged() { return acknowledged; }

    public boolean isAutoRenewing() { return true; }

    public String getPurchaseToken() { return token; }

    public List<String> getProducts() { return Collections.singletonList(productId); }

    public String getOrderId() { return "TEST." + token; }

    public long getPurchaseTime() { return time; }

    public String getOriginalJson() { return "{\"productId\":\"" + productId + "\",\"purchaseToken\":\"" + token + "\"}"; }

    public String getSignature() { return ""; }
}
