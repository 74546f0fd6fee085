/*
 * Binds the dialog_update layout, a LinearLayout root holding five TextView children and two
 * AppCompatButton children. inflate creates the tree and hands the root to bind. bind resolves the
 * seven ids in field order and throws at the first that is absent, so a binding is built only when
 * every view exists. Fields are public final and are set once, in the private constructor.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;

public final class DialogUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView abc;

  /**
   * btnConfirm and cancel are typed AppCompatButton, so the layout must use that class or a
   * subclass for both ids.
   */
  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final AppCompatButton cancel;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTakesTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWhatsNew;

  private DialogUpdateBinding(@NonNull LinearLayout rootView, @NonNull TextView abc,
      @NonNull AppCompatButton btnConfirm, @NonNull AppCompatButton cancel,
      @NonNull TextView tvMessage, @NonNull TextView tvTakesTime, @NonNull TextView tvTitle,
      @NonNull TextView tvWhatsNew) {
    this.rootView = rootView;
    this.abc = abc;
    this.btnConfirm = btnConfirm;
    this.cancel = cancel;
    this.tvMessage = tvMessage;
    this.tvTakesTime = tvTakesTime;
    this.tvTitle = tvTitle;
    this.tvWhatsNew = tvWhatsNew;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand that passes no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the layout root, not the parent, is what bind searches. A
    // true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.abc;
      TextView abc = ViewBindings.findChildViewById(rootView, id);
      if (abc == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      // The lookup's result is cast to the local type, so a plain Button with this id would throw
      // ClassCastException rather than the missing-view exception.
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cancel;
      AppCompatButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTakesTime;
      TextView tvTakesTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTakesTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvWhatsNew;
      TextView tvWhatsNew = ViewBindings.findChildViewById(rootView, id);
      if (tvWhatsNew == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new DialogUpdateBinding((LinearLayout) rootView, abc, btnConfirm, cancel, tvMessage,
          tvTakesTime, tvTitle, tvWhatsNew);
    }
    // id holds the lookup that failed. For example, if tvTakesTime is absent, abc through
    // tvMessage succeed, and the message names tvTakesTime instead of any later view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
