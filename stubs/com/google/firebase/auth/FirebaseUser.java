// Stands in for Firebase Auth's user: an anonymous account that lives as long as the process.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {
    private final String uid;
    private volatile String displayName;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Task<Void> updateProfile(UserProfileChangeRequest request) {
        if (request.displayNameSet) displayName = request.displayName;
        // The task is already complete, while Firebase's profile update finishes after a server
        // round trip.
        return Tasks.forResult(null);
    }

    /** Deletes the account, which also signs it out. */
    public Task<Void> delete() {
        FirebaseAuth.getInstance().deleted(this);
        return Tasks.forResult(null);
    }
}
