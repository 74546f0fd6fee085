/*
 * Loads avatar images into ImageViews through Glide, from either a content Uri or a URL string,
 * with a fallback image. A null or blank source sets the placeholder directly without calling
 * Glide. Glide shows the same placeholder while loading and on error. A runtime exception thrown
 * when the load is started is logged, and the placeholder is shown instead.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.util;

import android.net.Uri;
import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;

/**
 * Avatar loads that survive a missing, revoked or broken image: the placeholder shows instead,
 * and a load for a screen that is already gone is dropped.
 */
public final class SafeImages {

    private static final String TAG = "SafeImages";

    private SafeImages() {
    }

    public static void loadAvatarUri(@Nullable ImageView view, @Nullable Uri uri, @DrawableRes int placeholder) {
        load(view, uri, placeholder);
    }

    public static void loadAvatar(@Nullable ImageView view, @Nullable String url, @DrawableRes int placeholder) {
        // A blank URL counts as no image, and the URL is trimmed before loading.
        load(view, url == null || url.trim().isEmpty() ? null : url.trim(), placeholder);
    }

    private static void load(@Nullable ImageView view, @Nullable Object model, @DrawableRes int placeholder) {
        if (view == null) return;
        if (model == null) {
            // Set directly because no request is made for a missing source.
            view.setImageResource(placeholder);
            return;
        }
        try {
            // Glide.with(view) ties the request to the view's host, and the placeholder also
            // serves as the error image.
            Glide.with(view).load(model).placeholder(placeholder).error(placeholder).into(view);
        } catch (RuntimeException e) {
            // Glide refuses loads for a destroyed activity, and a content URI may have lost its
            // permission.
            Log.w(TAG, "evt=avatar_load_failed err=" + e.getMessage());
            view.setImageResource(placeholder);
        }
    }
}
