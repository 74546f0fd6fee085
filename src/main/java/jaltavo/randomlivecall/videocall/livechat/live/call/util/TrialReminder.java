/*
 * Records the free trial from a successful subscription purchase in a private SharedPreferences
 * file and drives one unique WorkManager job that later decides whether to post a single reminder
 * notice. onPurchaseSuccess picks the leading free pricing phase and the first paid phase, then
 * startTrial stores them on a one-thread executor and arms the job. sync runs at startup and
 * either re-arms the job, runs a catch-up through TrialCatchUp or cancels it. The worker calls
 * onWorkerFired, which runs decide: local checks, then a Play Billing query, then the same checks
 * again before posting. Preference reads and writes in startTrial, sync and decide happen under
 * the class lock, and each outcome is written to the last_result key and the log.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.util;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.work.BackoffPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import jaltavo.randomlivecall.videocall.livechat.live.call.activities.SplashActivity;

/**
 * The "your free trial ends" reminder.
 *
 * <p>When a free-trial purchase succeeds, the first charge time is stored and
 * a one-time job is scheduled for 19:30 local time on the reminder day. When
 * the job runs, the clock, notification permission and channel are checked,
 * the subscription state is queried from Play Billing ({@link TrialBillingCheck})
 * and one notice is posted only while the trial is active and renewing.
 * Missed reminders are handled through {@link TrialCatchUp} on app open.
 */
@SuppressLint("ApplySharedPref")
public final class TrialReminder {

    /**
     * Log tag; log lines use an evt= key followed by key=value pairs so they can be filtered.
     */
    private static final String TAG = "TrialReminder";

    /** Notification channel used for the reminder. */
    public static final String CHANNEL_ID = "subscription";

    /**
     * Name of the private preference file that holds the one stored trial; startTrial clears the
     * whole file before writing a new record.
     */
    public static final String PREFS = "trial_reminder";

    /**
     * Unique work name: every enqueue goes through enqueueUniqueWork with it, so at most one
     * reminder job exists at a time and cancelUniqueWork removes that job.
     */
    static final String WORK_NAME = "trial_reminder";
    /**
     * Tag added to every reminder request.
     */
    private static final String WORK_TAG = "trial_reminder";

    /**
     * Minutes since local midnight: 19 * 60 + 30 = 1170, the 19:30 posting time handed to
     * TrialPeriod.reminderAt.
     */
    static final int POST_MINUTE = 19 * 60 + 30;
    /**
     * 22 * 60 = 1320, 22:00 local; the day probe in clockAndPermission gives up at or after this
     * minute.
     */
    static final int QUIET_FROM_MINUTE = 22 * 60;

    /** Fixed tag and id, so a new notice replaces the previous one. */
    private static final int NOTIF_ID = 1;
    /**
     * Used with NOTIF_ID when posting through LocalPush, so both together name the single reminder
     * notification.
     */
    private static final String NOTIF_TAG = "trial_reminder";
    /**
     * Request code of the PendingIntent that opens SplashActivity; with FLAG_UPDATE_CURRENT each
     * new notice reuses that same pending intent.
     */
    private static final int REQUEST_CODE = 7400;

    /**
     * Keys of the stored trial record; startTrial writes all of them in one commit.
     */
    private static final String KEY_PRODUCT_ID = "product_id";
    private static final String KEY_BASE_PLAN_ID = "base_plan_id";
    private static final String KEY_PRICE_TEXT = "price_text";
    private static final String KEY_PERIOD_UNIT = "period_unit";
    private static final String KEY_FREE_PERIOD = "free_period";
    private static final String KEY_PURCHASE_TIME = "purchase_time";
    private static final String KEY_PURCHASE_TOKEN = "purchase_token";
    /**
     * Epoch millis of the first charge; startTrial, sync and decide treat the presence of this key
     * as a stored trial.
     */
    private static final String KEY_CHARGE_AT = "charge_at";
    /** Target time of the enqueued job. */
    private static final String KEY_PLANNED_AT = "planned_at";
    /** The enqueued job is a catch-up rather than the normal 19:30 run. */
    private static final String KEY_CATCHUP = "catchup";
    /** Set once the reminder has been decided; sync does not re-plan it afterwards. */
    private static final String KEY_HANDLED = "handled";
    /**
     * True for a debug record; record then appends FAKE_DEBUG_TRIAL to every line.
     */
    private static final String KEY_FAKE = "fake";
    /**
     * One line describing the latest outcome, overwritten by every record call.
     */
    private static final String KEY_LAST_RESULT = "last_result";

    /**
     * The only billing units startTrial accepts; postNotice also uses them to choose the per-week
     * or per-month amount string.
     */
    public static final String UNIT_MONTH = "month";
    public static final String UNIT_WEEK = "week";

    // Decision modes: the scheduled job and the two debug probes.
    private static final int MODE_JOB = 0;
    /**
     * Decides by local time of day alone and ignores the stored schedule and the catch-up rules.
     */
    private static final int MODE_DEBUG_DAY = 1;
    /**
     * Runs the catch-up rules at a simulated instant built by debugInstantAfterPlan.
     */
    private static final int MODE_DEBUG_CATCHUP = 2;

