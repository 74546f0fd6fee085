/*
 * Runs one in-call purchase session for a Google Play subscription, shown as a bottom sheet with a
 * weekly and a monthly plan. start() checks the stored premium flag and a process-wide in-flight
 * guard, then posts openSheet(), which builds the sheet and connects a BillingClient. The
 * connection first looks for an existing owned subscription, then loads product details, picks one
 * offer per plan and fills prices and the call-to-action label. Purchase results arrive through
 * onPurchasesUpdated(), and every path ends in exactly one of finishSuccess(), finishCancelled()
 * or finishFailed(), which close billing and release the guard.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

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
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;

public final class InCallPremiumBilling {

    private static final String TAG = "InCallPremiumBilling";
    private static final String PRODUCT_ID = "jaltavo_pro";
    private static final String WEEKLY_BASE_PLAN = "weekly";
    private static final String MONTHLY_BASE_PLAN = "monthly";
    private static final String MONTHLY_OFFER_ID = "monthlyfreetrial";
    /**
     * Minimum gap between accepted Subscribe taps, compared against SystemClock.elapsedRealtime()
     * in launchSelectedPlan().
     */
    private static final long PURCHASE_TAP_GUARD_MS = 2_000L;
    private static final String SCREEN_NAME = "in_call_purchase";
    /**
     * Static, so at most one session exists per process; set in start() and cleared only by
     * openSheet()'s early exit or endBillingOnly().
     */
    private static final AtomicBoolean SESSION_IN_FLIGHT = new AtomicBoolean(false);

    /**
     * Receives the session outcome, posted to the main looper and delivered only while the
     * activity is alive; if it is gone, no method is called. start() may call onPremiumUnlocked()
     * directly when premium is already stored.
     */
    public interface Callback {
        void onPremiumUnlocked();

        void onCancelled();

        void onFailed(@Nullable String message);
    }

    /**
     * Held weakly so a pending billing callback does not keep a closed activity in memory; every
     * use re-reads it and checks for null.
     */
    private final WeakReference<Activity> activityRef;
    private final SharedPref sharedPref;
    private final Callback callback;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Guards the three finish methods so only the first terminal outcome runs its callback and
     * teardown.
     */
    private final AtomicBoolean finished = new AtomicBoolean(false);

    @Nullable
    private BillingClient billingClient;
    @Nullable
    private BottomSheetDialog sheet;

    @Nullable
    private ProductDetails weeklyProductDetails;
    @Nullable
    private ProductDetails monthlyProductDetails;
    @Nullable
    private String weeklyOfferToken;
    @Nullable
    private String monthlyOfferToken;
    @Nullable
    private BillingRevenueHelper.Revenue weeklyRevenue;
    @Nullable
    private BillingRevenueHelper.Revenue monthlyRevenue;
    /**
     * Set when the last product with offers had at least one monthly entry carrying an offer id;
     * used only for the analytics trial flag.
     */
    private boolean hasTrialOffer;
    /**
     * Drives the trial wording on the button and per-day label; true when the named monthly offer
     * came back or the debug preview is on.
     */
    private boolean monthlyTrialOfferReturned;
    /**
     * Monthly is the default selection, so the sheet opens with the monthly card highlighted and
     * the save badge shown.
     */
    private boolean monthlySelected = true;
    /**
     * Set only by finishSuccess(), so the dismiss listener can tell a purchase-driven dismissal
     * from a user cancel.
     */
    private boolean purchaseCompleted;
    /**
     * Zero means no tap yet, which lets the first tap through the guard.
     */
    private long lastPurchaseTapMs;

    private View weeklyCard;
    private View monthlyCard;
    private TextView weekLabel;
    private TextView monthLabel;
    private TextView weeklyPrice;
    private TextView monthlyPrice;
    private TextView weeklyPerDay;
    private TextView monthlyPerDay;
    private ImageView weekCheck;
    private ImageView monthCheck;
    private TextView saveBadge;
    private TextView btnSubscribe;

    private InCallPremiumBilling(@NonNull Activity activity, @NonNull Callback callback) {
        this.activityRef = new WeakReference<>(activity);
        this.sharedPref = new SharedPref(activity.getApplicationContext());
        this.callback = callback;
    }

    /**
     * Entry point; the session object is held only by posted callbacks and listeners, so callers
     * get no handle to it.
     */
    public static void start(@NonNull Activity activity, @NonNull Callback callback) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        SharedPref sharedPref = new SharedPref(activity.getApplicationContext());
        if (sharedPref.getPremium()) {
            callback.onPremiumUnlocked();
            return;
        }
        // A second call while a session is open is refused with a toast instead of stacking
        // sheets; the first caller's flow continues.
        if (!SESSION_IN_FLIGHT.compareAndSet(false, true)) {
            Toast.makeText(activity, R.string.in_call_premium_unavailable, Toast.LENGTH_SHORT).show();
            return;
        }
        InCallPremiumBilling session = new InCallPremiumBilling(activity, callback);
        // Posting defers sheet creation to a later main-thread message on the decor view rather
        // than building it inside the caller's frame.
        activity.getWindow().getDecorView().post(session::openSheet);
    }

    private void openSheet() {
        Activity activity = activityRef.get();
        // The activity may have closed between post and run; the guard is released here directly
        // because no finish method has run yet.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            SESSION_IN_FLIGHT.set(false);
            return;
        }
        try {
            sheet = new BottomSheetDialog(activity, R.style.BottomSheetTheme);
            sheet.setContentView(R.layout.dialog_in_call_premium);
            sheet.setCancelable(true);
            sheet.setCanceledOnTouchOutside(true);
            // Forces the sheet to wrap its content and open fully expanded, skipping the collapsed
            // peek state.
            sheet.setOnShowListener(dialog -> {
                View bottomSheet = ((BottomSheetDialog) dialog).findViewById(R.id.design_bottom_sheet);
                if (bottomSheet != null) {
                    ViewGroup.LayoutParams params = bottomSheet.getLayoutParams();
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    bottomSheet.setLayoutParams(params);
                    com.google.android.material.bottomsheet.BottomSheetBehavior<View> behavior =
                            com.google.android.material.bottomsheet.BottomSheetBehavior.from(bottomSheet);
                    behavior.setFitToContents(true);
                    behavior.setSkipCollapsed(true);
                    behavior.setState(com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED);
                }
            });
            // The close button, outside touches and back all dismiss the sheet, so this is the
            // single place a user cancel becomes finishCancelled(). After a finish method has run,
            // finished is true and nothing happens here.
            sheet.setOnDismissListener(dialog -> {
                if (!purchaseCompleted && !finished.get()) {
                    finishCancelled();
                } else if (!finished.get()) {
                    endBillingOnly();
                }
            });
            bindSheetViews(sheet);
            applyPlanSelectionUi();
            sheet.show();
            startBilling();
        } catch (RuntimeException e) {
            Log.e(TAG, "Failed to open in-call premium sheet", e);
            finishFailed(e.getMessage());
        }
    }

    /**
     * Every view lookup may be null, and all later code checks each one, so a layout without a
     * card or label still works.
     */
    private void bindSheetViews(@NonNull BottomSheetDialog dialog) {
        weeklyCard = dialog.findViewById(R.id.card_week);
        monthlyCard = dialog.findViewById(R.id.card_month);
        weekLabel = dialog.findViewById(R.id.label_week);
        monthLabel = dialog.findViewById(R.id.label_month);
        weeklyPrice = dialog.findViewById(R.id.price_week);
        monthlyPrice = dialog.findViewById(R.id.price_month);
        weeklyPerDay = dialog.findViewById(R.id.per_day_week);
        monthlyPerDay = dialog.findViewById(R.id.per_day_month);
        weekCheck = dialog.findViewById(R.id.check_week);
        monthCheck = dialog.findViewById(R.id.check_month);
        saveBadge = dialog.findViewById(R.id.tag_save);
        btnSubscribe = dialog.findViewById(R.id.btn_subscribe);

        View close = dialog.findViewById(R.id.btn_close);
        if (close != null) {
            close.setOnClickListener(v -> PaywallManager.safeDismiss(sheet));
        }
        if (weeklyCard != null) {
            weeklyCard.setOnClickListener(v -> {
                monthlySelected = false;
                applyPlanSelectionUi();
            });
        }
        if (monthlyCard != null) {
            monthlyCard.setOnClickListener(v -> {
                monthlySelected = true;
                applyPlanSelectionUi();
            });
        }
        if (btnSubscribe != null) {
            // The button stays disabled and dimmed until bindPricesToSheet() finds at least one
            // usable offer token.
            btnSubscribe.setEnabled(false);
            btnSubscribe.setAlpha(0.6f);
            btnSubscribe.setOnClickListener(v -> launchSelectedPlan());
        }
        Activity activity = activityRef.get();
        if (activity != null) {
            InCallPremiumFooter.bind(activity, dialog.findViewById(R.id.textPolicies),
                    () -> PaywallManager.safeDismiss(dialog));
        }
    }

    /**
     * Swaps card backgrounds, text colours and check marks between the two plans; the save badge
     * is shown only while monthly is selected.
     */
    private void applyPlanSelectionUi() {
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        int textActive = ContextCompat.getColor(activity, R.color.text_white);
        int textIdle = ContextCompat.getColor(activity, R.color.text_subtext);
        int priceIdle = ContextCompat.getColor(activity, R.color.white_50);

        if (monthlySelected) {
            if (monthlyCard != null) monthlyCard.setBackgroundResource(R.drawable.bg_in_call_premium_card_selected);
            if (weeklyCard != null) weeklyCard.setBackgroundResource(R.drawable.bg_in_call_premium_card);
            if (monthLabel != null) monthLabel.setTextColor(textActive);
            if (monthlyPrice != null) monthlyPrice.setTextColor(textActive);
            if (monthlyPerDay != null) monthlyPerDay.setTextColor(0xFFFFE5EB);
            if (weekLabel != null) weekLabel.setTextColor(textIdle);
            if (weeklyPrice != null) weeklyPrice.setTextColor(textIdle);
            if (weeklyPerDay != null) weeklyPerDay.setTextColor(priceIdle);
            if (monthCheck != null) monthCheck.setVisibility(View.VISIBLE);
            if (weekCheck != null) weekCheck.setVisibility(View.GONE);
            if (saveBadge != null) saveBadge.setVisibility(View.VISIBLE);
        } else {
            if (weeklyCard != null) weeklyCard.setBackgroundResource(R.drawable.bg_in_call_premium_card_selected);
            if (monthlyCard != null) monthlyCard.setBackgroundResource(R.drawable.bg_in_call_premium_card);
            if (weekLabel != null) weekLabel.setTextColor(textActive);
            if (weeklyPrice != null) weeklyPrice.setTextColor(textActive);
            if (weeklyPerDay != null) weeklyPerDay.setTextColor(0xFFFFE5EB);
            if (monthLabel != null) monthLabel.setTextColor(textIdle);
            if (monthlyPrice != null) monthlyPrice.setTextColor(textIdle);
            if (monthlyPerDay != null) monthlyPerDay.setTextColor(priceIdle);
            if (weekCheck != null) weekCheck.setVisibility(View.VISIBLE);
            if (monthCheck != null) monthCheck.setVisibility(View.GONE);
            if (saveBadge != null) saveBadge.setVisibility(View.GONE);
        }
        // Refreshed on every selection change because the trial wording applies only to the
        // monthly plan.
        updateCtaLabel();
    }

    private void startBilling() {
        Activity activity = activityRef.get();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            finishFailed(null);
            return;
        }
        try {
            // Purchase updates from the launched flow are routed to onPurchasesUpdated(); pending
            // purchases are enabled for one-time products.
            billingClient = BillingClient.newBuilder(activity)
                    .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                    .setListener((result, purchases) -> onPurchasesUpdated(result, purchases))
                    .build();
        } catch (RuntimeException e) {
            Log.e(TAG, "BillingClient build failed", e);
            finishFailed(activity.getString(R.string.in_call_premium_error, e.getMessage()));
            return;
        }

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult result) {
                // A failed setup ends the session with the library's debug message as the failure
                // text.
                if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    finishFailed(result.getDebugMessage());
                    return;
                }
                queryExistingThenProducts();
            }

            @Override
            public void onBillingServiceDisconnected() {
                Log.w(TAG, "Billing disconnected");
            }
        });
    }

    /**
     * Restores an existing subscription before showing prices, so a user who already owns the
     * product is unlocked without buying again.
     */
    private void queryExistingThenProducts() {
        if (billingClient == null || !billingClient.isReady()) {
            finishFailed(null);
            return;
        }
        billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(),
                (result, purchases) -> {
                    // The first PURCHASED entry that contains the product wins. An unacknowledged
                    // one is acknowledged first and the session finishes in the acknowledge
                    // callback; a query error or no match falls through to loading prices.
                    if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                        for (Purchase purchase : purchases) {
                            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED
                                    && ownsJaltaVoPro(purchase)) {
                                sharedPref.setPremium(true);
                                if (!purchase.isAcknowledged()) {
                                    acknowledge(purchase, true);
                                    return;
                                }
                                finishSuccess();
                                return;
                            }
                        }
                    }
                    queryProductDetails();
                });
    }

    private void queryProductDetails() {
        if (billingClient == null || !billingClient.isReady()) {
            finishFailed(null);
            return;
        }
        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        products.add(QueryProductDetailsParams.Product.newBuilder()
                .setProductId(PRODUCT_ID)
                .setProductType(BillingClient.ProductType.SUBS)
                .build());

        // Queries one subscription product; a non-OK code or null result fails the session with
        // the debug message.
        billingClient.queryProductDetailsAsync(
                QueryProductDetailsParams.newBuilder().setProductList(products).build(),
                (result, detailsResult) -> {
                    if (result.getResponseCode() != BillingClient.BillingResponseCode.OK
                            || detailsResult == null) {
                        finishFailed(result.getDebugMessage());
                        return;
                    }
                    processOffers(detailsResult.getProductDetailsList());
                    // Prices and button state are posted to the main handler so the view updates
                    // run on the main looper.
                    mainHandler.post(this::bindPricesToSheet);
                });
    }

    /**
     * Every selection field is reset first so a later call never mixes new offers with stale ones;
     * a null list leaves both plans empty.
     */
    private void processOffers(@Nullable List<ProductDetails> productList) {
        weeklyProductDetails = null;
        weeklyOfferToken = null;
        monthlyProductDetails = null;
        monthlyOfferToken = null;
        weeklyRevenue = null;
        monthlyRevenue = null;
        hasTrialOffer = false;
        monthlyTrialOfferReturned = false;
        if (productList == null) {
            return;
        }
        for (ProductDetails product : productList) {
            List<ProductDetails.SubscriptionOfferDetails> offers = product.getSubscriptionOfferDetails();
            if (offers == null) {
                continue;
            }
            int trialOfferCount = 0;
            for (ProductDetails.SubscriptionOfferDetails offer : offers) {
                String basePlanId = offer.getBasePlanId();
                String offerId = offer.getOfferId();
                // For the weekly base plan the first matching entry wins and later weekly entries
                // are skipped.
                if (WEEKLY_BASE_PLAN.equals(basePlanId)) {
                    if (weeklyProductDetails == null) {
                        weeklyProductDetails = product;
                        weeklyOfferToken = offer.getOfferToken();
                        weeklyRevenue = BillingRevenueHelper.firstChargeFromOffer(offer);
                    }
                    continue;
                }
                // For the monthly plan the named offer always overrides an earlier pick, otherwise
                // the first monthly entry is kept. Example: a base-plan entry with a null offer id
                // followed by the named offer gives trialOfferCount 1 and ends with the named
                // offer's token and revenue.
                if (MONTHLY_BASE_PLAN.equals(basePlanId)) {
                    if (MONTHLY_OFFER_ID.equals(offerId)) {
                        monthlyTrialOfferReturned = true;
                    }
                    if (offerId != null) {
                        trialOfferCount++;
                    }
                    // Prefer the named trial offer.
                    if (MONTHLY_OFFER_ID.equals(offerId)) {
                        monthlyProductDetails = product;
                        monthlyOfferToken = offer.getOfferToken();
                        monthlyRevenue = BillingRevenueHelper.firstChargeFromOffer(offer);
                        BillingDebug.logChosenMonthlyOffer(TAG, offerId);
                    } else if (monthlyProductDetails == null) {
                        monthlyProductDetails = product;
                        monthlyOfferToken = offer.getOfferToken();
                        monthlyRevenue = BillingRevenueHelper.firstChargeFromOffer(offer);
                        BillingDebug.logChosenMonthlyOffer(TAG, offerId);
                    }
                }
            }
            // Assigned once per product, so with several products the last one that has offers
            // sets the value.
            hasTrialOffer = trialOfferCount > 0;
            // The debug preview only forces trial wording; it does not change which offer token is
            // bought.
            if (monthlyProductDetails != null
                    && BillingDebug.isMonthlyTrialPreviewOn(activityRef.get())) {
                monthlyTrialOfferReturned = true;
                Log.d(TAG, "DEBUG_MONTHLY_TRIAL_PREVIEW on: trial wording is shown for testing");
            }
        }
    }

    private void bindPricesToSheet() {
        Activity activity = activityRef.get();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        fillFormattedFromOffers();
        updateCtaLabel();

        // Either plan being usable enables the button; a missing selected plan is handled later by
        // a toast in launchSelectedPlan().
        boolean ready = (monthlyProductDetails != null && monthlyOfferToken != null)
                || (weeklyProductDetails != null && weeklyOfferToken != null);
        if (btnSubscribe != null && ready) {
            btnSubscribe.setEnabled(true);
            btnSubscribe.setAlpha(1f);
        }
    }

    /** Prices come only from Play offers (formattedPrice), never hardcoded. */
    private void fillFormattedFromOffers() {
        // Cycle lengths of 7 and 30 days feed the per-day figure for the weekly and monthly cards.
        applyFormattedPrice(weeklyProductDetails, WEEKLY_BASE_PLAN, false,
                weeklyPrice, weeklyPerDay, 7);
        applyFormattedPrice(monthlyProductDetails, MONTHLY_BASE_PLAN, true,
                monthlyPrice, monthlyPerDay, 30);
    }

    /**
     * Re-selects the offer with the same rule as processOffers(): the named monthly offer first,
     * otherwise the first entry on the base plan.
     */
    private void applyFormattedPrice(@Nullable ProductDetails details, @NonNull String basePlanId,
                                     boolean monthly, @Nullable TextView priceView,
                                     @Nullable TextView perDayView, int cycleDays) {
        if (details == null || priceView == null) {
            return;
        }
        List<ProductDetails.SubscriptionOfferDetails> offers = details.getSubscriptionOfferDetails();
        if (offers == null) {
            return;
        }
        ProductDetails.SubscriptionOfferDetails chosen = null;
        for (ProductDetails.SubscriptionOfferDetails offer : offers) {
            if (!basePlanId.equals(offer.getBasePlanId())) {
                continue;
            }
            if (monthly && MONTHLY_OFFER_ID.equals(offer.getOfferId())) {
                chosen = offer;
                break;
            }
            if (chosen == null) {
                chosen = offer;
            }
        }
        if (chosen == null) {
            return;
        }
        List<ProductDetails.PricingPhase> phases = chosen.getPricingPhases().getPricingPhaseList();
        if (phases.isEmpty()) {
            return;
        }
        // With two or more phases the second is treated as the recurring price, skipping the
        // introductory one. Example: a free trial phase followed by a monthly charge gives size 2,
        // index 1, so the card shows the monthly charge; a single-phase offer uses index 0.
        int recurringIndex = phases.size() > 1 ? 1 : 0;
        ProductDetails.PricingPhase recurring = phases.get(recurringIndex);
        priceView.setText(displayPrice(recurring.getFormattedPrice()));

        Activity activity = activityRef.get();
        if (perDayView != null && activity != null) {
            double perDayMicros = PerDayPrice.perDay(recurring.getPriceAmountMicros(), cycleDays);
            String currencyLabel = PerDayPrice.currencyLabel(
                    recurring.getPriceCurrencyCode(), recurring.getFormattedPrice());
            String perDayText;
            // The "after trial" wording needs the monthly card, a returned trial offer, and either
            // a price taken from a later phase or the debug preview.
            if (monthly && monthlyTrialOfferReturned
                    && (recurringIndex != 0
                    || BillingDebug.isMonthlyTrialPreviewOn(activity))) {
                perDayText = activity.getString(R.string.in_call_premium_per_day_after_trial,
                        currencyLabel, perDayMicros);
            } else {
                perDayText = activity.getString(R.string.in_call_premium_per_day,
                        currencyLabel, perDayMicros);
            }
            perDayView.setText(displayPrice(perDayText));
        }
    }

    /** Trims zero decimals from a formatted price. */
    @NonNull
    static String displayPrice(@Nullable String formatted) {
        return PerDayPrice.trimZeroDecimals(formatted);
    }

    private void updateCtaLabel() {
        if (btnSubscribe == null) {
            return;
        }
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        // Before prices load monthlyTrialOfferReturned is false, so the plain subscribe label
        // shows until offers arrive.
        if (monthlySelected && monthlyTrialOfferReturned) {
            btnSubscribe.setText(R.string.in_call_premium_cta_trial);
        } else {
            btnSubscribe.setText(R.string.in_call_premium_cta_subscribe);
        }
    }

    private void launchSelectedPlan() {
        long now = SystemClock.elapsedRealtime();
        // Example: a tap at 10,000 ms is accepted; one at 11,500 ms is ignored (1,500 < 2,000);
        // one at 12,100 ms is accepted again.
        if (lastPurchaseTapMs != 0L && now - lastPurchaseTapMs < PURCHASE_TAP_GUARD_MS) {
            Log.d(TAG, "evt=purchase_tap_ignored reason=double_tap");
            return;
        }
        // Recorded before the other checks, so a tap that later fails or toasts still starts a new
        // guard window.
        lastPurchaseTapMs = now;

        Activity activity = activityRef.get();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()
                || billingClient == null || !billingClient.isReady()) {
            // A closed activity or a client that is not ready ends the whole session, not just
            // this tap.
            finishFailed(null);
            return;
        }
        ProductDetails selectedProduct;
        String offerToken;
        boolean trial = false;
        String planName;
        if (monthlySelected) {
            selectedProduct = monthlyProductDetails;
            offerToken = monthlyOfferToken;
            planName = "Monthly";
            // The trial flag goes only to analytics; the weekly path always reports false.
            trial = hasTrialOffer;
        } else {
            selectedProduct = weeklyProductDetails;
            offerToken = weeklyOfferToken;
            planName = "Weekly";
        }
        if (selectedProduct == null || offerToken == null) {
            Toast.makeText(activity, R.string.in_call_premium_unavailable, Toast.LENGTH_SHORT).show();
            return;
        }
        SubscriptionAnalytics.logCtaClicked(activity, SCREEN_NAME, planName, trial);

        List<BillingFlowParams.ProductDetailsParams> participants = new ArrayList<>();
        participants.add(BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(selectedProduct)
                .setOfferToken(offerToken)
                .build());
        // The flow's outcome arrives later in onPurchasesUpdated(); only the launch code is
        // checked here.
        BillingResult launchResult = billingClient.launchBillingFlow(activity,
                BillingFlowParams.newBuilder().setProductDetailsParamsList(participants).build());
        SubscriptionAnalytics.logFlowStarted(activity, SCREEN_NAME, planName, PRODUCT_ID,
                launchResult.getResponseCode());
        // A failed launch only shows a toast, so the sheet stays open and the user can tap again
        // after the guard window.
        if (launchResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            Toast.makeText(activity,
                    activity.getString(R.string.in_call_premium_error, launchResult.getDebugMessage()),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The plan name reflects the selection at callback time, which is also used to pick the
     * details and token passed to the success hooks.
     */
    private void onPurchasesUpdated(BillingResult result, @Nullable List<Purchase> purchases) {
        int code = result.getResponseCode();
        Activity activity = activityRef.get();
        String planName = monthlySelected ? "Monthly" : "Weekly";
        if (code == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                if (!ownsJaltaVoPro(purchase)) {
                    continue;
                }
                // Premium is stored before acknowledging. Unacknowledged purchases finish in the
                // acknowledge callback, others finish immediately; the reminder and other success
                // hooks then run with the selected plan's details.
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    sharedPref.setPremium(true);
                    logPurchaseRevenue(activity, purchase, planName);
                    if (!purchase.isAcknowledged()) {
                        acknowledge(purchase, true);
                    } else {
                        finishSuccess();
                    }
                    TrialReminder.onPurchaseSuccess(activity,
                            monthlySelected ? monthlyProductDetails : weeklyProductDetails,
                            monthlySelected ? monthlyOfferToken : weeklyOfferToken,
                            purchase);
                    TikTokEvents.onPurchaseSuccess(activity,
                            monthlySelected ? monthlyProductDetails : weeklyProductDetails,
                            monthlySelected ? monthlyOfferToken : weeklyOfferToken,
                            purchase);
                    return;
                }
                // A pending purchase only informs the user; the session and sheet stay open and
                // nothing is stored.
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                    if (activity != null) {
                        SubscriptionAnalytics.logPurchasePending(activity, SCREEN_NAME, planName);
                        Toast.makeText(activity, R.string.in_call_premium_pending, Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
            }
            // An OK result with no matching purchase leaves the session open.
            return;
        }
        // A user cancel inside the Play flow is only logged, leaving the sheet up so another plan
        // can be chosen.
        if (code == BillingClient.BillingResponseCode.USER_CANCELED) {
            if (activity != null) {
                SubscriptionAnalytics.logPurchaseCancelled(activity, SCREEN_NAME, planName);
            }
            return;
        }
        // Treated as success: premium is stored and the session ends without a new purchase.
        if (code == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            sharedPref.setPremium(true);
            if (activity != null) {
                SubscriptionAnalytics.logAlreadySubscribed(activity, SCREEN_NAME, planName);
            }
            finishSuccess();
            return;
        }
        // Other error codes are logged and shown as a toast; the session stays open.
        if (code != BillingClient.BillingResponseCode.OK && activity != null) {
            SubscriptionAnalytics.logPurchaseFailed(activity, SCREEN_NAME, planName, code,
                    result.getDebugMessage());
            Toast.makeText(activity,
                    activity.getString(R.string.in_call_premium_error, result.getDebugMessage()),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * True only when the purchase's product list contains PRODUCT_ID; a null list counts as not
     * owned.
     */
    private static boolean ownsJaltaVoPro(@NonNull Purchase purchase) {
        List<String> products = purchase.getProducts();
        return products != null && products.contains(PRODUCT_ID);
    }

    /**
     * Without a client the acknowledgement is skipped and the session can still finish. With one,
     * finishSuccess() runs in the callback whatever response code it reports.
     */
    private void acknowledge(@NonNull Purchase purchase, boolean closeAfter) {
        if (billingClient == null) {
            if (closeAfter) {
                finishSuccess();
            }
            return;
        }
        billingClient.acknowledgePurchase(
                AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build(),
                result -> {
                    if (closeAfter) {
                        sharedPref.setPremium(true);
                        finishSuccess();
                    }
                });
    }

    /**
     * Uses the first-charge revenue cached by processOffers(); a missing entry logs a value of 0
     * with a null currency.
     */
    private void logPurchaseRevenue(@Nullable Activity activity, @NonNull Purchase purchase,
                                    @NonNull String planName) {
        if (activity == null) {
            return;
        }
        BillingRevenueHelper.Revenue revenue = "Weekly".equals(planName) ? weeklyRevenue : monthlyRevenue;
        double value = revenue != null ? revenue.value : 0d;
        String currency = revenue != null ? revenue.currencyCode : null;
        SubscriptionAnalytics.logPurchaseSuccess(activity, SCREEN_NAME, planName, PRODUCT_ID,
                purchase.getOrderId(), value, currency);
    }

    /**
     * Dismissing the sheet here fires the dismiss listener, which sees finished set and does
     * nothing more.
     */
    private void finishSuccess() {
        if (!finished.compareAndSet(false, true)) {
            return;
        }
        purchaseCompleted = true;
        PaywallManager.safeDismiss(sheet);
        sheet = null;
        endBillingOnly();
        // Posted, so callers never see the callback run inside a billing callback; a closed
        // activity gets no callback.
        mainHandler.post(() -> {
            Activity activity = activityRef.get();
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                callback.onPremiumUnlocked();
            }
        });
    }

    /**
     * Leaves the sheet alone because this is reached from the sheet's own dismiss listener.
     */
    private void finishCancelled() {
        if (!finished.compareAndSet(false, true)) {
            return;
        }
        endBillingOnly();
        mainHandler.post(() -> {
            Activity activity = activityRef.get();
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                callback.onCancelled();
            }
        });
    }

    /**
     * Any later step that checks for a null or unready client lands here again and returns at once
     * because finished is already set.
     */
    private void finishFailed(@Nullable String message) {
        if (!finished.compareAndSet(false, true)) {
            return;
        }
        PaywallManager.safeDismiss(sheet);
        sheet = null;
        endBillingOnly();
        mainHandler.post(() -> {
            Activity activity = activityRef.get();
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                callback.onFailed(message);
            }
        });
    }

    /**
     * Clearing the static guard first lets a new start() succeed even if ending the connection
     * throws; the client is dropped so later checks see null.
     */
    private void endBillingOnly() {
        SESSION_IN_FLIGHT.set(false);
        try {
            if (billingClient != null) {
                billingClient.endConnection();
            }
        } catch (Exception e) {
            Log.w(TAG, "endBilling: " + e.getMessage());
        }
        billingClient = null;
    }
}
