/*
 * Binds the warning_dailog layout, a RelativeLayout root with an ImageView close and a TextView
 * gotIt, to typed fields. Inflation goes through bind, which throws naming the first child ID it
 * cannot find.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;

public final class WarningDailogBinding {
    @NonNull
    public final ImageView close;
    @NonNull
    public final TextView gotIt;
    @NonNull
    private final RelativeLayout rootView;

    private WarningDailogBinding(@NonNull RelativeLayout relativeLayout, @NonNull ImageView imageView, @NonNull TextView textView) {
        this.rootView = relativeLayout;
        this.close = imageView;
        this.gotIt = textView;
    }

    @NonNull
    public View getRoot() {
        return getRoot_2();
    }

    @NonNull
    public RelativeLayout getRoot_2() {
        return this.rootView;
    }

    @NonNull
    public static WarningDailogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * viewGroup must be non-null when z is true, since the inflated view is then added to it.
     */
    @NonNull
    public static WarningDailogBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.warning_dailog, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static WarningDailogBinding bind(@NonNull View view) {
        // close is checked before got_it, so if both are absent the message names close.
        int i = R.id.close;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, (int) R.id.close);
        if (imageView != null) {
            i = R.id.got_it;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, (int) R.id.got_it);
            if (textView != null) {
                // The root is cast to RelativeLayout only after both children are found.
                return new WarningDailogBinding((RelativeLayout) view, imageView, textView);
            }
        }
        // Reports the ID held in i when a lookup fails.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
