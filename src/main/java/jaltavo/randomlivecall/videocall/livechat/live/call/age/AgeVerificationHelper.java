/*
 * Runs one asynchronous Play Age Signals request and turns its answer into an allow or block flag
 * with a short reason string. The flag and reason go to the caller's Callback. A successful
 * response is mapped by evaluatePolicy. A failed task, or any exception while building and sending
 * the request, goes through failOpen instead, which always allows. Decision is the value object
 * that links these steps.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.age;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.play.agesignals.AgeSignalsManagerFactory;
import com.google.android.play.agesignals.AgeSignalsRequest;

/**
 * Gate based on Play's Age Signals API. Setup or API failures fail open and
 * allow access with an error reason.
 */
public final class AgeVerificationHelper {
    private static final String TAG = "AgeVerificationHelper";

    private AgeVerificationHelper() {
    }

    /**
     * Receives the outcome. When request setup throws, it is called right away on the caller's
     * thread. Otherwise it is called later from the task's success or failure listener.
     */
    public interface Callback {
        void onResult(boolean allowed, @NonNull String reason);
    }

    /**
     * Immutable pair of the flag and its reason, so evaluatePolicy and failOpen can be tested
     * without a callback.
     */
    public static final class Decision {
        public final boolean allowed;
        @NonNull
        public final String reason;

        public Decision(boolean allowed, @NonNull String reason) {
            this.allowed = allowed;
            this.reason = reason;
        }
    }

    /**
     * The request uses the builder's defaults. The Context passed in is handed straight to the
     * manager factory.
     */
    public static void checkAge(@NonNull Context context, @NonNull Callback callback) {
        try {
            Log.d(TAG, "Starting Play Age Signals check");
            AgeSignalsRequest request = AgeSignalsRequest.builder().build();
            AgeSignalsManagerFactory.create(context)
                    .checkAgeSignals(request)
                    .addOnSuccessListener(result -> {
                        // Both values are boxed, so either one can be null. evaluatePolicy takes
                        // that into account.
                        Integer status = result.getStatus();
                        Integer ageLower = result.getAgeLower();
                        Log.d(TAG, "AgeSignals success: status=" + status + ", ageLower=" + ageLower);
                        Decision decision = evaluatePolicy(status, ageLower);
                        Log.i(TAG, (decision.allowed ? "Allow" : "Block") + ": " + decision.reason);
                        callback.onResult(decision.allowed, decision.reason);
                    })
                    .addOnFailureListener(exception -> {
                        Log.w(TAG, "Age signals check failed, fail-open path.", exception);
                        Decision decision = failOpen("api_error");
                        callback.onResult(decision.allowed, decision.reason);
                    });
        } catch (Exception e) {
            Log.w(TAG, "Age signals setup failed, fail-open path.", e);
            Decision decision = failOpen("api_setup_error");
            callback.onResult(decision.allowed, decision.reason);
        }
    }

    @NonNull
    static Decision evaluatePolicy(@Nullable Integer status, @Nullable Integer ageLower) {
        if (status == null) {
            return new Decision(true, "unregulated_region");
        }
        // Statuses 1-3 are supervised accounts, 4 is an unknown age.
        if (status == 1 || status == 2 || status == 3) {
            return new Decision(false, "minor_supervised");
        }
        if (status == 4) {
            return new Decision(false, "age_unknown");
        }
        // A missing lower age bound does not block, so a non-null status with a null ageLower
        // falls through to allowed.
        if (ageLower != null && ageLower < 18) {
            return new Decision(false, "minor_declared");
        }
        return new Decision(true, "adult_verified");
    }

    @NonNull
    static Decision failOpen(@NonNull String reason) {
        return new Decision(true, reason);
    }
}
