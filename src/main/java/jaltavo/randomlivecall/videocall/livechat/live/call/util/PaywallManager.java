/*
 * Shows a bottom sheet that lets the user either watch an ad or buy a weekly subscription through
 * Google Play Billing. showAdGate waits until the activity's decor view runs a posted task, then
 * builds one AdGateSession per sheet. The session opens the sheet, connects billing, records promo
 * purchases the account already owns, queries the configured product, picks a promo or base offer
 * and fills the price views. A subscribe tap launches the billing flow, and onPurchasesUpdated
 * acknowledges the purchase, grants premium and dismisses the sheet. Closing the sheet ends the
 * billing connection, and that close waits while an acknowledgement is still running.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.util;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;
import jaltavo.randomlivecall.videocall.livechat.live.call.activities.PrivacyAndTermActivity;

/**
 * Ad-gate dialog: the user either watches an ad or subscribes.
 * Products: weekly_trial, weekly_intro80 and others — see {@link PaywallProductConfig}.
 */
public final class PaywallManager {

    private static final String TAG = "PaywallManager";

    /**
     * Only static members are used, so no instance is ever created.
     */
    private PaywallManager() {}

    /**
     * Dismisses the sheet only when dismiss cannot hit a dead window. A null dialog, a finishing
     * or destroyed owner activity, a sheet no longer showing, or a decor view without a window
     * token all return without doing anything. Exceptions that dismiss throws anyway are caught:
     * window-gone exceptions are logged as warnings and all others as errors, so callers never see
     * an exception.
     */
    public static void safeDismiss(@Nullable BottomSheetDialog dialog) {
        if (dialog == null) return;
        try {
            Activity owner = dialog.getOwnerActivity();
            // When no owner activity is known, this check is skipped and only the showing and
            // window-token checks apply.
            if (owner != null && (owner.isFinishing() || owner.isDestroyed())) {
                return;
            }
            if (!dialog.isShowing()) return;
            Window w = dialog.getWindow();
            // A null window token means the decor view is no longer attached to a window, and
            // dismissing then would throw.
            if (w != null && w.getDecorView().getWindowToken() == null) {
                return;
            }
            dialog.dismiss();
        } catch (IllegalArgumentException | IllegalStateException e) {
            Log.w(TAG, "Dismiss skipped (window gone): " + e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, "Dismiss failed", e);
        }
    }

    /**
     * The caller implements this. onWatchAd receives the open dialog because the session never
     * dismisses the sheet on the ad path, so the caller decides when to close it.
     */
    public interface AdGateCallbacks {
        /** User chose to watch an ad. */
        void onWatchAd(BottomSheetDialog dialog);

        /** Purchase completed and premium granted. */
        void onPurchaseSuccess();
    }

