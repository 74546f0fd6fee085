/*
 * Binds the dialog_vip layout: a RelativeLayout root with one TextView, one CardView and one
 * ImageView. inflate builds the tree and passes its root to bind. bind looks up the three ids in
 * order and constructs the binding only if all three exist. Otherwise it throws with the name of
 * the first one missing.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;

public final class DialogVipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView becomeVip;

  @NonNull
  public final CardView cardlayout;

  @NonNull
  public final ImageView crossButton;

  private DialogVipBinding(@NonNull RelativeLayout rootView, @NonNull TextView becomeVip,
      @NonNull CardView cardlayout, @NonNull ImageView crossButton) {
    this.rootView = rootView;
    this.becomeVip = becomeVip;
    this.cardlayout = cardlayout;
    this.crossButton = crossButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand that passes no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind gets the layout root rather than the parent. addView
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // The field is named becomeVip but the lookup uses R.id.become_vip, so renaming the id in
      // the layout must keep this reference in step.
      id = R.id.become_vip;
      TextView becomeVip = ViewBindings.findChildViewById(rootView, id);
      if (becomeVip == null) {
        break missingId;
      }

      id = R.id.cardlayout;
      CardView cardlayout = ViewBindings.findChildViewById(rootView, id);
      if (cardlayout == null) {
        break missingId;
      }

      id = R.id.crossButton;
      ImageView crossButton = ViewBindings.findChildViewById(rootView, id);
      if (crossButton == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new DialogVipBinding((RelativeLayout) rootView, becomeVip, cardlayout, crossButton);
    }
    // If become_vip and cardlayout are found but crossButton is not, id is R.id.crossButton and
    // the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
