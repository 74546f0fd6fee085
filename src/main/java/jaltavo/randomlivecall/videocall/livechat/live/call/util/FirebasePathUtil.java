/*
 * Checks and builds Realtime Database path segments: isValidKey rejects null, empty, and ids
 * holding '.', '#', '$', '[' or ']', while toSafeKey keeps valid ids unchanged and Base64-encodes
 * the rest.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.util;

import android.util.Base64;

import androidx.annotation.Nullable;

import java.nio.charset.StandardCharsets;

/**
 * Helpers for Firebase Realtime Database path segments.
 */
public final class FirebasePathUtil {

    private FirebasePathUtil() {
    }

    public static boolean isValidKey(@Nullable String id) {
        return id != null
                && !id.isEmpty()
                && !id.contains(".")
                && !id.contains("#")
                && !id.contains("$")
                && !id.contains("[")
                && !id.contains("]");
    }

    /**
     * Returns path-safe key for storage; keeps readable ids as-is.
     */
    @Nullable
    public static String toSafeKey(@Nullable String id) {
        // Null and empty ids both yield null, so callers must handle a missing key.
        if (id == null || id.isEmpty()) {
            return null;
        }
        if (isValidKey(id)) {
            return id;
        }
        // URL_SAFE uses '-' and '_' instead of '+' and '/', and NO_PADDING drops '=', so the
        // encoded key holds none of the rejected characters.
        return Base64.encodeToString(
                id.getBytes(StandardCharsets.UTF_8),
                Base64.NO_WRAP | Base64.URL_SAFE | Base64.NO_PADDING
        );
    }
}
