/*
 * Wraps the skeleton_discovery_tile layout, whose root is a ShimmerFrameLayout. bind rejects a
 * null root, casts it, and stores that view both as the private root and as the public
 * tileSkeleton. There are no child lookups, so bind succeeds for any non-null ShimmerFrameLayout.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.shimmer.ShimmerFrameLayout;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;

public final class SkeletonDiscoveryTileBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  /**
   * Points at the root view itself, so it is the same object getRoot returns.
   */
  @NonNull
  public final ShimmerFrameLayout tileSkeleton;

  private SkeletonDiscoveryTileBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull ShimmerFrameLayout tileSkeleton) {
    this.rootView = rootView;
    this.tileSkeleton = tileSkeleton;
  }

  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonDiscoveryTileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonDiscoveryTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the tile root; the optional addView attaches
    // it only when requested.
    View root = inflater.inflate(R.layout.skeleton_discovery_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonDiscoveryTileBinding bind(@NonNull View rootView) {
    // Explicit null check, since @NonNull on the parameter is not enforced at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting is the only validation performed; a root that is not a ShimmerFrameLayout throws
    // ClassCastException.
    ShimmerFrameLayout tileSkeleton = (ShimmerFrameLayout) rootView;

    return new SkeletonDiscoveryTileBinding((ShimmerFrameLayout) rootView, tileSkeleton);
  }
}
