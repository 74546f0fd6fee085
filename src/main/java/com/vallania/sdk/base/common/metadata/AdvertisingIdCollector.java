/*
 * Obtains the advertising ID and limit-ad-tracking flag on a worker thread, then the app set ID,
 * and reports each through callbacks. It first queries the advertising ID service through
 * AdvertisingIdUtils.queryAdvertisingIdInfo up to three times with growing timeouts. For any value
 * still missing, it falls back to the AppSet callables, run through runWithTimeout. adIdCallback
 * receives the ID as soon as one is found, or an empty string if none is found. A flag that was
 * obtained goes into adIdCallback.deviceInfo and is saved through PreferenceWriter.
 * collectAppSetId runs at the end of every path.
 */
package com.vallania.sdk.base.common.metadata;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.prefs.PreferenceWriter;
import com.vallania.sdk.base.common.prefs.PrefsHolder;

public final class AdvertisingIdCollector implements Runnable {
    public final Context context;
    public final AdIdCallback adIdCallback;
    public final AppSetIdCallback appSetIdCallback;

    public AdvertisingIdCollector(Context context, AdIdCallback adIdCallback, AppSetIdCallback appSetIdCallback) {
        this.context = context;
        this.adIdCallback = adIdCallback;
        this.appSetIdCallback = appSetIdCallback;
    }

    @Override
    public final void run() {
        Context context = this.context;
        AdIdCallback adIdCallback = this.adIdCallback;
        if (context == null) {
            adIdCallback.onAdvertisingId("");
        } else {
            Context baseContext = context.getApplicationContext();
            // Falls back to the given context when getApplicationContext returns null.
            Context appContext = baseContext != null ? baseContext : context;
            // The service query and the timed waits below block, so a main-thread call reports an
            // empty ID at once and skips to the app set step at the end.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                        "[AdvertisingIdProvider] collectAdvertisingId cannot run on main thread");
                adIdCallback.onAdvertisingId("");
            } else {
                long startMs = SystemClock.elapsedRealtime();
                boolean hasId = false;
                String gaId = null;
                Boolean limitAdTracking = null;
                String successSrc = null;
                int successAttempt = -1;
                for (int attempt = 1; attempt <= 3; attempt++) {
                    // The timeout grows per attempt: 3000, 6000, then 9000 ms, so the binder waits
                    // alone can add up to 18000 ms before the fallback starts.
                    long timeoutMs = attempt * 3000L;
                    boolean ok = true;
                    try {
                        AdvertisingIdInfo gaidInfo = AdvertisingIdUtils.queryAdvertisingIdInfo(appContext, timeoutMs);
                        if (gaidInfo != null) {
                            // The null check on gaId keeps the ID from the first attempt that
                            // yields one, while a later attempt can still fill in a flag that is
                            // still missing.
                            if (gaId == null && !TextUtils.isEmpty(gaidInfo.id)) {
                                gaId = gaidInfo.id;
                                successSrc = "service";
                                successAttempt = attempt;
                                adIdCallback.onAdvertisingId(gaId);
                                hasId = true;
                            }
                            if (limitAdTracking == null && gaidInfo.limitAdTracking != null) {
                                limitAdTracking = gaidInfo.limitAdTracking;
                            }
                        }
                        // The loop ends early only once both the ID and the flag are known. A null
                        // result, a thrown exception, or an ID without a flag moves on to the
                        // next, longer attempt.
                        if (gaId == null || limitAdTracking == null) {
                            ok = false;
                        }
                        if (ok) {
                            break;
                        }
                    } catch (Throwable th) {
                        // retry with a longer timeout
                    }
                }
                if (gaId == null || limitAdTracking == null) {
                    // The fallback serves whichever value is still missing. Creating the client
                    // object gets up to 11000 ms and each query gets 1000 ms. A timeout or failure
                    // yields null, so that value stays unset.
                    Object appSetClient = AdvertisingIdUtils.runWithTimeout(new AppSetClientCallable(appContext), 11_000L);
                    if (appSetClient != null) {
                        if (gaId == null) {
                            String appSetGaId = (String) AdvertisingIdUtils.runWithTimeout(new AppSetIdCallable(appSetClient), 1000L);
                            if (!TextUtils.isEmpty(appSetGaId)) {
                                adIdCallback.onAdvertisingId(appSetGaId);
                                successSrc = "library";
                                successAttempt = 1;
                                hasId = true;
                                gaId = appSetGaId;
                            }
                        }
                        if (limitAdTracking == null) {
                            limitAdTracking = (Boolean) AdvertisingIdUtils.runWithTimeout(new AppSetLimitCallable(appSetClient), 1000L);
                        }
                    }
                }
                // Across both stages onAdvertisingId fires exactly once: with the first non-empty
                // ID found, or here with an empty string.
                if (!hasId) {
                    adIdCallback.onAdvertisingId("");
                }
                // A missing flag leaves deviceInfo and the stored preference untouched.
                if (limitAdTracking != null) {
                    boolean limitTracking = limitAdTracking;
                    adIdCallback.deviceInfo.limitAdTracking = limitTracking;
                    PreferenceWriter.saveLimitAdTracking(PrefsHolder.preferences, limitAdTracking);
                }
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "[AdvertisingIdProvider] gaid src=" + successSrc
                        + ", attempt=" + successAttempt + ", hasId=" + !TextUtils.isEmpty(gaId) + ", hasLmt="
                        + (limitAdTracking != null) + ", cost=" + (SystemClock.elapsedRealtime() - startMs) + "ms");
            }
        }
        // Runs after every branch above, including a null context or a main-thread call;
        // collectAppSetId checks those cases itself and reports an empty result.
        AdvertisingIdUtils.collectAppSetId(this.context, this.appSetIdCallback);
    }
}
