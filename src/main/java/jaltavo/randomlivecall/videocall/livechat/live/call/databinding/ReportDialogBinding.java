/*
 * Wraps the report_dialog layout: a RelativeLayout root holding three TextViews and a
 * LinearLayout. Both inflate overloads produce the root from the layout resource and pass it to
 * bind. bind resolves the four children in order and constructs the binding only if none is
 * missing. The resulting fields are final, so they stay bound to the same views.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;

public final class ReportDialogBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView blockuser;

  @NonNull
  public final LinearLayout chooserCard;

  @NonNull
  public final TextView crossButton;

  @NonNull
  public final TextView reportuser;

  private ReportDialogBinding(@NonNull RelativeLayout rootView, @NonNull TextView blockuser,
      @NonNull LinearLayout chooserCard, @NonNull TextView crossButton,
      @NonNull TextView reportuser) {
    this.rootView = rootView;
    this.blockuser = blockuser;
    this.chooserCard = chooserCard;
    this.crossButton = crossButton;
    this.reportuser = reportuser;
  }

  @NonNull
  public RelativeLayout getRoot() {
    // Same object that bind received and cast; no copy is made.
    return rootView;
  }

  @NonNull
  public static ReportDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and no parent-derived layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root; otherwise it would
    // return the parent, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.report_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order of lookups is blockuser, chooser_card, crossButton, reportuser; the first one not found
   * stops the search.
   */
  @NonNull
  public static ReportDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID ends the block and is reported below.
    int id;
    missingId: {
      id = R.id.blockuser;
      TextView blockuser = ViewBindings.findChildViewById(rootView, id);
      if (blockuser == null) {
        break missingId;
      }

      id = R.id.chooser_card;
      LinearLayout chooserCard = ViewBindings.findChildViewById(rootView, id);
      if (chooserCard == null) {
        break missingId;
      }

      id = R.id.crossButton;
      TextView crossButton = ViewBindings.findChildViewById(rootView, id);
      if (crossButton == null) {
        break missingId;
      }

      id = R.id.reportuser;
      TextView reportuser = ViewBindings.findChildViewById(rootView, id);
      if (reportuser == null) {
        break missingId;
      }

      // Needs the layout root to be a RelativeLayout; any other type makes this cast throw
      // ClassCastException.
      return new ReportDialogBinding((RelativeLayout) rootView, blockuser, chooserCard,
          crossButton, reportuser);
    }
    // Uses the id left by the failed lookup, e.g. a missing reportuser gives a message ending in
    // ":id/reportuser".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
