/*
 * Shows a subscription paywall that loads one subscription product from Google Play Billing, shows
 * either its weekly or its monthly plan depending on Constants.isShowMonthlyPlan, and starts the
 * purchase flow for that plan. onCreate binds the views, the A/B variant and a delayed close
 * button, then builds the BillingClient and connects after the first frame. A successful
 * connection queries owned subscriptions, then product details, whose result fills the plan fields
 * and re-renders the price line through renderOffer. Billing calls run on a single-thread executor
 * and hop back to the UI thread, each guarded by isBillingAlive so nothing runs once the screen is
 * finishing or destroyed. The premium flag in SharedPref decides whether the subscribe button or
 * the manage-subscription button is shown.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.BillingDebug;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.BillingRevenueHelper;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.Constants;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.CtaShimmerHelper;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.MotionUtils;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.PaywallSplashConfig;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.SafeExternalIntent;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.SharedPref;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.SubscriptionAnalytics;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.TikTokEvents;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.TrialPeriod;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.TrialReminder;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.WatchCardConfig;

/**
 * Paywall activity that is also the click listener for its three buttons; onClick tells them apart
 * by view id.
 */
public class PurchaseSplashActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Tag for all billing logs; it is static because the static bindLinkSpan also logs with it.
     */
    private static final String TAG = "BillingMeetAny2";
    /**
     * The only product queried; the weekly and monthly plans are base plans of this one
     * subscription.
     */
    private static final String PRODUCT_ID = "jaltavo_pro";
    /**
     * Compared with getBasePlanId() of each returned offer in processProductDetails and
     * hasMonthlyTrialOffer.
     */
    private static final String WEEKLY_BASE_PLAN = "weekly";
    private static final String MONTHLY_BASE_PLAN = "monthly";
    /**
     * Offer id of the monthly free trial; an offer with this id replaces any other monthly offer
     * already chosen.
     */
    private static final String MONTHLY_OFFER_ID = "monthlyfreetrial";
    /**
     * Created in onCreate; holds the premium flag, which is read on open and written on every
     * confirmed or restored purchase.
     */
    SharedPref sharedPref;


    /**
     * Screen name passed to every SubscriptionAnalytics call so all events of this screen share
     * one label.
     */
    private static final String SCREEN_NAME = "purchase_splash";
    /**
     * Placeholder that priceLine returns while no usable price has been loaded.
     */
    private static final String PRICE_PENDING = "\u2014";
    /**
     * Bundle keys written in onSaveInstanceState and read in bindSplashVariant, so a recreated
     * screen keeps its variant, delay and open time and the close timer does not restart on
     * rotation.
     */
    private static final String STATE_VARIANT = "splash_variant";
    private static final String STATE_CLOSE_DELAY_SEC = "splash_close_delay_sec";
    private static final String STATE_OPENED_AT = "splash_opened_at_elapsed";
    // Close button pop-in and settle durations.
    private static final long CLOSE_POP_MS = 420L;
    /**
     * The settle starts when the pop's scale ends, so a full reveal takes about 420 + 360 = 780
     * ms.
     */
    private static final long CLOSE_SETTLE_MS = 360L;
    /**
     * Window after an accepted activate tap during which further taps are dropped by
     * launchPurchaseFlow.
     */
    private static final long PURCHASE_TAP_GUARD_MS = 2000L;

    /**
     * Either "Weekly" or "Monthly", set from Constants in onCreate; chooses the product details,
     * offer token and revenue used at purchase time and labels every analytics event.
     */
    String selected = "Monthly";
    /**
     * Price line; hidden when the trial timeline is shown instead.
     */
    TextView priceValues;
    // Activate button container, target of the CTA shimmer.
    Button activate;
    /**
     * May be absent from the layout, so every use checks it for null.
     */
    FrameLayout activateContainer;
    /**
     * Bound in onCreate and detached in onDestroy; kept in step with the button through
     * syncActivateShimmer.
     */
    private CtaShimmerHelper activateShimmer;
    /**
     * Manage-subscription button, shown only by visibleCancelView.
     */
    Button unsub;

    // Billing
    private BillingClient billingClient;
    /**
     * Set true only in a successful setup callback and cleared on setup failure, disconnect and
     * destroy; isBillingAlive and launchPurchaseFlow both depend on it.
     */
    private boolean isBillingClientConnected = false;
    /**
     * These four stay null until processProductDetails fills them; while the selected plan's pair
     * is null, launchPurchaseFlow shows a wait toast instead of starting a purchase.
     */
    private ProductDetails weeklyProductDetails = null;
    private ProductDetails monthlyProductDetails = null;
    private String weeklyOfferToken = null;
    private String monthlyOfferToken = null;

    /**
     * First-charge amount of the chosen offer, read by logPurchaseRevenue; a null value is logged
     * as 0 with no currency.
     */
    private BillingRevenueHelper.Revenue weeklyRevenue = null;
    private BillingRevenueHelper.Revenue monthlyRevenue = null;

    // Analytics state
    private Integer hasOffer = null;
    // Whether a free-trial offer exists for the monthly plan (or the debug preview is on).
    private boolean monthlyTrialOfferReturned = false;
    // What the UI currently shows as "then" price — captured when product details render.
    private String shownPlayPrice = null;
    // Plan variant last shown in the offer card (true = weekly).
    private boolean shownPlanWeekly = false;
    // Monthly-trial base-plan free-period ISO-8601 (e.g. "P3D"); null when no trial offer.
    private String monthlyTrialFreePeriodIso = null;


    // A/B variant and close delay.
    private String splashVariant = "control";
    /**
     * Default that bindSplashVariant always replaces, with either a restored or a resolved value.
     */
    private int closeDelaySec = 3;
    // Only reported in the open log line.
    private boolean debugFakeTrial = false;

    // Close-button delay + optional A/B timeline views.
    private View closeButton;
    /**
     * Looked up in bindSplashVariant; the optional ones may be null and are checked before each
     * use.
     */
    private View trialTimeline;
    private View trialTimelineDivider;
    private TextView trialInfo;
    private TextView timelineRemindDay;
    private TextView timelineChargeDay;
    private TextView timelineChargeText;

    /**
     * Bound to the main looper so the delayed reveal touches views on the UI thread; its callbacks
     * are removed in onDestroy.
     */
    private final Handler closeHandler = new Handler(Looper.getMainLooper());
    /**
     * elapsedRealtime at the first open, carried across recreation, from which scheduleCloseButton
     * computes the remaining delay.
     */
    private long openedAtElapsedMs;
    /**
     * Time of the last accepted purchase tap; 0 means no tap yet, which bypasses the double-tap
     * check.
     */
    private long lastPurchaseTapMs;
    /**
     * Running reveal animation, kept so a later reveal or onDestroy can cancel it.
     */
    private Animator closeAnimator;


    /**
     * One shared instance, so removeCallbacks can find and cancel a pending reveal.
     */
    private final Runnable showCloseRunnable = () -> showCloseButton(true);

    // Serial executor for billing calls; shut down with the screen.
    private ScheduledExecutorService billingExecutor;

    /**
     * Order matters here: bindSplashVariant must run before renderOffer and scheduleCloseButton
     * because it finds the views and sets the variant and open time they read, and the executor
     * must exist before the posted billing start.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_splash);

        sharedPref = new SharedPref(this);
        applyWatchFeatureVisibility();
        Log.d("TAG", "checkForUpdate: 12" + Constants.isShowMonthlyPlan);
        // Only the exact value "Weekly" selects the weekly plan; any other value falls back to
        // monthly.
        if (Constants.isShowMonthlyPlan.equals("Weekly")) {
            selected = "Weekly";
        } else {
            selected = "Monthly";
        }

        priceValues = findViewById(R.id.priceValues);
        activate = findViewById(R.id.activate);
        unsub = findViewById(R.id.unsub);

        activateContainer = findViewById(R.id.activateshimmerContainer);
        View ctaShimmer = findViewById(R.id.activateShimmer);
        // The helper ties the shimmer view to the button so syncActivateShimmer can later mirror
        // its visibility.
        activateShimmer = CtaShimmerHelper.bind(activateContainer, activate, ctaShimmer);

        findViewById(R.id.close).setOnClickListener(this);
        unsub.setOnClickListener(this);
        activate.setOnClickListener(this);

        bindSplashVariant(savedInstanceState);
        setupTermsText();

        // Restore UI immediately from the stored premium state
        if (sharedPref.getPremium()) {
            // Both branches also write the premium flag back, each with the value just read.
            visibleCancelView();
        } else {
            goneCancelView();
        }
        // At this point no price is loaded, so the first render shows the placeholder, or the
        // timeline's absence.
        renderOffer();
        scheduleCloseButton();
        SubscriptionAnalytics.logScreenView(this, SCREEN_NAME, selected,
                null, sharedPref.getPremium());
        if (sharedPref.getPremium()) {
            SubscriptionAnalytics.logAlreadySubscribed(this, SCREEN_NAME, selected);
        }

        // Created before the posted billing start below, since every billing query and reconnect
        // is scheduled on it.
        billingExecutor = Executors.newSingleThreadScheduledExecutor();

        // Start billing after the first frame.
        View decorView = getWindow().getDecorView();
        // Posted to the decor view, so the client is built and connected on the UI thread once the
        // first layout has run.
        decorView.post(() -> {
            buildBillingClient();
            startBillingConnection();
        });
    }

    /**
     * Builds the client whose listener receives the outcome of launchBillingFlow: OK with
     * purchases hands each to handlePurchase, a cancel is only logged, an already-owned item
     * switches to the manage view, and any other code is logged and toasted.
     */
    private void buildBillingClient() {
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .setListener((billingResult, purchases) -> {
                    int responseCode = billingResult.getResponseCode();
                    if (responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
                        for (Purchase purchase : purchases) handlePurchase(purchase);
                    } else if (responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
                        SubscriptionAnalytics.logPurchaseCancelled(this, SCREEN_NAME, selected);
                    } else if (responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                        SubscriptionAnalytics.logAlreadySubscribed(this, SCREEN_NAME, selected);
                        visibleCancelView();
                    } else {
                        SubscriptionAnalytics.logPurchaseFailed(this, SCREEN_NAME, selected,
                                responseCode, billingResult.getDebugMessage());
                        Log.e(TAG, "Purchase error: " + billingResult.getDebugMessage());
                        Toast.makeText(this, "Error: " + billingResult.getDebugMessage(), Toast.LENGTH_SHORT).show();
                    }
                })
                .build();
    }

    /**
     * Entry point for connecting, used by the first-frame post, by the delayed retry and by
     * launchPurchaseFlow when not connected; success starts the owned-purchase query, which then
     * leads to the price query.
     */
    private void startBillingConnection() {
        if (isFinishing() || isDestroyed() || billingClient == null) return;
        Log.d(TAG, "Starting billing connection...");
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult result) {
                // The setup callback can arrive after the screen started closing; it then leaves
                // the connection flag untouched.
                if (isFinishing() || isDestroyed()) return;
                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    Log.d(TAG, "Billing connected");
                    isBillingClientConnected = true;
                    queryExistingPurchases();
                } else {
                    isBillingClientConnected = false;
                    Log.e(TAG, "Billing setup failed: " + result.getDebugMessage());
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                Log.w(TAG, "Billing disconnected - reconnecting...");
                isBillingClientConnected = false;
                // Retries every 3 seconds for as long as the service keeps disconnecting and the
                // screen is alive.
                reconnectWithDelay();
            }
        });
    }

    /**
     * Reads the field into a local so the shutdown check and the schedule call act on the same
     * instance; the retried startBillingConnection then runs on the executor thread, not the UI
     * thread.
     */
    private void reconnectWithDelay() {
        ScheduledExecutorService executor = billingExecutor;
        if (executor == null || executor.isShutdown() || isFinishing() || isDestroyed()) return;
        try {
            executor.schedule(this::startBillingConnection, 3, TimeUnit.SECONDS);
        } catch (RuntimeException e) {
            // schedule throws if the executor is shut down between the check and the call; the
            // retry is then dropped.
            Log.w(TAG, "billing reconnect skipped: " + e.getMessage());
        }
    }

    /**
     * Runs tasks one at a time in submission order; if the executor is missing, shut down or
     * rejects the task, the task is dropped with only a log line.
     */
    private void runOnBillingExecutor(Runnable task) {
        ScheduledExecutorService executor = billingExecutor;
        if (executor == null || executor.isShutdown()) return;
        try {
            executor.execute(task);
        } catch (RuntimeException e) {
            Log.w(TAG, "billing executor rejected: " + e.getMessage());
        }
    }

    /**
     * Checked before posting, inside each task and in each callback, because the screen can be
     * destroyed between any of those points.
     */
    private boolean isBillingAlive() {
        return !isFinishing() && !isDestroyed()
                && isBillingClientConnected
                && billingClient != null
                && billingExecutor != null
                && !billingExecutor.isShutdown();
    }

    /**
     * Queries owned subscriptions; each PURCHASED one is acknowledged if needed and switches the
     * UI to premium, and the price query always follows, whether or not this query succeeded.
     */
    private void queryExistingPurchases() {
        if (!isBillingAlive()) return;
        runOnBillingExecutor(() -> {
            if (!isBillingAlive()) return;
            try {
                billingClient.queryPurchasesAsync(
                        QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(),
                        (result, purchases) -> {
                            if (!isBillingAlive()) return;
                            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                Log.d(TAG, "Active purchases: " + purchases.size());
                                for (Purchase purchase : purchases) {
                                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                        if (!purchase.isAcknowledged()) {
                                            acknowledgePurchase(purchase);
                                        }
                                        // The callback is not guaranteed to run on the UI thread,
                                        // so the flag and view changes are posted there and
                                        // re-checked against isBillingAlive.
                                        runOnUiThread(() -> {
                                            if (!isBillingAlive()) return;
                                            sharedPref.setPremium(true);
                                            visibleCancelView();
                                            SubscriptionAnalytics.logAlreadySubscribed(this, SCREEN_NAME, selected);
                                        });
                                    }
                                }
                            } else {
                                Log.e(TAG, "Failed to query active purchases: " + result.getDebugMessage());
                            }
                            // Called on both success and failure, so prices still load when the
                            // owned-purchase query fails.
                            queryProductDetails();
                        });
            } catch (RuntimeException e) {
                Log.w(TAG, "queryExistingPurchases skipped: " + e.getMessage());
            }
        });
    }

    /**
     * Fetches details for the single product; a failed or null result only toasts, leaving the
     * plan fields null, the button text unchanged and the price placeholder in place. Success
     * passes the list to processProductDetails on the UI thread.
     */
    private void queryProductDetails() {
        if (!isBillingAlive()) return;
        List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
        productList.add(
                QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(PRODUCT_ID)
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build()
        );

        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build();

        runOnBillingExecutor(() -> {
            if (!isBillingAlive()) return;
            try {
                billingClient.queryProductDetailsAsync(params, (billingResult, result) -> {
                    if (!isBillingAlive()) return;
                    if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || result == null) {
                        Log.e(TAG, "Failed to fetch product details: " + billingResult.getDebugMessage());
                        runOnUiThread(() -> {
                            if (!isBillingAlive()) return;
                            Toast.makeText(this, "Price fetch error: " + billingResult.getDebugMessage(), Toast.LENGTH_SHORT).show();
                        });
                        return;
                    }
                    List<ProductDetails> productDetailsList = result.getProductDetailsList();
                    Log.d(TAG, "Product details fetched: " + productDetailsList.size());
                    runOnUiThread(() -> {
                        if (!isBillingAlive()) return;
                        processProductDetails(productDetailsList);
                    });
                });
            } catch (RuntimeException e) {
                Log.w(TAG, "queryProductDetails skipped: " + e.getMessage());
            }
        });
    }

    /**
     * Walks every offer of every returned product and captures only the plan that Constants
     * selects, then sets the button text and re-renders the price line.
     */
    private void processProductDetails(List<ProductDetails> productDetailsList) {
        for (ProductDetails productDetails : productDetailsList) {
            List<ProductDetails.SubscriptionOfferDetails> offers = productDetails.getSubscriptionOfferDetails();
            // Products without subscription offers are skipped.
            if (offers == null) continue;
            for (ProductDetails.SubscriptionOfferDetails offer : offers) {
                String basePlanId = offer.getBasePlanId();
                String offerId = offer.getOfferId();
                Log.d(TAG, "basePlanId=" + basePlanId + " offerId=" + offerId);

                List<ProductDetails.PricingPhase> phases =
                        offer.getPricingPhases().getPricingPhaseList();
                // Offers with no pricing phases have no price to show and are skipped.
                if (phases.isEmpty()) continue;

                // Prefer the second phase when there are several; single-phase offers use index 0.
                int displayIndex = phases.size() > 1 ? 1 : 0;
                // For example, a trial offer with phases [free for P3D, then the monthly price]
                // shows index 1, the paid price, while a plain base plan with one phase shows
                // index 0.
                String price = phases.get(displayIndex).getFormattedPrice();

                // The first weekly offer wins; later weekly offers for the same base plan are
                // ignored because weeklyProductDetails is already set.
                if (WEEKLY_BASE_PLAN.equals(basePlanId)
                        && Constants.isShowMonthlyPlan.equals("Weekly")) {
                    if (weeklyProductDetails == null) {
                        weeklyProductDetails = productDetails;
                        weeklyOfferToken = offer.getOfferToken();
                        weeklyRevenue = BillingRevenueHelper.firstChargeFromOffer(offer);
                        shownPlayPrice = price;
                        shownPlanWeekly = true;
                        Log.d(TAG, "Weekly: " + price);
                    }
                } else if (MONTHLY_BASE_PLAN.equals(basePlanId) && Constants.isShowMonthlyPlan.equals("Monthly")) {
                    // Counts offers in the whole list with a non-null offer id, so base-plan
                    // entries are excluded; for example [monthly base plan, monthlyfreetrial]
                    // gives 1. The same count is recomputed for each monthly offer.
                    hasOffer = (int) offers.stream().filter(o -> o.getOfferId() != null).count();
                    // Detect the free trial from the returned offer list.
                    monthlyTrialOfferReturned = hasMonthlyTrialOffer(offers);
                    // Capture the trial's free period while this response is in scope.
                    monthlyTrialFreePeriodIso = monthlyTrialFreePeriod(offers);
                    boolean debugPreview = BillingDebug.isMonthlyTrialPreviewOn(this);
                    if (debugPreview) {
                        // Debug preview only: show the trial wording so the timeline +
                        // trial copy can be verified. NOT real offer data.
                        monthlyTrialOfferReturned = true;
                        // The preview keeps a real free period if one was found and supplies one
                        // only when none was.
                        if (monthlyTrialFreePeriodIso == null) monthlyTrialFreePeriodIso = "P3D";
                        Log.d(TAG, "DEBUG_MONTHLY_TRIAL_PREVIEW on: trial wording is shown for testing");
                    }
                    // The named trial offer always replaces the current choice, while any other
                    // monthly offer is taken only when nothing is chosen yet: base plan then trial
                    // ends on the trial, and trial then base plan keeps the trial.
                    if (MONTHLY_OFFER_ID.equals(offerId)) {
                        monthlyProductDetails = productDetails;
                        monthlyOfferToken = offer.getOfferToken();
                        monthlyRevenue = BillingRevenueHelper.firstChargeFromOffer(offer);
                        BillingDebug.logChosenMonthlyOffer(TAG, offerId);
                    } else if (monthlyProductDetails == null) {
                        monthlyProductDetails = productDetails;
                        monthlyOfferToken = offer.getOfferToken();
                        monthlyRevenue = BillingRevenueHelper.firstChargeFromOffer(offer);
                        BillingDebug.logChosenMonthlyOffer(TAG, offerId);
                    }
                    // Overwritten for every monthly offer, so the shown price comes from the last
                    // monthly offer in the list.
                    shownPlayPrice = price;
                    shownPlanWeekly = false;
                    Log.d(TAG, "Monthly: " + price + " | hasOffer=" + hasOffer);
                }
            }
        }

        // For monthly, the trial wording is used only when the trial offer (or its debug preview)
        // is present; otherwise both plans show the plain subscribe text.
        if ("Weekly".equals(selected)) {
            activate.setText(getString(R.string.subscribe_now));
            activate.setVisibility(View.VISIBLE);
            if (activateContainer != null) activateContainer.setVisibility(View.VISIBLE);
        } else if ("Monthly".equals(selected)) {
            // Only offer the free trial when a trial offer was returned.
            if (monthlyTrialOfferReturned) {
                activate.setText(getString(R.string.start_3day_trial));
            } else {
                activate.setText(getString(R.string.subscribe_now));
            }
            activate.setVisibility(View.VISIBLE);
            if (activateContainer != null) activateContainer.setVisibility(View.VISIBLE);
        }
        // The button may have just become visible, so the shimmer is resynced.
        syncActivateShimmer();

        // Re-render now that the price, plan kind and trial period are known.
        renderOffer();
    }

    /**
     * Guards against repeat taps, reconnects if needed, picks the selected plan's details and
     * offer token, and launches the Play purchase sheet. For example, a tap at 10,000 ms blocks a
     * tap at 11,500 ms (1,500 < 2,000) but not one at 12,100 ms.
     */
    private void launchPurchaseFlow() {
        long now = android.os.SystemClock.elapsedRealtime();
        if (lastPurchaseTapMs != 0L
                && now - lastPurchaseTapMs < PURCHASE_TAP_GUARD_MS) {
            Log.d(TAG, "evt=purchase_tap_ignored reason=double_tap");
            return;
        }
        // Stamped before the connection check, so a tap that only triggers a reconnect also blocks
        // retaps for two seconds.
        lastPurchaseTapMs = now;

        // The tap starts a connection but is not queued; the user has to tap again after it
        // connects.
        if (!isBillingClientConnected) {
            Log.e(TAG, "BillingClient not connected. Reconnecting...");
            startBillingConnection();
            return;
        }

        // Derived from the offer count, not the trial flag, and used only for the analytics event.
        boolean trialEligible =
                hasOffer != null && hasOffer > 0 && "Monthly".equals(selected);
        SubscriptionAnalytics.logCtaClicked(this, SCREEN_NAME, selected, trialEligible);

        ProductDetails pd;
        String token;
        if ("Weekly".equals(selected)) {
            pd = weeklyProductDetails;
            token = weeklyOfferToken;
            if (pd == null || token == null) {
                Toast.makeText(this, "Weekly plan not available yet. Please wait...", Toast.LENGTH_SHORT).show();
                return;
            }
        } else {
            pd = monthlyProductDetails;
            token = monthlyOfferToken;
            if (pd == null || token == null) {
                Toast.makeText(this, "Monthly plan not available yet. Please wait...", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        List<BillingFlowParams.ProductDetailsParams> paramsList = new ArrayList<>();
        paramsList.add(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(pd)
                        .setOfferToken(token)
                        .build()
        );

        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(paramsList)
                .build();

        // Only reports whether the sheet opened; the purchase outcome arrives later in the
        // listener set in buildBillingClient.
        BillingResult result = billingClient.launchBillingFlow(this, billingFlowParams);
        Log.d(TAG, "launchBillingFlow: " + result.getResponseCode() + " " + result.getDebugMessage());
        SubscriptionAnalytics.logFlowStarted(this, SCREEN_NAME, selected, PRODUCT_ID,
                result.getResponseCode());
    }

    /**
     * A PURCHASED purchase is acknowledged if needed, marks the user premium, logs revenue and
     * passes the selected plan's details and token to the trial reminder and event reporting;
     * PENDING is only logged and grants nothing, and other states are ignored.
     */
    private void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged()) {
                acknowledgePurchase(purchase);
            }
            sharedPref.setPremium(true);
            visibleCancelView();
            logPurchaseRevenue(purchase);
            TrialReminder.onPurchaseSuccess(this,
                    "Weekly".equals(selected) ? weeklyProductDetails : monthlyProductDetails,
                    "Weekly".equals(selected) ? weeklyOfferToken : monthlyOfferToken,
                    purchase);
            // Report the purchase to TikTok events.
            TikTokEvents.onPurchaseSuccess(this,
                    "Weekly".equals(selected) ? weeklyProductDetails : monthlyProductDetails,
                    "Weekly".equals(selected) ? weeklyOfferToken : monthlyOfferToken,
                    purchase);
        } else if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
            SubscriptionAnalytics.logPurchasePending(this, SCREEN_NAME, selected);
        }
    }

    /**
     * Acknowledges by purchase token; on OK the premium flag and view are updated again on the UI
     * thread, and a failure is only logged. Called from both the purchase listener and the
     * owned-purchase query.
     */
    private void acknowledgePurchase(Purchase purchase) {
        AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build();
        billingClient.acknowledgePurchase(params, result -> {
            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                Log.d(TAG, "Purchase acknowledged");
                runOnUiThread(() -> {
                    sharedPref.setPremium(true);
                    visibleCancelView();
                });
            } else {
                Log.e(TAG, "Acknowledge failed: " + result.getDebugMessage());
            }
        });
    }

    /**
     * Sets the premium flag and swaps the subscribe button for the manage button; the shimmer
     * follows the hidden button.
     */
    private void visibleCancelView() {
        sharedPref.setPremium(true);
        unsub.setVisibility(View.VISIBLE);
        activate.setVisibility(View.GONE);
        if (activateContainer != null) activateContainer.setVisibility(View.GONE);
        syncActivateShimmer();
    }

    /**
     * Reverse of visibleCancelView: clears the premium flag and shows the subscribe button instead
     * of the manage button.
     */
    private void goneCancelView() {
        sharedPref.setPremium(false);
        unsub.setVisibility(View.GONE);
        if (activateContainer != null) activateContainer.setVisibility(View.VISIBLE);
        activate.setVisibility(View.VISIBLE);
        syncActivateShimmer();
    }

    /**
     * Cancels the close reveal first so no view work runs after destroy, then clears the
     * connection flag before shutting the executor so queued tasks and late callbacks see
     * isBillingAlive as false; tasks already queued still run but return early.
     */
    @Override
    protected void onDestroy() {

        closeHandler.removeCallbacks(showCloseRunnable);
        if (closeAnimator != null) {
            closeAnimator.cancel();
            closeAnimator = null;
        }

        isBillingClientConnected = false;

        if (billingExecutor != null) {
            billingExecutor.shutdown();
        }
        if (billingClient != null) {
            try {
                billingClient.endConnection();
            } catch (RuntimeException e) {
                Log.w(TAG, "endConnection: " + e.getMessage());
            }
            billingClient = null;
        }
        super.onDestroy();
        if (activateShimmer != null) {
            activateShimmer.detach();
            activateShimmer = null;
        }
    }

    /**
     * Opens SelectLanguage and finishes, so the paywall does not stay in the back stack.
     */
    private void handleClose() {
        SubscriptionAnalytics.logScreenClosed(this, SCREEN_NAME, selected);
        startActivity(new Intent(PurchaseSplashActivity.this, SelectLanguage.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back routes through the same exit as the close button.
        handleClose();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.activate) {
            launchPurchaseFlow();
        } else if (id == R.id.unsub) {
            SubscriptionAnalytics.logManageSubscription(this, SCREEN_NAME, selected);
            // Opens the store's subscription management page through SafeExternalIntent.
            SafeExternalIntent.openUrl(this, "https://play.google.com/store/account/subscriptions");
        } else if (id == R.id.close) {
            handleClose();
        }
    }

    /**
     * Binds the close and timeline views, then takes the variant, close delay and open time from
     * saved state on recreation, or resolves fresh ones. Restored values are sanitized and
     * clamped; for example, rotating 1 s into a 3 s delay keeps the old open time, so only 2 s
     * remain.
     */
    private void bindSplashVariant(@Nullable Bundle state) {
        closeButton = findViewById(R.id.close);
        trialTimeline = findViewById(R.id.trialTimeline);
        trialTimelineDivider = findViewById(R.id.trialTimelineDivider);
        trialInfo = findViewById(R.id.trialInfo);
        timelineRemindDay = findViewById(R.id.timelineRemindDay);
        timelineChargeDay = findViewById(R.id.timelineChargeDay);
        timelineChargeText = findViewById(R.id.timelineChargeText);

        if (state != null && state.containsKey(STATE_VARIANT)) {
            splashVariant = PaywallSplashConfig.sanitizeVariant(state.getString(STATE_VARIANT));
            closeDelaySec = PaywallSplashConfig.clampCloseDelaySec(
                    state.getInt(STATE_CLOSE_DELAY_SEC, 3));
            // A missing open time falls back to now, which restarts the full delay.
            openedAtElapsedMs = state.getLong(STATE_OPENED_AT, SystemClock.elapsedRealtime());
        } else {
            splashVariant = PaywallSplashConfig.resolveVariant(this);
            closeDelaySec = PaywallSplashConfig.resolveCloseDelaySec(this);
            openedAtElapsedMs = SystemClock.elapsedRealtime();
        }

        debugFakeTrial = false;
        Log.d(TAG, "evt=splash_paywall_open variant=" + splashVariant
                + " close_delay_sec=" + closeDelaySec
                + (debugFakeTrial ? " DEBUG_FAKE_TRIAL_PREVIEW" : ""));
    }

    /** Hides the close button until the delay since opening has passed; shows it at once if already over. */
    private void scheduleCloseButton() {
        // With a 3 s delay, 1,200 ms elapsed leaves 1,800 ms, so the reveal is posted; 3,500 ms
        // elapsed gives -500, so the button is shown at once without animation, as it is for a
        // stored open time later than now.
        if (closeButton == null) return;
        // Removes any pending reveal so recreating or rescheduling never leaves two runnables
        // queued.
        closeHandler.removeCallbacks(showCloseRunnable);

        long elapsed = SystemClock.elapsedRealtime() - openedAtElapsedMs;
        long remaining = closeDelaySec * 1000L - elapsed;
        if (elapsed < 0 || remaining <= 0) {
            showCloseButton(false);
            return;
        }

        // INVISIBLE keeps the button's layout space, and hiding it from accessibility stops screen
        // readers from reaching a button that cannot be seen.
        closeButton.setVisibility(View.INVISIBLE);
        closeButton.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        closeHandler.postDelayed(showCloseRunnable, remaining);
    }

    /** Reveals the close button with a pop-in; animated=false shows it instantly. */
    private void showCloseButton(boolean animated) {
        // The delayed runnable can fire while the screen is closing, so it does nothing then.
        if (closeButton == null || isFinishing() || isDestroyed()) return;

        // Cancels a reveal still in progress so two animators never drive the same view.
        if (closeAnimator != null) {
            closeAnimator.cancel();
            closeAnimator = null;
        }

        final View view = closeButton;
        view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);

        // Shows the button in its final state when no animation is requested or when MotionUtils
        // reports animations are off.
        if (!animated || !MotionUtils.animationsEnabled()) {
            view.setAlpha(1f);
            view.setScaleX(1f);
            view.setScaleY(1f);
            view.setVisibility(View.VISIBLE);
            return;
        }

        // Sets the start values before making it visible, so the button does not flash at full
        // size before the animator starts.
        view.setAlpha(0f);
        view.setScaleX(0.6f);
        view.setScaleY(0.6f);
        view.setVisibility(View.VISIBLE);

        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, 0.6f, 1.08f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 0.6f, 1.08f);
        ObjectAnimator settleX = ObjectAnimator.ofFloat(view, View.SCALE_X, 1.08f, 1f);
        ObjectAnimator settleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1.08f, 1f);

        alpha.setDuration(CLOSE_POP_MS);
        scaleX.setDuration(CLOSE_POP_MS);
        scaleY.setDuration(CLOSE_POP_MS);
        settleX.setDuration(CLOSE_SETTLE_MS);
        settleY.setDuration(CLOSE_SETTLE_MS);

        AnimatorSet set = new AnimatorSet();
        set.play(alpha).with(scaleX).with(scaleY);
        // Fade and grow from 0.6 to 1.08 run together over 420 ms, then the scale settles from
        // 1.08 to 1 over 360 ms.
        set.play(settleX).with(settleY).after(scaleX);
        set.setInterpolator(new DecelerateInterpolator());
        // onAnimationEnd also runs when the set is cancelled, so the button always ends fully
        // opaque at scale 1.
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setAlpha(1f);
                view.setScaleX(1f);
                view.setScaleY(1f);
            }
        });
        closeAnimator = set;
        set.start();
    }

    /** CTA shimmer follows the activate button's visibility. */
    private void syncActivateShimmer() {
        // Mirrors the activate button's current visibility, so it must be called after every
        // change to that visibility.
        if (activateShimmer != null) activateShimmer.syncWithButtonVisibility();
    }

    /**
     * Applies the current value right away, then applies the resolved remote value again through
     * the callback.
     */
    private void applyWatchFeatureVisibility() {
        applyWatchFeatureRows(WatchCardConfig.isShowWatchCard(this));
        // Apply the remote value once it resolves.
        WatchCardConfig.fetchAndResolve(this, this::applyWatchFeatureRows);
    }

    private void applyWatchFeatureRows(boolean show) {
        // The remote callback can arrive after the screen closed, so rows are then left alone.
        if (isFinishing() || isDestroyed()) return;
        int visibility = show ? View.VISIBLE : View.GONE;
        int[] rowIds = {
                R.id.watchflex1, R.id.watchauto, R.id.watchmuted,
                R.id.watchflex2, R.id.watchlocal, R.id.watchleave
        };
        for (int id : rowIds) {
            View row = findViewById(id);
            // Rows absent from the layout are skipped.
            if (row != null) row.setVisibility(visibility);
        }
    }

    /**
     * Re-render the price line + offer details from the current offer and
     * splash variant state.
     */
    private void renderOffer() {
        // Called from onCreate and after product details arrive; does nothing if the core views
        // were not found.
        if (priceValues == null || trialTimeline == null || trialInfo == null) return;

        String playPrice = shownPlayPrice;
        boolean isWeekly = shownPlanWeekly;
        // A trial only counts for the monthly plan, even when the debug preview is on.
        boolean hasTrial = !isWeekly && monthlyTrialOfferReturned;
        String trialPeriodIso = monthlyTrialFreePeriodIso;
        boolean hasPrice = playPrice != null && !playPrice.trim().isEmpty();
        int trialChargeDay = 0;

        // The timeline variant needs a trial, a price and a non-premium user.
        if ("timeline".equals(splashVariant)
                && hasTrial && hasPrice && !sharedPref.getPremium()) {
            // When parsing fails, the charge day stays 0 and the plain price line is used.
            TrialPeriod p = TrialPeriod.parse(trialPeriodIso);
            if (p != null) {
                trialChargeDay = p.chargeDayNumber(System.currentTimeMillis(),
                        TimeZone.getDefault());
            }
        }

        // The timeline needs a charge day of at least 3; for example, charge day 4 shows a
        // reminder on day 3 and the charge on day 4. Any lower value, including the 0 left when
        // the variant is not the timeline, falls through to the price line.
        if (trialChargeDay >= 3) {
            String dayFmt = getString(R.string.trial_timeline_day_n);
            if (timelineRemindDay != null) {
                timelineRemindDay.setText(
                        String.format(Locale.US, dayFmt, trialChargeDay - 1));
            }
            if (timelineChargeDay != null) {
                timelineChargeDay.setText(
                        String.format(Locale.US, dayFmt, trialChargeDay));
            }
            if (timelineChargeText != null) {
                timelineChargeText.setText(
                        getString(R.string.trial_timeline_charge_amount, playPrice));
            }
            trialTimeline.setVisibility(View.VISIBLE);
            if (trialTimelineDivider != null) {
                trialTimelineDivider.setVisibility(View.VISIBLE);
            }
            priceValues.setVisibility(View.GONE);
            trialInfo.setText(R.string.trial_timeline_cancel_anytime);
            return;
        }

        // Hides the timeline again so a re-render after a change of state cannot leave both
        // layouts visible.
        trialTimeline.setVisibility(View.GONE);
        if (trialTimelineDivider != null) trialTimelineDivider.setVisibility(View.GONE);
        priceValues.setVisibility(View.VISIBLE);

        // A blank price is passed as null so priceLine returns the placeholder.
        CharSequence line = priceLine(hasPrice ? playPrice : null, hasTrial, isWeekly);
        priceValues.setText(line);

        trialInfo.setText(R.string.offer_cancel_anytime);
    }

    /**
     * Price line for the weekly plan, the monthly trial or the plain monthly plan;
     * the text from the price to the end is bold and colored.
     */
    private CharSequence priceLine(@Nullable String playPrice, boolean hasTrial,
                                   boolean isWeekly) {
        // No price yet means the unstyled placeholder.
        if (playPrice == null) return PRICE_PENDING;
        String line;
        // The weekly check comes first, so weekly wording wins even if a trial is flagged.
        if (isWeekly) {
            line = getString(R.string.price_then_weekly, playPrice);
        } else if (hasTrial) {
            line = getString(R.string.price_after_trial_monthly,
                    playPrice);
        } else {
            line = getString(R.string.price_then_monthly, playPrice);
        }
        SpannableString s = new SpannableString(line);
        // Styles from the first occurrence of the price to the end of the line; for example, in
        // "then $4.99/month" it styles from the "$" onward, and if the string does not contain the
        // price, nothing is styled.
        int start = line.indexOf(playPrice);
        if (start >= 0) {
            s.setSpan(new StyleSpan(Typeface.BOLD), start, line.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            s.setSpan(new ForegroundColorSpan(
                            ContextCompat.getColor(this, R.color.white)),
                    start, line.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return s;
    }

    /** True when the monthly base plan carries the real free-trial offer (id match). */
    private static boolean hasMonthlyTrialOffer(List<ProductDetails.SubscriptionOfferDetails> offers) {
        // Needs both the monthly base plan id and the trial offer id; an offer with that id on
        // another base plan does not count.
        if (offers == null) return false;
        for (ProductDetails.SubscriptionOfferDetails offer : offers) {
            if (MONTHLY_BASE_PLAN.equals(offer.getBasePlanId())
                    && MONTHLY_OFFER_ID.equals(offer.getOfferId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * ISO-8601 free-phase period of the monthly free trial (e.g. "P3D"); null when the
     * monthly base plan carries no free trial. Only a single free cycle is accepted.
     */
    @Nullable
    private static String monthlyTrialFreePeriod(
            List<ProductDetails.SubscriptionOfferDetails> offers) {
        // Returns the billing period of the first zero-price phase of the first matching trial
        // offer: a P3D phase with one cycle gives "P3D", while a free phase repeated over two
        // cycles gives null, as does a matching offer with no free phase.
        if (offers == null) return null;
        for (ProductDetails.SubscriptionOfferDetails offer : offers) {
            if (!MONTHLY_BASE_PLAN.equals(offer.getBasePlanId())) continue;
            if (!MONTHLY_OFFER_ID.equals(offer.getOfferId())) continue;
            for (ProductDetails.PricingPhase ph :
                    offer.getPricingPhases().getPricingPhaseList()) {
                if (ph.getPriceAmountMicros() == 0L) {
                    if (ph.getBillingCycleCount() > 1) return null;
                    return ph.getBillingPeriod();
                }
            }
            return null;
        }
        return null;
    }

    /**
     * Builds the agreement text and makes the terms label open an external page and the privacy
     * label open PrivacyAndTermActivity with the "Policy" extra.
     */
    private void setupTermsText() {
        TextView termsTextView = findViewById(R.id.textViewPrivacyPolicyTermsOfUse);

        final String rawTerms = getString(R.string.terms_agreement_template);
        SpannableString spannable = new SpannableString(rawTerms);

        ClickableSpan termsClick = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                SafeExternalIntent.openUrl(PurchaseSplashActivity.this,
                        "https://terms.example/terms-of-use.html");
            }
        };

        ClickableSpan privacyClick = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(PurchaseSplashActivity.this, PrivacyAndTermActivity.class);
                intent.putExtra("term_or_privacy", "Policy");
                startActivity(intent);
            }
        };

        bindLinkSpan(spannable, rawTerms, getString(R.string.title_terms_of_service), termsClick);
        bindLinkSpan(spannable, rawTerms, getString(R.string.title_privacy_policy), privacyClick);

        termsTextView.setText(spannable);
        // Without LinkMovementMethod, touches on the ClickableSpans would not reach their onClick.
        termsTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Attaches the span to the first occurrence of the label in the full text; a label missing
     * from the template is logged and left as plain text.
     */
    private static void bindLinkSpan(@NonNull SpannableString spannable, @NonNull String fullText,
                                     @NonNull String linkText, @NonNull ClickableSpan span) {
        int start = fullText.indexOf(linkText);
        if (start < 0) {
            Log.w(TAG, "evt=paywall_terms_link_missing label=" + linkText);
            return;
        }
        spannable.setSpan(span, start, start + linkText.length(), 0);
    }

    /**
     * Stores what bindSplashVariant needs so a recreated screen keeps its variant and the original
     * open time.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_VARIANT, splashVariant);
        outState.putInt(STATE_CLOSE_DELAY_SEC, closeDelaySec);
        outState.putLong(STATE_OPENED_AT, openedAtElapsedMs);
    }

    /**
     * Logs the selected plan's first-charge revenue; missing revenue is reported as 0 with a null
     * currency, and a null purchase gives a null order id.
     */
    private void logPurchaseRevenue(Purchase purchase) {
        BillingRevenueHelper.Revenue rv =
                "Weekly".equals(selected) ? weeklyRevenue : monthlyRevenue;
        double value = rv != null ? rv.value : 0d;
        String currency = rv != null ? rv.currencyCode : null;
        String orderId = purchase != null ? purchase.getOrderId() : null;
        SubscriptionAnalytics.logPurchaseSuccess(this, SCREEN_NAME, selected, PRODUCT_ID,
                orderId, value, currency);
    }
}
