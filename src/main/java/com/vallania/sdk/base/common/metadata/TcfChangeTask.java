/*
 * Carries one changed preference key so that TcfManager.onPreferenceKeyChanged runs on
 * RunnableExecutor rather than inside the listener callback, and logs any throwable instead of
 * letting it escape the executor task.
 */
package com.vallania.sdk.base.common.metadata;

import com.vallania.sdk.base.common.StringUtils;
import com.vallania.sdk.base.common.logging.VallaniaLog;

public final class TcfChangeTask implements Runnable {
    public final TcfManager tcfManager;
    public final String key;

    public TcfChangeTask(TcfManager tcfManager, String key) {
        this.tcfManager = tcfManager;
        this.key = key;
    }

    @Override
    public final void run() {
        try {
            this.tcfManager.onPreferenceKeyChanged(this.key);
        } catch (Throwable th) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE,
                    StringUtils.concat("TcfManager onSharedPreferenceChanged Handle error : ", th));
        }
    }
}
