/*
 * Wraps the secret_dialog layout: a RelativeLayout root with a CardView, an ImageView and a
 * TextView. The inflate overloads create the tree and pass it to bind, which looks up the three
 * children by ID. bind either returns a complete binding or throws, naming the first child it
 * could not find.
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

import jaltavo.randomlivecall.videocall.livechat.live.call.R;

public final class SecretDialogBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardlayout;

  @NonNull
  public final ImageView crossButton;

  @NonNull
  public final TextView vip;

  private SecretDialogBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardlayout,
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
  public static SecretDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecretDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; addView handles any attachment, so bind gets
    // the dialog's own root.
    View root = inflater.inflate(R.layout.secret_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecretDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID ends the block and is reported below.
    int id;
    // Checks run cardlayout, crossButton, vip; if cardlayout is missing, the other two are never
    // looked up.
    missingId: {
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

      id = R.id.vip;
      TextView vip = ViewBindings.findChildViewById(rootView, id);
      if (vip == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; a different root type throws ClassCastException.
      return new SecretDialogBinding((RelativeLayout) rootView, cardlayout, crossButton, vip);
    }
    // id still names the child whose lookup returned null, so the message identifies exactly that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
