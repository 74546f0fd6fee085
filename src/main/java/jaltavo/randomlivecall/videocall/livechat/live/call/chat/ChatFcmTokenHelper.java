/*
 * Stores this device's FCM token under chatTokens/<uid> as a record holding the token, the
 * platform and updatedAt, replacing whatever was stored there before. refreshAsync requests the
 * token from FirebaseMessaging asynchronously and passes it, together with the signed-in uid, to
 * writeToken. Failures are only logged.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.chat;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.HashMap;
import java.util.Map;

/** Stores this device's FCM token at chatTokens/&lt;uid&gt;, where the push sender looks it up. */
public final class ChatFcmTokenHelper {

    private static final String TAG = "ChatFcmTokenHelper";

    private ChatFcmTokenHelper() {
    }

    public static void writeToken(@NonNull String uid, @NonNull String token) {
        // A blank uid or token writes nothing; both are trimmed before use.
        if (uid.trim().isEmpty() || token.trim().isEmpty()) return;
        Map<String, Object> entry = new HashMap<>();
        entry.put("token", token.trim());
        entry.put("platform", "android");
        entry.put("updatedAt", System.currentTimeMillis());
        // setValue replaces the whole node, so only the latest token for each user is kept.
        FirebaseDatabase.getInstance().getReference("chatTokens").child(uid.trim()).setValue(entry);
    }

    /** Fetches the current token and writes it for the signed-in user. */
    public static void refreshAsync(@NonNull Context context) {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user == null) return;
        // The uid is read before the token request, so a token that arrives later is written for
        // this uid even if the signed-in user has changed in the meantime.
        String uid = user.getUid();
        // The try also catches an exception thrown synchronously by getInstance or getToken, which
        // is logged the same way as an asynchronous failure.
        try {
            FirebaseMessaging.getInstance().getToken()
                    .addOnSuccessListener(token -> {
                        if (token != null) writeToken(uid, token);
                    })
                    .addOnFailureListener(e -> Log.w(TAG, "token fetch failed: " + e.getMessage()));
        } catch (Exception e) {
            Log.w(TAG, "token fetch failed: " + e.getMessage());
        }
    }
}
