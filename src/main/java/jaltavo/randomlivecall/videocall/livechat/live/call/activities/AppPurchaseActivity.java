/*
 * Runs a subscription paywall with a weekly and a monthly plan of one Play Billing subscription
 * product, and keeps premium status in shared preferences. After the window is attached, it builds
 * the BillingClient and connects. A successful connection queries owned subscriptions, and that
 * query then always queries product details, which fill in prices, offer tokens and the button
 * label on the UI thread. Billing work passes through a single-thread scheduled executor and back,
 * and each step rechecks isBillingAlive because the activity may be gone by then. A tap on
 * activate launches the selected plan, and the purchase listener marks premium, acknowledges the
 * purchase and closes after a short delay.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.BillingDebug;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.BillingRevenueHelper;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.CtaShimmerHelper;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.PerDayPrice;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.SafeExternalIntent;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.SharedPref;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.SubscriptionAnalytics;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.TikTokEvents;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.TrialReminder;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.WatchCardConfig;

/**
 * Also serves as the one click listener for the plan cards, activate, cancel and close views;
 * onClick dispatches on the view id.
 */
public class AppPurchaseActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "BillingJaltaVo";
    /**
     * The only subscription product queried. Both plans are base plans under it and are told apart
     * by base plan id.
     */
    private static final String PRODUCT_ID = "jaltavo_pro";
    private static final String SCREEN_NAME = "app_purchase";
    private static final String WEEKLY_BASE_PLAN = "weekly";
    private static final String MONTHLY_BASE_PLAN = "monthly";
    /**
     * Offer id under the monthly base plan that is preferred at launch and that switches the copy
     * to trial wording.
     */
    private static final String MONTHLY_OFFER_ID = "monthlyfreetrial";
    private static final int PINNED_PRICE_COLOR = 0xFF16151A; // #16151A
    /**
     * Shown in the pinned price line while the selected plan's price has not been fetched yet.
     */
    private static final String PINNED_PRICE_PENDING = "—";
    /**
     * Window in which a second activate tap is ignored. It is measured with elapsedRealtime, so
     * wall-clock changes don't affect it.
     */
    private static final long PURCHASE_TAP_GUARD_MS = 2000L;
    /**
     * Makes the first occurrence of label inside source clickable, for example label "Terms of
     * Use" in "Read Terms of Use" spans 5 to 17. The label must appear verbatim in the full string
     * resource, in every translation. Otherwise a warning is logged and that part stays plain
     * text.
     */
    private static void bindLinkSpan(
            @NonNull SpannableString spannableString,
            @NonNull String source,
            @NonNull String label,
            @NonNull ClickableSpan span) {
        int start = source.indexOf(label);
        if (start < 0) {
            Log.w(TAG, "evt=paywall_terms_link_missing label=" + label);
            return;
        }
        spannableString.setSpan(span, start, start + label.length(), 0);
    }

    /**
     * Created once the window is attached and set to null in onDestroy. Every billing path checks
     * it, or isBillingAlive, before use.
     */
    private BillingClient billingClient;
    /**
     * Set true only by a successful setup callback and cleared on failed setup, disconnect and
     * destroy. While it is false, launchPurchaseFlow reconnects instead of buying.
     */
    private boolean isBillingClientConnected = false;
    /**
     * Single thread that runs the billing queries and the delayed reconnects, so they never
     * overlap each other. It is shut down in onDestroy, after which runOnBillingExecutor skips new
     * work.
     */
    private ScheduledExecutorService billingExecutor;
    /**
     * Filled by processProductDetails. A plan can be bought only once both its details and its
     * offer token are non-null.
     */
    private ProductDetails weeklyProductDetails = null;
    private ProductDetails monthlyProductDetails = null;
    private String weeklyOfferToken = null;
    private String monthlyOfferToken = null;
    /**
     * First-charge value and currency of the chosen offer, used only for revenue analytics. When
     * null, a value of 0 is logged.
     */
    private BillingRevenueHelper.Revenue weeklyRevenue = null;
    private BillingRevenueHelper.Revenue monthlyRevenue = null;
    /**
     * Count of entries with a non-null offer id in the product's offer list, recomputed for every
     * monthly entry. Null until a monthly entry has been seen.
     */
    private Integer hasOffer = null;
    /** True when monthly base plan returned the free-trial offer id (paywall copy + activate label). */
    private boolean monthlyTrialOfferReturned = false;
    /**
     * Formatted Play prices reused by the pinned price line. Null until fetched, which shows the
     * pending dash.
     */
    private String weeklyPlayPrice = null;
    private String monthlyPlayPrice = null;
    /**
     * elapsedRealtime of the last accepted activate tap. 0 means no tap yet.
     */
    private long lastPurchaseTapMs;

    // Views
    TextView status, subPrice, sub_price_monthly;
    TextView weeklyPerDay, monthlyPerDay;
    Button activate;
    Button unsub;
    FrameLayout activateContainer;
    /**
     * Raw "check" intent extra; it is only forwarded to screen-view analytics.
     */
    String check;
    SharedPref sharedPref;
    /**
     * Holds "Weekly" or "Monthly". Launch, revenue logging and the post-purchase hooks treat any
     * value other than "Weekly" as monthly.
     */
    String selected = "Monthly";
    /**
     * True when the "checkk" extra equals "a". In that case closing opens MainActivity instead of
     * only finishing.
     */
    private boolean isFromSplash = false;
    private CtaShimmerHelper activateShimmer;

    View weekly, monthly;
    TextView weekLabel, monthLabel, save, pinnedPriceLine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_purchase);

        sharedPref = new SharedPref(this);
        // Needs only the content view, so it can run before the fields below are bound.
        applyWatchFeatureVisibility();

        // Find views
        status = findViewById(R.id.status);
        subPrice = findViewById(R.id.sub_price);
        sub_price_monthly = findViewById(R.id.sub_price_monthly);
        weeklyPerDay = findViewById(R.id.weekly_per_day);
        monthlyPerDay = findViewById(R.id.monthly_per_day);
        activate = findViewById(R.id.activate);
        unsub = findViewById(R.id.unsub);
        activateContainer = findViewById(R.id.activate_bar);
        activateShimmer = CtaShimmerHelper.bind(
                activateContainer,
                activate,
                findViewById(R.id.activate_premium));
        weekly = findViewById(R.id.weekly);
        monthly = findViewById(R.id.monthly);
        weekLabel = findViewById(R.id.week_label);
        monthLabel = findViewById(R.id.month_label);
        save = findViewById(R.id.save);
        pinnedPriceLine = findViewById(R.id.pinned_price_line);
        findViewById(R.id.cross).setOnClickListener(this);
        unsub.setOnClickListener(this);
        activate.setOnClickListener(this);
        weekly.setOnClickListener(this);
        monthly.setOnClickListener(this);

        // Splash flow detection
        String checkla = getIntent().getStringExtra("checkk");
        isFromSplash = "a".equals(checkla);
        check = getIntent().getStringExtra("check");
        // Logged before billing connects, so premium here reflects the stored flag, not Play's
        // records.
        SubscriptionAnalytics.logScreenView(this, SCREEN_NAME, selected, check, sharedPref.getPremium());
        if (sharedPref.getPremium()) {
            SubscriptionAnalytics.logAlreadySubscribed(this, SCREEN_NAME, selected);
        }

        // Terms and Privacy links
        setupTermsText();

        // Premium status
        if (sharedPref.getPremium()) {
            status.setText(getString(R.string.already_subscribed));
            visibleCancelView();
        } else {
            status.setText(getString(R.string.check_premium_offer));
            // goneCancelView also rewrites the stored flag to false and makes activate visible.
            // That visibility is overridden a few steps below.
            goneCancelView();
        }

        // Starts in the monthly look to match the default selection. The pinned line shows the
        // pending dash until prices arrive.
        applyMonthlyUI();
        updatePinnedPriceLine();

        // Activate button - default invisible until product fetch completes
        activate.setVisibility(View.INVISIBLE);
        // This must come after goneCancelView, which has just shown the bar. The bar stays hidden
        // until processProductDetails reveals it for monthly or the user picks weekly.
        if (activateContainer != null) {
            activateContainer.setVisibility(View.INVISIBLE);
        }
        // Keeps the shimmer in step with the button's visibility. It is repeated after every
        // visibility change in this class.
        syncActivateShimmer();

        billingExecutor = Executors.newSingleThreadScheduledExecutor();
        // Posting to the decor view defers client creation and connection until the view is
        // attached and the queued message runs, so onCreate returns first.
        getWindow().getDecorView().post(() -> {
            buildBillingClient();
            startBillingConnection();
        });
    }

    // ===========================================================================
    //  BILLING SETUP
    // ===========================================================================

    private void buildBillingClient() {
        // Pending purchases are enabled for one-time products. The listener receives results of
        // launched flows and routes each purchase to handlePurchase; cancel, already-owned and
        // other errors are split by response code.
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases(
                        PendingPurchasesParams.newBuilder()
                                .enableOneTimeProducts()
                                .build()
                )
                .setListener((result, purchases) -> {
                    // A null list with OK matches none of the earlier branches and ends in the
                    // failure branch with a toast.
                    if (result.getResponseCode() == BillingClient.BillingResponseCode.OK
                            && purchases != null) {

                        for (Purchase p : purchases) handlePurchase(p);

                    } else if (result.getResponseCode()
                            == BillingClient.BillingResponseCode.USER_CANCELED) {

                        status.setText(getString(R.string.purchase_cancelled));
                        SubscriptionAnalytics.logPurchaseCancelled(this, SCREEN_NAME, selected);

                    } else if (result.getResponseCode()
                            == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {

                        // Already owned grants premium through visibleCancelView without reading
                        // any purchase.
                        status.setText(getString(R.string.already_subscribed));
                        SubscriptionAnalytics.logAlreadySubscribed(this, SCREEN_NAME, selected);
                        visibleCancelView();

                    } else {
                        SubscriptionAnalytics.logPurchaseFailed(
                                this, SCREEN_NAME, selected,
                                result.getResponseCode(), result.getDebugMessage());
                        Log.e(TAG, "Purchase error: " + result.getDebugMessage());
                        Toast.makeText(this, getString(R.string.purchase_failed, result.getDebugMessage()),
                                Toast.LENGTH_SHORT).show();
                    }
                })
                .build();
    }

    /**
     * Reads the field once into a local, so the null/shutdown check and the submit use the same
     * executor. A shutdown between the two makes execute throw; that is caught and logged, and the
     * task is dropped.
     */
    private void runOnBillingExecutor(@NonNull Runnable task) {
        ScheduledExecutorService billingExec = billingExecutor;
        if (billingExec == null || billingExec.isShutdown()) return;
        try {
            billingExec.execute(task);
        } catch (RuntimeException e) {
            Log.w(TAG, "billing executor rejected: " + e.getMessage());
        }
    }

    /**
     * Checked before scheduling, inside the executor task, inside the async callback and again
     * inside the UI post. Destroy can happen between any two of those steps.
     */
    private boolean isBillingAlive() {
        return !isFinishing() && !isDestroyed() && isBillingClientConnected
                && billingClient != null && billingExecutor != null
                && !billingExecutor.isShutdown();
    }

    /**
     * Called first from the posted setup, then from reconnectWithDelay on the executor thread and
     * from launchPurchaseFlow when disconnected.
     */
    private void startBillingConnection() {
        if (isFinishing() || isDestroyed() || billingClient == null) return;
        Log.d(TAG, "Starting billing connection...");
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult result) {
                if (isFinishing() || isDestroyed()) return;
                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    Log.d(TAG, "Billing connected");
                    isBillingClientConnected = true;
                    // Owned purchases are checked before prices. Product details are only queried
                    // from that query's callback.
                    queryExistingPurchases();
                } else {
                    // A failed setup is not retried here. Only a service disconnect schedules a
                    // reconnect, and a later activate tap also retries.
                    isBillingClientConnected = false;
                    Log.e(TAG, "Billing setup failed: " + result.getDebugMessage());
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                Log.w(TAG, "Billing disconnected - reconnecting...");
                isBillingClientConnected = false;
                reconnectWithDelay();
            }
        });
    }

    /**
     * Retries after 3 seconds each time a disconnect arrives, for as long as the activity is
     * alive. A schedule call that throws because of shutdown is caught and logged.
     */
    private void reconnectWithDelay() {
        if (billingExecutor == null || billingExecutor.isShutdown()
                || isFinishing() || isDestroyed()) {
            return;
        }
        try {
            billingExecutor.schedule(this::startBillingConnection, 3, TimeUnit.SECONDS);
        } catch (RuntimeException e) {
            Log.w(TAG, "billing reconnect skipped: " + e.getMessage());
        }
    }

    /**
     * Queries all active subscriptions after connection settles.
     * Handles purchases made outside app or after reinstall.
     */
    private void queryExistingPurchases() {
        // Every PURCHASED subscription grants premium and shows the cancel view. Pending ones are
        // ignored here.
        if (!isBillingAlive()) return;
        runOnBillingExecutor(() -> {
            if (!isBillingAlive()) return;
            try {
                billingClient.queryPurchasesAsync(
                        QueryPurchasesParams.newBuilder()
                                .setProductType(BillingClient.ProductType.SUBS)
                                .build(),
                        (result, purchases) -> {
                            if (!isBillingAlive()) {
                                return;
                            }
                            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                Log.d(TAG, "Active purchases: " + purchases.size());
                                for (Purchase p : purchases) {
                                    if (p.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                        // Unacknowledged purchases are acknowledged here too,
                                        // which covers purchases completed outside this screen.
                                        // After a successful acknowledgement that path also ends
                                        // in closeAfterPurchaseSuccess.
                                        if (!p.isAcknowledged()) acknowledgePurchase(p);
                                        runOnUiThread(() -> {
                                            if (!isBillingAlive()) {
                                                return;
                                            }
                                            sharedPref.setPremium(true);
                                            status.setText(getString(R.string.already_subscribed));
                                            visibleCancelView();
                                            SubscriptionAnalytics.logAlreadySubscribed(
                                                    AppPurchaseActivity.this, SCREEN_NAME, selected);
                                        });
                                    }
                                }
                            } else {
                                Log.e(TAG, "Failed to query active purchases: " + result.getDebugMessage());
                            }
                            // Runs whether or not the purchase query succeeded, so prices still
                            // load after a failed query.
                            queryProductDetails();
                        });
            } catch (RuntimeException e) {
                Log.w(TAG, "queryExistingPurchases skipped: " + e.getMessage());
            }
        });
    }

    // ===========================================================================
    //  PRODUCT DETAILS & PRICE FETCH
    // ===========================================================================

    private void queryProductDetails() {
        // Params are built on the calling thread and captured by the executor task. Only the
        // subscription type with the one product id is requested.
        if (!isBillingAlive()) return;
        List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
        productList.add(
                QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(PRODUCT_ID)
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build()
        );

        QueryProductDetailsParams queryParams =
                QueryProductDetailsParams.newBuilder()
                        .setProductList(productList)
                        .build();

        runOnBillingExecutor(() -> {
            if (!isBillingAlive()) return;
            try {
                billingClient.queryProductDetailsAsync(
                        queryParams,
                        (billingResult, result) -> {
                            if (!isBillingAlive()) {
                                return;
                            }
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                                    && result != null) {

                                List<ProductDetails> productDetailsList =
                                        result.getProductDetailsList();

                                Log.d(TAG, "Product details fetched: " + productDetailsList.size());

                                // Applied on the UI thread because processProductDetails writes
                                // views and the plan fields that launchPurchaseFlow reads.
                                runOnUiThread(() -> {
                                    if (!isBillingAlive()) {
                                        return;
                                    }
                                    processProductDetails(productDetailsList);
                                });

                            } else {
                                Log.e(TAG, "Failed to fetch product details: " +
                                        billingResult.getDebugMessage());
                                // The error toast is posted to the UI thread and also rechecks
                                // isBillingAlive first.
                                runOnUiThread(() -> {
                                    if (!isBillingAlive()) {
                                        return;
                                    }
                                    Toast.makeText(
                                            AppPurchaseActivity.this,
                                            "Price fetch error: " + billingResult.getDebugMessage(),
                                            Toast.LENGTH_SHORT
                                    ).show();
                                });
                            }
                        }
                );
            } catch (RuntimeException e) {
                Log.w(TAG, "queryProductDetails skipped: " + e.getMessage());
            }
        });
    }


    /**
     * Two-plan model: Weekly + Monthly single base plan {@code monthly}; the free-trial offer under
     * that plan is preferred and used at launch via {@link #monthlyOfferToken}.
     */
    private void processProductDetails(List<ProductDetails> productDetailsList) {

        // Walks every offer of every returned product. Weekly and monthly are told apart only by
        // base plan id, and products with no subscription offers are skipped.
        for (ProductDetails details : productDetailsList) {
            List<ProductDetails.SubscriptionOfferDetails> offers =
                    details.getSubscriptionOfferDetails();
            if (offers == null) continue;

            for (ProductDetails.SubscriptionOfferDetails offer : offers) {
                String basePlanId = offer.getBasePlanId();
                String offerId = offer.getOfferId();

                Log.d(TAG, "basePlanId=" + basePlanId
                        + " offerId=" + offerId);

                List<ProductDetails.PricingPhase> phases =
                        offer.getPricingPhases().getPricingPhaseList();
                // An offer without pricing phases is skipped and can never be chosen.
                if (phases.isEmpty()) continue;

                // Second phase when present (skips the intro phase), else the only phase
                ProductDetails.PricingPhase finalPhase = phases.get(phases.size() > 1 ? 1 : 0);
                // Example: a trial offer with phases [free trial, 9.99 per month] yields the 9.99
                // phase, and a base plan with the single phase [9.99] yields that phase. Either
                // way the card shows the recurring price rather than the free one.
                String price = finalPhase.getFormattedPrice();
                long priceAmountMicros = finalPhase.getPriceAmountMicros();
                // currencyLabel receives both the currency code and the formatted price and
                // returns the label used in the per-day strings.
                String currencyCode = PerDayPrice.currencyLabel(
                        finalPhase.getPriceCurrencyCode(),
                        price);

                if (WEEKLY_BASE_PLAN.equals(basePlanId)) {
                    // Weekly: first offer wins
                    if (weeklyProductDetails == null) {
                        // Later weekly entries are ignored, so the weekly token comes from
                        // whichever weekly entry appears first in the response.
                        weeklyProductDetails = details;
                        weeklyOfferToken = offer.getOfferToken();
                        weeklyRevenue = BillingRevenueHelper.firstChargeFromOffer(offer);
                        // Per-day figure from the chosen phase's micros over 7 days. It is
                        // formatted through per_day_format and then passed through
                        // trimZeroDecimals.
                        double perDay = PerDayPrice.perDay(priceAmountMicros, 7);
                        subPrice.setText(price);
                        weeklyPlayPrice = price;
                        if (weeklyPerDay != null) {
                            weeklyPerDay.setText(PerDayPrice.trimZeroDecimals(getString(R.string.per_day_format, currencyCode, perDay)));
                        }
                        Log.d(TAG, "Weekly: " + price);
                    }

                } else if (MONTHLY_BASE_PLAN.equals(basePlanId)) {
                    // Counts entries with any offer id across the whole list, including other base
                    // plans; base-plan entries carry no offer id. Example: [weekly base, monthly
                    // base, monthly trial] gives 1.
                    hasOffer = (int) offers.stream()
                            .filter(o -> o.getOfferId() != null)
                            .count();
                    // The debug preview can force trial wording even when Play returned no trial
                    // offer. The offer token is still chosen only from what Play returned.
                    monthlyTrialOfferReturned = hasMonthlyTrialOffer(offers);
                    if (BillingDebug.isMonthlyTrialPreviewOn(this)) {
                        monthlyTrialOfferReturned = true;
                        Log.d(TAG, "DEBUG_MONTHLY_TRIAL_PREVIEW on: trial wording is shown for testing");
                    }

                    // Switch by offerId, not order in the response
                    if (MONTHLY_OFFER_ID.equals(offerId)) {
                        // The trial entry always replaces any monthly choice made earlier, so it
                        // wins wherever it sits in the list.
                        monthlyProductDetails = details;
                        monthlyOfferToken = offer.getOfferToken();
                        monthlyRevenue = BillingRevenueHelper.firstChargeFromOffer(offer);
                        BillingDebug.logChosenMonthlyOffer(TAG, offerId);

                    } else if (monthlyProductDetails == null) {
                        // Without a trial entry so far, the first monthly entry is kept as the
                        // fallback.
                        monthlyProductDetails = details;
                        monthlyOfferToken = offer.getOfferToken();
                        monthlyRevenue = BillingRevenueHelper.firstChargeFromOffer(offer);
                        BillingDebug.logChosenMonthlyOffer(TAG, offerId);
                    }

                    // Uses 30 days for the monthly per-day figure. The label format depends on
                    // monthlyTrialOfferReturned, which is computed from the whole list and so is
                    // already final here.
                    double perDay = PerDayPrice.perDay(priceAmountMicros, 30);
                    sub_price_monthly.setText(price);
                    monthlyPlayPrice = price;

                    if (monthlyPerDay != null) {
                        if (monthlyTrialOfferReturned) {
                            monthlyPerDay.setText(PerDayPrice.trimZeroDecimals(
                                    getString(R.string.monthly_trial_per_day_format, currencyCode, perDay)));
                        } else {
                            monthlyPerDay.setText(PerDayPrice.trimZeroDecimals(getString(R.string.per_day_format, currencyCode, perDay)));
                        }
                    }

                    Log.d(TAG, "Monthly: " + price + " | hasOffer=" + hasOffer);
                }
            }
        }

        // Show the button when the monthly plan is selected
        if ("Monthly".equals(selected)) {
            // Only the monthly selection is revealed here. If weekly was picked before prices
            // arrived, selectWeekly has already shown the button with its own label.
            if (monthlyTrialOfferReturned) {
                activate.setText(getString(R.string.try_free_trial));
            } else {
                activate.setText(getString(R.string.go_premium));
            }
            activate.setVisibility(View.VISIBLE);
            if (activateContainer != null) {
                activateContainer.setVisibility(View.VISIBLE);
            }
        }
        syncActivateShimmer();
        // Refreshes the pinned line now that the Play prices are known.
        updatePinnedPriceLine();
    }

    /**
     * Requires the monthly base plan and the trial offer id on the same entry. A null list counts
     * as no trial.
     */
    private static boolean hasMonthlyTrialOffer(List<ProductDetails.SubscriptionOfferDetails> offers) {
        if (offers == null) return false;
        for (ProductDetails.SubscriptionOfferDetails offer : offers) {
            if (MONTHLY_BASE_PLAN.equals(offer.getBasePlanId())
                    && MONTHLY_OFFER_ID.equals(offer.getOfferId())) {
                return true;
            }
        }
        return false;
    }

    // ===========================================================================
    //  LAUNCH PURCHASE FLOW
    // ===========================================================================

    private void launchPurchaseFlow() {
        // Example: an accepted tap at 10000 ms blocks taps until 12000 ms, so a tap at 11500 is
        // ignored and one at 12100 proceeds. The first tap always passes because lastPurchaseTapMs
        // starts at 0.
        long now = SystemClock.elapsedRealtime();
        if (lastPurchaseTapMs != 0L && now - lastPurchaseTapMs < PURCHASE_TAP_GUARD_MS) {
            Log.d(TAG, "evt=purchase_tap_ignored reason=double_tap");
            return;
        }
        // Stamped before the connection check, so a tap that only triggers a reconnect still
        // starts the 2-second window.
        lastPurchaseTapMs = now;

        if (!isBillingClientConnected) {
            Log.e(TAG, "BillingClient not connected. Reconnecting...");
            // No purchase is launched on this tap. The user has to tap again after the connection
            // succeeds.
            startBillingConnection();
            return;
        }

        // Reported only for monthly; a weekly tap always logs false.
        boolean hasActiveOffers = hasOffer != null && hasOffer > 0 && "Monthly".equals(selected);
        SubscriptionAnalytics.logCtaClicked(this, SCREEN_NAME, selected, hasActiveOffers);

        ProductDetails pd = null;
        String offerToken = null;

        // Select ProductDetails & offerToken based on selected plan
        if ("Weekly".equals(selected)) {
            // Both the details and the token must be present. A missing one means prices have not
            // loaded yet.
            pd = weeklyProductDetails;
            offerToken = weeklyOfferToken;
            if (pd == null || offerToken == null) {
                Toast.makeText(this, "Weekly plan not available yet. Please wait...",
                        Toast.LENGTH_SHORT).show();
                return;
            }
        } else {
            pd = monthlyProductDetails;
            offerToken = monthlyOfferToken;
            if (pd == null || offerToken == null) {
                Toast.makeText(this, "Monthly plan not available yet. Please wait...",
                        Toast.LENGTH_SHORT).show();
                return;
            }
        }

        List<BillingFlowParams.ProductDetailsParams> paramsList = new ArrayList<>();
        paramsList.add(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(pd)
                        .setOfferToken(offerToken)
                        .build()
        );

        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(paramsList)
                .build();

        // The result only says whether the flow opened. The outcome arrives later in the listener
        // built in buildBillingClient.
        BillingResult billingResult = billingClient.launchBillingFlow(this, flowParams);
        Log.d(TAG, "launchBillingFlow: " + billingResult.getResponseCode() + " " + billingResult.getDebugMessage());
        SubscriptionAnalytics.logFlowStarted(this, SCREEN_NAME, selected, PRODUCT_ID, billingResult.getResponseCode());
    }

    // ===========================================================================
    //  HANDLE PURCHASE
    // ===========================================================================

    private void handlePurchase(Purchase purchase) {
        // Called for each purchase delivered to the listener. PURCHASED grants premium at once,
        // before acknowledgement.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            sharedPref.setPremium(true);
            status.setText(getString(R.string.subscription_activated));
            visibleCancelView();
            logPurchaseRevenue(purchase);

            // An unacknowledged purchase closes only after acknowledgement succeeds, while an
            // acknowledged one schedules the close right away. If acknowledgement fails, the
            // screen stays open.
            if (!purchase.isAcknowledged()) {
                acknowledgePurchase(purchase);
            } else {
                closeAfterPurchaseSuccess();
            }

            // Both hooks receive the details and token of the plan selected now, not values read
            // from the purchase.
            TrialReminder.onPurchaseSuccess(
                    this, "Weekly".equals(selected) ? weeklyProductDetails : monthlyProductDetails,
                    "Weekly".equals(selected) ? weeklyOfferToken : monthlyOfferToken,
                    purchase);
            TikTokEvents.onPurchaseSuccess(
                    this,
                    "Weekly".equals(selected) ? weeklyProductDetails : monthlyProductDetails,
                    "Weekly".equals(selected) ? weeklyOfferToken : monthlyOfferToken,
                    purchase);

        } else if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
            // A pending purchase only updates the status text and analytics. Premium is not set on
            // this path.
            status.setText(getString(R.string.payment_pending));
            SubscriptionAnalytics.logPurchasePending(this, SCREEN_NAME, selected);
        }
    }

    /**
     * Revenue comes from the selected plan's chosen offer, not from the purchase. With no revenue
     * the value is 0 and the currency null, and a null purchase gives a null order id.
     */
    private void logPurchaseRevenue(Purchase purchase) {
        BillingRevenueHelper.Revenue revenue = null;
        if ("Weekly".equals(selected)) {
            revenue = weeklyRevenue;
        } else {
            revenue = monthlyRevenue;
        }
        double value = revenue != null ? revenue.value : 0d;
        String currency = revenue != null ? revenue.currencyCode : null;
        String orderId = purchase != null ? purchase.getOrderId() : null;
        SubscriptionAnalytics.logPurchaseSuccess(this, SCREEN_NAME, selected, PRODUCT_ID, orderId, value, currency);
    }

    /** Brief success cue before leaving the paywall. */
    private void closeAfterPurchaseSuccess() {
        if (isFinishing() || isDestroyed()) return;
        // Waits 1200 ms. The state is checked again when the delay ends because the activity may
        // have finished in the meantime.
        new Handler(getMainLooper()).postDelayed(() -> {
            if (isFinishing() || isDestroyed()) return;
            goToMain();
        }, 1200L);
    }

    private void goToMain() {
        SubscriptionAnalytics.logScreenClosed(this, SCREEN_NAME, selected);
        // Only the splash entry starts MainActivity. Every other entry just finishes.
        if (isFromSplash) {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    /**
     * Acknowledges by purchase token. On success it repeats the premium UI update on the UI thread
     * and schedules the close; on failure it only logs.
     */
    private void acknowledgePurchase(Purchase purchase) {
        AcknowledgePurchaseParams params =
                AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();

        billingClient.acknowledgePurchase(params, result -> {
            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                Log.d(TAG, "Purchase acknowledged");
                runOnUiThread(() -> {
                    sharedPref.setPremium(true);
                    status.setText(getString(R.string.subscription_activated));
                    visibleCancelView();
                    closeAfterPurchaseSuccess();
                });
            } else {
                Log.e(TAG, "Acknowledge failed: " + result.getDebugMessage());
            }
        });
    }

    // ===========================================================================
    //  UI HELPERS
    // ===========================================================================

    private void applyWatchFeatureVisibility() {
        // Applies the locally known setting at once, then the fetched result when fetchAndResolve
        // calls back. In the callback the card is looked up again and skipped if it is absent or
        // the activity is finishing.
        int watchVisibility = WatchCardConfig.isShowWatchCard(this) ? View.VISIBLE : View.GONE;
        View watchCard = findViewById(R.id.card_watch_ads_purchase_screen);
        if (watchCard != null) {
            watchCard.setVisibility(watchVisibility);
        }
        WatchCardConfig.fetchAndResolve(this, visible -> {
            if (isFinishing() || isDestroyed()) {
                return;
            }
            int liveVisibility = visible ? View.VISIBLE : View.GONE;
            View card = findViewById(R.id.card_watch_ads_purchase_screen);
            if (card != null) {
                card.setVisibility(liveVisibility);
            }
        });
    }

    /**
     * Null before onCreate binds it and after onDestroy detaches it.
     */
    private void syncActivateShimmer() {
        if (activateShimmer != null) {
            activateShimmer.syncWithButtonVisibility();
        }
    }

    /**
     * Shows the button even before weekly prices load; until they arrive, launchPurchaseFlow only
     * toasts.
     */
    private void selectWeekly() {
        selected = "Weekly";
        applyWeeklyUI();
        updatePinnedPriceLine();
        // Weekly never uses the trial label
        activate.setText(getString(R.string.go_premium));
        activate.setVisibility(View.VISIBLE);
        if (activateContainer != null) {
            activateContainer.setVisibility(View.VISIBLE);
        }
        syncActivateShimmer();
        SubscriptionAnalytics.logPlanSelected(this, SCREEN_NAME, selected);
    }

    /**
     * Leaves the button's visibility as it was. It stays hidden until prices arrive, unless weekly
     * was picked earlier.
     */
    private void selectMonthly() {
        selected = "Monthly";
        applyMonthlyUI();
        updatePinnedPriceLine();
        if (monthlyTrialOfferReturned) {
            activate.setText(getString(R.string.try_free_trial));
        } else {
            activate.setText(getString(R.string.go_premium));
        }
        SubscriptionAnalytics.logPlanSelected(this, SCREEN_NAME, selected);
    }

    /** Text of the pinned price line for the selected plan. */
    private String pinnedPriceText(boolean isWeekly, String playPrice) {
        // Weekly always uses the plain format. Monthly switches to the trial format when a trial
        // offer was returned or forced by the debug preview.
        if (isWeekly) {
            return getString(R.string.weekly_obtain_format, playPrice);
        }
        return monthlyTrialOfferReturned
                ? getString(R.string.paywall_try_for_trial_price_format, playPrice)
                : getString(R.string.monthly_obtain_format, playPrice);
    }

    /** Pending dash until product details return; the price part is enlarged, bold and colored. */
    private void updatePinnedPriceLine() {
        // Example: with the price "$4.99", the spans run from the first "$4.99" to the end of the
        // text, so any words after the price are styled too. AbsoluteSizeSpan(17, true) means 17
        // dp. If the price is not found in the text, it is shown unstyled.
        if (pinnedPriceLine == null) {
            return;
        }
        boolean isWeekly = "Weekly".equals(selected);
        String playPrice = isWeekly ? weeklyPlayPrice : monthlyPlayPrice;
        // A missing or blank price falls back to the dash, so the format string always gets a
        // value.
        if (playPrice == null || playPrice.trim().isEmpty()) {
            playPrice = PINNED_PRICE_PENDING;
        }
        String text = pinnedPriceText(isWeekly, playPrice);
        SpannableString spannable = new SpannableString(text);
        int start = text.indexOf(playPrice);
        if (start >= 0) {
            int end = text.length();
            spannable.setSpan(
                    new AbsoluteSizeSpan(17, true),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(
                    new StyleSpan(Typeface.BOLD),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(
                    new ForegroundColorSpan(PINNED_PRICE_COLOR),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        pinnedPriceLine.setText(spannable);
    }

    /**
     * Gives the weekly card the highlighted background and text_color, and gives the monthly card,
     * including the save label, the plain background and title_color. applyMonthlyUI is its
     * mirror.
     */
    private void applyWeeklyUI() {
        weekly.setBackground(getResources().getDrawable(R.drawable.gradstrok));
        monthly.setBackground(getResources().getDrawable(R.drawable.bggrad1));
        weekLabel.setTextColor(getResources().getColor(R.color.text_color));
        subPrice.setTextColor(getResources().getColor(R.color.text_color));
        if (weeklyPerDay != null)
            weeklyPerDay.setTextColor(getResources().getColor(R.color.text_color));
        monthLabel.setTextColor(getResources().getColor(R.color.title_color));
        sub_price_monthly.setTextColor(getResources().getColor(R.color.title_color));
        if (monthlyPerDay != null)
            monthlyPerDay.setTextColor(getResources().getColor(R.color.title_color));
        if (save != null)
            save.setTextColor(getResources().getColor(R.color.title_color));
    }

    private void applyMonthlyUI() {
        monthly.setBackground(getResources().getDrawable(R.drawable.gradstrok));
        weekly.setBackground(getResources().getDrawable(R.drawable.bggrad1));
        monthLabel.setTextColor(getResources().getColor(R.color.text_color));
        sub_price_monthly.setTextColor(getResources().getColor(R.color.text_color));
        if (monthlyPerDay != null)
            monthlyPerDay.setTextColor(getResources().getColor(R.color.text_color));
        if (save != null)
            save.setTextColor(getResources().getColor(R.color.text_color));
        weekLabel.setTextColor(getResources().getColor(R.color.title_color));
        subPrice.setTextColor(getResources().getColor(R.color.title_color));
        if (weeklyPerDay != null)
            weeklyPerDay.setTextColor(getResources().getColor(R.color.title_color));
    }

    /**
     * Also persists premium as true, so every caller that shows the cancel button also grants
     * premium.
     */
    private void visibleCancelView() {
        sharedPref.setPremium(true);
        unsub.setVisibility(View.VISIBLE);
        activate.setVisibility(View.GONE);
        if (activateContainer != null) {
            activateContainer.setVisibility(View.GONE);
        }
        syncActivateShimmer();
    }

    /**
     * Persists premium as false and shows the activate bar. onCreate calls it only when the stored
     * flag is already false.
     */
    private void goneCancelView() {
        sharedPref.setPremium(false);
        unsub.setVisibility(View.GONE);
        if (activateContainer != null) {
            activateContainer.setVisibility(View.VISIBLE);
        }
        activate.setVisibility(View.VISIBLE);
        syncActivateShimmer();
    }

    // ===========================================================================
    //  TERMS & PRIVACY TEXT
    // ===========================================================================

    private void setupTermsText() {
        // The terms label opens an external page through SafeExternalIntent. The privacy label
        // opens PrivacyAndTermActivity with term_or_privacy set to "Policy".
        TextView termsTv = findViewById(R.id.toc4);
        String fullText = getString(R.string.certified_is_internationally_and_regionally);

        SpannableString spannableString = new SpannableString(fullText);

        ClickableSpan termsClick = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                SafeExternalIntent.openUrl(AppPurchaseActivity.this,
                        "https://terms.example/terms-of-use.html");
            }
        };

        ClickableSpan privacyClick = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(AppPurchaseActivity.this, PrivacyAndTermActivity.class);
                intent.putExtra("term_or_privacy", "Policy");
                startActivity(intent);
            }
        };

        bindLinkSpan(spannableString, fullText, getString(R.string.certified_terms_of_use), termsClick);
        bindLinkSpan(spannableString, fullText, getString(R.string.certified_and_privacy_policy), privacyClick);

        termsTv.setText(spannableString);
        // LinkMovementMethod is what lets taps on the ClickableSpans reach their onClick.
        termsTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onBackPressed() {
        // Closes through goToMain, so back behaves like the close button, including the splash
        // redirect. super is not called; the screen finishes inside goToMain.
        goToMain();
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. The cancel view logs and opens the Play Store subscription
        // management page.
        int id = v.getId();
        if (id == R.id.weekly) {
            selectWeekly();
        } else if (id == R.id.monthly) {
            selectMonthly();
        } else if (id == R.id.activate) {
            launchPurchaseFlow();
        } else if (id == R.id.unsub) {
            SubscriptionAnalytics.logManageSubscription(this, SCREEN_NAME, selected);
            SafeExternalIntent.openUrl(this,
                    "https://play.google.com/store/account/subscriptions");
        } else if (id == R.id.cross) {
            goToMain();
        }
    }

    @Override
    protected void onDestroy() {
        // Cleared first so that isBillingAlive turns false and callbacks still in flight return
        // early.
        isBillingClientConnected = false;
        if (billingExecutor != null) {
            // After shutdown no new tasks are accepted. A reconnect that was already scheduled and
            // still fires finds the activity destroyed or the client null and returns.
            billingExecutor.shutdown();
        }
        if (billingClient != null) {
            try {
                billingClient.endConnection();
            } catch (RuntimeException e) {
                Log.w(TAG, "endConnection: " + e.getMessage());
            }
            // Nulled so that startBillingConnection and isBillingAlive treat the client as gone.
            billingClient = null;
        }
        super.onDestroy();
        if (activateShimmer != null) {
            // Detaches the shimmer from the button after the base class's own teardown.
            activateShimmer.detach();
            activateShimmer = null;
        }
    }

    /**
     * Builds a cancelable, untitled dialog with a transparent background and sizes it to full
     * width and wrapped height. The body is HTML from a string resource, and the close image
     * dismisses the dialog. Any failure while applying attributes or showing is caught and logged.
     */
    public void termDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_term_condition);
        dialog.setCancelable(true);

        dialog.getWindow()
                .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Copies the current window attributes first, so only the width and height differ when
        // they are applied.
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        ImageView backD = dialog.findViewById(R.id.cross);
        TextView termD = dialog.findViewById(R.id.terms_datail);
        termD.setText(Html.fromHtml(getResources().getString(R.string.str_term_policy)));

        backD.setOnClickListener(view -> dialog.dismiss());

        try {
            dialog.getWindow().setAttributes(layoutParams);
            dialog.show();
        } catch (Exception e) {
            Log.e(TAG, "termDialog error: " + e.getMessage());
        }
    }
}
