/*
 * Inflates the item_chat_conversation layout and holds its last message, time, muted label, peer
 * name, peer photo and unread badge under a LinearLayout root. Both inflate overloads inflate the
 * item, attach it only when asked, and then bind it. bind resolves each of the six children by id
 * in order and throws on the first one absent, so a returned binding always has every field set.
 * The caller shows or hides individual views such as the badge; the binding does not.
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

import de.hdodenhof.circleimageview.CircleImageView;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;

public final class ItemChatConversationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lastMessage;

  @NonNull
  public final TextView lastWhen;

  @NonNull
  public final TextView mutedLabel;

  @NonNull
  public final TextView peerName;

  @NonNull
  public final CircleImageView peerPhoto;

  @NonNull
  public final TextView unreadBadge;

  private ItemChatConversationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView lastMessage, @NonNull TextView lastWhen, @NonNull TextView mutedLabel,
      @NonNull TextView peerName, @NonNull CircleImageView peerPhoto,
      @NonNull TextView unreadBadge) {
    this.rootView = rootView;
    this.lastMessage = lastMessage;
    this.lastWhen = lastWhen;
    this.mutedLabel = mutedLabel;
    this.peerName = peerName;
    this.peerPhoto = peerPhoto;
    this.unreadBadge = unreadBadge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatConversationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, which also means no attach and no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the item root for bind; addView attaches it only on
    // request, and throws if parent is null.
    View root = inflater.inflate(R.layout.item_chat_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatConversationBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id for the error message.
    int id;
    // Lookup order is lastMessage, lastWhen, mutedLabel, peerName, peerPhoto, unreadBadge.
    // Breaking on the first null means that if mutedLabel and unreadBadge are both missing, only
    // mutedLabel is named.
    missingId: {
      id = R.id.lastMessage;
      TextView lastMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lastMessage == null) {
        break missingId;
      }

      id = R.id.lastWhen;
      TextView lastWhen = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lastWhen == null) {
        break missingId;
      }

      id = R.id.mutedLabel;
      TextView mutedLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mutedLabel == null) {
        break missingId;
      }

      id = R.id.peerName;
      TextView peerName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (peerName == null) {
        break missingId;
      }

      id = R.id.peerPhoto;
      // The only cast to CircleImageView; a different image type under this id throws
      // ClassCastException instead of the missing-view error.
      CircleImageView peerPhoto = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (peerPhoto == null) {
        break missingId;
      }

      id = R.id.unreadBadge;
      TextView unreadBadge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (unreadBadge == null) {
        break missingId;
      }

      // Reached only after all six views are found, with the root cast to LinearLayout.
      return new ItemChatConversationBinding((LinearLayout) rootView, lastMessage, lastWhen,
          mutedLabel, peerName, peerPhoto, unreadBadge);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
