/*
 * Inflates the item_chat_message_out layout and holds its message text and meta text beneath a
 * LinearLayout root. Both inflate overloads inflate detached, attach only on request, then call
 * bind, which finds the two children by id and throws naming whichever one is missing first.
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
import androidx.viewbinding.ViewBinding;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;

public final class ItemChatMessageOutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bubbleMeta;

  @NonNull
  public final TextView bubbleText;

  private ItemChatMessageOutBinding(@NonNull LinearLayout rootView, @NonNull TextView bubbleMeta,
      @NonNull TextView bubbleText) {
    this.rootView = rootView;
    this.bubbleMeta = bubbleMeta;
    this.bubbleText = bubbleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false gives bind the item root. addView runs only when attachToParent is set, and
    // then parent must be non-null.
    View root = inflater.inflate(R.layout.item_chat_message_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageOutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id for the error message.
    int id;
    // bubbleMeta is checked before bubbleText, so if both are missing the error names bubbleMeta.
    missingId: {
      id = R.id.bubbleMeta;
      TextView bubbleMeta = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bubbleMeta == null) {
        break missingId;
      }

      id = R.id.bubbleText;
      TextView bubbleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bubbleText == null) {
        break missingId;
      }

      // Reached only when both children exist, and the cast requires a LinearLayout root.
      return new ItemChatMessageOutBinding((LinearLayout) rootView, bubbleMeta, bubbleText);
    }
    // id holds the id that was not found, reported by resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
