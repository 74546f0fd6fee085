/*
 * Binds the view_call_status_card layout, a LinearLayout root with one icon and four text views,
 * to typed fields. Both inflate overloads feed bind, which checks each child in turn and throws on
 * the first one missing. A binding therefore always holds five non-null children.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;

public final class ViewCallStatusCardBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView statusBody;
    @NonNull
    public final ImageView statusIcon;
    @NonNull
    public final TextView statusPrimary;
    @NonNull
    public final TextView statusSecondary;
    @NonNull
    public final TextView statusTitle;

    /**
     * Four parameters are TextViews, so argument order alone decides which view lands in which
     * field.
     */
    private ViewCallStatusCardBinding(@NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull ImageView imageView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4) {
        this.rootView = linearLayout;
        this.statusBody = textView;
        this.statusIcon = imageView;
        this.statusPrimary = textView2;
        this.statusSecondary = textView3;
        this.statusTitle = textView4;
    }

    @NonNull
    public View getRoot() {
        return getRoot_2();
    }

    @NonNull
    public LinearLayout getRoot_2() {
        return this.rootView;
    }

    @NonNull
    public static ViewCallStatusCardBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ViewCallStatusCardBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The layout is inflated unattached and added to viewGroup only when z is true, so
        // viewGroup must be non-null in that case.
        View inflate = layoutInflater.inflate(R.layout.view_call_status_card, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ViewCallStatusCardBinding bind(@NonNull View view) {
        // i tracks the ID under lookup. With status_icon and status_title both absent, the message
        // names status_icon, the first checked.
        int i = R.id.status_body;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, (int) R.id.status_body);
        if (textView != null) {
            i = R.id.status_icon;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, (int) R.id.status_icon);
            if (imageView != null) {
                i = R.id.status_primary;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, (int) R.id.status_primary);
                if (textView2 != null) {
                    i = R.id.status_secondary;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, (int) R.id.status_secondary);
                    if (textView3 != null) {
                        i = R.id.status_title;
                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, (int) R.id.status_title);
                        if (textView4 != null) {
                            // The root cast happens only after all five children are found, so the
                            // root must be a LinearLayout.
                            return new ViewCallStatusCardBinding((LinearLayout) view, textView, imageView, textView2, textView3, textView4);
                        }
                    }
                }
            }
        }
        // Reports the single missing ID in i by its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
