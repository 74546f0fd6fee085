/*
 * Logs a completed Play Billing purchase as a TikTok event. Only a purchase in the PURCHASED state
 * is reported. The sold offer is found among the product's subscription offers by its offer token,
 * and a free first pricing phase turns the event into a started trial. Value and currency come
 * from BillingRevenueHelper.firstChargeFromOffer for that offer, and fall back to 0 and null when
 * it gives nothing.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.util;

import android.content.Context;
import android.util.Log;

import androidx.annotation.Nullable;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

/**
 * Stand-in for the TikTok events report of a purchase: no TikTok SDK is available to this build,
 * so the event (a started trial or a subscription, with its first charge) is only logged.
 */
public final class TikTokEvents {

    private static final String TAG = "TikTokEvents";

    private TikTokEvents() {
    }

    public static void onPurchaseSuccess(@Nullable Context context, @Nullable ProductDetails product,
                                         @Nullable String offerToken, @Nullable Purchase purchase) {
        // Pending purchases and missing product or purchase log nothing.
        if (product == null || purchase == null
                || purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
            return;
        }
        ProductDetails.SubscriptionOfferDetails sold = null;
        if (product.getSubscriptionOfferDetails() != null) {
            for (ProductDetails.SubscriptionOfferDetails offer : product.getSubscriptionOfferDetails()) {
                // There is no break, so when tokens repeat the last matching offer wins; a null
                // offerToken matches none, which leaves sold null and the event a plain subscribe.
                if (offer.getOfferToken().equals(offerToken)) sold = offer;
            }
        }
        // A first phase of 0 micros marks a free trial: phases of 0 then 4990000 micros give
        // start_trial, while no phases or no matched offer give subscribe.
        boolean trial = sold != null && !sold.getPricingPhases().getPricingPhaseList().isEmpty()
                && sold.getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros() == 0L;
        BillingRevenueHelper.Revenue revenue = BillingRevenueHelper.firstChargeFromOffer(sold);
        Log.i(TAG, "evt=tiktok_" + (trial ? "start_trial" : "subscribe")
                + " product=" + product.getProductId()
                + " order=" + purchase.getOrderId()
                + " value=" + (revenue != null ? revenue.value : 0d)
                + " currency=" + (revenue != null ? revenue.currencyCode : null));
    }
}
