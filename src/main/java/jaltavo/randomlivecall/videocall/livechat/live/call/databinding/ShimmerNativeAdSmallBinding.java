/*
 * Wraps the shimmer_native_ad_small layout, whose root is a ShimmerFrameLayout. Inflation goes
 * through bind, which rejects a null root and casts it. The same view is stored both as the
 * private root and as the public shimmerContainer, so getRoot and that field are interchangeable.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.shimmer.ShimmerFrameLayout;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;

public final class ShimmerNativeAdSmallBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  /**
   * Same reference as rootView; no separate child view is involved.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerContainer;

  private ShimmerNativeAdSmallBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull ShimmerFrameLayout shimmerContainer) {
    this.rootView = rootView;
    this.shimmerContainer = shimmerContainer;
  }

  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerNativeAdSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is returned unattached and without parent-specific layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerNativeAdSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only consulted for layout params here; attachment is left to addView so bind
    // receives the layout root.
    View root = inflater.inflate(R.layout.shimmer_native_ad_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerNativeAdSmallBinding bind(@NonNull View rootView) {
    // Guards the runtime case the @NonNull annotation cannot prevent.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as the container; a root of another type makes this cast throw
    // ClassCastException.
    ShimmerFrameLayout shimmerContainer = (ShimmerFrameLayout) rootView;

    return new ShimmerNativeAdSmallBinding((ShimmerFrameLayout) rootView, shimmerContainer);
  }
}
