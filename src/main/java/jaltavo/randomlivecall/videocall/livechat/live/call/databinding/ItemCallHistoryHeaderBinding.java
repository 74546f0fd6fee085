/*
 * Inflates the item_call_history_header layout, whose root is itself a TextView, and exposes it
 * twice: as the root and as headerLabel. There are no child lookups, so bind only checks for null
 * and casts.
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

public final class ItemCallHistoryHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView headerLabel;

  private ItemCallHistoryHeaderBinding(@NonNull TextView rootView, @NonNull TextView headerLabel) {
    this.rootView = rootView;
    this.headerLabel = headerLabel;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCallHistoryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCallHistoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand only when asked; attachToParent with a null parent
    // throws in addView.
    View root = inflater.inflate(R.layout.item_call_history_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCallHistoryHeaderBinding bind(@NonNull View rootView) {
    // Rejects a null root with a NullPointerException naming the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is the label, so headerLabel and getRoot return the same object. A root that
    // is not a TextView throws ClassCastException.
    TextView headerLabel = (TextView) rootView;

    return new ItemCallHistoryHeaderBinding((TextView) rootView, headerLabel);
  }
}
