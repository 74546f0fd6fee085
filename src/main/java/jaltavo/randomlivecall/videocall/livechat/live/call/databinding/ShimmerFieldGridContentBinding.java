/*
 * Wraps the shimmer_field_grid_content layout, whose root must be a GridLayout. It exposes no
 * child views, only the root through getRoot. Both inflate overloads and bind end at the private
 * constructor.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;

public final class ShimmerFieldGridContentBinding {
  @NonNull
  private final GridLayout rootView;

  private ShimmerFieldGridContentBinding(@NonNull GridLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public GridLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerFieldGridContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerFieldGridContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the GridLayout itself; the optional addView
    // attaches it afterwards.
    View root = inflater.inflate(R.layout.shimmer_field_grid_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerFieldGridContentBinding bind(@NonNull View rootView) {
    // The @NonNull annotation does not enforce anything at runtime, so a null root is rejected
    // here with a message naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting is the only check on the root; a non-GridLayout root throws ClassCastException.
    return new ShimmerFieldGridContentBinding((GridLayout) rootView);
  }
}
