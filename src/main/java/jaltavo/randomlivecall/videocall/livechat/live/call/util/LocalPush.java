/*
 * Schedules up to three one-time reminder notifications for the days after install, checks every
 * gate again when each one is due, and tracks opens and reminder taps in a private
 * SharedPreferences file. install hooks the activity lifecycle: each activity start records today
 * as the last open day, and the first start runs sync; when the last activity stops, sync runs
 * again. sync enqueues delayed, uniquely named work for each reminder day or cancels all tagged
 * work. onWorkerFired, given that work's input, runs evaluate and postReminder and marks the day
 * handled. Every path that touches the preferences or the static caches holds the class lock.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import jaltavo.randomlivecall.videocall.livechat.live.call.activities.SplashActivity;

/**
 * Schedules and posts the local push reminders for the first install days.
 *
 * <p>Timing math lives in {@link LocalPushTime}. This class owns scheduling
 * (one-time WorkManager work per reminder day), state (SharedPreferences
 * {@value #PREFS}), the per-day decision and the posting itself. Work runs on a
 * single background executor; failures are logged, never thrown to the app.
 */
@SuppressLint("ApplySharedPref")
public final class LocalPush {

    private static final String TAG = "LocalPush";

    /**
     * Name of the preferences file that holds all per-install reminder state.
     */
    public static final String PREFS = "local_push";
    /**
     * Shared by every reminder request, so cancelPending can drop all of them with one tag cancel.
     */
    static final String WORK_TAG = "local_push";
    /**
     * The day number is appended, giving one unique work name per day, so a later sync either
     * keeps or replaces that day's request instead of stacking another.
     */
    static final String WORK_NAME_PREFIX = "local_push_day_";

    /**
     * Created by ensureReminderChannel, and checked through isChannelOff before each post.
     */
    public static final String CHANNEL_ID = "reminders";

    // Launcher intent extras consumed by the notification tap handler.
    public static final String EXTRA_DAY = "local_push_day";
    /**
     * Holds the post's timestamp id; onLauncherIntent counts an open only when it equals the id
     * stored for that day.
     */
    public static final String EXTRA_POST_ID = "local_push_post_id";

    // Worker input data keys.
    static final String DATA_DAY = "day";
    static final String DATA_MINUTE = "minute";
    /**
     * Absolute day number the reminder targets, as returned by LocalPushTime.plusDays.
     */
    static final String DATA_PLANNED_DAY = "planned_day";

    // Remote-config keys.
    static final String RC_ENABLED = "local_push_enabled";
    /**
     * Read by resolveMinute; remote values outside 0..1319 are ignored.
     */
    static final String RC_MINUTE = "local_push_minute_of_day";

    // Minute of day: 19:30 default post time, 22:00 start of quiet hours.
    static final int DEFAULT_MINUTE = 1170;
    /**
     * 22 × 60 = 1320 and 19 × 60 + 30 = 1170; evaluate skips at minute 1320 or later.
     */
    static final int QUIET_FROM_MINUTE = 1320;

    static final int FIRST_DAY = 1;
    /**
     * Reminders cover days 1..3 after the install day; the TITLES and TEXTS arrays are indexed by
     * day − 1.
     */
    static final int LAST_DAY = 3;

    /**
     * RESULT_POST is evaluate's go-ahead and never gets recorded as it stands: postReminder turns
     * it into RESULT_POSTED or SKIP_POST_FAILED. Each skip value names the first gate that
     * blocked.
     */
    static final String RESULT_POST = "post";
    static final String RESULT_POSTED = "posted";
    static final String SKIP_AFTER_22 = "skip:after_22";
    static final String SKIP_BAD_INPUT = "skip:bad_input";
    static final String SKIP_CHANNEL_OFF = "skip:channel_off";
    static final String SKIP_CONTROL = "skip:control";
    static final String SKIP_FOREGROUND = "skip:foreground";
    static final String SKIP_NOT_ALLOWED = "skip:not_allowed";
    static final String SKIP_OPENED_TODAY = "skip:opened_today";
    static final String SKIP_POST_FAILED = "skip:post_failed";
    static final String SKIP_SWITCH_OFF = "skip:switch_off";
    static final String SKIP_TOO_EARLY = "skip:too_early";
    static final String SKIP_VIP = "skip:vip";
    static final String SKIP_WRONG_DAY = "skip:wrong_day";

