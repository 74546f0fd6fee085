package jaltavo.randomlivecall.videocall.livechat.live.call.util;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;

import java.io.File;

/**
 * Lazily enables Firebase Realtime Database disk persistence (offline cache) and
 * keeps the waiting-users query on {@code onlineusers} synced when storage allows.
 */
public final class FirebaseDatabaseOffline {

    /**
     * Cap on-disk RTDB cache (bytes). Keeps persistence useful without starving
     * system storage.
     */
    private static final long PERSISTENCE_CACHE_BYTES = 2 * 1024 * 1024;

    /**
     * Skip persistence + keepSynced when the app filesystem has less than this much
     * usable space.
     */
    private static final long MIN_FREE_BYTES_FOR_PERSISTENCE = 20 * 1024 * 1024;

    /** Max time callers may block while RTDB init runs in the background. */
    private static final long INIT_WAIT_MS = 8000;

    /** Cap on the persisted/synced waiting-users pool. */
    private static final int CALL_QUEUE_SYNC_LIMIT = 50;

    /**
     * Monitor that waiting callers sleep on; markInitialized() takes it to notify them.
     */
    private static final Object INIT_LOCK = new Object();
    /**
     * Volatile so the fast path in ensureInitialized can read it without taking the lock.
     */
    private static volatile boolean initialized;
    /**
     * Guarded by INIT_LOCK; ensures at most one init worker thread is ever started.
     */
    private static volatile boolean initStarted;
    /**
     * Stays null until init builds the query, in a non-main process, or when keepSynced setup
     * fails.
     */
    private static Query callQueueSyncQuery;

    public static final String ONLINE_USERS_PATH = "onlineusers";

    /**
     * Idempotent: start RTDB init once on a background thread and wait up to
     * {@link #INIT_WAIT_MS} for it to finish.
     */
    public static void ensureInitialized(@NonNull Context context) {
        if (initialized) {
            return;
        }
        synchronized (INIT_LOCK) {
            if (initialized) {
                return;
            }
            // Later callers that arrive before init finishes only wait; they never start a second
            // worker.
            if (!initStarted) {
                initStarted = true;
                // Application context keeps the worker from holding on to an Activity.
                Thread worker = new Thread(() -> init(context.getApplicationContext()), "FirebaseRTDBInit");
                worker.setDaemon(true);
                worker.start();
            }
            // Returns after 8000 ms even if init is still running, so callers must tolerate an
            // uninitialized database.
            long deadline = System.currentTimeMillis() + INIT_WAIT_MS;
            while (!initialized && System.currentTimeMillis() < deadline) {
                try {
                    // wait() releases INIT_LOCK so the worker can notify; the 200 ms timeout
                    // re-checks the flag even if a notify is missed.
                    INIT_LOCK.wait(200);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag and returns early, with init possibly still
                    // unfinished.
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }

    /**
     * Stops {@code keepSynced} on the legacy waiting-pool query. Safe to call repeatedly.
     */
    public static synchronized void disableLegacyQueueSync() {
        if (callQueueSyncQuery != null) {
            callQueueSyncQuery.keepSynced(false);
            Log.d("FirebaseInit",
                    "Server matcher active — legacy queue keepSynced disabled");
        }
    }

    /** Query used by {@link #init(Context)} for optional legacy keepSynced. */
    public static Query getCallQueueSyncQuery() {
        return callQueueSyncQuery;
    }

    /** Bounded waiting-pool query (50 cap). */
    public static Query getWaitingUsersQuery(FirebaseDatabase database) {
        return database
                .getReference(ONLINE_USERS_PATH)
                .orderByChild("status")
                .equalTo(0)
                .limitToFirst(CALL_QUEUE_SYNC_LIMIT);
    }

    /** Skip disk-backed persistence when the partition is nearly full. */
    private static boolean hasEnoughStorageForPersistence(@NonNull Context context) {
        // A missing directory or any exception counts as enough space, so persistence is still
        // attempted.
        try {
            File dir = context.getFilesDir();
            if (dir == null) {
                return true;
            }
            // 20 * 1024 * 1024 = 20,971,520 bytes must be usable.
            return dir.getUsableSpace() >= MIN_FREE_BYTES_FOR_PERSISTENCE;
        } catch (Exception ignored) {
            return true;
        }
    }

    public static synchronized void init(@NonNull Context context) {
        if (initialized) {
            return;
        }

        Context app = context.getApplicationContext();
        // Other processes are marked initialized without touching the database, so waiters are
        // still released.
        if (!isMainProcess(app)) {
            Log.d("FirebaseInit", "Skipping RTDB persistence init in non-main process");
            markInitialized();
            return;
        }

        boolean enableCache = hasEnoughStorageForPersistence(app);
        FirebaseDatabase database;
        try {
            database = FirebaseDatabase.getInstance();
            if (enableCache) {
                try {
                    // Firebase only accepts this before the instance is first used; on failure
                    // enableCache goes false, so keepSynced is not turned on.
                    database.setPersistenceEnabled(true);
                    // 2 * 1024 * 1024 = 2,097,152 bytes.
                    database.setPersistenceCacheSizeBytes(PERSISTENCE_CACHE_BYTES);
                } catch (Exception e) {
                    Log.w("FirebaseInit", "Persistence enable skipped: " + e.getMessage());
                    enableCache = false;
                }
            } else {
                Log.w("FirebaseInit", "Skipping RTDB persistence — low free storage");
            }
            try {
                // Clears any whole-node sync, so at most the 50-child query below stays synced.
                database.getReference(ONLINE_USERS_PATH).keepSynced(false);
                callQueueSyncQuery = database
                        .getReference(ONLINE_USERS_PATH)
                        .orderByChild("status")
                        .equalTo(0)
                        .limitToFirst(CALL_QUEUE_SYNC_LIMIT);
                if (enableCache) {
                    callQueueSyncQuery.keepSynced(true);
                }
            } catch (Exception e) {
                Log.e("FirebaseInit", "keepSynced setup failed: " + e.getMessage());
                // Null here makes disableLegacyQueueSync and the getter see no query.
                callQueueSyncQuery = null;
            }
            Log.d("FirebaseInit", "RTDB init ok; persistence=" + enableCache
                    + "; waiting-pool keepSynced=" + enableCache
                    + " (" + CALL_QUEUE_SYNC_LIMIT + ") for " + ONLINE_USERS_PATH);
        } catch (Exception e) {
            Log.e("FirebaseInit", "RTDB init failed: " + e.getMessage());
        } finally {
            // Runs on success and failure alike, so ensureInitialized callers are always released.
            markInitialized();
        }
    }

    private static boolean isMainProcess(@NonNull Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Needs API 28; on older versions every process is treated as the main one.
            return context.getPackageName().equals(Application.getProcessName());
        }
        return true;
    }

    private static void markInitialized() {
        // Set before notifying so woken waiters see it when their loop re-checks.
        initialized = true;
        synchronized (INIT_LOCK) {
            INIT_LOCK.notifyAll();
        }
    }
}
