/*
 * Binds sixteen named child views of R.layout.activity_load_real_call to final fields next to the
 * RelativeLayout root; the views include a MyNativeAdView and a LottieAnimationView. Callers
 * either inflate the layout, which forwards the new tree to bind, or call bind on a tree they
 * inflated themselves. bind resolves each id in a fixed order and stops at the first one that
 * finds nothing, throwing a NullPointerException that names that id. Only when all are found does
 * it call the private constructor, so no field of a returned instance is null.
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

import com.airbnb.lottie.LottieAnimationView;

import de.hdodenhof.circleimageview.CircleImageView;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;
import jaltavo.randomlivecall.videocall.livechat.live.call.ads.MyNativeAdView;

public final class ActivityLoadRealCallBinding {

    /**
     * The top view of the layout, returned by getRoot; it is the same object bind was given.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ImageView boths;
    @NonNull
    public final CircleImageView dp;
    @NonNull
    public final LinearLayout loadingA;
    @NonNull
    public final LottieAnimationView loadingAnimation;
    @NonNull
    public final RelativeLayout loadingIndicator;
    @NonNull
    public final MyNativeAdView nativeAd;
    @NonNull
    public final TextView partnerLostBanner;
    @NonNull
    public final TextView searchCancel;
    @NonNull
    public final LinearLayout searchCanvasContent;
    @NonNull
    public final TextView searchFilterChip;
    @NonNull
    public final TextView searchSub;
    @NonNull
    public final TextView searchTitle;
    @NonNull
    public final TextView text;
    @NonNull
    public final TextView textView;
    /**
     * Declared as a RelativeLayout, while the streaming layout's binding types its textView2 as a
     * LinearLayout; each binding follows its own layout's view types.
     */
    @NonNull
    public final RelativeLayout textView2;
    @NonNull
    public final LinearLayout txt;

    /**
     * Parameter order matches the order in which bind resolves the ids, and the arguments are
     * stored without further checks.
     */
    private ActivityLoadRealCallBinding(@NonNull RelativeLayout rootView, @NonNull ImageView boths,
            @NonNull CircleImageView dp, @NonNull LinearLayout loadingA,
            @NonNull LottieAnimationView loadingAnimation, @NonNull RelativeLayout loadingIndicator,
            @NonNull MyNativeAdView nativeAd, @NonNull TextView partnerLostBanner,
            @NonNull TextView searchCancel, @NonNull LinearLayout searchCanvasContent,
            @NonNull TextView searchFilterChip, @NonNull TextView searchSub, @NonNull TextView searchTitle,
            @NonNull TextView text, @NonNull TextView textView, @NonNull RelativeLayout textView2,
            @NonNull LinearLayout txt) {
        this.rootView = rootView;
        this.boths = boths;
        this.dp = dp;
        this.loadingA = loadingA;
        this.loadingAnimation = loadingAnimation;
        this.loadingIndicator = loadingIndicator;
        this.nativeAd = nativeAd;
        this.partnerLostBanner = partnerLostBanner;
        this.searchCancel = searchCancel;
        this.searchCanvasContent = searchCanvasContent;
        this.searchFilterChip = searchFilterChip;
        this.searchSub = searchSub;
        this.searchTitle = searchTitle;
        this.text = text;
        this.textView = textView;
        this.textView2 = textView2;
        this.txt = txt;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoadRealCallBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and detached, so the caller must add the returned root to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoadRealCallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value the layout's own root rather than the parent, which
        // is the view bind must start from.
        View root = inflater.inflate(R.layout.activity_load_real_call, parent, false);
        if (attachToParent) {
            // Throws if attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoadRealCallBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Every block below follows the same pattern: record the id, look it up among
            // rootView's descendants, and leave the labeled block on null.
            id = R.id.boths;
            ImageView boths = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (boths == null) {
                break missingId;
            }

            id = R.id.dp;
            CircleImageView dp = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
            if (dp == null) {
                break missingId;
            }

            id = R.id.loadingA;
            LinearLayout loadingA = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (loadingA == null) {
                break missingId;
            }

            id = R.id.loadingAnimation;
            LottieAnimationView loadingAnimation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (loadingAnimation == null) {
                break missingId;
            }

            id = R.id.loadingIndicator;
            RelativeLayout loadingIndicator = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (loadingIndicator == null) {
                break missingId;
            }

            id = R.id.nativeAd;
            // The cast needs the layout to declare MyNativeAdView or a subclass under this id; any
            // other view class throws ClassCastException here instead of the missing-id error.
            MyNativeAdView nativeAd = (MyNativeAdView) ViewBindings.findChildViewById(rootView, id);
            if (nativeAd == null) {
                break missingId;
            }

            id = R.id.partnerLostBanner;
            TextView partnerLostBanner = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (partnerLostBanner == null) {
                break missingId;
            }

            id = R.id.searchCancel;
            TextView searchCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (searchCancel == null) {
                break missingId;
            }

            id = R.id.searchCanvasContent;
            LinearLayout searchCanvasContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (searchCanvasContent == null) {
                break missingId;
            }

            id = R.id.searchFilterChip;
            TextView searchFilterChip = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (searchFilterChip == null) {
                break missingId;
            }

            id = R.id.searchSub;
            TextView searchSub = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (searchSub == null) {
                break missingId;
            }

            id = R.id.searchTitle;
            TextView searchTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (searchTitle == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            id = R.id.textView;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.textView2;
            RelativeLayout textView2 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            id = R.id.txt;
            LinearLayout txt = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (txt == null) {
                break missingId;
            }

            // All sixteen views were found; the root is cast to RelativeLayout, which throws
            // ClassCastException if the layout's top view has another type.
            return new ActivityLoadRealCallBinding((RelativeLayout) rootView, boths, dp, loadingA,
                    loadingAnimation, loadingIndicator, nativeAd, partnerLostBanner, searchCancel,
                    searchCanvasContent, searchFilterChip, searchSub, searchTitle, text, textView,
                    textView2, txt);
        }
        // Example: if only the first five lookups succeed, the break comes from nativeAd, so id is
        // R.id.nativeAd and the message ends with that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
