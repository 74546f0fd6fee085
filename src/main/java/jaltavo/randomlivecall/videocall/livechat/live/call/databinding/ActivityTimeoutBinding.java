/*
 * Builds a typed handle on the timeout screen's view tree. inflate builds the tree from
 * R.layout.activity_timeout and passes its root to bind. bind finds each required child by id,
 * casts it and hands it to the private constructor. A missing id or a root that is not a
 * RelativeLayout makes bind throw, so a returned binding has every field set.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.hdodenhof.circleimageview.CircleImageView;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;
import jaltavo.randomlivecall.videocall.livechat.live.call.ads.CustomCASBannerView;

public final class ActivityTimeoutBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final CircleImageView abc;
    @NonNull
    public final LinearLayout ad;
    @NonNull
    public final CustomCASBannerView bannerContainer;
    @NonNull
    public final TextView ga;
    @NonNull
    public final TextView home;
    @NonNull
    public final TextView or;
    @NonNull
    public final ImageView pro;
    @NonNull
    public final TextView reconect;
    @NonNull
    public final TextView sa;
    @NonNull
    public final RelativeLayout tabb;
    @NonNull
    public final LinearLayout timeoutCardContent;
    @NonNull
    public final FrameLayout timeoutIconDisc;
    @NonNull
    public final TextView va;
    /**
     * Fetched without a cast in bind, so any widget type is accepted under this id.
     */
    @NonNull
    public final View view;

    /**
     * Called only from bind once all fourteen lookups have succeeded; the argument order must
     * match the order bind passes them in.
     */
    private ActivityTimeoutBinding(@NonNull RelativeLayout rootView,
            @NonNull CircleImageView abc, @NonNull LinearLayout ad,
            @NonNull CustomCASBannerView bannerContainer, @NonNull TextView ga,
            @NonNull TextView home, @NonNull TextView or, @NonNull ImageView pro,
            @NonNull TextView reconect, @NonNull TextView sa,
            @NonNull RelativeLayout tabb, @NonNull LinearLayout timeoutCardContent,
            @NonNull FrameLayout timeoutIconDisc, @NonNull TextView va,
            @NonNull View view) {
        this.rootView = rootView;
        this.abc = abc;
        this.ad = ad;
        this.bannerContainer = bannerContainer;
        this.ga = ga;
        this.home = home;
        this.or = or;
        this.pro = pro;
        this.reconect = reconect;
        this.sa = sa;
        this.tabb = tabb;
        this.timeoutCardContent = timeoutCardContent;
        this.timeoutIconDisc = timeoutIconDisc;
        this.va = va;
        this.view = view;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTimeoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root stays detached and its layout params are not resolved against a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTimeoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches during inflation; parent only lets the inflater create layout params for
        // the root.
        View root = inflater.inflate(R.layout.activity_timeout, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, and throws NullPointerException if parent
            // is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTimeoutBinding bind(@NonNull View rootView) {
        // Tracks the id currently being looked up, so the error after the block can name the view
        // that failed.
        int id;
        // Any null lookup breaks to the throw below; success returns from inside this block.
        missingId: {
            id = R.id.abc;
            // Searches the root's descendants and yields null on no match; a wrong widget type
            // under the id throws ClassCastException at the cast.
            CircleImageView abc = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
            if (abc == null) {
                break missingId;
            }

            id = R.id.ad;
            LinearLayout ad = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (ad == null) {
                break missingId;
            }

            id = R.id.bannerContainer;
            CustomCASBannerView bannerContainer = (CustomCASBannerView) ViewBindings.findChildViewById(rootView, id);
            if (bannerContainer == null) {
                break missingId;
            }

            id = R.id.ga;
            TextView ga = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (ga == null) {
                break missingId;
            }

            id = R.id.home;
            TextView home = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (home == null) {
                break missingId;
            }

            id = R.id.or;
            TextView or = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (or == null) {
                break missingId;
            }

            id = R.id.pro;
            ImageView pro = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (pro == null) {
                break missingId;
            }

            id = R.id.reconect;
            TextView reconect = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (reconect == null) {
                break missingId;
            }

            id = R.id.sa;
            TextView sa = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (sa == null) {
                break missingId;
            }

            id = R.id.tabb;
            RelativeLayout tabb = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (tabb == null) {
                break missingId;
            }

            id = R.id.timeoutCardContent;
            LinearLayout timeoutCardContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (timeoutCardContent == null) {
                break missingId;
            }

            id = R.id.timeoutIconDisc;
            FrameLayout timeoutIconDisc = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (timeoutIconDisc == null) {
                break missingId;
            }

            id = R.id.va;
            TextView va = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (va == null) {
                break missingId;
            }

            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // The root cast throws ClassCastException unless the layout's top element is a
            // RelativeLayout.
            return new ActivityTimeoutBinding((RelativeLayout) rootView, abc, ad,
                    bannerContainer, ga, home, or, pro, reconect, sa, tabb,
                    timeoutCardContent, timeoutIconDisc, va, view);
        }
        // Because checks run in declaration order, the first missing id is the one reported; if
        // both abc and va are absent, abc is named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