    /** Per-day keys; the reminder day number is appended. */
    private static final String KEY_POST_ID = "post_id_d";
    /**
     * Set for a day once its work has run, whatever the result, so sync never schedules that day
     * again.
     */
    private static final String KEY_HANDLED = "handled_d";
    /**
     * Ensures the scheduled analytics event is logged at most once per day.
     */
    private static final String KEY_SCHEDULED = "scheduled_d";
    /**
     * Exact epoch millis last enqueued for the day. sync compares it to choose KEEP or REPLACE,
     * and cancelPending only cancels work when at least one of these keys exists.
     */
    private static final String KEY_PLANNED_AT = "planned_at_d";
    private static final String KEY_INSTALL_AT = "install_at";
    private static final String KEY_INSTALL_DAY = "install_day";
    /**
     * True when the install time could not be read and the current time was stored in its place;
     * ensureInstallDay then treats the stored install as unchanged.
     */
    private static final String KEY_INSTALL_FALLBACK = "install_fallback";
    private static final String KEY_GROUP = "group";
    /**
     * Day number of the most recent activity start; sync and evaluate compare it with today.
     */
    private static final String KEY_LAST_OPEN_DAY = "last_open_day";
    private static final String KEY_LAST_RESULT = "last_result";
    /**
     * The only key that survives a state reset in ensureInstallDay.
     */
    private static final String KEY_DEBUG_ENABLED = "debug_enabled";

    /** A reminder may post up to this many minutes before its planned minute. */
    private static final int EARLY_TOLERANCE_MIN = 2;

    // Control group ≈ 10%.
    private static final int CONTROL_PERCENT = 10;

    /**
     * Removed once per process on first launch by deleteLegacyChannel.
     */
    private static final String LEGACY_CHANNEL_ID = "continue_jaltavo_channel";

    /**
     * The request code is 7300 + day (7301..7303), so each day's PendingIntent is distinct and
     * FLAG_UPDATE_CURRENT only refreshes the extras of its own day.
     */
    private static final int REQUEST_CODE_BASE = 7300;
    private static final String NOTIF_TAG = "local_push";
    /**
     * A single tag and id for all days, so a new reminder replaces any earlier one still on
     * screen, and clearPostedReminder can cancel it without knowing the day.
     */
    private static final int NOTIF_ID = 1;

    /**
     * 0 means not resolved yet in this process; stored install days are compared against 0 in the
     * same way.
     */
    private static int installDayCache;
    /**
     * Keeps install from registering the lifecycle callbacks more than once.
     */
    private static boolean installed;
    /**
     * Lets onActivityStartedAsync skip the preference read when today is already recorded; it is
     * reset to 0 when state restarts.
     */
    private static int lastOpenDayCache;
    /**
     * Limits deleteLegacyChannel to one check per process.
     */
    private static boolean legacyChannelChecked;

    // Title and text string resources for reminder days 1..3.
    private static final int[] TITLES = {2131952314, 2131952316, 2131952318};
    /**
     * Entry i holds the text for reminder day i + 1, matching TITLES.
     */
    private static final int[] TEXTS = {2131952313, 2131952315, 2131952317};

    /**
     * A single worker thread runs tasks in the order they were submitted. The queue is unbounded,
     * and because core timeout is enabled in the static block, the thread exits after 30 seconds
     * idle.
     */
    private static final ThreadPoolExecutor EXECUTOR = new ThreadPoolExecutor(1, 1, 30L, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(), runnable -> new Thread(runnable, "local-push"));

    /**
     * A hint that reminder work may still be queued. It starts true so the first onBecameVip in a
     * process checks the preferences; cancelPending clears it and sync sets it again when it
     * enqueues.
     */
    private static volatile boolean maybePending;

