// Stands in for Firebase Auth: anonymous sign-in made in-process, one signed-in user per run.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private static final String UID_CHARS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
    private final SecureRandom random = new SecureRandom();
    /**
     * The user is lost when the process ends, while Firebase Auth keeps the signed-in user across
     * restarts.
     */
    private volatile FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public String getUid() {
        FirebaseUser user = currentUser;
        return user != null ? user.getUid() : null;
    }

    /** Signs in as a new anonymous user with a fresh 28-char uid, or keeps the one signed in. */
    public Task<AuthResult> signInAnonymously() {
        FirebaseUser user;
        synchronized (this) {
            if (currentUser == null) {
                StringBuilder uid = new StringBuilder();
                while (uid.length() < 28) uid.append(UID_CHARS.charAt(random.nextInt(UID_CHARS.length())));
                currentUser = new FirebaseUser(uid.toString());
            }
            user = currentUser;
        }
        // The task is already complete here, while Firebase's completes later.
        return Tasks.forResult(() -> user);
    }

    synchronized void deleted(FirebaseUser user) {
        if (currentUser == user) currentUser = null;
    }
}
