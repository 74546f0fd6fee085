/*
 * Binds the larger_dialog_layout native ad view, whose root is a CASNativeView from the Clever Ads
 * Solutions SDK containing advertiser, body, headline, icon, media and call-to-action views.
 * inflate builds the view and optionally attaches it. bind then looks up the six ad children by id
 * in field order and stops with an exception on the first one missing. The root is exposed twice,
 * through getRoot and as nativeAdView.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.cleveradssolutions.sdk.nativead.CASMediaView;
import com.cleveradssolutions.sdk.nativead.CASNativeView;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;

public final class LargerDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final CASNativeView rootView;

  @NonNull
  public final TextView adAdvertiser;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final AppCompatButton adCallToAction;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final ImageView adIcon;

  @NonNull
  public final CASMediaView adMediaView;

  /**
   * nativeAdView is not a child found by id but the root itself, so it is the same object as
   * rootView.
   */
  @NonNull
  public final CASNativeView nativeAdView;

  private LargerDialogLayoutBinding(@NonNull CASNativeView rootView, @NonNull TextView adAdvertiser,
      @NonNull TextView adBody, @NonNull AppCompatButton adCallToAction,
      @NonNull TextView adHeadline, @NonNull ImageView adIcon, @NonNull CASMediaView adMediaView,
      @NonNull CASNativeView nativeAdView) {
    this.rootView = rootView;
    this.adAdvertiser = adAdvertiser;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adIcon = adIcon;
    this.adMediaView = adMediaView;
    this.nativeAdView = nativeAdView;
  }

  @Override
  @NonNull
  public CASNativeView getRoot() {
    return rootView;
  }

  @NonNull
  public static LargerDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargerDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params only; a true attachToParent with a null parent throws in
    // addView.
    View root = inflater.inflate(R.layout.larger_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargerDialogLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    // The six lookups run advertiser, body, call to action, headline, icon, media view; the first
    // null ends the block and the exception names that id, e.g. a name of the form
    // package:id/ad_icon when only the icon is absent.
    missingId: {
      id = R.id.ad_advertiser;
      TextView adAdvertiser = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (adAdvertiser == null) {
        break missingId;
      }

      id = R.id.ad_body;
      TextView adBody = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (adBody == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action;
      // A child with this id must be an AppCompatButton or a subclass, else the cast throws
      // ClassCastException rather than the missing-view error.
      AppCompatButton adCallToAction = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      TextView adHeadline = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.ad_icon;
      ImageView adIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (adIcon == null) {
        break missingId;
      }

      id = R.id.ad_media_view;
      CASMediaView adMediaView = (CASMediaView) ViewBindings.findChildViewById(rootView, id);
      if (adMediaView == null) {
        break missingId;
      }

      // No lookup is done for the root, so this cast needs the layout's top view to be a
      // CASNativeView; the constructor receives the same object twice.
      CASNativeView nativeAdView = (CASNativeView) rootView;

      return new LargerDialogLayoutBinding((CASNativeView) rootView, adAdvertiser, adBody,
          adCallToAction, adHeadline, adIcon, adMediaView, nativeAdView);
    }
    // Only a break reaches here; id is then the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