    static {
        EXECUTOR.allowCoreThreadTimeOut(true);
        maybePending = true;
    }

	private LocalPush() {}

    /**
     * Removes every stored planned time. WorkManager is called only when at least one existed, so
     * repeated cancels with nothing planned cost just the preference reads. The pending hint is
     * cleared either way.
     */
    private static void cancelPending(@NonNull Context context, @NonNull SharedPreferences sp, @NonNull String reason) {
        SharedPreferences.Editor editor = null;
        for (int day = FIRST_DAY; day <= LAST_DAY; day++) {
            if (sp.contains(KEY_PLANNED_AT + day)) {
                if (editor == null) {
                    editor = sp.edit();
                }
                editor.remove(KEY_PLANNED_AT + day);
            }
        }

        if (editor != null) {
            WorkManager.getInstance(context).cancelAllWorkByTag(WORK_TAG);
            editor.apply();
            Log.d(TAG, "evt=local_push_cancelled reason=" + reason);

        }
        maybePending = false;
    }

    @NonNull
    private static String channelState(@NonNull Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return "no_channels_before_android_8";

        }


        NotificationManager nm = context.getSystemService(NotificationManager.class);
        NotificationChannel channel = nm != null ? nm.getNotificationChannel(CHANNEL_ID) : null;

        return channel == null ? "not_created" : channel.getImportance() == NotificationManager.IMPORTANCE_NONE ? "off" : "on(importance " + channel.getImportance() + ")";
    }

    /**
     * Forgets posted-reminder ids and dismisses the reminder, but only if an id is stored. After
     * this, a tap on an older reminder no longer matches in onLauncherIntent.
     */
    private static void clearPostedReminder(@NonNull Context context, @NonNull SharedPreferences sp) {
        SharedPreferences.Editor editor = null;
        for (int day = FIRST_DAY; day <= LAST_DAY; day++) {
            if (sp.contains(KEY_POST_ID + day)) {
                if (editor == null) {
                    editor = sp.edit();
                }
                editor.remove(KEY_POST_ID + day);
            }
        }

        if (editor != null) {
            NotificationManagerCompat.from(context).cancel(NOTIF_TAG, NOTIF_ID);
            editor.apply();
        }
    }

    @NonNull
    public static String debugFire(@NonNull Context context, int day, int minute, boolean force) {
        return "release_build";
    }

    @NonNull
    public static String debugState(@NonNull Context context) {
        return "release_build";
    }

    /**
     * Deletes the old channel id if it exists. The flag is set before the lookup, so the check
     * runs once per process even when no manager is available.
     */
    private static void deleteLegacyChannel(@NonNull Context context) {
        if (legacyChannelChecked || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        legacyChannelChecked = true;
        NotificationManager nm = context.getSystemService(NotificationManager.class);
        if (nm != null && nm.getNotificationChannel(LEGACY_CHANNEL_ID) != null) {
            nm.deleteNotificationChannel(LEGACY_CHANNEL_ID);
            Log.d(TAG, "evt=legacy_channel_deleted id=continue_jaltavo_channel");
        }
    }

    /**
     * Creates the channel with a localized name and description. Calling this for an existing id
     * updates those texts, while Android keeps the importance the user has set, which is why
     * isChannelOff can still report it as off.
     */
    static void ensureChannel(@NonNull Context context, @NonNull String channelId, @StringRes int nameRes, @StringRes int descriptionRes, int importance) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;

        }


        NotificationManager nm = context.getSystemService(NotificationManager.class);
        if (nm == null) {
            return;

        }


        Context localized = AppLocale.localizedContext(context);
        NotificationChannel channel = new NotificationChannel(channelId, localized.getString(nameRes), importance);
        channel.setDescription(localized.getString(descriptionRes));


        nm.createNotificationChannel(channel);
    }

    /** Reads or assigns (once) the experiment group with a random draw. */
    @NonNull
    private static String ensureGroup(@NonNull Context context, @NonNull SharedPreferences sp) {
        String group = sp.getString(KEY_GROUP, null);
        if (!"test".equals(group) && !"control".equals(group)) {
            group = new SecureRandom().nextInt(100) < CONTROL_PERCENT ? "control" : "test";
            sp.edit().putString(KEY_GROUP, group).commit();
            AppAnalytics.setPushGroupProperty(context, group);


        }
        return group;
    }

    /**
     * Resolves the install day from {@code PackageInfo.firstInstallTime}, or from
     * the current time when it can't be read. A changed install time resets the
     * stored state, keeping only the debug switch.
     */
    private static int ensureInstallDay(@NonNull Context context, @NonNull SharedPreferences sp) {
        // The cache returns early without touching the package manager; the process keeps the
        // first resolved day.
        int cached = installDayCache;
        if (cached != 0) {
            return cached;
        }

        long firstInstallTime;
        try {
            firstInstallTime = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (Exception e) {
            Log.w(TAG, "evt=local_push_install_time_unreadable", e);
            firstInstallTime = 0L;
        }

        long storedInstallAt = sp.getLong(KEY_INSTALL_AT, 0L);
        int storedInstallDay = sp.getInt(KEY_INSTALL_DAY, 0);
        // The stored day is reused when the install was previously recorded from the fallback,
        // when the install time can't be read now, or when it equals the stored one. For example,
        // stored X with a readable Y ≠ X and no fallback counts as another install.
        boolean sameInstall = sp.getBoolean(KEY_INSTALL_FALLBACK, false) || firstInstallTime <= 0L
                || firstInstallTime == storedInstallAt;
        if (storedInstallAt != 0L && storedInstallDay != 0 && sameInstall) {
            installDayCache = storedInstallDay;
            return storedInstallDay;
        }

        SharedPreferences.Editor editor = sp.edit();
        // Only when an earlier install was recorded: every key is cleared except the debug switch,
        // and the open-day cache is reset so the next start writes today again.
        if (storedInstallAt != 0L) {
            boolean hasDebugEnabled = sp.contains(KEY_DEBUG_ENABLED);
            boolean debugEnabled = sp.getBoolean(KEY_DEBUG_ENABLED, false);
            editor.clear();
            if (hasDebugEnabled) {
                editor.putBoolean(KEY_DEBUG_ENABLED, debugEnabled);
            }
            lastOpenDayCache = 0;
            Log.d(TAG, "evt=local_push_state_restarted reason=other_install");
        }

        boolean fallback = firstInstallTime <= 0L;
        long installAt = fallback ? System.currentTimeMillis() : firstInstallTime;
        // Day number in the device's default time zone, the same one used for today in sync and
        // onWorkerFired.
        int installDay = LocalPushTime.dayOf(installAt, TimeZone.getDefault());
        editor.putLong(KEY_INSTALL_AT, installAt).putInt(KEY_INSTALL_DAY, installDay)
                .putBoolean(KEY_INSTALL_FALLBACK, fallback).commit();
        installDayCache = installDay;
        return installDay;
    }

    private static void ensureReminderChannel(@NonNull Context context) {
        ensureChannel(context, CHANNEL_ID, 2131952312, 2131952311, NotificationManager.IMPORTANCE_DEFAULT);
    }

    /** Decides whether the reminder planned for {@code plannedDay} may post now. */
    @NonNull
    private static String evaluate(@NonNull Context context, @NonNull SharedPreferences sp, int today, int plannedDay,
            int nowMinute, boolean ignoreOpenedToday) {
        if (!isEnabled(sp)) {
            return SKIP_SWITCH_OFF;
        }
        ensureInstallDay(context, sp);
        if (!"test".equals(ensureGroup(context, sp))) {
            return SKIP_CONTROL;
        }
        if (new SharedPref(context).getPremium()) {
            return SKIP_VIP;
        }
        // A worker that runs after its planned day lands here and the day is then marked handled,
        // so it is not retried.
        if (today != plannedDay) {
            return SKIP_WRONG_DAY;
        }
        if (nowMinute >= QUIET_FROM_MINUTE) {
            return SKIP_AFTER_22;
        }
        if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            return SKIP_NOT_ALLOWED;
        }
        // The channel is created or refreshed before its importance is read; a channel that does
        // not exist is never reported as off.
        ensureReminderChannel(context);
        if (isChannelOff(context, CHANNEL_ID)) {
            return SKIP_CHANNEL_OFF;
        }
        // Skips while any activity is in the foreground, as reported by AppForeground.
        if (AppForeground.isInForeground()) {
            return SKIP_FOREGROUND;
        }
        // An activity start today, recorded by onActivityStartedAsync, suppresses today's
        // reminder.
        if (!ignoreOpenedToday && sp.getInt(KEY_LAST_OPEN_DAY, 0) == today) {
            return SKIP_OPENED_TODAY;
        }
        return RESULT_POST;
    }

    @NonNull
    private static String formatTime(long millis) {
        // Zero or negative millis are shown as "none".
        if (millis <= 0L) {
            return "none";

        }


        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", Locale.US).format(new Date(millis));
    }

    /**
     * Before Android 8, or when the manager or channel is missing, returns false; only importance
     * NONE counts as off.
     */
    static boolean isChannelOff(@NonNull Context context, @NonNull String channelId) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false;

        }

        NotificationManager nm = context.getSystemService(NotificationManager.class);
        NotificationChannel channel = nm != null ? nm.getNotificationChannel(channelId) : null;
        return channel != null && channel.getImportance() == NotificationManager.IMPORTANCE_NONE;
    }

    /**
     * Returns false when the flag is unset or Remote Config throws, so the reminders stay off.
     */
    private static boolean isEnabled(@NonNull SharedPreferences sp) {
        try {
            return FirebaseRemoteConfig.getInstance().getBoolean(RC_ENABLED);
        } catch (RuntimeException e) {
            // Fail closed when Remote Config can't be read.
            Log.w(TAG, "evt=local_push_switch_read_failed", e);
            return false;
        }
    }

    /** Cancels pending reminders once the user has become premium. */
    public static void onBecameVip(@Nullable Context context) {
        // Returns at once when no work is thought pending, so most calls do nothing.
        if (context == null || !maybePending) {
            return;

        }


        Context app = context.getApplicationContext();
        if (app == null) {
            return;

        }


        // Cancelling runs on the executor under the class lock, like every other preference
        // access.
        runAsync(() -> {
            synchronized (LocalPush.class) {
                cancelPending(app, prefs(app), "vip");
            }
        });
    }

    /** Records the open when the app was launched by tapping a posted reminder. */
    public static void onLauncherIntent(@NonNull Context context, @Nullable Intent intent) {
        try {
            if (intent != null && intent.hasExtra(EXTRA_DAY)) {
                int day = intent.getIntExtra(EXTRA_DAY, 0);
                long postId = intent.getLongExtra(EXTRA_POST_ID, 0L);
                Context app = context.getApplicationContext();

                // Day, post id and context are all validated before any work is queued; an intent
                // with day 0 or a missing post id is ignored.
                if (day >= FIRST_DAY && day <= LAST_DAY && postId != 0L && app != null) {
                    runAsync(() -> {
                        synchronized (LocalPush.class) {
                            SharedPreferences sp = prefs(app);
                            // Counts the open only when the tap comes from the latest post for
                            // that day. Removing the id means a second delivery of the same intent
                            // is not counted again.
                            if (sp.getLong(KEY_POST_ID + day, 0L) == postId) {
                                sp.edit().remove(KEY_POST_ID + day).apply();
                                AppAnalytics.logLocalPush(app, "local_push_opened", day);


                            }
                        }
                    });
                }
            }
        } catch (RuntimeException e) {
            Log.w(TAG, "evt=local_push_intent_failed", e);
        }
    }

    /** Hooks activity lifecycle callbacks to track app opens and resync the schedule. */
    public static void install(@NonNull Application app) {
        if (installed) {
            return;

        }

        installed = true;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            // Number of started activities; it is changed only in these callbacks.
            private int started;

            @Override public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle state) {}

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                // The first start is the one that raises the count from 0 to 1. That flag is
                // captured before the task is queued, so later starts cannot change it.
                boolean firstStart = ++started == 1;
                runAsync(() -> onActivityStartedAsync(app, firstStart));

                if (firstStart) {
                    runAsync(() -> TrialReminder.sync(app, true));
                }
            }

            @Override public void onActivityResumed(@NonNull Activity activity) {}

            @Override public void onActivityPaused(@NonNull Activity activity) {}

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                // The guard keeps the count from going below zero if stops outnumber starts.
                if (started > 0) {
                    --started;

                }


                // Syncs when the app leaves the foreground. A stop caused by a configuration
                // change is skipped because the activity is about to be recreated.
                if (started == 0 && !activity.isChangingConfigurations()) {
                    runAsync(() -> sync(app, false));
                    runAsync(() -> TrialReminder.sync(app, false));
                }
            }

            @Override public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle state) {}

            @Override public void onActivityDestroyed(@NonNull Activity activity) {}
        });
    }

    /**
     * Records today as the open day, writing only when it changes. sync runs after the lock is
     * released, since sync takes the same lock itself.
     */
    private static void onActivityStartedAsync(@NonNull Context context, boolean firstStart) {
        synchronized (LocalPush.class) {
            SharedPreferences sp = prefs(context);
            ensureInstallDay(context, sp);
            int today = LocalPushTime.dayOf(System.currentTimeMillis(), TimeZone.getDefault());
            if (today != lastOpenDayCache) {
                if (sp.getInt(KEY_LAST_OPEN_DAY, 0) != today) {
                    sp.edit().putInt(KEY_LAST_OPEN_DAY, today).apply();
                }
                lastOpenDayCache = today;
            }
        }
        if (firstStart) {
            sync(context, true);

        }
    }

    /** Re-checks every gate when a reminder's work runs, then posts or records the skip. */
    static void onWorkerFired(@NonNull Context context, @NonNull Data input) {
        Context app = context.getApplicationContext();

        int day = input.getInt(DATA_DAY, 0);
        int plannedDay = input.getInt(DATA_PLANNED_DAY, 0);
        int minute = input.getInt(DATA_MINUTE, DEFAULT_MINUTE);
        long now = System.currentTimeMillis();
        TimeZone tz = TimeZone.getDefault();
        int today = LocalPushTime.dayOf(now, tz);
        int nowMinute = LocalPushTime.minuteOf(now, tz);

        synchronized (LocalPush.class) {
            SharedPreferences sp = prefs(app);

            if (day < FIRST_DAY || day > LAST_DAY || plannedDay == 0) {
                record(sp, day, SKIP_BAD_INPUT, "worker", nowMinute);
                return;
            }

            // Fired before the planned day, or before the planned minute minus the tolerance.
            if (today < plannedDay || (today == plannedDay && nowMinute < minute - EARLY_TOLERANCE_MIN)) {
                sp.edit().remove(KEY_PLANNED_AT + day).apply();
                record(sp, day, SKIP_TOO_EARLY, "worker", nowMinute);
                return;
            }

            String result = evaluate(app, sp, today, plannedDay, nowMinute, false);
            if (RESULT_POST.equals(result)) {
                result = postReminder(app, sp, day);


            }


            // The day is marked handled for every result, including failed posts and foreground
            // skips, so each day gets at most one attempt that reaches this point.
            sp.edit().putBoolean(KEY_HANDLED + day, true).remove(KEY_PLANNED_AT + day).apply();
            record(sp, day, result, "worker", nowMinute);
            // A premium user stops the remaining days' work as well.
            if (SKIP_VIP.equals(result)) {
                cancelPending(app, sp, "vip");
            }
        }
    }

    /** @return {@code true} if the notification was posted. */
    @SuppressLint("MissingPermission")
    static boolean post(@NonNull Context context, @NonNull String channelId, @NonNull String tag, int id, @NonNull CharSequence title, @NonNull CharSequence text, @NonNull PendingIntent open) {
        // Auto-cancel dismisses the notification on tap; BigTextStyle shows the full text when the
        // notification is expanded.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
            .setSmallIcon(2131755013)
            .setContentTitle(title)
            .setContentText(text)
            .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
            .setAutoCancel(true)
            .setCategory(NotificationCompat.CATEGORY_REMINDER)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(open);

        // Any runtime exception from notify, such as a SecurityException when posting is not
        // permitted, is logged and turned into false.
        try {
            NotificationManagerCompat.from(context).notify(tag, id, builder.build());
            return true;
        } catch (RuntimeException e) {
            Log.w(TAG, "evt=local_push_notify_failed", e);
            return false;
        }
    }

    /** Posts the reminder for {@code day}; the post id lets a later tap be matched. */
    @NonNull
    private static String postReminder(@NonNull Context context, @NonNull SharedPreferences sp, int day) {
        long postId = System.currentTimeMillis();
        // FLAG_UPDATE_CURRENT makes a PendingIntent for the same day carry the newest post id; the
        // intent clears the task and opens SplashActivity.
        PendingIntent open = PendingIntent.getActivity(context, REQUEST_CODE_BASE + day,
                new Intent(context, SplashActivity.class).setAction(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .putExtra(EXTRA_DAY, day)
                .putExtra(EXTRA_POST_ID, postId),
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        Context localized = AppLocale.localizedContext(context);
        String title = localized.getString(TITLES[day - 1]);
        String text = localized.getString(TEXTS[day - 1]);
        sp.edit().putLong(KEY_POST_ID + day, postId).apply();
        if (!post(context, CHANNEL_ID, NOTIF_TAG, NOTIF_ID, title, text, open)) {
            sp.edit().remove(KEY_POST_ID + day).apply();
            return SKIP_POST_FAILED;
        }
        AppAnalytics.logLocalPush(context, "local_push_posted", day);
        return RESULT_POSTED;
    }

    @NonNull
    private static SharedPreferences prefs(@NonNull Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Only the latest decision is kept; each call overwrites the previous entry.
     */
    private static void record(@NonNull SharedPreferences sp, int day, @NonNull String result, @NonNull String source, int nowMinute) {
        String entry = "day=" + day + " result=" + result + " source=" + source + " now_minute=" + nowMinute + " at=" + formatTime(System.currentTimeMillis());

        sp.edit().putString(KEY_LAST_RESULT, entry).apply();
        Log.i(TAG, "evt=local_push_decision " + entry);
    }

    /**
     * Uses the remote or default value only when one exists (the source is not static) and it lies
     * in 0..1319. For example, 600 gives 10:00, while 1320 or −5 keep 1170. A value that can't be
     * read as a number throws, and the default is kept.
     */
    private static int resolveMinute() {
        int minute = DEFAULT_MINUTE;


        try {
            FirebaseRemoteConfigValue value = FirebaseRemoteConfig.getInstance().getValue(RC_MINUTE);

            if (value.getSource() != FirebaseRemoteConfig.VALUE_SOURCE_STATIC) {
                long raw = value.asLong();

                if (raw >= 0 && raw < QUIET_FROM_MINUTE) {
            		minute = (int) raw;
                }
            }
        } catch (RuntimeException ignore) {

        }
        return minute;
    }

    /**
     * Every task runs on the single executor thread. Throwables from the task and rejections from
     * the executor are logged, never thrown to the caller.
     */
    private static void runAsync(@NonNull Runnable task) {
        try {
            EXECUTOR.execute(() -> {
                try {
                    task.run();
                } catch (Throwable t) {
                    // Contained: a failed push must never surface in the app.
                    Log.w(TAG, "evt=local_push_failed", t);
                }
            });
        } catch (RuntimeException e) {
            // The executor rejected the task.
            Log.w(TAG, "evt=local_push_not_run", e);
        }
    }

    /** Evaluates the schedule and enqueues or cancels the reminder work. */
    static void sync(@NonNull Context context, boolean firstLaunch) {
        synchronized (LocalPush.class) {
            SharedPreferences sp = prefs(context);
            long now = System.currentTimeMillis();
            TimeZone tz = TimeZone.getDefault();

            int installDay = ensureInstallDay(context, sp);
            String group = ensureGroup(context, sp);
            // Only on the first activity start: the group is reported, the old channel is removed,
            // and any posted reminder is dismissed and forgotten.
            if (firstLaunch) {
                AppAnalytics.setPushGroupProperty(context, group);

                deleteLegacyChannel(context);
                clearPostedReminder(context, sp);
            }

			int today = LocalPushTime.dayOf(now, tz);
            int daysSinceInstall = LocalPushTime.daysBetween(installDay, today);

            // Reasons that cancel every pending reminder.
            String cancelReason = null;

            if (!isEnabled(sp)) {
                cancelReason = "switch_off";
            } else if (!"test".equals(group)) {
                cancelReason = "control";
            } else if (new SharedPref(context).getPremium()) {
                cancelReason = "vip";
            } else if (daysSinceInstall > LAST_DAY) {
                cancelReason = "window_over";
            }

            if (cancelReason != null) {
                cancelPending(context, sp, cancelReason);
                return;
            }

            ensureReminderChannel(context);
            int minute = resolveMinute();
			boolean openedToday = sp.getInt(KEY_LAST_OPEN_DAY, 0) == today;

            for (int day = FIRST_DAY; day <= LAST_DAY; day++) {
                // Skips days whose date has passed and days already handled. day ==
                // daysSinceInstall is today's reminder; for example, with daysSinceInstall 2, day
                // 1 is skipped and days 2 and 3 are considered.
                if (day < daysSinceInstall || sp.getBoolean(KEY_HANDLED + day, false)) {
                    continue;
                }

                // Today's reminder is not enqueued after an open today. Work already queued stays,
                // and onWorkerFired then records skip:opened_today.
                if (day == daysSinceInstall && openedToday) {
                    continue;
                }

                int plannedDay = LocalPushTime.plusDays(installDay, day);
                long plannedAt = LocalPushTime.millisAt(plannedDay, minute, tz);
                // A planned time already in the past is never enqueued, because its delay would be
                // negative.
                if (plannedAt <= now) {
                    continue;
                }

                // KEEP when the same instant is already stored, so the running delay isn't
                // restarted. Otherwise REPLACE with a fresh delay, for example after the remote
                // minute or the time zone changed.
                boolean alreadyPlanned = sp.getLong(KEY_PLANNED_AT + day, 0) == plannedAt;
		        Data input = new Data.Builder()
    	            .putInt(DATA_DAY, day)
        	        .putInt(DATA_PLANNED_DAY, plannedDay)
            	    .putInt(DATA_MINUTE, minute)
                	.build();
                OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(LocalPushWorker.class)
	                .setInitialDelay(plannedAt - now, TimeUnit.MILLISECONDS)
    	            .setInputData(input)
        	        .addTag(WORK_TAG)
            	    .build();

                maybePending = true;

                if (!alreadyPlanned) {
                    sp.edit().putLong(KEY_PLANNED_AT + day, plannedAt).apply();
                    Log.d(TAG, "evt=local_push_enqueued day=" + day + " planned_day=" + plannedDay + " minute=" + minute);
                }

                WorkManager.getInstance(context).enqueueUniqueWork(WORK_NAME_PREFIX + day, alreadyPlanned ? ExistingWorkPolicy.KEEP : ExistingWorkPolicy.REPLACE, request);
                // The analytics event fires once per day, even if that day is enqueued many times.
                if (!sp.getBoolean(KEY_SCHEDULED + day, false)) {
                    sp.edit().putBoolean(KEY_SCHEDULED + day, true).apply();
                    AppAnalytics.logLocalPush(context, "local_push_scheduled", day);
                }
            }
        }
    }

    public static void debugReset(@NonNull Context context) {}

    public static void debugSetEnabled(@NonNull Context context, @Nullable Boolean enabled) {}

    public static boolean debugSetGroup(@NonNull Context context, @Nullable String group) {
        return false;
    }
}
