/*
 * Wraps the shimmer_native_ad layout, whose root is a ShimmerFrameLayout. bind rejects a null
 * root, then stores that one view as both the private root and the public shimmerContainer field.
 * As a result, getRoot and shimmerContainer always return the same object.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.shimmer.ShimmerFrameLayout;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;

public final class ShimmerNativeAdBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  /**
   * Refers to the root view itself, not to a child of it.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerContainer;

  private ShimmerNativeAdBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull ShimmerFrameLayout shimmerContainer) {
    this.rootView = rootView;
    this.shimmerContainer = shimmerContainer;
  }

  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the root rather than the parent reaches bind; addView
    // attaches it afterwards only on request.
    View root = inflater.inflate(R.layout.shimmer_native_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerNativeAdBinding bind(@NonNull View rootView) {
    // Rejects a null root at runtime, since the annotation alone does not.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself serves as the container; the cast throws ClassCastException if the root is
    // not a ShimmerFrameLayout.
    ShimmerFrameLayout shimmerContainer = (ShimmerFrameLayout) rootView;

    return new ShimmerNativeAdBinding((ShimmerFrameLayout) rootView, shimmerContainer);
  }
}