    /** Call from the caller Activity (AppCompatActivity) only. */
    public static void showAdGate(@NonNull AppCompatActivity activity, @NonNull AdGateCallbacks callbacks) {
        // The activity state is checked twice. This first check avoids posting for an activity
        // that is already going away. The check inside the runnable catches an activity that
        // starts finishing before the posted task runs.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        activity.getWindow().getDecorView().post(() -> {
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            // Each call creates a new session, so two calls produce two independent sheets, each
            // with its own billing client and state.
            new AdGateSession(activity, callbacks).open();
        });
    }

    /**
     * Owns dialog + Billing lifecycle.
     */
    private static final class AdGateSession {

        /**
         * Elapsed-realtime window in milliseconds. A second subscribe tap that comes sooner than
         * this after the previous tap is ignored.
         */
        private static final long PURCHASE_TAP_GUARD_MS = 2_000L;

        private final AppCompatActivity activity;
        private final AdGateCallbacks callbacks;
        private final SharedPref sharedPref;
        /**
         * The product is resolved once, at construction. The layout, offer ids, footer text and
         * analytics all use this value for the life of the sheet.
         */
        private final String productId;
        private final String planType;

        /**
         * Set in open and set to null after a purchase succeeds, so later safeDismiss calls in the
         * session do nothing.
         */
        private BottomSheetDialog dialog;
        /**
         * Created on the first startBilling call. endBilling sets it to null, and a null client
         * makes the query steps return early.
         */
        private BillingClient billingClient;
        private ProductDetails productDetails;
        /**
         * Filled only when bindOfferFromProduct finds an offer that has pricing phases.
         * launchPurchaseFlow refuses to start while this value or productDetails is still null.
         */
        private String offerToken;
        /**
         * Price of the first pricing phase in currency units, for example 6.99 from 6_990_000
         * micros. It is used only for analytics.
         */
        private double planPriceAmount;
        private String planCurrencyCode;
        /**
         * True when the promo offer was chosen over the base offer. It selects the UI branch and
         * decides whether a purchase marks the trial or intro offer as used.
         */
        private boolean promoOfferActive;
        /**
         * Stops the dismiss listener from logging a skipped paywall after a purchase has
         * succeeded.
         */
        private boolean purchaseCompleted;
        private long lastPurchaseTapMs;
        /**
         * Guards ackInFlight and endAfterAck, which endBilling and the acknowledgement callback
         * read and write from different call paths.
         */
        private final Object ackLock = new Object();
        private boolean ackInFlight;
        /**
         * Set when the sheet closes while an acknowledgement is running. It tells
         * finishAcknowledge to close the connection once the acknowledgement ends.
         */
        private boolean endAfterAck;

        /**
         * These views are looked up in open. Any of them can be null when the chosen layout lacks
         * that id, so every use checks for null first.
         */
        private TextView btnSubscribe;
        private TextView subPriceLine;
        private TextView introPrice;
        private TextView introPriceStrike;
        private View trialBadge;
        private View introPromoBadge;
        private View limitedTimeBadge;
        private View introPriceRow;
        /**
         * Recurring weekly price divided by seven. For example, 6_990_000 micros gives 6.99 / 7 ≈
         * 0.9986, which is sent with the tap analytics.
         */
        private double planPricePerDay;
        private CtaShimmerHelper subscribeShimmer;

        /**
         * Resolves the product and plan type and sets the analytics product property before any
         * view exists.
         */
        AdGateSession(AppCompatActivity activity, AdGateCallbacks callbacks) {
            this.activity = activity;
            this.callbacks = callbacks;
            this.sharedPref = new SharedPref(activity);
            this.productId = PaywallProductConfig.resolveProductIdForAdGate(activity);
            this.planType = PaywallProductConfig.toPlanType(productId);
            AppAnalytics.setPaywallProductProperty(activity, productId);
        }

        /**
         * Order matters here. Listeners and views are wired before show, and the billing start is
         * posted, so it runs only after show has returned. Any exception is logged, which leaves
         * the sheet unshown and billing never started.
         */
        void open() {
            try {
                int layoutRes = PaywallProductConfig.getAdGateDialogLayout(productId);
                dialog = new BottomSheetDialog(activity, R.style.PaywallBottomSheetDialogTheme);
                dialog.setContentView(layoutRes);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                // On show, the inner sheet wraps its content and the behavior jumps straight to
                // expanded with the collapsed state skipped. The whole sheet therefore appears at
                // once instead of peeking.
                dialog.setOnShowListener(d -> {
                    BottomSheetDialog sheet = (BottomSheetDialog) d;
                    View sheetInner = sheet.findViewById(R.id.design_bottom_sheet);
                    if (sheetInner != null) {
                        // Let the sheet wrap its content height.
                        ViewGroup.LayoutParams lp = sheetInner.getLayoutParams();
                        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        sheetInner.setLayoutParams(lp);
                    }
                    BottomSheetBehavior<FrameLayout> behavior = sheet.getBehavior();
                    behavior.setFitToContents(true);
                    behavior.setSkipCollapsed(true);
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                });
                // Runs for every kind of close: back press, outside touch, or the dismiss after a
                // purchase. It logs a skip only when no purchase completed, and it always tears
                // down the shimmer and billing.
                dialog.setOnDismissListener(d -> {
                    if (!purchaseCompleted) {
                        SubscriptionAnalytics.logPaywallSkipped(activity, productId);
                    }
                    stopSubscribeShimmer();
                    endBilling();
                });

                View btnWatchAds = dialog.findViewById(R.id.btn_watch_ads);
                btnSubscribe = dialog.findViewById(R.id.btn_subscribe);
                FrameLayout subscribeContainer = dialog.findViewById(R.id.subscribe_container);
                View subscribeShimmerOverlay = dialog.findViewById(R.id.subscribe_shimmer_overlay);
                // The shimmer starts only when the container, the button and the overlay all exist
                // in the layout.
                if (subscribeContainer != null && btnSubscribe != null && subscribeShimmerOverlay != null) {
                    subscribeShimmer = CtaShimmerHelper.bind(
                            subscribeContainer,
                            btnSubscribe,
                            subscribeShimmerOverlay);
                    subscribeShimmer.start();
                }
                subPriceLine = dialog.findViewById(R.id.sub_price_line);
                introPrice = dialog.findViewById(R.id.intro_price);
                introPriceStrike = dialog.findViewById(R.id.intro_price_strike);
                trialBadge = dialog.findViewById(R.id.trial_badge);
                introPromoBadge = dialog.findViewById(R.id.intro_promo_badge);
                limitedTimeBadge = dialog.findViewById(R.id.limited_time_badge);
                introPriceRow = dialog.findViewById(R.id.intro_price_row);
                TextView legalLinks = dialog.findViewById(R.id.legal_links);

                if (btnWatchAds != null) {
                    // The watch-ad button hands control to the caller and leaves the sheet open.
                    btnWatchAds.setOnClickListener(v -> {
                        if (callbacks != null) {
                            callbacks.onWatchAd(dialog);
                        }
                    });
                }
                if (btnSubscribe != null) {
                    btnSubscribe.setOnClickListener(v -> launchPurchaseFlow());
                }
                setupFooterLinks(legalLinks);
                SubscriptionAnalytics.logPaywallViewed(activity, productId);

                activity.getWindow().getDecorView().post(this::startBilling);
                dialog.show();
            } catch (Exception e) {
                Log.e(TAG, "Failed to open ad-gate dialog", e);
            }
        }

        /**
         * Fills the footer from a format string with the terms and privacy labels inserted, then
         * makes each label clickable. The weekly_intro80 product uses its own legal text resource.
         * The LinkMovementMethod set at the end is what lets taps on the spans reach onClick.
         */
        private void setupFooterLinks(@Nullable TextView legalLinks) {
            if (legalLinks == null) return;
            String terms = activity.getString(R.string.terms);
            String privacy = activity.getString(R.string.privacy);
            int legalRes = "weekly_intro80".equals(productId)
                    ? R.string.paywall_footer_legal_intro
                    : R.string.paywall_footer_legal;
            String text = activity.getString(legalRes, terms, privacy);
            SpannableString spannable = new SpannableString(text);
            // Terms opens an external page through SafeExternalIntent. Privacy instead starts
            // PrivacyAndTermActivity with the "Policy" extra.
            bindLink(spannable, text, terms, () ->
                    SafeExternalIntent.openUrl(activity,
                            "https://legal.example/terms-of-use.html"));
            bindLink(spannable, text, privacy, () -> {
                Intent intent = new Intent(activity, PrivacyAndTermActivity.class);
                intent.putExtra("term_or_privacy", "Policy");
                activity.startActivity(intent);
            });
            legalLinks.setText(spannable);
            legalLinks.setMovementMethod(LinkMovementMethod.getInstance());
        }

        /**
         * Makes the first occurrence of needle clickable. If the formatted text does not contain
         * the label, no span is added and the label stays plain text. For example, with text "By
         * continuing you agree to Terms" and needle "Terms", start is 27 and end is 32.
         */
        private void bindLink(SpannableString spannable, String text, String needle, Runnable action) {
            int start = text.indexOf(needle);
            if (start < 0) return;
            int end = start + needle.length();
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    action.run();
                }
            }, start, end, 0);
        }

        /**
         * Returns early if a client already exists. The new client accepts pending one-time
         * purchases and sends purchase updates to onPurchasesUpdated. Only an OK setup continues
         * the query chain. A disconnect is just logged with no reconnect, so the prices keep
         * whatever the layout shows and a subscribe tap gets the error toast.
         */
        private void startBilling() {
            if (billingClient != null) return;
            billingClient = BillingClient.newBuilder(activity)
                    .enablePendingPurchases(
                            PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                    .setListener(this::onPurchasesUpdated)
                    .build();
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        queryExistingPurchasesThenProduct();
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                    Log.w(TAG, "Billing disconnected");
                }
            });
        }

        /**
         * Runs before the product query so the stored trial and intro flags reflect subscriptions
         * this account already owns, because resolvePromoOffer reads those flags. Only purchased
         * items count, and an item can set both flags.
         */
        private void queryExistingPurchasesThenProduct() {
            if (billingClient == null) return;
            QueryPurchasesParams params = QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build();
            billingClient.queryPurchasesAsync(params, (result, purchases) -> {
                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                    for (Purchase p : purchases) {
                        if (p.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                            continue;
                        }
                        List<String> products = p.getProducts();
                        if (products == null) {
                            continue;
                        }
                        if (products.contains("weekly_trial")) {
                            sharedPref.setTrialUsed(true);
                        }
                        if (products.contains("weekly_intro80")) {
                            sharedPref.setIntroOfferUsed(true);
                        }
                    }
                }
                // Called outside the OK check, so prices still load when the purchase query fails.
                querySingleProduct();
            });
        }

        /**
         * Asks for the details of exactly one subscription, the configured product. On a non-OK
         * response or an empty list it logs and leaves productDetails null, so a subscribe tap
         * only shows the error toast.
         */
        private void querySingleProduct() {
            if (billingClient == null) return;
            List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
            productList.add(QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(productId)
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build());
            QueryProductDetailsParams queryParams = QueryProductDetailsParams.newBuilder()
                    .setProductList(productList)
                    .build();
            billingClient.queryProductDetailsAsync(queryParams, (result, detailsResult) -> {
                List<ProductDetails> productDetailsList =
                        detailsResult != null ? detailsResult.getProductDetailsList() : null;
                if (result.getResponseCode() != BillingClient.BillingResponseCode.OK
                        || productDetailsList == null || productDetailsList.isEmpty()) {
                    Log.e(TAG, "Product query failed: " + result.getDebugMessage());
                    return;
                }
                productDetails = productDetailsList.get(0);
                // View binding is posted to the UI thread because this callback is not guaranteed
                // to run there.
                activity.runOnUiThread(this::bindOfferFromProduct);
            });
        }

        /**
         * Prefers the promo offer and falls back to the base offer. The first pricing phase is
         * what is charged now, and the last phase is the recurring price. For example, with phases
         * [1.39 for one week, 6.99 weekly], firstPhase is 1.39 and recurring is 6.99. With a
         * single phase, both refer to the same phase.
         */
        private void bindOfferFromProduct() {
            if (productDetails == null) return;
            ProductDetails.SubscriptionOfferDetails promo = resolvePromoOffer(productDetails);
            ProductDetails.SubscriptionOfferDetails offer = promo != null
                    ? promo : resolveBaseOffer(productDetails);
            if (offer == null) {
                Log.e(TAG, "No offer for product=" + productId);
                return;
            }
            // Set before the phase check, so the flag stays set even when the method returns early
            // below.
            promoOfferActive = promo != null;
            List<ProductDetails.PricingPhase> phases = offer.getPricingPhases().getPricingPhaseList();
            if (phases == null || phases.isEmpty()) {
                return;
            }
            offerToken = offer.getOfferToken();

            ProductDetails.PricingPhase firstPhase = phases.get(0);
            ProductDetails.PricingPhase recurring = phases.get(phases.size() - 1);

            BillingRevenueHelper.Revenue chargedRevenue =
                    BillingRevenueHelper.fromPricingPhase(firstPhase);
            // When fromPricingPhase returns null, the recurring phase is used instead, with micros
            // converted to units. For example, 6_990_000 becomes 6.99.
            if (chargedRevenue != null) {
                planPriceAmount = chargedRevenue.value;
                planCurrencyCode = chargedRevenue.currencyCode;
            } else {
                planPriceAmount = recurring.getPriceAmountMicros() / 1_000_000.0;
                planCurrencyCode = recurring.getPriceCurrencyCode();
            }
            // Per-day price from the weekly recurring phase.
            planPricePerDay = (recurring.getPriceAmountMicros() / 1_000_000.0) / 7.0;
            // Only weekly_intro80 gets the intro UI. Every other product, weekly_trial included,
            // uses the trial UI.
            if ("weekly_intro80".equals(productId)) {
                bindIntroUi(firstPhase, recurring);
            } else {
                bindTrialUi(recurring);
            }
        }

        /**
         * With the promo, this shows the badges and intro row, the intro price beside the
         * struck-through recurring price, a combined price line and the intro call-to-action.
         * Without it, the promo views are hidden and only the recurring price and the plain
         * call-to-action remain.
         */
        private void bindIntroUi(
                @NonNull ProductDetails.PricingPhase introPhase,
                @NonNull ProductDetails.PricingPhase recurring) {
            if (promoOfferActive) {
                if (introPromoBadge != null) introPromoBadge.setVisibility(View.VISIBLE);
                if (limitedTimeBadge != null) limitedTimeBadge.setVisibility(View.VISIBLE);
                if (introPriceRow != null) introPriceRow.setVisibility(View.VISIBLE);
                if (introPrice != null) {
                    introPrice.setText(introPhase.getFormattedPrice());
                }
                if (introPriceStrike != null) {
                    introPriceStrike.setText(recurring.getFormattedPrice());
                    // OR-ing the flag keeps the paint flags the view already had and adds only the
                    // strike-through.
                    introPriceStrike.setPaintFlags(
                            introPriceStrike.getPaintFlags()
                                    | android.graphics.Paint.STRIKE_THRU_TEXT_FLAG);
                }
                if (subPriceLine != null) {
                    subPriceLine.setVisibility(View.VISIBLE);
                    subPriceLine.setText(
                            activity.getString(
                                    R.string.paywall_intro_sub_line,
                                    introPhase.getFormattedPrice(),
                                    recurring.getFormattedPrice()));
                }
                if (btnSubscribe != null) {
                    btnSubscribe.setText(R.string.paywall_cta_subscribe_intro);
                }
            } else {
                if (introPromoBadge != null) introPromoBadge.setVisibility(View.GONE);
                if (limitedTimeBadge != null) limitedTimeBadge.setVisibility(View.GONE);
                if (introPriceRow != null) introPriceRow.setVisibility(View.GONE);
                if (subPriceLine != null) {
                    subPriceLine.setVisibility(View.VISIBLE);
                    subPriceLine.setText(
                            activity.getString(
                                    R.string.paywall_recurring_price,
                                    recurring.getFormattedPrice()));
                }
                if (btnSubscribe != null) {
                    btnSubscribe.setText(R.string.paywall_cta_subscribe);
                }
            }
        }

        /**
         * Both branches show only the recurring price. The promo branch adds the trial badge and
         * the trial wording, and the other branch hides the badge.
         */
        private void bindTrialUi(@NonNull ProductDetails.PricingPhase recurring) {
            if (promoOfferActive) {
                if (trialBadge != null) trialBadge.setVisibility(View.VISIBLE);
                if (subPriceLine != null) {
                    subPriceLine.setVisibility(View.VISIBLE);
                    subPriceLine.setText(
                            activity.getString(
                                    R.string.paywall_trial_then_recurring,
                                    recurring.getFormattedPrice()));
                }
                if (btnSubscribe != null) {
                    btnSubscribe.setText(R.string.paywall_cta_subscribe_trial);
                }
            } else {
                if (trialBadge != null) trialBadge.setVisibility(View.GONE);
                if (subPriceLine != null) {
                    subPriceLine.setVisibility(View.VISIBLE);
                    subPriceLine.setText(
                            activity.getString(
                                    R.string.paywall_recurring_price,
                                    recurring.getFormattedPrice()));
                }
                if (btnSubscribe != null) {
                    btnSubscribe.setText(R.string.paywall_cta_subscribe);
                }
            }
        }

        /**
         * Returns null right away when the local flags say the promo was already used, which
         * forces the base offer. Otherwise it returns the first offer whose base plan id and offer
         * id both match the configuration, or null when none match.
         */
        @Nullable
        private ProductDetails.SubscriptionOfferDetails resolvePromoOffer(
                @NonNull ProductDetails product) {
            if (isPromoBlockedLocally()) {
                return null;
            }
            String basePlanId = PaywallProductConfig.getBasePlanId(productId);
            String offerId = PaywallProductConfig.getOfferId(productId);
            List<ProductDetails.SubscriptionOfferDetails> offers = product.getSubscriptionOfferDetails();
            if (offers == null) return null;
            for (ProductDetails.SubscriptionOfferDetails o : offers) {
                if (!basePlanId.equals(o.getBasePlanId())) continue;
                if (offerId.equals(o.getOfferId())) {
                    return o;
                }
            }
            return null;
        }

        /**
         * Only weekly_trial and weekly_intro80 have stored flags, so any other product is never
         * blocked here.
         */
        private boolean isPromoBlockedLocally() {
            if ("weekly_trial".equals(productId)) {
                return sharedPref.getTrialUsed();
            }
            if ("weekly_intro80".equals(productId)) {
                return sharedPref.getIntroOfferUsed();
            }
            return false;
        }

        /**
         * Looks only at offers on the configured base plan. An offer with a null or empty id
         * returns at once. Otherwise it returns the last offer whose id differs from the promo id,
         * or null. For example, [promo, other, ""] returns the "" offer, and [promo, other]
         * returns other.
         */
        @Nullable
        private ProductDetails.SubscriptionOfferDetails resolveBaseOffer(
                @NonNull ProductDetails product) {
            String basePlanId = PaywallProductConfig.getBasePlanId(productId);
            String offerId = PaywallProductConfig.getOfferId(productId);
            ProductDetails.SubscriptionOfferDetails baseWithOfferId = null;
            List<ProductDetails.SubscriptionOfferDetails> offers = product.getSubscriptionOfferDetails();
            if (offers == null) return null;
            for (ProductDetails.SubscriptionOfferDetails o : offers) {
                if (!basePlanId.equals(o.getBasePlanId())) continue;
                String oid = o.getOfferId();
                if (oid == null || oid.isEmpty()) {
                    return o;
                }
                if (!offerId.equals(oid)) {
                    baseWithOfferId = o;
                }
            }
            return baseWithOfferId;
        }

        /**
         * The tap time is recorded before the readiness check, so rapid taps during loading show
         * at most one toast per guard window. For example, taps at 10_000 and 11_500 ms differ by
         * 1_500, so the second is ignored, while a tap at 12_100 ms is accepted.
         */
        private void launchPurchaseFlow() {
            long stamp = SystemClock.elapsedRealtime();
            if (lastPurchaseTapMs != 0L
                    && stamp - lastPurchaseTapMs < PURCHASE_TAP_GUARD_MS) {
                Log.d(TAG, "evt=purchase_tap_ignored reason=double_tap");
                return;
            }
            lastPurchaseTapMs = stamp;
            if (billingClient == null || productDetails == null || offerToken == null) {
                Toast.makeText(activity, R.string.error_occurred, Toast.LENGTH_SHORT).show();
                return;
            }
            // The tap is logged only once the product and offer are ready and the flow is about to
            // launch.
            SubscriptionAnalytics.logPaywallTapped(
                    activity, productId, planType, planPriceAmount,
                    "weekly", planPricePerDay);
            List<BillingFlowParams.ProductDetailsParams> productDetailsParams = new ArrayList<>();
            productDetailsParams.add(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(productDetails)
                            .setOfferToken(offerToken)
                            .build());
            BillingFlowParams billingFlowParams =
                    BillingFlowParams.newBuilder()
                            .setProductDetailsParamsList(productDetailsParams)
                            .build();
            // A non-OK launch result is logged as a failure. An OK result only means the flow
            // started, and the outcome arrives later through onPurchasesUpdated.
            BillingResult launchResult = billingClient.launchBillingFlow(activity, billingFlowParams);
            if (launchResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                SubscriptionAnalytics.logPaywallFailed(
                        activity, productId, planType, launchResult.getResponseCode());
            }
        }

        /**
         * Only purchased items count, so pending purchases grant nothing yet. Success runs for
         * each purchased item without waiting for its acknowledgement. A cancel is logged
         * separately. An OK result with a null list logs nothing.
         */
        private void onPurchasesUpdated(
                BillingResult billingResult, @Nullable List<Purchase> purchases) {
            int code = billingResult.getResponseCode();
            if (code == BillingClient.BillingResponseCode.OK && purchases != null) {
                for (Purchase purchase : purchases) {
                    if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                        continue;
                    }
                    if (!purchase.isAcknowledged()) {
                        acknowledgeInBackground(purchase);
                    }
                    onPurchaseSuccess(purchase);
                }
            } else if (code == BillingClient.BillingResponseCode.USER_CANCELED) {
                SubscriptionAnalytics.logPaywallCancelled(activity, productId, planType);
            } else if (code != BillingClient.BillingResponseCode.OK) {
                SubscriptionAnalytics.logPaywallFailed(activity, productId, planType, code);
            }
        }

        /**
         * The client is captured in a local variable so that endBilling setting the field to null
         * does not affect this acknowledgement. ackInFlight is raised before the call so that
         * endBilling defers the close. Both the result callback and a synchronous exception reach
         * finishAcknowledge, which clears the flag.
         */
        private void acknowledgeInBackground(Purchase purchase) {
            BillingClient client = billingClient;
            if (client == null) {
                return;
            }
            synchronized (ackLock) {
                ackInFlight = true;
            }
            try {
                client.acknowledgePurchase(
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build(),
                        ackResult -> {
                            int ackCode = ackResult.getResponseCode();
                            if (ackCode == BillingClient.BillingResponseCode.OK) {
                                Log.i(TAG, "evt=adgate_ack_ok");
                            } else {
                                Log.e(TAG, "evt=adgate_ack_failed code=" + ackCode);
                                CrashKeys.recordNonFatal(
                                        "adgate_ack",
                                        new IllegalStateException("Ad-gate acknowledge failed code=" + ackCode));
                            }
                            finishAcknowledge(client);
                        });
            } catch (RuntimeException e) {
                Log.e(TAG, "evt=adgate_ack_error", e);
                CrashKeys.recordNonFatal("adgate_ack", e);
                finishAcknowledge(client);
            }
        }

        /**
         * Clears the flag and reads and resets endAfterAck under the lock. Then, outside the lock,
         * it closes the captured client if the sheet closed while the acknowledgement was running.
         */
        private void finishAcknowledge(BillingClient client) {
            boolean endNow;
            synchronized (ackLock) {
                ackInFlight = false;
                endNow = endAfterAck;
                endAfterAck = false;
            }
            if (endNow) {
                try {
                    client.endConnection();
                } catch (Exception e) {
                    Log.e(TAG, "endBilling after acknowledge error", e);
                }
            }
        }

        /**
         * Grants premium and marks the trial or intro offer as used only when the promo offer was
         * bought. It logs success with the first-phase price, then dismisses the sheet, whose
         * listener ends billing and skips the skipped-paywall log because purchaseCompleted is
         * already true. After that, the caller is notified and the reminder and event helpers
         * receive the product, offer token and purchase.
         */
        private void onPurchaseSuccess(Purchase purchase) {
            purchaseCompleted = true;
            sharedPref.setPremium(true);
            if (promoOfferActive) {
                if ("weekly_trial".equals(productId)) {
                    sharedPref.setTrialUsed(true);
                } else if ("weekly_intro80".equals(productId)) {
                    sharedPref.setIntroOfferUsed(true);
                }
            }
            // The order id stays null when there is no purchase object.
            String orderId = purchase != null ? purchase.getOrderId() : null;
            SubscriptionAnalytics.logPaywallSuccess(
                    activity, productId, planType, orderId, planPriceAmount, planCurrencyCode);
            safeDismiss(dialog);
            dialog = null;
            if (callbacks != null) {
                callbacks.onPurchaseSuccess();
            }
            TrialReminder.onPurchaseSuccess(activity, productDetails, offerToken, purchase);
            TikTokEvents.onPurchaseSuccess(activity, productDetails, offerToken, purchase);
        }

        /**
         * The field is set to null, so the second call made by endBilling after the dismiss
         * listener does nothing.
         */
        private void stopSubscribeShimmer() {
            if (subscribeShimmer != null) {
                subscribeShimmer.detach();
                subscribeShimmer = null;
            }
        }

        /**
         * If an acknowledgement is running, the close is handed to finishAcknowledge and only the
         * field is dropped. Otherwise the connection is closed now and any error is logged. In
         * both cases billingClient ends up null, so pending query steps return early and a new
         * startBilling would build a fresh client.
         */
        private void endBilling() {
            stopSubscribeShimmer();
            synchronized (ackLock) {
                if (ackInFlight) {
                    endAfterAck = true;
                    billingClient = null;
                    return;
                }
            }
            try {
                if (billingClient != null) {
                    billingClient.endConnection();
                }
            } catch (Exception e) {
                Log.e(TAG, "endBilling error", e);
            }
            billingClient = null;
        }
    }
}
