/*
 * A profile-tab front for two shared helpers. It draws the name's letter avatar through
 * LetterAvatar and gets the gender text from IdentityText, so the profile screen has one place for
 * both.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.util;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The profile tab's avatar placeholder and gender text. */
public final class ProfileAvatar {

    private ProfileAvatar() {
    }

    /** Shows the name's letter avatar until a photo is chosen. */
    public static void bindPlaceholder(@Nullable ImageView view, @Nullable String name) {
        LetterAvatar.bind(view, name);
    }

    @NonNull
    public static String genderLabel(@Nullable Context context, @Nullable String gender) {
        return IdentityText.genderLabel(context, gender);
    }
}
