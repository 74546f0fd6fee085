/*
 * Checks LocalPush, TrialReminder and NotificationPrimer on WorkManager and the notification
 * manager. Each reminder test schedules work and checks that it is enqueued under its unique name.
 * It then calls the worker entry point directly, under a time zone from zoneAt in which the real
 * clock reads a chosen evening minute. The posted notification is then read back by its tag and
 * id. TimeZone.setDefault is JVM-wide, so each instance saves the default zone and @After restores
 * it.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.startup.InitializationProvider;
import androidx.work.Data;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.google.firebase.auth.FirebaseAuth;

import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;
import jaltavo.randomlivecall.videocall.livechat.live.call.activities.MainActivity;

/** Local reminders on WorkManager and the notification primer. The clock is the real one; a test moves the time zone. */
@RunWith(RobolectricTestRunner.class)
public class RemindersTest {
    private static final long HOUR = 3_600_000L;
    private final Application app = RuntimeEnvironment.getApplication();
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void installDayRemindersAreScheduledAndPostedOnTheirEvening() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        // commit() writes synchronously, so sync already sees the fixed group instead of making
        // its own draw.
        app.getSharedPreferences(LocalPush.PREFS, 0).edit().putString("group", "test").commit(); // the A/B draw
        WorkManager work = workManager();
        LocalPush.sync(app, true);
        // Each install day has its own unique work name: the prefix followed by the day number,
        // day 3 here.
        List<WorkInfo> day3 = work.getWorkInfosForUniqueWork(LocalPush.WORK_NAME_PREFIX + 3).get();
        assertEquals(WorkInfo.State.ENQUEUED, day3.get(0).getState());
        assertTrue(day3.get(0).getTags().contains(LocalPush.WORK_TAG));

        // 20:30 local time, in the evening of the day passed as planned.
        TimeZone.setDefault(zoneAt(20 * 60 + 30));
        // Passing today as DATA_PLANNED_DAY makes the worker run on the very day it was planned
        // for.
        int today = LocalPushTime.dayOf(System.currentTimeMillis(), TimeZone.getDefault());
        LocalPush.onWorkerFired(app, new Data.Builder().putInt(LocalPush.DATA_DAY, 1)
                .putInt(LocalPush.DATA_PLANNED_DAY, today).putInt(LocalPush.DATA_MINUTE, LocalPush.DEFAULT_MINUTE).build());
        Notification posted = shadowOf(app.getSystemService(NotificationManager.class)).getNotification("local_push", 1);
        assertEquals(app.getString(R.string.local_push_d1_title), posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(LocalPush.CHANNEL_ID, posted.getChannelId());
    }

    @Test
    public void trialReminderIsArmedAndPostedWhileTheSubscriptionRenews() throws Exception {
        WorkManager work = workManager();
        // With the clock at 18:30, going back 47 hours gives 19:30 two days earlier. The notice
        // time is then 19:30 today, still one hour ahead when the work is scheduled.
        TimeZone.setDefault(zoneAt(18 * 60 + 30));
        Purchase bought = BillingClient.placeTestPurchase("jaltavo_pro");
        try {
            // A 3-day trial bought two days ago at 19:30: the first charge is tomorrow 19:30, the notice today 19:30.
            TrialReminder.onTrialStarted(app, "jaltavo_pro", "monthly", "$14.99", TrialReminder.UNIT_MONTH, "P3D",
                    System.currentTimeMillis() - 47 * HOUR, bought.getPurchaseToken());
            List<WorkInfo> job = null;
            // Scheduling may finish off the test thread, so the unique work is polled up to 100
            // times, 20 ms apart.
            for (int i = 0; i < 100 && (job == null || job.isEmpty()); i++, Thread.sleep(20)) {
                job = work.getWorkInfosForUniqueWork(TrialReminder.WORK_NAME).get();
            }
            assertEquals(WorkInfo.State.ENQUEUED, job.get(0).getState());

            // 20:30 is after today's 19:30 notice time and before tomorrow's 19:30 charge.
            TimeZone.setDefault(zoneAt(20 * 60 + 30));
            // onWorkerFired blocks until the billing answer comes back on the main looper. Calling
            // it on the test thread would wait on a looper that nothing idles, so it runs on its
            // own thread while this loop idles the looper.
            Future<Boolean> retry = Executors.newSingleThreadExecutor().submit(() -> TrialReminder.onWorkerFired(app, 0));
            while (!retry.isDone()) {
                shadowOf(Looper.getMainLooper()).idle(); // the billing check answers on the main thread
                Thread.sleep(10);
            }
            assertFalse(retry.get());
            Notification posted = shadowOf(app.getSystemService(NotificationManager.class)).getNotification("trial_reminder", 1);
            assertEquals(app.getString(R.string.trial_notice_title), posted.extras.getString(Notification.EXTRA_TITLE));
        } finally {
            // Consuming the test purchase keeps it from being owned in later tests; the idle lets
            // the consume callback run.
            BillingClient.newBuilder(app).build().consumeAsync(
                    ConsumeParams.newBuilder().setPurchaseToken(bought.getPurchaseToken()).build(), (r, t) -> { });
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void primerSheetShowsOnHomeAfterALongEnoughCall() {
        FirebaseAuth.getInstance().signInAnonymously();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        shadowOf(Looper.getMainLooper()).idle();
        // A call of 30 seconds is reported before home is built, so home can show the primer sheet
        // as it starts.
        NotificationPrimer.onCallEnded(app, 30);
        AppCompatActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("notif_primer_sheet"));
    }

    /** Initialises WorkManager as the manifest's androidx.startup provider does on a device (Robolectric starts no providers). */
    private WorkManager workManager() {
        // Initialisation runs only once per process, since WorkManager.isInitialized is checked
        // first.
        if (!WorkManager.isInitialized()) {
            Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        }
        return WorkManager.getInstance(app);
    }

    /** A fixed-offset zone in which the real clock now reads minuteOfDay. */
    private static TimeZone zoneAt(int minuteOfDay) {
        // currentTimeMillis / 60000 mod 1440 is the UTC minute of the day. At UTC 10:00 (600) the
        // target 20:30 (1230) needs an offset of 630 minutes. At UTC 23:00 (1380) the target 01:00
        // (60) needs floorMod(-1320, 1440) = 120.
        long offset = Math.floorMod(minuteOfDay - System.currentTimeMillis() / 60_000L, 1440L);
        // An offset above 720 is moved back a day to stay within ±12 h, so 1380 minutes becomes
        // −60, that is UTC−1.
        return new SimpleTimeZone((int) ((offset > 720 ? offset - 1440 : offset) * 60_000L), "Test");
    }
}
