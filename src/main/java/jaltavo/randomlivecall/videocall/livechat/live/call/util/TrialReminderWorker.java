/*
 * Runs the one-time trial-ending job under WorkManager: doWork passes the application context and
 * the run attempt count to TrialReminder.onWorkerFired, and turns a true answer into Result.retry
 * and anything else into Result.success.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.util;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

/** The one-time "trial ends" job; TrialReminder decides, and asks for one retry when billing is away. */
public class TrialReminderWorker extends Worker {

    public TrialReminderWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        return TrialReminder.onWorkerFired(getApplicationContext(), getRunAttemptCount())
                ? Result.retry() : Result.success();
    }
}
