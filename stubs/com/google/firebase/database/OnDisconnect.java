// Part of the in-process replacement of the Firebase Realtime Database: writes kept until FirebaseDatabase.goOffline().
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class OnDisconnect {
    private final String path;

    OnDisconnect(String path) {
        this.path = path;
    }

    public Task<Void> removeValue() {
        // Here the removal runs only on goOffline, while Firebase's server runs it on any dropped
        // connection.
        Repo.onDisconnect(path, true, null);
        return Tasks.forResult(null);
    }

    public Task<Void> cancel() {
        Repo.onDisconnect(path, false, null);
        return Tasks.forResult(null);
    }
}
