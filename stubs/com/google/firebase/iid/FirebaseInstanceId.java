// Stands in for Firebase Instance ID: this install's messaging token, made in-process once per run.
package com.google.firebase.iid;

import java.security.SecureRandom;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private static final String CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private String token;

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public synchronized String getToken() {
        if (token == null) {
            // The token is made locally from random characters, unlike Firebase, which gets it
            // from its servers.
            SecureRandom random = new SecureRandom();
            StringBuilder b = new StringBuilder();
            while (b.length() < 163) b.append(b.length() == 22 ? ':' : CHARS.charAt(random.nextInt(64)));
            token = b.toString();
        }
        return token;
    }
}
