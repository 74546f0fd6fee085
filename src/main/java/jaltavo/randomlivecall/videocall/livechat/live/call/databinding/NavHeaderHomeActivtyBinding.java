/*
 * Binds the nav_header_home_activty layout, whose LinearLayout root holds a CircleImageView and
 * two TextViews, so callers can fill them through fields. Both inflate methods end in bind. bind
 * finds the three children in the order imgView, lblGender, userName and throws on the first that
 * is absent, naming its resource.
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

import de.hdodenhof.circleimageview.CircleImageView;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;

public final class NavHeaderHomeActivtyBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind casts the view it finds to CircleImageView, so the layout element with this ID must be of
   * that class.
   */
  @NonNull
  public final CircleImageView imgView;

  @NonNull
  public final TextView lblGender;

  @NonNull
  public final TextView userName;

  private NavHeaderHomeActivtyBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView imgView, @NonNull TextView lblGender, @NonNull TextView userName) {
    this.rootView = rootView;
    this.imgView = imgView;
    this.lblGender = lblGender;
    this.userName = userName;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderHomeActivtyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderHomeActivtyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the returned view is the layout's root rather than
    // parent, which is what bind needs.
    View root = inflater.inflate(R.layout.nav_header_home_activty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderHomeActivtyBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.imgView;
      CircleImageView imgView = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgView == null) {
        break missingId;
      }

      id = R.id.lblGender;
      TextView lblGender = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lblGender == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      return new NavHeaderHomeActivtyBinding((LinearLayout) rootView, imgView, lblGender, userName);
    }
    // Runs only after a break, with id holding the ID of the failed lookup. For example, a layout
    // lacking lblGender reports that name even if userName is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
