/*
 * Binds the R.layout.fragment_popular view tree to typed fields: a RelativeLayout root with a
 * RecyclerView, a RelativeLayout, a MyNativeAdView and a ShimmerFrameLayout below it. Both inflate
 * overloads build the tree and pass its root to bind, and bind can also be called on a tree
 * inflated elsewhere. bind looks up each child by id and throws before construction if any is
 * absent, so every field of a returned instance is non-null.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;
import jaltavo.randomlivecall.videocall.livechat.live.call.ads.MyNativeAdView;

public final class FragmentPopularBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RecyclerView liveGirls;

    @NonNull
    public final RelativeLayout loadingIndicator;

    @NonNull
    public final MyNativeAdView nativeAd;

    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    private FragmentPopularBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView liveGirls,
            @NonNull RelativeLayout loadingIndicator, @NonNull MyNativeAdView nativeAd,
            @NonNull ShimmerFrameLayout shimmerLayout) {
        this.rootView = rootView;
        this.liveGirls = liveGirls;
        this.loadingIndicator = loadingIndicator;
        this.nativeAd = nativeAd;
        this.shimmerLayout = shimmerLayout;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPopularBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPopularBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false makes the call return the inflated root rather than
        // parent. A non-null parent still supplies the layout params, and attaching is then done
        // by hand below.
        View root = inflater.inflate(R.layout.fragment_popular, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or addView throws
            // NullPointerException; the one-argument inflate avoids this by passing null with
            // false.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPopularBinding bind(@NonNull View rootView) {
        int id;
        // Breaks out with the id of the first missing view.
        missingId: {
            id = R.id.live_girls;
            // findChildViewById searches every level below rootView but not rootView itself, and
            // returns null when rootView is not a ViewGroup, so a bare view fails at this first
            // lookup and is reported as live_girls.
            RecyclerView liveGirls = ViewBindings.findChildViewById(rootView, id);
            if (liveGirls == null) {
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

            id = R.id.shimmerLayout;
            ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
            if (shimmerLayout == null) {
                break missingId;
            }

            // The root cast runs only after all four children were found; a root that is not a
            // RelativeLayout throws ClassCastException here instead of the missing-view error.
            return new FragmentPopularBinding((RelativeLayout) rootView, liveGirls, loadingIndicator, nativeAd,
                    shimmerLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
