/*
 * Binds the slider_item_layout tree, exposing its ConstraintLayout root and three children (one
 * image and two text views) as typed fields. Inflation and binding follow one path: either inflate
 * overload calls bind, which is the only code that constructs an instance. bind throws a
 * NullPointerException naming the first required id it cannot find.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;

public final class SliderItemLayoutBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView primaryTextView;

    @NonNull
    public final TextView secondaryTextView;

    /**
     * Reached only from bind, after all three lookups have returned non-null views.
     */
    private SliderItemLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView, @NonNull TextView primaryTextView, @NonNull TextView secondaryTextView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.primaryTextView = primaryTextView;
        this.secondaryTextView = secondaryTextView;
    }

    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static SliderItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SliderItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the root's layout params here. The view joins the parent solely
        // through the addView below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.slider_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SliderItemLayoutBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one breaks out to report its id.
        int id;
        missingId: {
            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.primaryTextView;
            TextView primaryTextView = ViewBindings.findChildViewById(rootView, id);
            if (primaryTextView == null) {
                break missingId;
            }

            id = R.id.secondaryTextView;
            TextView secondaryTextView = ViewBindings.findChildViewById(rootView, id);
            if (secondaryTextView == null) {
                break missingId;
            }

            // rootView is cast, not checked, so passing a view whose class is not ConstraintLayout
            // throws ClassCastException rather than the missing-view error.
            return new SliderItemLayoutBinding((ConstraintLayout) rootView, imageView,
                    primaryTextView, secondaryTextView);
        }
        // The checks run imageView, then primaryTextView, then secondaryTextView. If only the two
        // text views are absent, id ends at primaryTextView and that name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
