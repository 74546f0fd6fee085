/*
 * Binds a layout rooted at a RelativeLayout and holds fourteen public, typed references to views
 * inside it. Either inflate overload funnels into bind, which resolves the views by id in a fixed
 * order and stops at the first one that is absent. Each reference is set once by the private
 * constructor, which only bind calls. deleteDialogRoot is not looked up as a child but is the root
 * itself, so it and getRoot return the same view.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;

public final class ConfmDeletDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final AppCompatButton cancel;

  @NonNull
  public final CheckBox checkboxConfirm;

  @NonNull
  public final LinearLayout copy;

  @NonNull
  public final TextView copyId;

  @NonNull
  public final TextView dele;

  @NonNull
  public final ImageView delet;

  @NonNull
  public final AppCompatButton delete;

  /**
   * Same object as rootView; bind takes it from the cast root rather than from an id lookup.
   */
  @NonNull
  public final RelativeLayout deleteDialogRoot;

  @NonNull
  public final TextView googlePlayPolicy;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final AppCompatTextView idTextD;

  @NonNull
  public final ScrollView scrollContent;

  private ConfmDeletDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomBar, @NonNull ImageView btnClose,
      @NonNull AppCompatButton cancel, @NonNull CheckBox checkboxConfirm,
      @NonNull LinearLayout copy, @NonNull TextView copyId, @NonNull TextView dele,
      @NonNull ImageView delet, @NonNull AppCompatButton delete,
      @NonNull RelativeLayout deleteDialogRoot, @NonNull TextView googlePlayPolicy,
      @NonNull RelativeLayout header, @NonNull AppCompatTextView idTextD,
      @NonNull ScrollView scrollContent) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.btnClose = btnClose;
    this.cancel = cancel;
    this.checkboxConfirm = checkboxConfirm;
    this.copy = copy;
    this.copyId = copyId;
    this.dele = dele;
    this.delet = delet;
    this.delete = delete;
    this.deleteDialogRoot = deleteDialogRoot;
    this.googlePlayPolicy = googlePlayPolicy;
    this.header = header;
    this.idTextD = idTextD;
    this.scrollContent = scrollContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfmDeletDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's layout params from the XML are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfmDeletDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching happens by hand below,
    // and attachToParent true with a null parent throws NullPointerException on addView.
    View root = inflater.inflate(R.layout.confm_delet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfmDeletDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Labelled block: every failed lookup breaks out to the exception below, while full success
    // returns from inside the block, so the code after the block runs only on failure.
    missingId: {
      id = R.id.bottomBar;
      // findChildViewById searches the views below the root, and its result is cast to the
      // declared type on assignment, so a view with the right id but another class raises
      // ClassCastException here rather than the missing-view error.
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.cancel;
      AppCompatButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.checkboxConfirm;
      CheckBox checkboxConfirm = ViewBindings.findChildViewById(rootView, id);
      if (checkboxConfirm == null) {
        break missingId;
      }

      id = R.id.copy;
      LinearLayout copy = ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.copyId;
      TextView copyId = ViewBindings.findChildViewById(rootView, id);
      if (copyId == null) {
        break missingId;
      }

      id = R.id.dele;
      TextView dele = ViewBindings.findChildViewById(rootView, id);
      if (dele == null) {
        break missingId;
      }

      id = R.id.delet;
      ImageView delet = ViewBindings.findChildViewById(rootView, id);
      if (delet == null) {
        break missingId;
      }

      id = R.id.delete;
      AppCompatButton delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      // The root itself serves as deleteDialogRoot, so no lookup or null check is made for it; a
      // root that is not a RelativeLayout fails here with ClassCastException before the remaining
      // lookups run.
      RelativeLayout deleteDialogRoot = (RelativeLayout) rootView;

      id = R.id.googlePlayPolicy;
      TextView googlePlayPolicy = ViewBindings.findChildViewById(rootView, id);
      if (googlePlayPolicy == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.idTextD;
      AppCompatTextView idTextD = ViewBindings.findChildViewById(rootView, id);
      if (idTextD == null) {
        break missingId;
      }

      id = R.id.scrollContent;
      ScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      // rootView and deleteDialogRoot are passed as the same object, once as the private root and
      // once as the public field.
      return new ConfmDeletDialogBinding((RelativeLayout) rootView, bottomBar, btnClose, cancel,
          checkboxConfirm, copy, copyId, dele, delet, delete, deleteDialogRoot, googlePlayPolicy,
          header, idTextD, scrollContent);
    }
    // Runs only after a break, with id naming the failed lookup; getResourceName turns it into the
    // full resource name used in the message. For example, if both copy and dele are absent, copy
    // is reported, since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