    /**
     * Outcome codes written to last_result and the log; a skip ends the run, and in a worker run
     * finish marks the trial handled for every skip except too_early.
     */
    static final String SKIP_NOT_ALLOWED = "skip:not_allowed";
    static final String SKIP_CHANNEL_OFF = "skip:channel_off";
    static final String SKIP_NO_TRIAL = "skip:no_trial";
    static final String SKIP_TOO_EARLY = "skip:too_early";
    static final String SKIP_CHARGE_PASSED = "skip:charge_passed";
    static final String SKIP_QUIET_HOURS_NO_TIME_LEFT = "skip:quiet_hours_no_time_left";
    static final String SKIP_AFTER_22 = "skip:after_22";
    static final String SKIP_WRONG_DAY = "skip:wrong_day";
    static final String SKIP_BILLING_UNAVAILABLE = "skip:billing_unavailable";
    /**
     * Returned only from a worker's first attempt; it is recorded, but finish is not called, so
     * handled and the planned markers stay as they are.
     */
    static final String RETRY_BILLING_UNAVAILABLE = "retry:billing_unavailable";
    static final String SKIP_NOT_ACTIVE = "skip:not_active";
    static final String SKIP_NOT_RENEWING = "skip:not_renewing";
    static final String SKIP_POST_FAILED = "skip:post_failed";
    static final String RESULT_POSTED = "posted";
    static final String RESULT_POSTED_CATCHUP = "posted_catchup";
    /**
     * Recorded when catch-up moves the notice to a later instant instead of posting now.
     */
    static final String CATCHUP_PLANNED_0800 = "catchup_planned_0800";
    static final String CATCHUP_RUN_NOW = "catchup_run_now";
    /**
     * Start result when the reminder time has already passed at purchase; the trial is stored as
     * handled and no job is enqueued.
     */
    static final String NOT_SCHEDULED_TIME_PASSED = "not_scheduled:reminder_time_passed";

    /**
     * On app open, a job that became due less than this long ago is kept
     * instead of being replaced by a catch-up run.
     */
    private static final long JOB_START_GRACE_MS = 60_000L;

    /** Linear backoff for a worker retry, in minutes. */
    private static final long RETRY_BACKOFF_MIN = 10L;

    /**
     * Upper bound in milliseconds handed to TrialBillingCheck.query; decide does not hold the
     * class lock while it waits.
     */
    private static final long BILLING_TIMEOUT_MS = 20_000L;

    /**
     * One thread and an unbounded queue, so trial starts run one at a time in submission order on
     * a thread named trial-reminder.
     */
    private static final ThreadPoolExecutor EXECUTOR = new ThreadPoolExecutor(
            1, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<>(),
            runnable -> new Thread(runnable, "trial-reminder"));

    static {
        // Lets the lone thread exit after 30 idle seconds, so no thread is kept alive between
        // purchases.
        EXECUTOR.allowCoreThreadTimeOut(true);
    }

    /**
     * Application context cached by sync; volatile so the executor thread sees the value written
     * on the startup thread.
     */
    @Nullable
    private static volatile Context appContext;

    private TrialReminder() {
    }

    /**
     * Prefers the caller's application context and falls back to the cached one; it returns null
     * only when the caller passes null and sync has not run yet.
     */
    @Nullable
    private static Context appOf(@Nullable Context context) {
        Context app = context == null ? null : context.getApplicationContext();
        return app != null ? app : appContext;
    }

    /**
     * Wraps the work so any Throwable it throws is logged on the executor thread, and a
     * RuntimeException from execute itself, such as a rejection, is logged here; the caller never
     * sees either.
     */
    private static void runAsync(@NonNull final Runnable work) {
        try {
            EXECUTOR.execute(() -> {
                try {
                    work.run();
                } catch (Throwable throwable) {
                    Log.w(TAG, "evt=trial_reminder_failed", throwable);
                }
            });
        } catch (RuntimeException e) {
            Log.w(TAG, "evt=trial_reminder_not_run", e);
        }
    }

    // ----------------------------------------------------------------
    // Enabling: purchase callback + startup reconciliation
    // ----------------------------------------------------------------

