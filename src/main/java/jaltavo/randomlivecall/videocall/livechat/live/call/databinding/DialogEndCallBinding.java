/*
 * Binds the dialog_end_call layout, a FrameLayout root holding one TextView and two
 * AppCompatButtons. inflate builds the tree, optionally adds it to a parent, and always finishes
 * in bind. bind checks that each child exists before creating the object, and throws
 * NullPointerException naming the first missing ID. Callers place getRoot into a dialog and reach
 * the body text and both buttons through the fields.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;

public final class DialogEndCallBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView endCallBody;

  @NonNull
  public final AppCompatButton endCallConfirm;

  @NonNull
  public final AppCompatButton endCallKeep;

  private DialogEndCallBinding(@NonNull FrameLayout rootView, @NonNull TextView endCallBody,
      @NonNull AppCompatButton endCallConfirm, @NonNull AppCompatButton endCallKeep) {
    this.rootView = rootView;
    this.endCallBody = endCallBody;
    this.endCallConfirm = endCallConfirm;
    this.endCallKeep = endCallKeep;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEndCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEndCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot true would make inflate return the parent instead of the layout
    // root. Passing false and adding the root below keeps bind working on the root.
    View root = inflater.inflate(R.layout.dialog_end_call, parent, false);
    if (attachToParent) {
      // Precondition: when attachToParent is true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEndCallBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookups run in field-name order, and id records each attempt so the failure path knows
      // which one returned null.
      id = R.id.endCallBody;
      TextView endCallBody = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (endCallBody == null) {
        break missingId;
      }

      id = R.id.endCallConfirm;
      AppCompatButton endCallConfirm = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (endCallConfirm == null) {
        break missingId;
      }

      id = R.id.endCallKeep;
      AppCompatButton endCallKeep = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (endCallKeep == null) {
        break missingId;
      }

      // Casting to FrameLayout fails with ClassCastException if the root of the bound tree is
      // another type.
      return new DialogEndCallBinding((FrameLayout) rootView, endCallBody, endCallConfirm,
          endCallKeep);
    }
    // Only a break reaches this line. For example, if endCallBody and endCallConfirm are found but
    // endCallKeep is not, the message names endCallKeep.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
