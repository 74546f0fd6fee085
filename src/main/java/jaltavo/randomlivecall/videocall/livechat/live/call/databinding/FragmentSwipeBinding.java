/*
 * Binds the R.layout.fragment_swipe view tree to 22 typed fields under a RelativeLayout root:
 * TextViews, ImageViews, two CardViews, a CustomCASBannerView, a LottieAnimationView, a
 * ShimmerFrameLayout, several layouts and three plain View fields. inflate creates the tree
 * without attaching it, optionally adds it to parent, then passes the root to bind. bind resolves
 * the children one at a time in alphabetical order of their id names and stops at the first absent
 * one with a NullPointerException naming it, so no instance is ever built with a null field.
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
import androidx.cardview.widget.CardView;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;
import jaltavo.randomlivecall.videocall.livechat.live.call.ads.CustomCASBannerView;

public final class FragmentSwipeBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView adhideLiked;

    @NonNull
    public final CardView adlayout;

    @NonNull
    public final TextView adskip;

    /**
     * Typed as CustomCASBannerView, so the layout must place that class or a subclass at
     * R.id.banner_container, or bind throws ClassCastException at its lookup.
     */
    @NonNull
    public final CustomCASBannerView bannerContainer;

    @NonNull
    public final LinearLayout buttonsLayout;

    @NonNull
    public final CardView cardlayout;

    @NonNull
    public final TextView contentAge;

    @NonNull
    public final ImageView contentImage;

    @NonNull
    public final TextView contentName;

    /**
     * Typed as LottieAnimationView; a plain ImageView at R.id.imge would pass the id check but
     * fail the assignment with ClassCastException.
     */
    @NonNull
    public final LottieAnimationView imge;

    @NonNull
    public final ImageView join;

    @NonNull
    public final ImageView like;

    @NonNull
    public final RelativeLayout loadingIndicator;

    @NonNull
    public final RelativeLayout mainContent;

    @NonNull
    public final RelativeLayout maxbannerLayout;

    @NonNull
    public final LinearLayout nameAgeLayout;

    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    @NonNull
    public final View skeletonMeta;

    @NonNull
    public final View skeletonName;

    @NonNull
    public final ImageView skip;

    @NonNull
    public final TextView skiptext;

    @NonNull
    public final View swipeTopSpacer;

    private FragmentSwipeBinding(@NonNull RelativeLayout rootView, @NonNull TextView adhideLiked,
            @NonNull CardView adlayout, @NonNull TextView adskip, @NonNull CustomCASBannerView bannerContainer,
            @NonNull LinearLayout buttonsLayout, @NonNull CardView cardlayout, @NonNull TextView contentAge,
            @NonNull ImageView contentImage, @NonNull TextView contentName, @NonNull LottieAnimationView imge,
            @NonNull ImageView join, @NonNull ImageView like, @NonNull RelativeLayout loadingIndicator,
            @NonNull RelativeLayout mainContent, @NonNull RelativeLayout maxbannerLayout,
            @NonNull LinearLayout nameAgeLayout, @NonNull ShimmerFrameLayout shimmerLayout,
            @NonNull View skeletonMeta, @NonNull View skeletonName, @NonNull ImageView skip,
            @NonNull TextView skiptext, @NonNull View swipeTopSpacer) {
        this.rootView = rootView;
        this.adhideLiked = adhideLiked;
        this.adlayout = adlayout;
        this.adskip = adskip;
        this.bannerContainer = bannerContainer;
        this.buttonsLayout = buttonsLayout;
        this.cardlayout = cardlayout;
        this.contentAge = contentAge;
        this.contentImage = contentImage;
        this.contentName = contentName;
        this.imge = imge;
        this.join = join;
        this.like = like;
        this.loadingIndicator = loadingIndicator;
        this.mainContent = mainContent;
        this.maxbannerLayout = maxbannerLayout;
        this.nameAgeLayout = nameAgeLayout;
        this.shimmerLayout = shimmerLayout;
        this.skeletonMeta = skeletonMeta;
        this.skeletonName = skeletonName;
        this.skip = skip;
        this.skiptext = skiptext;
        this.swipeTopSpacer = swipeTopSpacer;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSwipeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSwipeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false keeps the inflated RelativeLayout as the return value; with true the
        // inflater would return parent and bind would receive the wrong root.
        View root = inflater.inflate(R.layout.fragment_swipe, parent, false);
        if (attachToParent) {
            // parent must be non-null here; inflate(inflater) avoids the case by always passing
            // null with false.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSwipeBinding bind(@NonNull View rootView) {
        // id is declared outside the labeled block so that, after a break, it still holds the id
        // of the lookup that failed.
        int id;
        // Breaks out with the id of the first missing view.
        missingId: {
            id = R.id.adhide_liked;
            // findChildViewById walks all depths below rootView, excluding rootView itself, so a
            // view nested several levels down is still found, and a non-ViewGroup root fails
            // already at this first lookup.
            TextView adhideLiked = ViewBindings.findChildViewById(rootView, id);
            if (adhideLiked == null) {
                break missingId;
            }

            id = R.id.adlayout;
            CardView adlayout = ViewBindings.findChildViewById(rootView, id);
            if (adlayout == null) {
                break missingId;
            }

            id = R.id.adskip;
            TextView adskip = ViewBindings.findChildViewById(rootView, id);
            if (adskip == null) {
                break missingId;
            }

            id = R.id.banner_container;
            CustomCASBannerView bannerContainer = ViewBindings.findChildViewById(rootView, id);
            if (bannerContainer == null) {
                break missingId;
            }

            id = R.id.buttons_layout;
            LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
            if (buttonsLayout == null) {
                break missingId;
            }

            id = R.id.cardlayout;
            CardView cardlayout = ViewBindings.findChildViewById(rootView, id);
            if (cardlayout == null) {
                break missingId;
            }

            id = R.id.content_age;
            TextView contentAge = ViewBindings.findChildViewById(rootView, id);
            if (contentAge == null) {
                break missingId;
            }

            id = R.id.content_image;
            ImageView contentImage = ViewBindings.findChildViewById(rootView, id);
            if (contentImage == null) {
                break missingId;
            }

            id = R.id.content_name;
            TextView contentName = ViewBindings.findChildViewById(rootView, id);
            if (contentName == null) {
                break missingId;
            }

            id = R.id.imge;
            LottieAnimationView imge = ViewBindings.findChildViewById(rootView, id);
            if (imge == null) {
                break missingId;
            }

            id = R.id.join;
            ImageView join = ViewBindings.findChildViewById(rootView, id);
            if (join == null) {
                break missingId;
            }

            id = R.id.like;
            // R.id.like is also looked up by FragmentSettingBinding, there as a LinearLayout; each
            // binding searches only its own root, so the two never collide.
            ImageView like = ViewBindings.findChildViewById(rootView, id);
            if (like == null) {
                break missingId;
            }

            id = R.id.loading_indicator;
            RelativeLayout loadingIndicator = ViewBindings.findChildViewById(rootView, id);
            if (loadingIndicator == null) {
                break missingId;
            }

            id = R.id.main_content;
            RelativeLayout mainContent = ViewBindings.findChildViewById(rootView, id);
            if (mainContent == null) {
                break missingId;
            }

            id = R.id.maxbanner_layout;
            RelativeLayout maxbannerLayout = ViewBindings.findChildViewById(rootView, id);
            if (maxbannerLayout == null) {
                break missingId;
            }

            id = R.id.name_age_layout;
            LinearLayout nameAgeLayout = ViewBindings.findChildViewById(rootView, id);
            if (nameAgeLayout == null) {
                break missingId;
            }

            id = R.id.shimmerLayout;
            ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
            if (shimmerLayout == null) {
                break missingId;
            }

            id = R.id.skeleton_meta;
            // If an id occurs twice below rootView, the match under the earliest direct child
            // wins, so a duplicated id binds to one of them without any error.
            View skeletonMeta = ViewBindings.findChildViewById(rootView, id);
            if (skeletonMeta == null) {
                break missingId;
            }

            id = R.id.skeleton_name;
            View skeletonName = ViewBindings.findChildViewById(rootView, id);
            if (skeletonName == null) {
                break missingId;
            }

            id = R.id.skip;
            ImageView skip = ViewBindings.findChildViewById(rootView, id);
            if (skip == null) {
                break missingId;
            }

            id = R.id.skiptext;
            TextView skiptext = ViewBindings.findChildViewById(rootView, id);
            if (skiptext == null) {
                break missingId;
            }

            id = R.id.swipe_top_spacer;
            View swipeTopSpacer = ViewBindings.findChildViewById(rootView, id);
            if (swipeTopSpacer == null) {
                break missingId;
            }

            // All 22 lookups succeeded; only the root cast can still fail, with
            // ClassCastException, if R.layout.fragment_swipe has a root that is not a
            // RelativeLayout.
            return new FragmentSwipeBinding((RelativeLayout) rootView, adhideLiked, adlayout, adskip,
                    bannerContainer, buttonsLayout, cardlayout, contentAge, contentImage, contentName, imge, join,
                    like, loadingIndicator, mainContent, maxbannerLayout, nameAgeLayout, shimmerLayout, skeletonMeta,
                    skeletonName, skip, skiptext, swipeTopSpacer);
        }
        // Example: with R.id.join and R.id.skip both absent, the break at join fires first, id
        // holds R.id.join, and the message ends in the id/join resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
