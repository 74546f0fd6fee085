// Stand-in for Play Billing's ProductDetails: plans that BillingClient builds for a queried product.
package com.android.billingclient.api;

import java.util.List;

public final class ProductDetails {
    private final String id;
    private final List<SubscriptionOfferDetails> offers;

    ProductDetails(String id, List<SubscriptionOfferDetails> offers) { this.id = id; this.offers = offers; }

    public String getProductId() { return id; }

    public String getName() { return id; }

    public String getDescription() { return id; }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() { return offers; }

    public static final class SubscriptionOfferDetails {
        private final String basePlanId, offerId, token;
        private final PricingPhases phases;

        SubscriptionOfferDetails(String productId, String basePlanId, String offerId, List<PricingPhase> phases) {
            this.basePlanId = basePlanId;
            this.offerId = offerId;
            // Readable, unlike Play Billing's opaque tokens: product "sub" with base plan weekly
            // and no offer gives "sub:weekly:null".
            this.token = productId + ":" + basePlanId + ":" + offerId;
            this.phases = new PricingPhases(phases);
        }

        public String getBasePlanId() { return basePlanId; }

        public String getOfferId() { return offerId; }

        public String getOfferToken() { return token; }

        public PricingPhases getPricingPhases() { return phases; }
    }

    public static final class PricingPhases {
        private final List<PricingPhase> list;

        PricingPhases(List<PricingPhase> list) { this.list = list; }

        public List<PricingPhase> getPricingPhaseList() { return list; }
    }

    public static final class PricingPhase {
        private final long micros;
        private final String period;
        private final int cycles;

        PricingPhase(long micros, String period, int cycles) { this.micros = micros; this.period = period; this.cycles = cycles; }

        public String getFormattedPrice() { return micros == 0 ? "Free" : String.format(java.util.Locale.US, "$%.2f", micros / 1e6); }

        public long getPriceAmountMicros() { return micros; }

        /**
         * Always USD, and getFormattedPrice always US dollars, where Play Billing uses the buyer's
         * currency and locale.
         */
        public String getPriceCurrencyCode() { return "USD"; }

        public String getBillingPeriod() { return period; }

        public int getBillingCycleCount() { return cycles; }
    }
}
