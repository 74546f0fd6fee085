/*
 * Binds the dialog_checkbox layout, a RelativeLayout root with a CardView, an ImageView and a
 * TextView found by the IDs cardlayout, cross_button and vip. inflate builds the tree and hands
 * its root to bind. bind checks the three children in that order and returns a binding only when
 * every one exists, so callers can use the public fields without null checks.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;

public final class DialogCheckboxBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardlayout;

  /**
   * The field name is the camel-case form of the XML ID cross_button, and that ID is what bind
   * looks up.
   */
  @NonNull
  public final ImageView crossButton;

  @NonNull
  public final TextView vip;

  private DialogCheckboxBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardlayout,
      @NonNull ImageView crossButton, @NonNull TextView vip) {
    this.rootView = rootView;
    this.cardlayout = cardlayout;
    this.crossButton = crossButton;
    this.vip = vip;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflated root comes back and can be passed to bind. The
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_checkbox, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCheckboxBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.cardlayout;
      CardView cardlayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cardlayout == null) {
        break missingId;
      }

      // The lookup uses the underscored ID, so renaming the XML ID requires changing this line.
      id = R.id.cross_button;
      ImageView crossButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (crossButton == null) {
        break missingId;
      }

      id = R.id.vip;
      TextView vip = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (vip == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout. A different root type throws ClassCastException even
      // when all children exist.
      return new DialogCheckboxBinding((RelativeLayout) rootView, cardlayout, crossButton, vip);
    }
    // id holds whichever lookup failed last, so its resource name identifies the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
