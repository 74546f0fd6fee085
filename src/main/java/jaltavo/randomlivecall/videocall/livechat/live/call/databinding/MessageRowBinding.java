/*
 * Inflates and binds message_row, a RelativeLayout that holds two TextViews, receiverMessageText
 * and senderMessageText, both exposed as fields. inflate creates the view, attaches it to parent
 * only on request and passes it to bind. bind finds the receiver view, then the sender view, by id
 * and throws on the first one missing. Both children are required, so a binding always carries
 * both.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;

public final class MessageRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView receiverMessageText;

  @NonNull
  public final TextView senderMessageText;

  /**
   * Only bind calls this constructor, after both lookups have returned non-null views.
   */
  private MessageRowBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView receiverMessageText, @NonNull TextView senderMessageText) {
    this.rootView = rootView;
    this.receiverMessageText = receiverMessageText;
    this.senderMessageText = senderMessageText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only yields layout params for the row; with attachToParent true, a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.message_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageRowBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    // receiverMessageText is checked first; when both are missing, the message names it and
    // senderMessageText is never looked up.
    missingId: {
      id = R.id.receiverMessageText;
      TextView receiverMessageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (receiverMessageText == null) {
        break missingId;
      }

      id = R.id.senderMessageText;
      TextView senderMessageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (senderMessageText == null) {
        break missingId;
      }

      // The bound view itself must be a RelativeLayout or this cast throws ClassCastException.
      return new MessageRowBinding((RelativeLayout) rootView, receiverMessageText,
          senderMessageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
