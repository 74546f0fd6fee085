/*
 * Binds the R.layout.fragment_profile view tree to typed fields: a RelativeLayout root and twelve
 * views below it, among them a CircleImageView, a MyNativeAdView, a ShimmerFrameLayout and one
 * field typed only as View. inflate builds the tree without attaching it, attaches it by hand if
 * asked, and passes the root to bind. bind fetches the twelve children in a fixed order and throws
 * on the first absent id, so a built instance never holds a null field.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.shimmer.ShimmerFrameLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;
import jaltavo.randomlivecall.videocall.livechat.live.call.ads.MyNativeAdView;

public final class FragmentProfileBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView back;

    @NonNull
    public final ImageView edit;

    @NonNull
    public final TextView gender;

    @NonNull
    public final CircleImageView imgProfile;

    @NonNull
    public final RelativeLayout loadingIndicator;

    @NonNull
    public final MyNativeAdView nativeAd;

    @NonNull
    public final ShimmerFrameLayout profileSkeleton;

    @NonNull
    public final LinearLayout settings;

    @NonNull
    public final RelativeLayout tabb;

    @NonNull
    public final TextView userName;

    @NonNull
    public final View view;

    @NonNull
    public final LinearLayout vip;

    private FragmentProfileBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
            @NonNull ImageView edit, @NonNull TextView gender, @NonNull CircleImageView imgProfile,
            @NonNull RelativeLayout loadingIndicator, @NonNull MyNativeAdView nativeAd,
            @NonNull ShimmerFrameLayout profileSkeleton, @NonNull LinearLayout settings,
            @NonNull RelativeLayout tabb, @NonNull TextView userName, @NonNull View view,
            @NonNull LinearLayout vip) {
        this.rootView = rootView;
        this.back = back;
        this.edit = edit;
        this.gender = gender;
        this.imgProfile = imgProfile;
        this.loadingIndicator = loadingIndicator;
        this.nativeAd = nativeAd;
        this.profileSkeleton = profileSkeleton;
        this.settings = settings;
        this.tabb = tabb;
        this.userName = userName;
        this.view = view;
        this.vip = vip;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the return value is the inflated root, not parent; parent, when
        // given, still decides the layout params the root receives.
        View root = inflater.inflate(R.layout.fragment_profile, parent, false);
        if (attachToParent) {
            // With attachToParent true and a null parent this throws NullPointerException; only
            // the one-argument inflate guarantees null paired with false.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProfileBinding bind(@NonNull View rootView) {
        int id;
        // Breaks out with the id of the first missing view.
        missingId: {
            id = R.id.back;
            // Each lookup's type comes from the local it is assigned to, so a view of another
            // class under R.id.back throws ClassCastException here rather than yielding null and
            // reaching the error below.
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.edit;
            ImageView edit = ViewBindings.findChildViewById(rootView, id);
            if (edit == null) {
                break missingId;
            }

            id = R.id.gender;
            TextView gender = ViewBindings.findChildViewById(rootView, id);
            if (gender == null) {
                break missingId;
            }

            id = R.id.img_profile;
            // CircleImageView comes from the hdodenhof library; the layout must use that exact
            // class or a subclass at R.id.img_profile for this assignment to succeed.
            CircleImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
            if (imgProfile == null) {
                break missingId;
            }

            id = R.id.loading_indicator;
            RelativeLayout loadingIndicator = ViewBindings.findChildViewById(rootView, id);
            if (loadingIndicator == null) {
                break missingId;
            }

            id = R.id.native_ad;
            MyNativeAdView nativeAd = ViewBindings.findChildViewById(rootView, id);
            if (nativeAd == null) {
                break missingId;
            }

            id = R.id.profile_skeleton;
            ShimmerFrameLayout profileSkeleton = ViewBindings.findChildViewById(rootView, id);
            if (profileSkeleton == null) {
                break missingId;
            }

            // If the same id appears more than once below rootView, the match inside the earliest
            // direct child of rootView is taken.
            id = R.id.settings;
            LinearLayout settings = ViewBindings.findChildViewById(rootView, id);
            if (settings == null) {
                break missingId;
            }

            id = R.id.tabb;
            RelativeLayout tabb = ViewBindings.findChildViewById(rootView, id);
            if (tabb == null) {
                break missingId;
            }

            id = R.id.user_name;
            TextView userName = ViewBindings.findChildViewById(rootView, id);
            if (userName == null) {
                break missingId;
            }

            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            id = R.id.vip;
            LinearLayout vip = ViewBindings.findChildViewById(rootView, id);
            if (vip == null) {
                break missingId;
            }

            // The root cast is checked only after all twelve lookups succeed; a root that is not a
            // RelativeLayout throws ClassCastException instead of the missing-view error.
            return new FragmentProfileBinding((RelativeLayout) rootView, back, edit, gender, imgProfile,
                    loadingIndicator, nativeAd, profileSkeleton, settings, tabb, userName, view, vip);
        }
        // id still holds the failing lookup's id, and getResourceName turns it into
        // package:type/entry form, so a tree lacking both R.id.settings and R.id.vip yields a
        // message naming only settings.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
