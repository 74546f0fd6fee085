/*
 * Binds the activity_first layout to its RelativeLayout root and eight typed child views, among
 * them an AppCompatButton and a CheckBox. Either inflate overload inflates the layout and passes
 * its root to bind. bind checks each id in turn and builds the object only when all eight are
 * found; otherwise it throws a NullPointerException naming the first missing id.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;

public final class ActivityFirstBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as AppCompatButton, so the view with this id must be one or a subclass, or its
   * assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final AppCompatButton accept;

  @NonNull
  public final TextView activiy;

  @NonNull
  public final LinearLayout chck;

  @NonNull
  public final CheckBox checkbox1;

  @NonNull
  public final ImageView ic;

  @NonNull
  public final TextView privacyy;

  @NonNull
  public final LinearLayout scroll;

  @NonNull
  public final TextView termm;

  /**
   * Called only from bind after every lookup succeeded, so no field is ever null.
   */
  private ActivityFirstBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton accept,
      @NonNull TextView activiy, @NonNull LinearLayout chck, @NonNull CheckBox checkbox1,
      @NonNull ImageView ic, @NonNull TextView privacyy, @NonNull LinearLayout scroll,
      @NonNull TextView termm) {
    this.rootView = rootView;
    this.accept = accept;
    this.activiy = activiy;
    this.chck = chck;
    this.checkbox1 = checkbox1;
    this.ic = ic;
    this.privacyy = privacyy;
    this.scroll = scroll;
    this.termm = termm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFirstBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing no parent and false, so the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which is the view bind
    // needs; attachment, if requested, happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFirstBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the order accept, activiy, chck, checkbox1, ic, privacyy, scroll, termm; with
    // both chck and termm absent, the message names only chck.
    missingId: {
      id = R.id.accept;
      AppCompatButton accept = ViewBindings.findChildViewById(rootView, id);
      if (accept == null) {
        break missingId;
      }

      id = R.id.activiy;
      TextView activiy = ViewBindings.findChildViewById(rootView, id);
      if (activiy == null) {
        break missingId;
      }

      id = R.id.chck;
      LinearLayout chck = ViewBindings.findChildViewById(rootView, id);
      if (chck == null) {
        break missingId;
      }

      id = R.id.checkbox1;
      CheckBox checkbox1 = ViewBindings.findChildViewById(rootView, id);
      if (checkbox1 == null) {
        break missingId;
      }

      id = R.id.ic;
      ImageView ic = ViewBindings.findChildViewById(rootView, id);
      if (ic == null) {
        break missingId;
      }

      id = R.id.privacyy;
      TextView privacyy = ViewBindings.findChildViewById(rootView, id);
      if (privacyy == null) {
        break missingId;
      }

      id = R.id.scroll;
      LinearLayout scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.termm;
      TextView termm = ViewBindings.findChildViewById(rootView, id);
      if (termm == null) {
        break missingId;
      }

      // The root cast happens last, so a root that is not a RelativeLayout fails only after all
      // eight children were found.
      return new ActivityFirstBinding((RelativeLayout) rootView, accept, activiy, chck, checkbox1,
          ic, privacyy, scroll, termm);
    }
    // Resolves the id left by the break into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
