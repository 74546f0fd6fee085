/*
 * Inflates the item_chat_dialog_option layout, whose root is a single TextView that serves as both
 * the root and optionLabel. bind has no child lookups and only checks for null and casts.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;

public final class ItemChatDialogOptionBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView optionLabel;

  private ItemChatDialogOptionBinding(@NonNull TextView rootView, @NonNull TextView optionLabel) {
    this.rootView = rootView;
    this.optionLabel = optionLabel;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatDialogOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatDialogOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives the TextView root, then attaches it by hand if
    // asked. A null parent with attachToParent set throws.
    View root = inflater.inflate(R.layout.item_chat_dialog_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatDialogOptionBinding bind(@NonNull View rootView) {
    // Rejects a null root with a NullPointerException naming the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // optionLabel and the root are the same object. A root that is not a TextView throws
    // ClassCastException.
    TextView optionLabel = (TextView) rootView;

    return new ItemChatDialogOptionBinding((TextView) rootView, optionLabel);
  }
}
