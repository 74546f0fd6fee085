/*
 * Sends the subscription-funnel events through AppAnalytics. Every event starts from
 * AppAnalytics.base for a screen. Paywall events use the caller's screen plus a plan parameter.
 * Ad-gate events always use the screen "ad_gate" plus product_id. The purchase-success events of
 * both flows add revenue fields through one shared helper, so both report transaction_id, value
 * and currency the same way.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.util;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * Analytics of the subscription funnel, sent through {@link AppAnalytics}. The paywall events
 * carry the screen and the plan ("Weekly" / "Monthly"); the ad-gate events carry the product.
 */
public final class SubscriptionAnalytics {

    private SubscriptionAnalytics() {
    }

    private static Bundle plan(Context context, String screen, String plan) {
        Bundle params = AppAnalytics.base(context, screen);
        // The plan label, for example "Weekly" or "Monthly", is added to the base parameters for
        // the screen.
        params.putString("plan", plan);
        return params;
    }

    public static void logScreenView(Context context, String screen, String plan,
                                     @Nullable String source, boolean isPremium) {
        Bundle params = plan(context, screen, plan);
        // A null source is left out of the event rather than sent as an empty value.
        if (source != null) params.putString("source", source);
        params.putBoolean("is_premium", isPremium);
        AppAnalytics.log(context, "paywall_view", params);
    }

    public static void logAlreadySubscribed(Context context, String screen, String plan) {
        AppAnalytics.log(context, "paywall_already_subscribed", plan(context, screen, plan));
    }

    public static void logCtaClicked(Context context, String screen, String plan, boolean trialOrOffer) {
        Bundle params = plan(context, screen, plan);
        // The parameter is named "trial" but holds the caller's trialOrOffer flag, so it is true
        // for an intro offer too.
        params.putBoolean("trial", trialOrOffer);
        AppAnalytics.log(context, "paywall_cta_click", params);
    }

    public static void logFlowStarted(Context context, String screen, String plan,
                                      String productId, int responseCode) {
        Bundle params = plan(context, screen, plan);
        params.putString("product_id", productId);
        // The billing response code returned when the purchase flow was launched.
        params.putInt("response_code", responseCode);
        AppAnalytics.log(context, "purchase_flow_start", params);
    }

    public static void logPlanSelected(Context context, String screen, String plan) {
        AppAnalytics.log(context, "paywall_plan_select", plan(context, screen, plan));
    }

    public static void logPurchaseCancelled(Context context, String screen, String plan) {
        AppAnalytics.log(context, "purchase_cancelled", plan(context, screen, plan));
    }

    public static void logPurchaseFailed(Context context, String screen, String plan,
                                         int code, String debugMessage) {
        Bundle params = plan(context, screen, plan);
        params.putInt("response_code", code);
        // The debug message is sent as given; a null message is stored as null in the Bundle.
        params.putString("error", debugMessage);
        AppAnalytics.log(context, "purchase_failed", params);
    }

    public static void logPurchasePending(Context context, String screen, String plan) {
        AppAnalytics.log(context, "purchase_pending", plan(context, screen, plan));
    }

    public static void logPurchaseSuccess(Context context, String screen, String plan, String productId,
                                          @Nullable String orderId, double value, @Nullable String currency) {
        Bundle params = plan(context, screen, plan);
        params.putString("product_id", productId);
        // Revenue fields are added after product_id.
        revenue(params, orderId, value, currency);
        AppAnalytics.log(context, "purchase_success", params);
    }

    public static void logScreenClosed(Context context, String screen, String plan) {
        AppAnalytics.log(context, "paywall_close", plan(context, screen, plan));
    }

    public static void logManageSubscription(Context context, String screen, String plan) {
        AppAnalytics.log(context, "manage_subscription", plan(context, screen, plan));
    }

    // Ad gate: "watch an ad or subscribe" sheet of one product.

    private static Bundle product(Context context, String productId) {
        // The screen is always "ad_gate" here, whatever screen opened the sheet.
        Bundle params = AppAnalytics.base(context, "ad_gate");
        params.putString("product_id", productId);
        return params;
    }

    public static void logPaywallViewed(Context context, String productId) {
        // The method names say Paywall, but these events are sent under adgate_ names.
        AppAnalytics.log(context, "adgate_view", product(context, productId));
    }

    public static void logPaywallSkipped(Context context, String productId) {
        AppAnalytics.log(context, "adgate_skip", product(context, productId));
    }

    public static void logPaywallTapped(Context context, String productId, String planType,
                                        double price, String period, double pricePerDay) {
        Bundle params = product(context, productId);
        params.putString("plan_type", planType);
        params.putDouble("price", price);
        params.putString("period", period);
        // The per-day price of the tapped plan, for example 0.71 for a 4.99 plan over 7 days from
        // PerDayPrice.perDay.
        params.putDouble("price_per_day", pricePerDay);
        AppAnalytics.log(context, "adgate_subscribe_tap", params);
    }

    public static void logPaywallFailed(Context context, String productId, String planType, int code) {
        Bundle params = product(context, productId);
        params.putString("plan_type", planType);
        // The billing response code that ended the ad-gate purchase.
        params.putInt("response_code", code);
        AppAnalytics.log(context, "adgate_purchase_failed", params);
    }

    public static void logPaywallCancelled(Context context, String productId, String planType) {
        Bundle params = product(context, productId);
        params.putString("plan_type", planType);
        AppAnalytics.log(context, "adgate_purchase_cancelled", params);
    }

    public static void logPaywallSuccess(Context context, String productId, String planType,
                                         @Nullable String orderId, double value, @Nullable String currency) {
        Bundle params = product(context, productId);
        params.putString("plan_type", planType);
        revenue(params, orderId, value, currency);
        AppAnalytics.log(context, "adgate_purchase_success", params);
    }

    private static void revenue(Bundle params, @Nullable String orderId, double value,
                                @Nullable String currency) {
        // transaction_id and currency are omitted when null. value is always sent, even when it is
        // 0.
        if (orderId != null) params.putString("transaction_id", orderId);
        params.putDouble("value", value);
        if (currency != null) params.putString("currency", currency);
    }
}
