/*
 * Binds the fragment_new layout, a RelativeLayout root holding a RecyclerView and a
 * ShimmerFrameLayout, to typed final fields. inflate creates the tree and passes its root to bind,
 * which requires both child ids and throws a NullPointerException naming the first absent one.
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
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;

public final class FragmentNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView liveGirlsNew;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  /**
   * Private; reached only from bind once both children have been found.
   */
  private FragmentNewBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView liveGirlsNew,
      @NonNull ShimmerFrameLayout shimmerLayout) {
    this.rootView = rootView;
    this.liveGirlsNew = liveGirlsNew;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the root is returned unattached; when attachToParent is true,
    // addView attaches it, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run live_girls_new, then shimmer_layout; if both are missing, only live_girls_new is
    // reported, since the block is left at the first null.
    missingId: {
      id = R.id.live_girls_new;
      RecyclerView liveGirlsNew = ViewBindings.findChildViewById(rootView, id);
      if (liveGirlsNew == null) {
        break missingId;
      }

      id = R.id.shimmer_layout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout, otherwise ClassCastException is thrown.
      return new FragmentNewBinding((RelativeLayout) rootView, liveGirlsNew, shimmerLayout);
    }
    // getResourceName gives the failing id as a package:id/name string, which becomes part of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
