/*
 * Binds the native_ad_top_attribution_row layout, a LinearLayout holding a CASChoicesView and a
 * label TextView, into a typed holder. Both inflate methods inflate the layout detached and then
 * call bind. bind looks up the two children in order and throws an exception naming the first
 * absent ID.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cleveradssolutions.sdk.nativead.CASChoicesView;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;

public final class NativeAdTopAttributionRowBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up first in bind, under R.id.ad_choices_view, so when both children are missing this is
   * the ID reported. The resource ID uses underscores while the field name is camel case.
   */
  @NonNull
  public final CASChoicesView adChoicesView;

  @NonNull
  public final TextView adLabel;

  private NativeAdTopAttributionRowBinding(@NonNull LinearLayout rootView,
      @NonNull CASChoicesView adChoicesView, @NonNull TextView adLabel) {
    this.rootView = rootView;
    this.adChoicesView = adChoicesView;
    this.adLabel = adLabel;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdTopAttributionRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdTopAttributionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies the root's layout parameters here. The actual attach follows
    // when requested, and it needs parent to be non-null.
    View root = inflater.inflate(R.layout.native_ad_top_attribution_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdTopAttributionRowBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.ad_choices_view;
      CASChoicesView adChoicesView = (CASChoicesView) ViewBindings.findChildViewById(rootView, id);
      if (adChoicesView == null) {
        break missingId;
      }

      id = R.id.ad_label;
      TextView adLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (adLabel == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout.
      return new NativeAdTopAttributionRowBinding((LinearLayout) rootView, adChoicesView, adLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
