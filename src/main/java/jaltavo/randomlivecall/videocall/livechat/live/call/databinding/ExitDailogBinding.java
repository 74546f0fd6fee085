/*
 * Binds the exit_dailog layout: a RelativeLayout root with a TextView and a MyNativeAdView.
 * inflate builds the tree and passes the root to bind. bind looks up both ids and throws, naming
 * the first absent one, before any binding is built.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;
import jaltavo.randomlivecall.videocall.livechat.live.call.ads.MyNativeAdView;

public final class ExitDailogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView exit;

  @NonNull
  public final MyNativeAdView nativeAd;

  private ExitDailogBinding(@NonNull RelativeLayout rootView, @NonNull TextView exit,
      @NonNull MyNativeAdView nativeAd) {
    this.rootView = rootView;
    this.exit = exit;
    this.nativeAd = nativeAd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExitDailogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand that passes no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExitDailogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind receives the layout root. addView afterwards needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.exit_dailog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExitDailogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.exit;
      TextView exit = ViewBindings.findChildViewById(rootView, id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.nativeAd;
      // The result is cast to MyNativeAdView, so the layout must declare this id on that class or
      // a subclass.
      MyNativeAdView nativeAd = ViewBindings.findChildViewById(rootView, id);
      if (nativeAd == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new ExitDailogBinding((RelativeLayout) rootView, exit, nativeAd);
    }
    // If exit is found but nativeAd is not, id still holds R.id.nativeAd and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