    /**
     * Called from the purchase callback. Stores the free trial of the sold
     * offer, if it has one, and schedules its reminder.
     */
    public static void onPurchaseSuccess(@Nullable final Context context,
                                         @Nullable final ProductDetails product,
                                         @Nullable final String offerToken,
                                         @Nullable final Purchase purchase) {
        // The whole hook is inside a try, so any failure while reading the billing objects only
        // produces a log line.
        try {
            // All three are needed to find the sold offer; a missing one ends the hook with
            // nothing stored.
            if (product == null || offerToken == null || purchase == null) {
                Log.d(TAG, "evt=trial_not_started reason=missing_purchase_data");
                return;
            }
            // Pending or other non-final purchases return without a log and without storing
            // anything.
            if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                return;
            }
            String productId = product.getProductId();
            List<String> purchased = purchase.getProducts();
            // The purchase must list this product; otherwise the offer details belong to a
            // different sale.
            if (purchased == null || !purchased.contains(productId)) {
                Log.d(TAG, "evt=trial_not_started reason=purchase_is_another_product");
                return;
            }

            List<ProductDetails.SubscriptionOfferDetails> offers =
                    product.getSubscriptionOfferDetails();
            // The sold offer is the first one whose offer token matches the token used for the
            // purchase.
            ProductDetails.SubscriptionOfferDetails sold = null;
            if (offers != null) {
                for (ProductDetails.SubscriptionOfferDetails offer : offers) {
                    if (offerToken.equals(offer.getOfferToken())) {
                        sold = offer;
                        break;
                    }
                }
            }
            if (sold == null) {
                Log.d(TAG, "evt=trial_not_started reason=sold_offer_not_found");
                return;
            }

            // Scan example: phases [0 for P1W, 4.99 for P1M] give free = P1W and paid = P1M;
            // phases [1.99 intro, 4.99] break on the first phase, leave free null and end with
            // no_free_period. A later zero-price phase never counts.
            ProductDetails.PricingPhase free = null;
            ProductDetails.PricingPhase paid = null;
            for (ProductDetails.PricingPhase phase
                    : sold.getPricingPhases().getPricingPhaseList()) {
                if (free == null) {
                    // only a leading zero-price phase counts as the free trial
                    if (phase.getPriceAmountMicros() == 0L) {
                        free = phase;
                    } else {
                        break;
                    }
                } else {
                    paid = phase;
                    break;
                }
            }
            if (free == null) {
                Log.d(TAG, "evt=trial_not_started reason=no_free_period product=" + productId
                        + " base_plan=" + sold.getBasePlanId());
                return;
            }
            // An offer with no paid phase after the trial, or a free phase that repeats more than
            // once, is not stored.
            if (paid == null || free.getBillingCycleCount() > 1) {
                Log.w(TAG, "evt=trial_not_started reason=unreadable_offer product=" + productId);
                return;
            }
            // The price text and billing unit come from the first paid phase, and the free period
            // text from the trial phase.
            onTrialStarted(context, productId, sold.getBasePlanId(),
                    paid.getFormattedPrice(),
                    TrialPeriod.unitOf(paid.getBillingPeriod()),
                    free.getBillingPeriod(),
                    purchase.getPurchaseTime(), purchase.getPurchaseToken());
        } catch (Throwable throwable) {
            // Nothing in this path may escape into the billing layer.
            Log.w(TAG, "evt=trial_purchase_hook_failed", throwable);
        }
    }

    /**
     * Stores a started free trial and schedules its reminder on a
     * background thread.
     */
    public static void onTrialStarted(@Nullable final Context context,
                                      @Nullable final String productId,
                                      @Nullable final String basePlanId,
                                      @Nullable final String priceText,
                                      @Nullable final String billingUnit,
                                      @Nullable final String freePeriod,
                                      final long purchaseTime,
                                      @Nullable final String purchaseToken) {
        // The context is resolved on the caller's thread; the checks, storage and scheduling all
        // run later on the executor with fake set to false.
        final Context app = appOf(context);
        if (app == null) {
            Log.w(TAG, "evt=trial_not_started reason=no_context");
            return;
        }
        runAsync(() -> startTrial(app, productId, basePlanId, priceText, billingUnit,
                freePeriod, purchaseTime, purchaseToken, false));
    }

    private static void startTrial(@NonNull Context context,
                                   @Nullable String productId,
                                   @Nullable String basePlanId,
                                   @Nullable String priceText,
                                   @Nullable String unit,
                                   @Nullable String freePeriodText,
                                   long purchaseTime,
                                   @Nullable String purchaseToken,
                                   boolean fake) {
        // A null token is stored as an empty string, and an empty token turns off the duplicate
        // check below.
        String token = purchaseToken == null ? "" : purchaseToken;
        String snapshot = " product=" + productId + " base_plan=" + basePlanId
                + (fake ? " FAKE_DEBUG_TRIAL" : "");
        // A free period that TrialPeriod cannot parse ends the start with a log line and nothing
        // stored.
        TrialPeriod period = TrialPeriod.parse(freePeriodText);
        if (period == null) {
            Log.w(TAG, "evt=trial_not_started reason=unreadable_free_period value="
                    + freePeriodText + snapshot);
            return;
        }
        if (priceText == null || priceText.trim().isEmpty()) {
            Log.w(TAG, "evt=trial_not_started reason=no_price" + snapshot);
            return;
        }
        if (!UNIT_MONTH.equals(unit) && !UNIT_WEEK.equals(unit)) {
            // only monthly and weekly billing are supported
            Log.w(TAG, "evt=trial_not_started reason=unsupported_billing_period" + snapshot);
            return;
        }
        // purchaseTime must be positive; decide later compares it against the stored value to
        // notice that the trial was replaced.
        if (productId == null || purchaseTime <= 0L) {
            Log.w(TAG, "evt=trial_not_started reason=no_purchase_time" + snapshot);
            return;
        }

        // Same lock as sync and decide, so a start cannot interleave with a reconcile or with
        // either locked phase of a decision.
        synchronized (TrialReminder.class) {
            SharedPreferences prefs = prefs(context);
            // A repeated callback for the same purchase, with the same non-empty token and the
            // same purchase time, keeps the stored record, its handled flag and its job unchanged.
            // A debug record always overwrites.
            if (!fake && !token.isEmpty()
                    && token.equals(prefs.getString(KEY_PURCHASE_TOKEN, ""))
                    && prefs.getLong(KEY_PURCHASE_TIME, 0L) == purchaseTime) {
                Log.d(TAG, "evt=trial_already_stored" + snapshot);
                return;
            }

            long now = System.currentTimeMillis();
            TimeZone zone = TimeZone.getDefault();
            // The first charge is the end of the free period counted from the purchase, and the
            // reminder is 19:30 on the reminder day that TrialPeriod derives from it.
            long chargeAt = period.endMillis(purchaseTime, zone);
            long reminderAt = plannedAt(chargeAt, zone);
            // A debug record is judged at its purchase time when that lies before now.
            long decisionNow = fake ? Math.min(purchaseTime, now) : now;
            // For a real purchase decisionNow equals now, so storedWithoutJobPassed is always
            // false and a passed time gives not_scheduled with handled true. For a debug record
            // bought in the past, a reminder between purchase time and now is stored unhandled and
            // without a job, so a later sync with repair runs the catch-up.
            boolean notScheduledAlreadyPassed = reminderAt <= decisionNow;
            boolean storedWithoutJobPassed =
                    !notScheduledAlreadyPassed && reminderAt <= now;
            String startResult = notScheduledAlreadyPassed
                    ? NOT_SCHEDULED_TIME_PASSED
                    : storedWithoutJobPassed ? "stored_without_job:reminder_time_passed" : "scheduled";
            // The old job is cancelled before the clear below drops its planned_at marker;
            // otherwise it would still fire and decide against the new record.
            if (prefs.contains(KEY_PLANNED_AT)) {
                WorkManager.getInstance(context).cancelUniqueWork(WORK_NAME);
            }
            String initialResult = startResult + " source="
                    + (fake ? "debug_fake" : "purchase") + " at=" + formatTime(now);
            // clear() also drops the previous trial's planned_at, catchup and last_result.
            // commit() writes synchronously, so the record is on disk before the job is enqueued.
            prefs.edit()
                    .clear()
                    .putString(KEY_PRODUCT_ID, productId)
                    .putString(KEY_BASE_PLAN_ID, basePlanId)
                    .putString(KEY_PRICE_TEXT, priceText)
                    .putString(KEY_PERIOD_UNIT, unit)
                    .putString(KEY_FREE_PERIOD, period.toString())
                    .putLong(KEY_PURCHASE_TIME, purchaseTime)
                    .putString(KEY_PURCHASE_TOKEN, token)
                    .putLong(KEY_CHARGE_AT, chargeAt)
                    .putBoolean(KEY_HANDLED, notScheduledAlreadyPassed)
                    .putBoolean(KEY_FAKE, fake)
                    .putString(KEY_LAST_RESULT, initialResult)
                    .commit();
            Log.i(TAG, "evt=trial_started" + snapshot
                    + " free_period=" + period
                    + " unit=" + unit
                    + " purchase_time=" + formatTime(purchaseTime)
                    + " first_charge=" + formatTime(chargeAt)
                    + " reminder=" + formatTime(reminderAt)
                    + " zone=" + zone.getID()
                    + " result=" + startResult);
            // A trial already decided at start creates no channel and no job.
            if (notScheduledAlreadyPassed) {
                return;
            }
            // The channel is created here even when the record is stored without a job.
            ensureSubscriptionChannel(context);
            if (storedWithoutJobPassed) {
                return;
            }
            // Arms the normal run, not a catch-up; arm uses REPLACE because the clear removed any
            // planned_at value.
            arm(context, prefs, reminderAt, now, false);
        }
    }

    /**
     * Startup reconciliation: keeps the 19:30 job armed while premium,
     * runs the app-open catch-up for a due reminder when {@code repair}
     * is set, and cancels the job when the user is no longer premium.
     */
    static void sync(@NonNull Context context, boolean repair) {
        // Caching the application context here lets later purchase callbacks that pass a null
        // context still resolve one.
        Context appContext = context.getApplicationContext();
        TrialReminder.appContext = appContext;
        try {
            synchronized (TrialReminder.class) {
                SharedPreferences prefs = prefs(appContext);
                // Nothing to do when no trial is stored or the reminder was already decided.
                if (!prefs.contains(KEY_CHARGE_AT) || prefs.getBoolean(KEY_HANDLED, false)) {
                    return;
                }
                long now = System.currentTimeMillis();
                boolean premium = new SharedPref(appContext).getPremium();
                if (premium) {
                    TimeZone zone = TimeZone.getDefault();
                    long chargeAt = prefs.getLong(KEY_CHARGE_AT, 0L);
                    long reminderAt = plannedAt(chargeAt, zone);
                    // Future reminder: arm keeps an existing job for the same target with KEEP, so
                    // repeated startups do not restart its delay.
                    if (reminderAt > now) {
                        arm(appContext, prefs, reminderAt, now, false);
                        return;
                    }
                    // A passed reminder is left alone unless the caller asked for repair, so only
                    // a repairing call can post or give up.
                    if (!repair) {
                        return;
                    }
                    catchUp(appContext, prefs, now, reminderAt, chargeAt, zone);
                    return;
                }
                // Losing premium drops the job and its markers but leaves handled false, so a
                // later sync while premium can re-arm it.
                if (!premium && prefs.contains(KEY_PLANNED_AT)) {
                    WorkManager.getInstance(appContext).cancelUniqueWork(WORK_NAME);
                    prefs.edit().remove(KEY_PLANNED_AT).remove(KEY_CATCHUP).commit();
                    Log.i(TAG, "evt=trial_reminder_cancelled reason=not_premium");
                }
            }
        } catch (Throwable throwable) {
            Log.w(TAG, "evt=trial_reminder_sync_failed", throwable);
        }
    }

    /**
     * Applies the catch-up rule at app open when the 19:30 time has passed; planned_at tells
     * whether a job is already waiting and for when.
     */
    private static void catchUp(@NonNull Context appContext,
                                @NonNull SharedPreferences prefs,
                                long now,
                                long reminderAt,
                                long chargeAt,
                                @NonNull TimeZone zone) {
        TrialCatchUp.Decision decision =
                TrialCatchUp.decide(now, reminderAt, chargeAt, zone);
        long scheduledAt = prefs.getLong(KEY_PLANNED_AT, 0L);
        switch (decision.action) {
            // Giving up marks the trial handled, so later syncs return at their first check.
            case GIVE_UP:
                if (scheduledAt > 0L) {
                    WorkManager.getInstance(appContext).cancelUniqueWork(WORK_NAME);
                }
                prefs.edit()
                        .remove(KEY_PLANNED_AT)
                        .remove(KEY_CATCHUP)
                        .putBoolean(KEY_HANDLED, true)
                        .commit();
                record(prefs, decision.reason, "app_open", -1,
                        " first_charge=" + formatTime(chargeAt));
                return;
            case PLAN_AT:
                // The plan is recorded only when its target changes, so repeated app opens do not
                // rewrite last_result; the job is armed as a catch-up.
                if (scheduledAt != decision.planAt) {
                    record(prefs, CATCHUP_PLANNED_0800, "app_open", -1,
                            " for=" + formatTime(decision.planAt));
                }
                arm(appContext, prefs, decision.planAt, now, true);
                return;
            case POST_NOW:
                // A job that has only just become due is kept rather than replaced.
                if (scheduledAt > 0L && scheduledAt <= now && now - scheduledAt < JOB_START_GRACE_MS) {
                    Log.i(TAG, "evt=trial_reminder_catchup source=app_open job_due_since="
                            + formatTime(scheduledAt) + " policy=keep");
                    enqueue(appContext, 0L, ExistingWorkPolicy.KEEP);
                    return;
                }
                record(prefs, CATCHUP_RUN_NOW, "app_open", -1,
                        scheduledAt > 0L ? " replaces_job_for=" + formatTime(scheduledAt) : "");
                // planned_at is set to now and catchup to true, so the worker reports
                // posted_catchup and the next sync sees a job in place.
                prefs.edit()
                        .putLong(KEY_PLANNED_AT, now)
                        .putBoolean(KEY_CATCHUP, true)
                        .commit();
                enqueue(appContext, 0L, ExistingWorkPolicy.REPLACE);
                return;
            // Any other action, such as REPLAN_NORMAL, is only logged and nothing is armed.
            default:
                Log.w(TAG, "evt=trial_reminder_catchup_unexpected action=" + decision.action);
        }
    }

    // ----------------------------------------------------------------
    // The job
    // ----------------------------------------------------------------

    /**
     * @return true when the worker should retry; only an unavailable
     * billing check on the first attempt does so.
     */
    static boolean onWorkerFired(@NonNull Context context, int runAttempt) {
        // runAttempt passes through to decide, which asks for a retry only when it is 0.
        return decide(context.getApplicationContext(), "worker", MODE_JOB, -1, false, runAttempt);
    }

    /**
     * The single decision, used by the job and the debug triggers.
     * Synchronous: callers already run on a worker thread.
     *
     * @param source for the decision record
     * @return true only when a worker retry should be scheduled
     */
    private static boolean decide(@NonNull Context context,
                                  @NonNull String source,
                                  int mode,
                                  int simulatedMinute,
                                  boolean fromJob,
                                  int runAttempt) {
        // Only the scheduled job (MODE_JOB) changes the schedule and the handled flag; debug modes
        // only record.
        boolean worker = mode == MODE_JOB;
        String productId;
        String purchaseToken;
        long purchaseTime;
        // First locked phase: it reads what the billing query needs, and returns early without
        // querying when no trial is stored or a check fails.
        synchronized (TrialReminder.class) {
            SharedPreferences prefs = prefs(context);
            if (!prefs.contains(KEY_CHARGE_AT)) {
                record(prefs, SKIP_NO_TRIAL, source, -1, "");
                return false;
            }
            // Only the worker stops at handled; debug modes still run so they can be retried by
            // hand.
            if (worker && prefs.getBoolean(KEY_HANDLED, false)) {
                Log.i(TAG, "evt=trial_reminder_decision result=" + SKIP_NO_TRIAL
                        + " source=worker reason=already_decided");
                return false;
            }
            // Running the time and permission checks before the query avoids a billing call when
            // the result is already a skip.
            if (clockAndPermission(context, prefs, source, mode, simulatedMinute) == null) {
                return false;
            }
            productId = prefs.getString(KEY_PRODUCT_ID, null);
            purchaseToken = prefs.getString(KEY_PURCHASE_TOKEN, "");
            purchaseTime = prefs.getLong(KEY_PURCHASE_TIME, 0L);
        }

        // The query runs outside the lock for up to 20 s, so sync and startTrial are not blocked
        // meanwhile.
        int billing = TrialBillingCheck.query(context, productId, purchaseToken, BILLING_TIMEOUT_MS);
        synchronized (TrialReminder.class) {
            SharedPreferences prefs = prefs(context);
            // The trial may have been cleared or replaced during the query.
            if (!prefs.contains(KEY_CHARGE_AT)
                    || prefs.getLong(KEY_PURCHASE_TIME, 0L) != purchaseTime) {
                record(prefs, SKIP_NO_TRIAL, source, -1, "");
                return false;
            }
            if (worker && prefs.getBoolean(KEY_HANDLED, false)) {
                Log.i(TAG, "evt=trial_reminder_decision result=" + SKIP_NO_TRIAL
                        + " source=worker reason=decided_meanwhile");
                return false;
            }
            // The checks run again because time has passed during the query; only this second
            // decision is used for the wording and the catch-up flag.
            TrialCatchUp.Decision decision =
                    clockAndPermission(context, prefs, source, mode, simulatedMinute);
            if (decision == null) {
                return false;
            }

            String result;
            String extras = "";
            switch (billing) {
                case 1: // active and renewing
                    // The notice counts as a catch-up in the catch-up debug mode, when the
                    // decision is late, or when a worker run was enqueued as a catch-up.
                    boolean catchUp = mode == MODE_DEBUG_CATCHUP
                            || !decision.onTime
                            || worker && prefs.getBoolean(KEY_CATCHUP, false);
                    // Marked handled before posting so a redelivered job cannot post twice.
                    if (worker) {
                        prefs.edit().putBoolean(KEY_HANDLED, true).commit();
                    }
                    result = postNotice(context, prefs, decision.wording, catchUp);
                    extras = " wording="
                            + (decision.wording == TrialCatchUp.Wording.TODAY
                            ? "today" : "tomorrow");
                    break;
                case 2: // not active
                    result = SKIP_NOT_ACTIVE;
                    break;
                case 3: // not renewing
                    result = SKIP_NOT_RENEWING;
                    break;
                default: // billing unavailable
                    // Example: attempt 0 gets no billing answer, records retry and returns true,
                    // and the worker retries after the linear 10-minute backoff; attempt 1 with no
                    // answer ends with skip:billing_unavailable and handled set.
                    if (worker && runAttempt == 0) {
                        record(prefs, RETRY_BILLING_UNAVAILABLE, source, simulatedMinute, "");
                        return true;
                    }
                    result = SKIP_BILLING_UNAVAILABLE;
                    break;
            }
            // For the worker this clears the planned markers and sets handled; for debug modes it
            // only records.
            finish(prefs, result, source, worker, simulatedMinute, extras);
            return false;
        }
    }

    /**
     * The clock, permission and channel checks shared by both sides of the
     * billing query. A skip is recorded and returns null; otherwise the
     * post-now decision is returned.
     */
    @Nullable
    private static TrialCatchUp.Decision clockAndPermission(@NonNull Context context,
                                                           @NonNull SharedPreferences prefs,
                                                           @NonNull String source,
                                                           int mode,
                                                           int simulatedMinute) {
        // now and zone are read fresh on each call, so the two calls around the billing query can
        // decide differently.
        boolean worker = mode == MODE_JOB;
        long now = System.currentTimeMillis();
        TimeZone zone = TimeZone.getDefault();
        long chargeAt = prefs.getLong(KEY_CHARGE_AT, 0L);
        long reminderAt = plannedAt(chargeAt, zone);
        String timeNote = "";
        TrialCatchUp.Decision decision;
        if (mode == MODE_DEBUG_DAY) {
            // Debug day probe: posts the "tomorrow" notice unless it is past the quiet-hours start.
            int minute = simulatedMinute >= 0 ? simulatedMinute : LocalPushTime.minuteOf(now, zone);
            // Example: minute 1320 (22:00) or later gives skip:after_22; minute 1319 posts the
            // "tomorrow" wording on time.
            decision = minute >= QUIET_FROM_MINUTE
                    ? TrialCatchUp.Decision.giveUp(SKIP_AFTER_22)
                    : TrialCatchUp.Decision.postNow(TrialCatchUp.Wording.TOMORROW, true);
        } else {
            long decisionNow = now;
            // Only the catch-up probe with a simulated minute replaces now; the worker always uses
            // the real clock.
            if (mode == MODE_DEBUG_CATCHUP && simulatedMinute >= 0) {
                decisionNow = debugInstantAfterPlan(chargeAt, simulatedMinute, zone);
                timeNote = " simulated_now=" + formatTime(decisionNow);
            }
            decision = TrialCatchUp.decide(decisionNow, reminderAt, chargeAt, zone);
        }
        switch (decision.action) {
            // finish records the reason, and for the worker it also marks the trial handled, so
            // the job is not armed again.
            case GIVE_UP:
                finish(prefs, decision.reason, source, worker, simulatedMinute,
                        timeNote + " first_charge=" + formatTime(chargeAt));
                return null;
            // Catch-up defers the notice: the worker re-arms itself for the planned instant, while
            // a debug run only records the plan.
            case PLAN_AT:
                String planNote = timeNote + " for=" + formatTime(decision.planAt)
                        + (worker ? "" : " not_enqueued=debug_run");
                record(prefs, CATCHUP_PLANNED_0800, source, simulatedMinute, planNote);
                if (worker) {
                    rearmFromJob(context, prefs, decision.planAt, now, true);
                }
                return null;
            // too_early leaves handled false; the job is re-armed only while its target still lies
            // ahead.
            case REPLAN_NORMAL:
                // The job ran before its 19:30 target: re-arm it for that target.
                String normalNote = timeNote + " reminder=" + formatTime(reminderAt);
                finish(prefs, SKIP_TOO_EARLY, source, worker, simulatedMinute, normalNote);
                if (worker && reminderAt > now) {
                    arm(context, prefs, reminderAt, now, false);
                }
                return null;
            default:
                // Reached only for a post-now decision: app notifications must be enabled and the
                // reminder channel must not be turned off.
                if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                    finish(prefs, SKIP_NOT_ALLOWED, source, worker, simulatedMinute, timeNote);
                    return null;
                }
                // The channel is created before its state is read, so the check looks at an
                // existing channel.
                ensureSubscriptionChannel(context);
                if (LocalPush.isChannelOff(context, CHANNEL_ID)) {
                    finish(prefs, SKIP_CHANNEL_OFF, source, worker, simulatedMinute, timeNote);
                    return null;
                }
                return decision;
        }
    }

    /**
     * Example: target minute 480 (08:00) gives 08:00 on the day after the reminder day, and 1200
     * (20:00) gives 20:00 on the reminder day itself; in either case the instant is at or after
     * the 19:30 target.
     */
    private static long debugInstantAfterPlan(long chargeAt, int targetMinute,
                                              @NonNull TimeZone zone) {
        int day = reminderDay(chargeAt, zone);
        return LocalPushTime.millisAt(targetMinute < POST_MINUTE
                ? LocalPushTime.plusDays(day, 1) : day, targetMinute, zone);
    }

    @NonNull
    private static String postNotice(@NonNull Context context,
                                     @NonNull SharedPreferences prefs,
                                     @NonNull TrialCatchUp.Wording wording,
                                     boolean catchUp) {
        // Without the stored price or unit there is nothing to show, and the result is reported as
        // no trial.
        String price = prefs.getString(KEY_PRICE_TEXT, null);
        String unit = prefs.getString(KEY_PERIOD_UNIT, null);
        if (price == null || unit == null) {
            return SKIP_NO_TRIAL;
        }
        Intent intent = new Intent(context, SplashActivity.class)
                .setAction(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // The intent opens the launcher entry point; FLAG_IMMUTABLE is required for pending
        // intents on newer Android releases.
        PendingIntent action = PendingIntent.getActivity(
                context, REQUEST_CODE, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        boolean today = wording == TrialCatchUp.Wording.TODAY;
        // Strings are read from AppLocale's localized context rather than the plain context.
        Context text = AppLocale.localizedContext(context);
        // String resources: amount per week or month, then title and text by wording.
        String amount = text.getString(
                UNIT_WEEK.equals(unit) ? 2131952827 : 2131952826,
                price);
        // LocalPush.post reports failure as false, which becomes skip:post_failed instead of a
        // posted result.
        boolean posted = LocalPush.post(context, CHANNEL_ID, NOTIF_TAG, NOTIF_ID,
                text.getString(today ? 2131952831 : 2131952830),
                text.getString(today ? 2131952829 : 2131952828, amount),
                action);
        if (!posted) {
            return SKIP_POST_FAILED;
        }
        return catchUp ? RESULT_POSTED_CATCHUP : RESULT_POSTED;
    }

    /**
     * Shared end of a decision: the worker's schedule markers are cleared before the outcome is
     * recorded.
     */
    private static void finish(@NonNull SharedPreferences prefs,
                               @NonNull String result,
                               @NonNull String source,
                               boolean worker,
                               int simulatedMinute,
                               @NonNull String extras) {
        if (worker) {
            // A job run clears its schedule; only a too-early run leaves the decision open.
            SharedPreferences.Editor editor = prefs.edit()
                    .remove(KEY_PLANNED_AT)
                    .remove(KEY_CATCHUP);
            if (!SKIP_TOO_EARLY.equals(result)) {
                editor.putBoolean(KEY_HANDLED, true);
            }
            editor.commit();
        }
        record(prefs, result, source, simulatedMinute, extras);
    }

    /**
     * Example: planned_at already equal to reminderAt means KEEP, so the waiting job keeps its
     * remaining delay and the stored catch-up flag is left as it is. A different target is stored
     * first and then enqueued with REPLACE.
     */
    private static void arm(@NonNull Context context,
                            @NonNull SharedPreferences prefs,
                            long reminderAt,
                            long now,
                            boolean catchUp) {
        boolean sameTarget = prefs.getLong(KEY_PLANNED_AT, 0L) == reminderAt;
        if (!sameTarget) {
            prefs.edit()
                    .putLong(KEY_PLANNED_AT, reminderAt)
                    .putBoolean(KEY_CATCHUP, catchUp)
                    .commit();
            Log.i(TAG, "evt=trial_reminder_enqueued for=" + formatTime(reminderAt)
                    + (catchUp ? " catchup=true" : ""));
        }
        // A target in the past is clamped to zero delay, so the job runs at once instead of
        // receiving a negative delay.
        long delay = Math.max(0L, reminderAt - now);
        enqueue(context, delay, sameTarget ? ExistingWorkPolicy.KEEP : ExistingWorkPolicy.REPLACE);
    }

    /**
     * Used only from inside a running job; the new target goes through arm with the catch-up flag
     * given by the caller.
     */
    private static void rearmFromJob(@NonNull Context context,
                                     @NonNull SharedPreferences prefs,
                                     long target,
                                     long now,
                                     boolean catchUp) {
        // Inside the running job: drop its own marker so the new target is always enqueued.
        prefs.edit().remove(KEY_PLANNED_AT).remove(KEY_CATCHUP).commit();
        arm(context, prefs, target, now, catchUp);
    }

    /**
     * Every request gets the same tag and a linear backoff starting at 10 minutes, which the
     * worker's retry result relies on.
     */
    private static void enqueue(@NonNull Context context,
                                long initialDelay,
                                @NonNull ExistingWorkPolicy policy) {
        OneTimeWorkRequest request =
                new OneTimeWorkRequest.Builder(TrialReminderWorker.class)
                .setInitialDelay(initialDelay, TimeUnit.MILLISECONDS)
                .setBackoffCriteria(BackoffPolicy.LINEAR, RETRY_BACKOFF_MIN, TimeUnit.MINUTES)
                .addTag(WORK_TAG)
                .build();
        WorkManager.getInstance(context).enqueueUniqueWork(WORK_NAME, policy, request);
    }

    /**
     * 19:30 on the reminder day of the given first charge, in the given zone; startTrial, sync and
     * the decision code all derive the target this way.
     */
    static long plannedAt(long chargeAt, @NonNull TimeZone zone) {
        return TrialPeriod.reminderAt(chargeAt, POST_MINUTE, zone);
    }

    /**
     * Day value that LocalPushTime.plusDays and millisAt take, as in debugInstantAfterPlan.
     */
    static int reminderDay(long chargeAt, @NonNull TimeZone zone) {
        return TrialPeriod.reminderDay(chargeAt, zone);
    }

    /**
     * Creates the reminder channel at default importance; it is called at trial start and before
     * each post-now channel check.
     */
    private static void ensureSubscriptionChannel(@NonNull Context context) {
        // String resources: channel name, channel description.
        LocalPush.ensureChannel(context, CHANNEL_ID, 2131952791,
                2131952790, NotificationManager.IMPORTANCE_DEFAULT);
    }

    /**
     * Every method opens the same file by name rather than holding a shared instance.
     */
    @NonNull
    private static SharedPreferences prefs(@NonNull Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    // ----------------------------------------------------------------
    // Observability
    // ----------------------------------------------------------------

    private static void record(@NonNull SharedPreferences prefs,
                               @NonNull String result,
                               @NonNull String source,
                               int simulatedMinute,
                               @NonNull String extras) {
        // The line shows the simulated minute marked "(simulated)" when one is given, for example
        // "now_minute=1200(simulated)", and the real local minute otherwise.
        long now = System.currentTimeMillis();
        String line = "result=" + result
                + " source=" + source
                + " now_minute=" + (simulatedMinute >= 0
                ? simulatedMinute + "(simulated)"
                : LocalPushTime.minuteOf(now, TimeZone.getDefault()))
                + extras
                + (prefs.getBoolean(KEY_FAKE, false) ? " FAKE_DEBUG_TRIAL" : "")
                + " at=" + formatTime(now);
        // apply() writes asynchronously, unlike the commit() calls for schedule state; only the
        // latest line is kept.
        prefs.edit().putString(KEY_LAST_RESULT, line).apply();
        Log.i(TAG, "evt=trial_reminder_decision " + line);
    }

    @NonNull
    private static String formatTime(long ms) {
        // Zero or a negative value, such as a missing planned_at read as 0, prints as "none".
        if (ms <= 0) {
            return "none";
        }
        // A new formatter on each call, since SimpleDateFormat instances are not thread-safe and
        // this runs on several threads; US locale keeps ASCII digits.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", Locale.US).format(new Date(ms));
    }

    @NonNull
    private static String describe(@NonNull TrialCatchUp.Decision decision) {
        // Short text form of a catch-up decision; any action other than the three listed prints as
        // the normal 19:30 run not yet due.
        switch (decision.action) {
            case GIVE_UP:
                return "give_up(" + decision.reason + ")";
            case PLAN_AT:
                return "wait_for_0800(" + formatTime(decision.planAt) + ")";
            case POST_NOW:
                return "post_now(wording="
                        + (decision.wording == TrialCatchUp.Wording.TODAY ? "today" : "tomorrow")
                        + (decision.onTime ? ",on_time)" : ",late)");
            default:
                return "not_yet(normal_1930)";
        }
    }

    @NonNull
    private static String channelState(@NonNull Context context) {
        // Notification channels exist from Android 8 (API 26); before that there is no channel
        // state to read.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return "no_channels_before_android_8";
        }
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        NotificationChannel channel = manager == null
                ? null : manager.getNotificationChannel(CHANNEL_ID);
        if (channel == null) {
            return "not_created";
        }
        // A channel at IMPORTANCE_NONE is reported as off; any other importance is printed as its
        // number.
        if (channel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
            return "off";
        }
        return "on(importance " + channel.getImportance() + ")";
    }

    // ----------------------------------------------------------------
    // Debug probes (no-ops in this build)
    // ----------------------------------------------------------------

    @NonNull
    public static String debugFire(@NonNull Context context, int simulatedMinute,
                                   boolean catchUp, boolean fromJob) {
        // Returns the fixed marker without reading its arguments, the stored trial or the job.
        return "release_build";
    }

    @NonNull
    public static String debugScheduleFake(@NonNull Context context, int freePeriodDays,
                                           @Nullable String priceText, @Nullable String unit,
                                           int purchaseMinute) {
        // Stores no debug trial here; only the fixed marker comes back.
        return "release_build";
    }

    @NonNull
    public static String debugState(@NonNull Context context) {
        // Reports no state, only the fixed marker.
        return "release_build";
    }

    @NonNull
    public static String debugSync(@NonNull Context context) {
        // Runs no reconcile; only the fixed marker is returned.
        return "release_build";
    }

    /**
     * Empty body: the preference file and the reminder job are left as they are.
     */
    public static void debugReset(@NonNull Context context) {
    }
}
