/*
 * Provides the blocking lookups that AdvertisingIdCollector relies on. One binds directly to the
 * Google Play services advertising ID service and reads the ID and limit flag through raw Parcel
 * transactions. Another reads the App Set ID by reflection through the Play services AppSet and
 * Tasks APIs. A third wraps a callable in a timeout. Each lookup reports failure as null or as an
 * empty string, except for bind errors and the remote calls that fetch the ID, which propagate to
 * the caller. runWithTimeout submits to gaidLibExecutor, a single-thread pool, so the fallback
 * callables queue behind one another.
 */
package com.vallania.sdk.base.common.metadata;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.appset.AppSet;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.vallania.sdk.base.common.StringUtils;
import com.vallania.sdk.base.common.logging.VallaniaLog;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class AdvertisingIdUtils {
    /**
     * Core and max size are both 1 with an unbounded queue, so callables run one at a time, and
     * one that keeps running after its caller timed out delays every later submission.
     */
    public static final ThreadPoolExecutor gaidLibExecutor = new ThreadPoolExecutor(1, 1, 60, TimeUnit.SECONDS, new LinkedBlockingQueue(), new NamedThreadFactory("vallania-gaid-lib-"));
    public static final ThreadPoolExecutor gaidCollectExecutor = new ThreadPoolExecutor(1, 1, 60, TimeUnit.SECONDS, new LinkedBlockingQueue(), new NamedThreadFactory("vallania-gaid-collect-"));

    static {
        // Lets each pool's only thread exit after 60 s idle instead of staying alive.
        gaidLibExecutor.allowCoreThreadTimeOut(true);
        gaidCollectExecutor.allowCoreThreadTimeOut(true);
    }

    public static void collectAppSetId(Context context, AppSetIdCallback appSetIdCallback) {
        String str = "";
        // Each early return still calls the callback with an empty string, so every path reports
        // exactly one result.
        if (context == null || context.getApplicationContext() == null) {
            appSetIdCallback.onAppSetId("");
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                    "[AdvertisingIdProvider] obtainAppSetId cannot run on main thread");
            appSetIdCallback.onAppSetId("");
            return;
        }
        Context applicationContext = context.getApplicationContext();
        try {
            // AppSet and Tasks are reached by reflection. A missing method or a failed task ends
            // in the catch below, leaving the result empty.
            Object appSetClient = AppSet.class.getMethod("getClient", new Class[]{Context.class}).invoke(null, applicationContext);
            Object appSetInfoTask = appSetClient.getClass().getMethod("getAppSetIdInfo", new Class[0]).invoke(appSetClient, new Object[0]);
            Class<?> tClass = Tasks.class;
            // Blocks this thread for up to 30000 ms. A timeout surfaces as an exception wrapped by
            // invoke and is logged like any other failure.
            Object appSetInfo = tClass.getMethod("await", Task.class, Long.TYPE, TimeUnit.class).invoke(null, appSetInfoTask, 30_000L, TimeUnit.MILLISECONDS);
            if (null != appSetInfo) {
                Object appSetId = appSetInfo.getClass().getMethod("getId", new Class[0]).invoke(appSetInfo, new Object[0]);
                // An id that is not a String leaves the empty default.
                if (appSetId instanceof String) {
                    str = (String) appSetId;
                }
            }
        } catch (Throwable th) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                    StringUtils.concat("[AdvertisingIdProvider] obtainAppSetId failed: ", th));
        }
        appSetIdCallback.onAppSetId(str);
    }

    public static AdvertisingIdInfo queryAdvertisingIdInfo(Context context, long timeoutMs) throws PackageManager.NameNotFoundException, RemoteException, InterruptedException {
        // throws NameNotFoundException when the Play Store is not installed
        context.getPackageManager().getPackageInfo("com.android.vending", 0);
        // A fresh connection is made for every call and carries timeoutMs plus the single-use
        // binderQueue read below.
        AdIdServiceConnection adIdServiceConnection = new AdIdServiceConnection(timeoutMs);
        Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
        intent.setPackage("com.google.android.gms");
        boolean bindSucceeded = false;
        try {
            // A thrown exception and a refused bind both unbind before leaving. A refusal returns
            // null, which the collector treats as an attempt without data.
            bindSucceeded = context.bindService(intent, adIdServiceConnection, 1);
        } catch (Exception e) {
            unbindAdIdService(context, adIdServiceConnection);
            throw e;
        }
        if (!bindSucceeded) {
            unbindAdIdService(context, adIdServiceConnection);
            return null;
        }
        try {
            Parcel data;
            Parcel reply;
            // Stops the connection's binder from being taken twice.
            if (adIdServiceConnection.binderRetrieved) {
                throw new IllegalStateException("Binder already retrieved");
            }
            adIdServiceConnection.binderRetrieved = true;
            // Waits up to timeoutMs for the service binder. Null means none arrived in time, and
            // the attempt returns null.
            IBinder binder = (IBinder) adIdServiceConnection.binderQueue.poll(adIdServiceConnection.timeoutMs, TimeUnit.MILLISECONDS);
            if (binder == null) {
                unbindAdIdService(context, adIdServiceConnection);
                return null;
            }
            String advertisingId;
            data = Parcel.obtain();
            reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                // Transaction 1 carries only the interface token. readException rethrows any error
                // the service wrote; otherwise the reply holds the ID string.
                binder.transact(1, data, reply, 0);
                reply.readException();
                advertisingId = reply.readString();
            } finally {
                reply.recycle();
                data.recycle();
            }
            Boolean limitAdTracking = null;
            try {
                data = Parcel.obtain();
                reply = Parcel.obtain();
                boolean limited;
                try {
                    data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                    data.writeInt(1);
                    // Transaction 2 sends an extra int argument of 1 and reads an int back, and
                    // any nonzero value is taken as true.
                    binder.transact(2, data, reply, 0);
                    reply.readException();
                    limited = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                limitAdTracking = limited;
            } catch (Throwable th) {
                // the limit-ad-tracking flag is optional; the id is still returned
            }
            AdvertisingIdInfo advertisingIdInfo = new AdvertisingIdInfo(advertisingId, limitAdTracking);
            // Unbinds on success, and through the outer catch on every failure after a successful
            // bind. The inner finally blocks recycle both parcels in either case.
            unbindAdIdService(context, adIdServiceConnection);
            return advertisingIdInfo;
        } catch (Throwable th) {
            unbindAdIdService(context, adIdServiceConnection);
            throw th;
        }
    }

    public static void unbindAdIdService(Context context, AdIdServiceConnection adIdServiceConnection) {
        try {
            context.unbindService(adIdServiceConnection);
        } catch (Throwable th) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                    StringUtils.concat("[AdvertisingIdProvider] unbindService failed: ", th));
        }
    }

    /**
     * Returns the callable's result, or null on a timeout (after interrupting the callable through
     * cancel) or on any other failure. Callers therefore cannot tell a null result from a timeout.
     */
    public static Object runWithTimeout(Callable callable, long timeoutMs) {
        Future future = gaidLibExecutor.submit(callable);
        try {
            return future.get(timeoutMs, TimeUnit.MILLISECONDS);
        } catch (TimeoutException e) {
            future.cancel(true);
            return null;
        } catch (Throwable th) {
            return null;
        }
    }
}
