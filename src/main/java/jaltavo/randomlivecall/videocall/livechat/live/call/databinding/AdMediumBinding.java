/*
 * Gives typed access to the ad_medium layout, whose top view is a CASNativeView from the CAS
 * native ad SDK. Either inflate overload builds the tree and passes it to bind. bind looks up six
 * child IDs and then stores them with the top view in a new instance. If any child is missing, it
 * throws NullPointerException naming that ID instead of returning.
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

import com.cleveradssolutions.sdk.nativead.CASMediaView;
import com.cleveradssolutions.sdk.nativead.CASNativeView;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;

public final class AdMediumBinding {
  /**
   * Private top view, returned by getRoot; bind casts to CASNativeView, so a layout with another
   * top type fails with ClassCastException.
   */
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

  private AdMediumBinding(@NonNull CASNativeView rootView, @NonNull TextView adAdvertiser,
      @NonNull TextView adBody, @NonNull AppCompatButton adCallToAction,
      @NonNull TextView adHeadline, @NonNull ImageView adIcon,
      @NonNull CASMediaView adMediaView) {
    this.rootView = rootView;
    this.adAdvertiser = adAdvertiser;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adIcon = adIcon;
    this.adMediaView = adMediaView;
  }

  @NonNull
  public CASNativeView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdMediumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and attaches only through addView, which requires a non-null
   * parent when attachToParent is true.
   */
  @NonNull
  public static AdMediumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.ad_medium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * ad_advertiser is checked first and ad_media_view last; lookups stop at the first absent child,
   * and id then holds that child's ID.
   */
  @NonNull
  public static AdMediumBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.ad_advertiser;
      TextView adAdvertiser = ViewBindings.findChildViewById(rootView, id);
      if (adAdvertiser == null) {
        break missingId;
      }

      id = R.id.ad_body;
      TextView adBody = ViewBindings.findChildViewById(rootView, id);
      if (adBody == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action;
      AppCompatButton adCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      TextView adHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.ad_icon;
      ImageView adIcon = ViewBindings.findChildViewById(rootView, id);
      if (adIcon == null) {
        break missingId;
      }

      id = R.id.ad_media_view;
      CASMediaView adMediaView = ViewBindings.findChildViewById(rootView, id);
      if (adMediaView == null) {
        break missingId;
      }

      // Reached only when all six children were found.
      return new AdMediumBinding((CASNativeView) rootView, adAdvertiser, adBody, adCallToAction,
          adHeadline, adIcon, adMediaView);
    }
    // Produces the package:type/entry name of the ID that failed, such as one ending in
    // id/ad_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
