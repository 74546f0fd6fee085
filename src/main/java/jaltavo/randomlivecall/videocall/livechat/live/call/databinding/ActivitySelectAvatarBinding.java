/*
 * Wraps the avatar-selection layout, which exposes no child views, so the binding holds only its
 * root FrameLayout. The inflate overloads inflate the layout resource and pass the new root to
 * bind, and getRoot hands it back to the caller.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ActivitySelectAvatarBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivitySelectAvatarBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards, so bind gets the layout's own root
    // rather than the parent.
    View root = inflater.inflate(2131558462, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectAvatarBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else would catch a null root, so it is checked here and the
    // message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's top-level element is not a FrameLayout.
    return new ActivitySelectAvatarBinding((FrameLayout) rootView);
  }
}
