/*
 * Turns a stored gender string into a localised label. The match ignores case and surrounding
 * spaces, so " Male " and "MALE" both give the male label.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.util;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Locale;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;

/** Display texts for a person's identity fields. */
public final class IdentityText {

    private IdentityText() {
    }

    /** The localised "Male" / "Female" label; empty for any other or missing gender. */
    @NonNull
    public static String genderLabel(@Nullable Context context, @Nullable String gender) {
        // A null context also returns "", so callers can join the result without null checks.
        if (context == null || gender == null) return "";
        // Locale.ROOT keeps the lower-casing the same in every language, so locale-specific case
        // rules cannot break the match.
        switch (gender.trim().toLowerCase(Locale.ROOT)) {
            case "male":
                return context.getString(R.string.gender_male);
            case "female":
                return context.getString(R.string.gender_female);
            default:
                return "";
        }
    }
}
