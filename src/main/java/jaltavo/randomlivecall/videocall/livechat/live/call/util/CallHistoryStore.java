/*
 * Runs every call-history database change on one background thread and can report completion on
 * the main thread. runDb wraps each task so an exception is logged and swallowed, and the
 * completion callback still runs. With a single thread, tasks run in the order they are submitted,
 * so a write queued before a delete has finished by the time the delete runs. bindHistoryButton
 * also wires the screen's history button.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;
import jaltavo.randomlivecall.videocall.livechat.live.call.WEBrtc.CallHistoryActivity;
import jaltavo.randomlivecall.videocall.livechat.live.call.history.CallHistoryDatabase;
import jaltavo.randomlivecall.videocall.livechat.live.call.history.CallHistoryEntity;

/** Writes, purges and deletes call history (kept 7 days) on one background thread. */
public final class CallHistoryStore {
    private static final String TAG = "CallHistoryStore";
    /**
     * Seven days in milliseconds: 7 × 24 × 60 × 60 × 1000 = 604800000; the 7L keeps the product in
     * long arithmetic.
     */
    static final long KEEP_MS = 7L * 24 * 60 * 60 * 1000L;
    private static final Executor IO = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private CallHistoryStore() {}

    public static void runIo(@NonNull Runnable task) {
        IO.execute(task);
    }

    private static void runDb(Context context, String what, DbTask task, @Nullable Runnable onDone) {
        // The application context is captured so the queued task does not hold on to an activity.
        Context app = context.getApplicationContext();
        runIo(() -> {
            try {
                task.run(CallHistoryDatabase.getInstance(app));
            } catch (Exception e) {
                Log.e(TAG, what + " failed: " + e.getMessage());
            }
            // onDone is posted even when the task failed, so a caller that refreshes its list
            // afterwards still does so.
            if (onDone != null) MAIN.post(onDone);
        });
    }

    private interface DbTask {
        void run(CallHistoryDatabase db);
    }

    public static void purgeExpired(@NonNull Context context) {
        // Removes the calls that started more than KEEP_MS before now.
        runDb(context, "purge", db -> db.callHistoryDao()
                .deleteOlderThan(System.currentTimeMillis() - KEEP_MS), null);
    }

    public static void deleteAll(@NonNull Context context, @Nullable Runnable onDone) {
        runDb(context, "deleteAll", db -> db.callHistoryDao().deleteAll(), onDone);
    }

    public static void deleteCalls(@NonNull Context context, @NonNull List<CallHistoryEntity> calls,
                                   @Nullable Runnable onDone) {
        runDb(context, "deleteCalls", db -> db.callHistoryDao().delete(calls), onDone);
    }

    public static void recordFinishedCall(@NonNull Context context, @Nullable String peerUid, String name,
                                          String photo, String gender, String country, long startMs,
                                          long endMs, String endReason, boolean chatted, int msgCount) {
        // The entity is built on the caller's thread and only the insert is queued; id stays 0, so
        // Room generates it.
        CallHistoryEntity call = new CallHistoryEntity();
        call.partnerUid = peerUid;
        call.partnerName = name;
        call.partnerImageUrl = photo;
        call.partnerGender = gender;
        call.country = country;
        call.startTimeMs = startMs;
        call.endTimeMs = endMs;
        call.endReason = endReason;
        call.hadChat = chatted;
        call.chatCount = msgCount;
        runDb(context, "record", db -> db.callHistoryDao().insert(call), null);
    }

    /** Opens the call history from the screen's history button, when it has one. */
    public static void bindHistoryButton(@NonNull Activity activity) {
        // Screens without btnCallHistory get null here and are left unchanged.
        View button = activity.findViewById(R.id.btnCallHistory);
        if (button != null) {
            button.setOnClickListener(v ->
                    activity.startActivity(new Intent(activity, CallHistoryActivity.class)));
        }
    }
}
