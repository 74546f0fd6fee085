// Stands in for Firebase Cloud Messaging: the registration token is made in-process (see FirebaseInstanceId).
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.iid.FirebaseInstanceId;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        // Already complete, unlike Firebase's task, which waits for its servers.
        return Tasks.forResult(FirebaseInstanceId.getInstance().getToken());
    }
}
