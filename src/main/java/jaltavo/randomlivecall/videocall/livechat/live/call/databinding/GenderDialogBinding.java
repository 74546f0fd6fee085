/*
 * Wraps R.layout.gender_dialog, whose root is a single TextView; no child views are bound, so the
 * binding holds only that root, which inflate builds, optionally adds to parent, and hands to
 * bind.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;

public final class GenderDialogBinding {
    @NonNull
    private final TextView rootView;

    private GenderDialogBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static GenderDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GenderDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.gender_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GenderDialogBinding bind(@NonNull View rootView) {
        // @NonNull is not enforced at run time, and casting null succeeds, so without this check a
        // null root would yield a binding whose getRoot returns null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any class other than TextView or a subclass throws ClassCastException.
        return new GenderDialogBinding((TextView) rootView);
    }
}
