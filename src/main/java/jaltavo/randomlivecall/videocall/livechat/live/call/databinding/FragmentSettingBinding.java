/*
 * Binds the R.layout.fragment_setting view tree to typed fields: a RelativeLayout root holding two
 * ImageViews, six LinearLayouts and one more RelativeLayout. Unlike the other fragment bindings
 * here it has no ad or shimmer views. The inflate overloads inflate the layout and feed its root
 * to bind, which checks the nine children in a fixed order and throws on the first one not found.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;

public final class FragmentSettingBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView back;

    @NonNull
    public final ImageView backimage;

    @NonNull
    public final LinearLayout deletAc;

    @NonNull
    public final LinearLayout like;

    @NonNull
    public final LinearLayout privacy;

    @NonNull
    public final LinearLayout report;

    @NonNull
    public final LinearLayout share;

    @NonNull
    public final RelativeLayout tab;

    @NonNull
    public final LinearLayout term;

    private FragmentSettingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
            @NonNull ImageView backimage, @NonNull LinearLayout deletAc, @NonNull LinearLayout like,
            @NonNull LinearLayout privacy, @NonNull LinearLayout report, @NonNull LinearLayout share,
            @NonNull RelativeLayout tab, @NonNull LinearLayout term) {
        this.rootView = rootView;
        this.back = back;
        this.backimage = backimage;
        this.deletAc = deletAc;
        this.like = like;
        this.privacy = privacy;
        this.report = report;
        this.share = share;
        this.tab = tab;
        this.term = term;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the inflated root as the result; attaching inside LayoutInflater
        // would instead return parent.
        View root = inflater.inflate(R.layout.fragment_setting, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true; otherwise addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSettingBinding bind(@NonNull View rootView) {
        int id;
        // Breaks out with the id of the first missing view.
        missingId: {
            id = R.id.back;
            // Lookups cover every depth below rootView but skip rootView itself; if rootView is
            // not a ViewGroup this first lookup already returns null, so the error names
            // R.id.back.
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.backimage;
            ImageView backimage = ViewBindings.findChildViewById(rootView, id);
            if (backimage == null) {
                break missingId;
            }

            id = R.id.deletAc;
            // deletAc is assigned a LinearLayout; any other view class at R.id.deletAc makes this
            // line throw ClassCastException rather than reach the missing-view path.
            LinearLayout deletAc = ViewBindings.findChildViewById(rootView, id);
            if (deletAc == null) {
                break missingId;
            }

            id = R.id.like;
            LinearLayout like = ViewBindings.findChildViewById(rootView, id);
            if (like == null) {
                break missingId;
            }

            id = R.id.privacy;
            LinearLayout privacy = ViewBindings.findChildViewById(rootView, id);
            if (privacy == null) {
                break missingId;
            }

            id = R.id.report;
            LinearLayout report = ViewBindings.findChildViewById(rootView, id);
            if (report == null) {
                break missingId;
            }

            id = R.id.share;
            LinearLayout share = ViewBindings.findChildViewById(rootView, id);
            if (share == null) {
                break missingId;
            }

            id = R.id.tab;
            RelativeLayout tab = ViewBindings.findChildViewById(rootView, id);
            if (tab == null) {
                break missingId;
            }

            id = R.id.term;
            LinearLayout term = ViewBindings.findChildViewById(rootView, id);
            if (term == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeeded; the root cast can still throw
            // ClassCastException if the layout root is not a RelativeLayout.
            return new FragmentSettingBinding((RelativeLayout) rootView, back, backimage, deletAc, like, privacy,
                    report, share, tab, term);
        }
        // Example: if R.id.privacy and R.id.term are both absent, the break at privacy fires first
        // and the message names only privacy, in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
