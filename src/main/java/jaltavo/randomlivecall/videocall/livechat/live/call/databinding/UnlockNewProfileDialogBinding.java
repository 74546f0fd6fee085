/*
 * Binds the unlock_new_profile_dialog layout, giving typed access to a CardView, an ImageView and
 * a TextView under a RelativeLayout root. Both inflate overloads funnel into bind, which alone
 * creates instances and throws if any of the three children is missing.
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
import androidx.cardview.widget.CardView;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;

public final class UnlockNewProfileDialogBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CardView cardlayout;

    @NonNull
    public final ImageView crossButton;

    @NonNull
    public final TextView vip;

    private UnlockNewProfileDialogBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardlayout, @NonNull ImageView crossButton, @NonNull TextView vip) {
        this.rootView = rootView;
        this.cardlayout = cardlayout;
        this.crossButton = crossButton;
        this.vip = vip;
    }

    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static UnlockNewProfileDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the root has no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UnlockNewProfileDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent lets the inflater build suitable layout params without attaching. The
        // addView below attaches only when asked, and then needs a non-null parent.
        View root = inflater.inflate(R.layout.unlock_new_profile_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UnlockNewProfileDialogBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one breaks out to report its id.
        int id;
        missingId: {
            id = R.id.cardlayout;
            CardView cardlayout = ViewBindings.findChildViewById(rootView, id);
            if (cardlayout == null) {
                break missingId;
            }

            // The id constant is cross_button while the field is crossButton, so a search for one
            // spelling will not find the other.
            id = R.id.cross_button;
            ImageView crossButton = ViewBindings.findChildViewById(rootView, id);
            if (crossButton == null) {
                break missingId;
            }

            id = R.id.vip;
            TextView vip = ViewBindings.findChildViewById(rootView, id);
            if (vip == null) {
                break missingId;
            }

            // The root is cast unchecked; a root of any class other than RelativeLayout throws
            // ClassCastException here.
            return new UnlockNewProfileDialogBinding((RelativeLayout) rootView, cardlayout,
                    crossButton, vip);
        }
        // If cardlayout is present but both crossButton and vip are absent, id stays at
        // cross_button and the message carries that resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
