/*
 * create draws a filled circle in a colour chosen from the trimmed, lower-cased name and centres
 * the name's first letter on it in white. bind sizes that bitmap to the view, or to a 96 dp
 * fallback before layout. The same name therefore always gets the same colour, whatever its case
 * or surrounding spaces.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Locale;

/** A round avatar showing the first letter of a name on a colour picked from the name. */
public final class LetterAvatar {

    /**
     * Seven opaque ARGB colours. The index comes from the name's hash, so changing the list or its
     * order recolours every avatar.
     */
    private static final int[] COLORS = {
            0xFFE5527A, 0xFF7B61FF, 0xFF2FA9C4, 0xFF3BA55C, 0xFFF08C2E, 0xFF8E5CD9, 0xFFD9534F};
    private static final int DEFAULT_SIZE_DP = 96;

    private LetterAvatar() {
    }

    @NonNull
    public static Bitmap create(@Nullable Context context, @Nullable String name, int sizePx) {
        // A size of zero or below is raised to 1, so createBitmap always gets a positive size.
        int size = Math.max(1, sizePx);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        String key = name == null ? "" : name.trim();
        // floorMod keeps the index in 0..6 even for a negative hash; for example, -3 gives 4.
        paint.setColor(COLORS[Math.floorMod(key.toLowerCase(Locale.ROOT).hashCode(), COLORS.length)]);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(size * 0.45f);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        // ascent is negative, so subtracting half of descent + ascent centres the glyph
        // vertically. With an ascent of -40 and a descent of 10, the baseline is drawn 15 px below
        // the centre.
        canvas.drawText(firstLetter(name), size / 2f, size / 2f - (paint.descent() + paint.ascent()) / 2f, paint);
        return bitmap;
    }

    public static void bind(@Nullable ImageView view, @Nullable String name) {
        if (view == null) return;
        // Before layout both sizes are 0, so the dp fallback is used: 96 dp at density 3 gives 288
        // px.
        int size = Math.max(view.getWidth(), view.getHeight());
        if (size <= 0) {
            size = Math.round(DEFAULT_SIZE_DP * view.getResources().getDisplayMetrics().density);
        }
        view.setImageBitmap(create(view.getContext(), name, size));
    }

    /** The user's own name: the profile name, else the name typed during onboarding. */
    @NonNull
    public static String localUserName(@NonNull Context context) {
        String name = context.getSharedPreferences("profile", Context.MODE_PRIVATE).getString("fullName", "");
        if (name == null || name.trim().isEmpty()) {
            // Falls back to the name typed during onboarding when the profile name is missing or
            // blank.
            name = context.getSharedPreferences("JaltaVo", Context.MODE_PRIVATE).getString("pendingFullName", "");
        }
        return name == null ? "" : name.trim();
    }

    /** The upper-cased first character of the name, or "?" for a blank name. */
    @NonNull
    public static String firstLetter(@Nullable String name) {
        String s = name == null ? "" : name.trim();
        if (s.isEmpty()) return "?";
        // Taking a whole code point keeps a character made of a surrogate pair, such as an emoji,
        // intact. Upper-casing uses the default locale.
        return new String(Character.toChars(s.codePointAt(0))).toUpperCase(Locale.getDefault());
    }
}
