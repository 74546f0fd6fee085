/*
 * Builds a typed handle on the swipe screen's view tree. Both inflate overloads build the tree
 * from R.layout.activity_swipe and pass its root to bind. bind looks up each required child by id,
 * casts it to its widget type and passes them all to the private constructor. If the root is not a
 * RelativeLayout or any listed id is absent, bind throws before a binding object exists, so
 * callers never hold a partly filled binding. Every field is final and set once, so it refers to
 * the same view for the binding's whole lifetime.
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

public final class ActivitySwipeBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TextView adhideLiked;
    @NonNull
    public final CardView adlayout;
    @NonNull
    public final TextView adskip;
    @NonNull
    public final RelativeLayout appBar;
    @NonNull
    public final ImageView back;
    /**
     * The cast in bind requires the layout element with this id to be a CustomCASBannerView or a
     * subclass of it.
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
    public final ImageView pro;
    @NonNull
    public final ShimmerFrameLayout shimmerLayout;
    @NonNull
    public final ImageView skip;
    @NonNull
    public final TextView skiptext;
    /**
     * Typed as a plain View because bind fetches it without a cast, so any widget type under this
     * id is accepted.
     */
    @NonNull
    public final View view;

    /**
     * Only bind calls this, and only after every lookup succeeded, so each argument is a non-null
     * view from one tree. The argument order here must match the order bind passes them in.
     */
    private ActivitySwipeBinding(@NonNull RelativeLayout rootView, @NonNull TextView adhideLiked,
            @NonNull CardView adlayout, @NonNull TextView adskip, @NonNull RelativeLayout appBar,
            @NonNull ImageView back, @NonNull CustomCASBannerView bannerContainer,
            @NonNull LinearLayout buttonsLayout, @NonNull CardView cardlayout, @NonNull TextView contentAge,
            @NonNull ImageView contentImage, @NonNull TextView contentName,
            @NonNull LottieAnimationView imge, @NonNull ImageView join, @NonNull ImageView like,
            @NonNull RelativeLayout loadingIndicator, @NonNull RelativeLayout mainContent,
            @NonNull RelativeLayout maxbannerLayout, @NonNull LinearLayout nameAgeLayout,
            @NonNull ImageView pro, @NonNull ShimmerFrameLayout shimmerLayout, @NonNull ImageView skip,
            @NonNull TextView skiptext, @NonNull View view) {
        this.rootView = rootView;
        this.adhideLiked = adhideLiked;
        this.adlayout = adlayout;
        this.adskip = adskip;
        this.appBar = appBar;
        this.back = back;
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
        this.pro = pro;
        this.shimmerLayout = shimmerLayout;
        this.skip = skip;
        this.skiptext = skiptext;
        this.view = view;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySwipeBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root is left detached and its XML layout params have no parent
        // to be resolved against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySwipeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is never asked to attach here; passing parent only lets it build layout
        // params for the root. Attaching happens separately below.
        View root = inflater.inflate(R.layout.activity_swipe, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true; a null parent combined with attachToParent
            // true throws NullPointerException at this call.
            parent.addView(root);
        }
        // Binding happens after any attach, so a missing id throws with the root already added to
        // parent.
        return bind(root);
    }

    @NonNull
    public static ActivitySwipeBinding bind(@NonNull View rootView) {
        // id always holds the id most recently tried, so when a lookup fails it identifies exactly
        // the view that was missing.
        int id;
        // Each failed lookup breaks out of this labeled block to the throw below; the success path
        // returns from inside the block, so reaching its end means some view was missing.
        missingId: {
            id = R.id.adhide_liked;
            // findChildViewById searches the root's descendants, not the root itself, and returns
            // null on no match. The cast throws ClassCastException if the view under this id has
            // an unexpected type.
            TextView adhideLiked = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (adhideLiked == null) {
                break missingId;
            }

            id = R.id.adlayout;
            CardView adlayout = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (adlayout == null) {
                break missingId;
            }

            id = R.id.adskip;
            TextView adskip = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (adskip == null) {
                break missingId;
            }

            id = R.id.appBar;
            RelativeLayout appBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.back;
            ImageView back = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.bannerContainer;
            CustomCASBannerView bannerContainer = (CustomCASBannerView) ViewBindings.findChildViewById(rootView, id);
            if (bannerContainer == null) {
                break missingId;
            }

            id = R.id.buttonsLayout;
            LinearLayout buttonsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (buttonsLayout == null) {
                break missingId;
            }

            id = R.id.cardlayout;
            CardView cardlayout = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (cardlayout == null) {
                break missingId;
            }

            id = R.id.content_age;
            TextView contentAge = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (contentAge == null) {
                break missingId;
            }

            id = R.id.contentImage;
            ImageView contentImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (contentImage == null) {
                break missingId;
            }

            id = R.id.content_name;
            TextView contentName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (contentName == null) {
                break missingId;
            }

            id = R.id.imge;
            LottieAnimationView imge = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (imge == null) {
                break missingId;
            }

            id = R.id.join;
            ImageView join = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (join == null) {
                break missingId;
            }

            id = R.id.like;
            ImageView like = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (like == null) {
                break missingId;
            }

            id = R.id.loadingIndicator;
            RelativeLayout loadingIndicator = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (loadingIndicator == null) {
                break missingId;
            }

            id = R.id.mainContent;
            RelativeLayout mainContent = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (mainContent == null) {
                break missingId;
            }

            id = R.id.maxbanner_layout;
            RelativeLayout maxbannerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (maxbannerLayout == null) {
                break missingId;
            }

            id = R.id.nameAgeLayout;
            LinearLayout nameAgeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (nameAgeLayout == null) {
                break missingId;
            }

            id = R.id.pro;
            ImageView pro = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (pro == null) {
                break missingId;
            }

            id = R.id.shimmer_layout;
            ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (shimmerLayout == null) {
                break missingId;
            }

            id = R.id.skip;
            ImageView skip = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (skip == null) {
                break missingId;
            }

            id = R.id.skiptext;
            TextView skiptext = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (skiptext == null) {
                break missingId;
            }

            id = R.id.view;
            // No cast, so only the presence of this id is checked.
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // Casting the root throws ClassCastException unless the layout's top element is a
            // RelativeLayout.
            return new ActivitySwipeBinding((RelativeLayout) rootView, adhideLiked, adlayout, adskip,
                    appBar, back, bannerContainer, buttonsLayout, cardlayout, contentAge, contentImage,
                    contentName, imge, join, like, loadingIndicator, mainContent, maxbannerLayout,
                    nameAgeLayout, pro, shimmerLayout, skip, skiptext, view);
        }
        // Checks run in field order, so when several views are missing only the first is reported;
        // with both adhide_liked and view absent, the message names adhide_liked. getResourceName
        // gives the package:type/name form instead of the raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
