/*
 * Binds the vip_dialog layout, a RelativeLayout root with six children, to typed fields. Inflation
 * goes through bind, which requires every child and throws naming the first absent ID. So all six
 * public fields are non-null.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;

public final class VipDialogBinding {
    @NonNull
    public final TextView abc;
    @NonNull
    public final FrameLayout camera;
    @NonNull
    public final ImageView close;
    @NonNull
    public final RelativeLayout layout;
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TextView txt;
    @NonNull
    public final TextView vip;

    /**
     * Three of the parameters are TextViews, so the argument order decides which view ends up in
     * abc, txt and vip.
     */
    private VipDialogBinding(@NonNull RelativeLayout relativeLayout, @NonNull TextView textView, @NonNull FrameLayout frameLayout, @NonNull ImageView imageView, @NonNull RelativeLayout relativeLayout2, @NonNull TextView textView2, @NonNull TextView textView3) {
        this.rootView = relativeLayout;
        this.abc = textView;
        this.camera = frameLayout;
        this.close = imageView;
        this.layout = relativeLayout2;
        this.txt = textView2;
        this.vip = textView3;
    }

    /**
     * Same object as getRoot_2, typed as View.
     */
    @NonNull
    public View getRoot() {
        return getRoot_2();
    }

    @NonNull
    public RelativeLayout getRoot_2() {
        return this.rootView;
    }

    @NonNull
    public static VipDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static VipDialogBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Unattached inflation; when z is true the view is added to viewGroup, which must not be
        // null then.
        View inflate = layoutInflater.inflate(R.layout.vip_dialog, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * The view must be a RelativeLayout root of this layout. Lookups search its descendants in
     * alphabetical order of ID.
     */
    @NonNull
    public static VipDialogBinding bind(@NonNull View view) {
        // i follows the lookup in progress. With close and vip both absent, close is checked first
        // and is the one reported.
        int i = R.id.abc;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, (int) R.id.abc);
        if (textView != null) {
            i = R.id.camera;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, (int) R.id.camera);
            if (frameLayout != null) {
                i = R.id.close;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, (int) R.id.close);
                if (imageView != null) {
                    i = R.id.layout;
                    RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, (int) R.id.layout);
                    if (relativeLayout != null) {
                        i = R.id.txt;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, (int) R.id.txt);
                        if (textView2 != null) {
                            i = R.id.vip;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, (int) R.id.vip);
                            if (textView3 != null) {
                                // Every lookup has succeeded by this point; the root cast comes
                                // last.
                                return new VipDialogBinding((RelativeLayout) view, textView, frameLayout, imageView, relativeLayout, textView2, textView3);
                            }
                        }
                    }
                }
            }
        }
        // Names the single ID in i that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
