/*
 * Binds the popup_permission layout, a RelativeLayout root with one TextView and two ImageViews,
 * to typed fields. Both inflate overloads inflate the layout unattached and pass its root to bind.
 * bind looks up btnok, imgCamera and imgMicro in that order and throws on the first one missing.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;

public final class PopupPermissionBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as a TextView, so the element with ID btnok must be a TextView or a subclass;
   * otherwise bind's cast fails.
   */
  @NonNull
  public final TextView btnok;

  @NonNull
  public final ImageView imgCamera;

  @NonNull
  public final ImageView imgMicro;

  private PopupPermissionBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnok,
      @NonNull ImageView imgCamera, @NonNull ImageView imgMicro) {
    this.rootView = rootView;
    this.btnok = btnok;
    this.imgCamera = imgCamera;
    this.imgMicro = imgMicro;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The no-parent overload reaches here with parent null and attachToParent false. In that case
    // no layout parameters come from a container and nothing is attached.
    View root = inflater.inflate(R.layout.popup_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupPermissionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.btnok;
      TextView btnok = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnok == null) {
        break missingId;
      }

      id = R.id.imgCamera;
      ImageView imgCamera = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgCamera == null) {
        break missingId;
      }

      id = R.id.imgMicro;
      ImageView imgMicro = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgMicro == null) {
        break missingId;
      }

      // Reached only when all three children are found. The root must be a RelativeLayout for this
      // cast to succeed.
      return new PopupPermissionBinding((RelativeLayout) rootView, btnok, imgCamera, imgMicro);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
