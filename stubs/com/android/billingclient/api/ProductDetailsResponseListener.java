// Stand-in for Play Billing's older (list) product-details callback; an abstract class so that
// lambdas go to the current form, QueryProductDetailsResult.Listener.
package com.android.billingclient.api;

import java.util.List;

public abstract class ProductDetailsResponseListener {
    public abstract void onProductDetailsResponse(BillingResult result, List<ProductDetails> list);
}
