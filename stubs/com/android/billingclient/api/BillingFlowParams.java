// Stand-in for Play Billing's BillingFlowParams.
package com.android.billingclient.api;

import java.util.List;

public final class BillingFlowParams {
    final List<ProductDetailsParams> items;

    BillingFlowParams(List<ProductDetailsParams> items) { this.items = items; }

    public static Builder newBuilder() { return new Builder(); }

    public static final class Builder {
        private List<ProductDetailsParams> items;

        public Builder setProductDetailsParamsList(List<ProductDetailsParams> items) { this.items = items; return this; }

        public BillingFlowParams build() { return new BillingFlowParams(items); }
    }

    public static final class ProductDetailsParams {
        final ProductDetails details;
        final String offerToken;

        ProductDetailsParams(ProductDetails details, String offerToken) { this.details = details; this.offerToken = offerToken; }

        public static Builder newBuilder() { return new Builder(); }

        public static final class Builder {
            private ProductDetails details;
            private String offerToken;

            public Builder setProductDetails(ProductDetails details) { this.details = details; return this; }

            public Builder setOfferToken(String offerToken) { this.offerToken = offerToken; return this; }

            /**
             * Builds without an offer token, where Play Billing requires one for a subscription.
             */
            public ProductDetailsParams build() { return new ProductDetailsParams(details, offerToken); }
        }
    }
}
