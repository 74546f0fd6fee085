/*
 * Wraps item_in_call_bubble, whose root view is itself the only TextView, so the binding's root
 * and inCallBubbleText hold the same object. inflate builds the view and optionally attaches it,
 * then bind checks the view for null and casts it. There is no child lookup and so no missing-view
 * error.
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

public final class ItemInCallBubbleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView inCallBubbleText;

  private ItemInCallBubbleBinding(@NonNull TextView rootView, @NonNull TextView inCallBubbleText) {
    this.rootView = rootView;
    this.inCallBubbleText = inCallBubbleText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInCallBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInCallBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_in_call_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInCallBubbleBinding bind(@NonNull View rootView) {
    // A null view fails here with a message naming rootView, before any cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The text field is the root itself, so setting its text changes the very view that getRoot
    // returns.
    TextView inCallBubbleText = (TextView) rootView;

    return new ItemInCallBubbleBinding((TextView) rootView, inCallBubbleText);
  }
}
