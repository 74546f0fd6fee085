/*
 * Wraps the include_ad_gate_features layout, which exposes no child views, so the binding carries
 * only a root view. Unlike the item bindings, inflate always attaches the layout into the given
 * parent and then binds that parent as the root.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;

public final class IncludeAdGateFeaturesBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private IncludeAdGateFeaturesBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeAdGateFeaturesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent with a NullPointerException naming the argument, before the inflater
    // is called.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's contents into parent, so bind receives parent
    // itself and not a newly inflated view.
    inflater.inflate(R.layout.include_ad_gate_features, parent);
    return bind(parent);
  }

  @NonNull
  public static IncludeAdGateFeaturesBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new IncludeAdGateFeaturesBinding(rootView);
  }
}
