// Stand-in for Play Billing's QueryProductDetailsResult; iterable, as the older callbacks read a list.
package com.android.billingclient.api;

import java.util.Iterator;
import java.util.List;

public final class QueryProductDetailsResult implements Iterable<ProductDetails> {
    private final List<ProductDetails> list;

    QueryProductDetailsResult(List<ProductDetails> list) { this.list = list; }

    public List<ProductDetails> getProductDetailsList() { return list; }

    @Override public Iterator<ProductDetails> iterator() { return list.iterator(); }

    /** The current product-details callback. */
    public interface Listener {
        void onProductDetailsResponse(BillingResult result, QueryProductDetailsResult details);
    }
}
