// Part of the in-process replacement of the Firebase Realtime Database: a location that can be written.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class DatabaseReference extends Query {
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final int[] pushTail = new int[12];
    private static long lastPushTime;

    public interface CompletionListener {
        void onComplete(DatabaseError error, DatabaseReference ref);
    }

    DatabaseReference(String path) {
        super(path);
    }

    public DatabaseReference child(String path) {
        return new DatabaseReference(Repo.join(this.path, path));
    }

    /** A child with a fresh 20-char id: 8 chars of time, then 12 random ones counted up within one millisecond. */
    public DatabaseReference push() {
        char[] id = new char[20];
        synchronized (pushTail) {
            long now = System.currentTimeMillis();
            if (now == lastPushTime) {
                int i = 11;
                while (i > 0 && pushTail[i] == 63) pushTail[i--] = 0;
                pushTail[i] = (pushTail[i] + 1) & 63;
            } else {
                lastPushTime = now;
                for (int i = 0; i < 12; i++) pushTail[i] = RANDOM.nextInt(64);
            }
            for (int i = 7; i >= 0; i--, now >>>= 6) id[i] = PUSH_CHARS.charAt((int) (now & 63));
            for (int i = 0; i < 12; i++) id[8 + i] = PUSH_CHARS.charAt(pushTail[i]);
        }
        return child(new String(id));
    }

    public String getKey() {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    public Task<Void> setValue(Object value) {
        Repo.write(Collections.singletonMap(path, value));
        // The write is already applied and the task is complete, while Firebase's task completes
        // only after the server acknowledges the write.
        return Tasks.forResult(null);
    }

    public Task<Void> removeValue() {
        return setValue(null);
    }

    /** One atomic write of every (relative path, value) pair; a null value deletes. */
    public Task<Void> updateChildren(Map<String, Object> update) {
        Map<String, Object> writes = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : update.entrySet()) writes.put(Repo.join(path, e.getKey()), e.getValue());
        Repo.write(writes);
        return Tasks.forResult(null);
    }

    public void updateChildren(Map<String, Object> update, CompletionListener listener) {
        updateChildren(update);
        // The listener is called even though nothing reaches a server, while Firebase calls it
        // once the server confirms the write.
        Repo.post(() -> listener.onComplete(null, this));
    }

    public void runTransaction(Transaction.Handler handler) {
        Repo.transact(this, handler);
    }

    public OnDisconnect onDisconnect() {
        return new OnDisconnect(path);
    }

    @Override
    public String toString() {
        return "/" + path;
    }
}
