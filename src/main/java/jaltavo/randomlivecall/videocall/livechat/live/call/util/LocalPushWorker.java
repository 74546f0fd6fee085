/*
 * A WorkManager job that passes its input data to LocalPush.onWorkerFired. It always returns
 * success, so WorkManager never retries it, whether LocalPush posted the reminder or skipped it.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.util;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

/** The one-time job of one reminder day; LocalPush re-checks its gates and posts or skips. */
public class LocalPushWorker extends Worker {

    public LocalPushWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        LocalPush.onWorkerFired(getApplicationContext(), getInputData());
        return Result.success();
    }
}
