/*
 * Turns Play Billing subscription pricing phases into a plain value and currency pair, taking an
 * offer's first phase as its first charge.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.util;

import androidx.annotation.Nullable;

import com.android.billingclient.api.ProductDetails;

import java.util.List;

/**
 * Maps subscription pricing phases to revenue values.
 */
public final class BillingRevenueHelper {

  /** Value and currency of a single charge. */
  public static final class Revenue {

    public final double value;
    public final String currencyCode;

    public Revenue( double value,  String currencyCode) {
      this.value = value;
      this.currencyCode = currencyCode;
    }

    /** Whether a non-empty currency code is present. */
    public boolean hasCurrency() {
      // A null code and an empty code both count as missing.
      return currencyCode != null && !currencyCode.isEmpty();
    }
  }

  private BillingRevenueHelper() {
  }

  public static @Nullable Revenue firstChargeFromOffer( @Nullable ProductDetails.SubscriptionOfferDetails offer) {
    if (offer == null) return null;
    List<ProductDetails.PricingPhase> phases = offer.getPricingPhases().getPricingPhaseList();
    // No phases: no first charge.
    if (phases == null || phases.isEmpty()) return null;
    // Only the first phase is used; for an offer that opens with a free trial, that phase's
    // amount, and so the value, is zero.
    return fromPricingPhase(phases.get(0));
  }

  public static @Nullable Revenue fromPricingPhase( @Nullable ProductDetails.PricingPhase phase) {
    if (phase == null) return null;
    // Amounts come in micros, so 4,990,000 micros becomes 4.99 in the phase's currency; the double
    // division may carry binary rounding.
    return new Revenue(phase.getPriceAmountMicros() / 1_000_000.0, phase.getPriceCurrencyCode());
  }
}
