/*
 * Fills the connecting screen's views for one partner in a single pass over the activity's layout.
 * A letter avatar is drawn first and replaced by the remote photo when a URL is given, the name
 * and age go through setText, and the gender label and country name are joined into one meta line.
 * Each view lookup is null-checked, so a layout that lacks a view just skips that part.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.util;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;

/**
 * Fills the "connecting" canvas (view_call_connect_canvas, included in the call screen) with the
 * partner's photo, name, age and gender/country, starts the sonar ring and wires Cancel.
 */
public final class ConnectCanvas {

    private ConnectCanvas() {}

    /**
     * Call after the layout holding these views is set. A null name, an age of zero or below, or a
     * blank gender or country each hide or drop only their own piece.
     */
    public static void bind(@NonNull Activity activity, @Nullable String name, int age, @Nullable String gender,
                            @Nullable String country, @Nullable String photoUrl, @Nullable Runnable onBack) {
        ImageView photo = activity.findViewById(R.id.image_accept_profile);
        if (photo != null) {
            // The letter avatar goes in first so the view is never empty before Glide starts, and
            // it stays when the URL is null or blank.
            LetterAvatar.bind(photo, name);
            if (photoUrl != null && !photoUrl.trim().isEmpty()) {
                Glide.with(activity).load(photoUrl.trim()).into(photo);
            }
        }
        setText(activity.findViewById(R.id.loadingname), name);
        // An age of 0 or below counts as unknown: null makes setText hide the age view.
        setText(activity.findViewById(R.id.loadingage), age > 0 ? String.valueOf(age) : null);
        StringBuilder meta = new StringBuilder();
        // Either part may be empty, because genderLabel gives "" for other genders and displayName
        // gives "" for null. With an English locale, "female" and "DE" give "Female · Germany",
        // and "DE" alone gives "Germany" with no separator.
        for (String part : new String[]{IdentityText.genderLabel(activity, gender), CountryResolver.displayName(country)}) {
            if (part != null && !part.trim().isEmpty()) {
                if (meta.length() > 0) meta.append(" \u00b7 ");
                meta.append(part.trim());
            }
        }
        // When both parts are empty the meta line is empty, and setText hides the country view.
        setText(activity.findViewById(R.id.loadingcountry), meta.toString());
        TextView status = activity.findViewById(R.id.connect_status);
        if (status != null) status.setText(R.string.call_connecting);
        LottieAnimationView ring = activity.findViewById(R.id.connect_sonar_ring);
        if (ring != null) ring.playAnimation();
        View cancel = activity.findViewById(R.id.connect_cancel);
        // The listener is set only when onBack is given, so a later bind with a null onBack keeps
        // the earlier listener.
        if (cancel != null && onBack != null) cancel.setOnClickListener(v -> onBack.run());
    }

    /**
     * Trims the text and hides the view when it is null or blank. A non-blank value makes the view
     * visible again, so a rebind can reveal a view that an earlier bind hid.
     */
    private static void setText(@Nullable TextView view, @Nullable String text) {
        if (view == null) return;
        boolean blank = text == null || text.trim().isEmpty();
        view.setText(blank ? "" : text.trim());
        view.setVisibility(blank ? View.GONE : View.VISIBLE);
    }
}
