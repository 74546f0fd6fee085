/*
 * Binds the dialog_internet layout, a LinearLayout root holding one AppCompatButton found by the
 * ID bt_close. inflate builds the tree and passes its root to bind. bind constructs the object
 * only if that button exists, so btClose is always non-null on a returned instance.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;

public final class DialogInternetBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btClose;

  /**
   * Private; bind is the only caller, and it calls this only after the button was found.
   */
  private DialogInternetBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btClose) {
    this.rootView = rootView;
    this.btClose = btClose;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInternetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInternetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. attachToRoot is false so the returned view is the
    // layout root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_internet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInternetBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing, it is reported by its ID.
    int id;
    missingId: {
      // The field btClose is filled from the XML ID bt_close; changing either name requires
      // changing this lookup.
      id = R.id.bt_close;
      AppCompatButton btClose = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btClose == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new DialogInternetBinding((LinearLayout) rootView, btClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
