/*
 * Caches at most one loaded native ad per placement name. ensurePreload starts a loader. When the
 * loader succeeds, the ad goes into ready and the queued waiters are posted to the main thread; a
 * failure only clears the loading slot. take hands the ad over to the caller and removes it from
 * the pool. whenReady queues a task, and cancelWhenReady removes it.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.ads;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cleversolutions.ads.AdError;
import com.cleveradssolutions.sdk.AdContentInfo;
import com.cleveradssolutions.sdk.nativead.CASNativeLoader;
import com.cleveradssolutions.sdk.nativead.NativeAdContent;
import com.cleveradssolutions.sdk.nativead.NativeAdContentCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jaltavo.randomlivecall.videocall.livechat.live.call.App;

/**
 * One preloaded native ad per placement. MyNativeAdView takes a ready ad, or waits for the
 * preload it starts here; waiters run on the main thread once an ad is ready.
 */
public final class NativeAdPool {

    private static final NativeAdPool INSTANCE = new NativeAdPool();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * All three maps are keyed by placement and guarded by this object's monitor.
     */
    private final Map<String, NativeAdContent> ready = new HashMap<>();
    private final Map<String, CASNativeLoader> loading = new HashMap<>();
    private final Map<String, List<Runnable>> waiters = new HashMap<>();

    private NativeAdPool() {}

    public static NativeAdPool getInstance() {
        return INSTANCE;
    }

    /** Returns the ready ad of this placement and removes it from the pool, or null. */
    @Nullable
    public synchronized NativeAdContent take(String placement) {
        return ready.remove(placement);
    }

    /** Starts a load for this placement unless an ad is ready or a load is running. */
    public synchronized void ensurePreload(String placement) {
        // Without App.context no loader can be built, so the call does nothing.
        if (ready.containsKey(placement) || App.context == null) return;
        CASNativeLoader running = loading.get(placement);
        // A finished loader still in the map does not block a new load; only one that is still
        // loading does.
        if (running != null && running.isLoading()) return;
        CASNativeLoader loader = new CASNativeLoader(App.context,
                "jaltavo.randomlivecall.videocall.livechat.live.call", new NativeAdContentCallback() {
            @Override
            public void onNativeAdLoaded(@NonNull NativeAdContent nativeAd, @NonNull AdContentInfo ad) {
                List<Runnable> run;
                // The SDK callback does not hold the pool's lock, so it takes the lock itself. The
                // waiters are posted only after the lock is released.
                synchronized (NativeAdPool.this) {
                    loading.remove(placement);
                    NativeAdContent old = ready.put(placement, nativeAd);
                    // A replaced ad is destroyed, so only one ad is ever held per placement.
                    if (old != null) old.destroy();
                    run = waiters.remove(placement);
                }
                if (run != null) for (Runnable r : run) mainHandler.post(r);
            }

            @Override
            public void onNativeAdFailedToLoad(@NonNull AdError error) {
                synchronized (NativeAdPool.this) {
                    // Waiters stay queued after a failed load and run only when a later load of
                    // the same placement succeeds.
                    loading.remove(placement);
                }
            }
        });
        loader.setPlacement(placement);
        loader.setAdChoicesPlacement(1);
        loader.setStartVideoMuted(true);
        loading.put(placement, loader);
        loader.load();
    }

    /** Runs the task once an ad of this placement is ready (at once if one is). */
    public synchronized void whenReady(String placement, Runnable task) {
        if (ready.containsKey(placement)) {
            // The task is posted rather than run inline, so it always runs on the main thread
            // after this call returns, even when the ad was already ready.
            mainHandler.post(task);
            return;
        }
        List<Runnable> list = waiters.get(placement);
        if (list == null) waiters.put(placement, list = new ArrayList<>());
        list.add(task);
    }

    public synchronized void cancelWhenReady(String placement, Runnable task) {
        List<Runnable> list = waiters.get(placement);
        // Removal uses equals, so the same Runnable instance that was given to whenReady must be
        // passed here.
        if (list != null) list.remove(task);
    }
}
