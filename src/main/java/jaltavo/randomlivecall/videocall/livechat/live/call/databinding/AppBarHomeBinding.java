/*
 * Binds the eight child views of the app_bar_home layout to typed fields under a RelativeLayout
 * root. The inflate overloads build the layout and send the root to bind. bind looks up each ID in
 * turn and creates the binding only when every one is found; otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;

public final class AppBarHomeBinding implements ViewBinding {
  /**
   * bind casts the received root to RelativeLayout, so the layout must start with one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout ad;

  @NonNull
  public final TextView advice;

  @NonNull
  public final RelativeLayout btn;

  @NonNull
  public final ImageView draweBtn;

  @NonNull
  public final TextView startStream;

  @NonNull
  public final TextView startText;

  @NonNull
  public final RelativeLayout tabb;

  /**
   * Typed as plain View, so any view kind under this ID is accepted.
   */
  @NonNull
  public final View view;

  private AppBarHomeBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout ad,
      @NonNull TextView advice, @NonNull RelativeLayout btn, @NonNull ImageView draweBtn,
      @NonNull TextView startStream, @NonNull TextView startText, @NonNull RelativeLayout tabb,
      @NonNull View view) {
    this.rootView = rootView;
    this.ad = ad;
    this.advice = advice;
    this.btn = btn;
    this.draweBtn = draweBtn;
    this.startStream = startStream;
    this.startText = startText;
    this.tabb = tabb;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; with attach false, inflate returns the new root that
    // bind needs instead of the parent.
    View root = inflater.inflate(R.layout.app_bar_home, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarHomeBinding bind(@NonNull View rootView) {
    // The ID in progress; after a break it names the view that was not found.
    int id;
    // Any null lookup breaks out here, skipping the rest and the constructor.
    missingId: {
      id = R.id.ad;
      LinearLayout ad = ViewBindings.findChildViewById(rootView, id);
      if (ad == null) {
        break missingId;
      }

      id = R.id.advice;
      TextView advice = ViewBindings.findChildViewById(rootView, id);
      if (advice == null) {
        break missingId;
      }

      id = R.id.btn;
      RelativeLayout btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.draweBtn;
      ImageView draweBtn = ViewBindings.findChildViewById(rootView, id);
      if (draweBtn == null) {
        break missingId;
      }

      id = R.id.startStream;
      TextView startStream = ViewBindings.findChildViewById(rootView, id);
      if (startStream == null) {
        break missingId;
      }

      id = R.id.startText;
      TextView startText = ViewBindings.findChildViewById(rootView, id);
      if (startText == null) {
        break missingId;
      }

      id = R.id.tabb;
      RelativeLayout tabb = ViewBindings.findChildViewById(rootView, id);
      if (tabb == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; if only draweBtn is absent, ad, advice and
      // btn are found first, then id holds R.id.draweBtn and the block is left before this line.
      return new AppBarHomeBinding((RelativeLayout) rootView, ad, advice, btn, draweBtn,
          startStream, startText, tabb, view);
    }
    // Resource name of the first missing ID, placed in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
