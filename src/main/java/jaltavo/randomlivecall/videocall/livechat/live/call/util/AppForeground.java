/*
 * Reads the process-wide lifecycle, which is STARTED or RESUMED while at least one activity of the
 * process is started.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.util;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

/** Whether any activity of the process is started (the app is in the foreground). */
public final class AppForeground {

    private AppForeground() {
    }

    public static boolean isInForeground() {
        return ProcessLifecycleOwner.get().getLifecycle().getCurrentState()
                .isAtLeast(Lifecycle.State.STARTED);
    }
}
