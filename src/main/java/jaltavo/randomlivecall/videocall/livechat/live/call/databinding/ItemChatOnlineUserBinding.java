/*
 * Wraps the item_chat_online_user layout, a LinearLayout holding a name text, a circular photo and
 * a status dot view, and exposes those children as typed fields. Both inflate overloads end in
 * bind, which finds each child by id once, so callers do not search the tree again. A missing
 * child makes bind throw instead of returning a partly filled binding.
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

public final class ItemChatOnlineUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView onlineName;

  @NonNull
  public final CircleImageView onlinePhoto;

  @NonNull
  public final View onlineStatusDot;

  private ItemChatOnlineUserBinding(@NonNull LinearLayout rootView, @NonNull TextView onlineName,
      @NonNull CircleImageView onlinePhoto, @NonNull View onlineStatusDot) {
    this.rootView = rootView;
    this.onlineName = onlineName;
    this.onlinePhoto = onlinePhoto;
    this.onlineStatusDot = onlineStatusDot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatOnlineUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatOnlineUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without adding
    // the view, so attaching is left to the next step.
    View root = inflater.inflate(R.layout.item_chat_online_user, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatOnlineUserBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    // id is declared outside the block and set before each lookup, so after a break it still holds
    // the id that failed; a missing photo yields a message ending in a name of the form
    // package:id/onlinePhoto.
    missingId: {
      id = R.id.onlineName;
      TextView onlineName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (onlineName == null) {
        break missingId;
      }

      id = R.id.onlinePhoto;
      CircleImageView onlinePhoto = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (onlinePhoto == null) {
        break missingId;
      }

      id = R.id.onlineStatusDot;
      View onlineStatusDot = ViewBindings.findChildViewById(rootView, id);
      if (onlineStatusDot == null) {
        break missingId;
      }

      // The cast requires the bound view itself to be a LinearLayout; any other root class throws
      // ClassCastException.
      return new ItemChatOnlineUserBinding((LinearLayout) rootView, onlineName, onlinePhoto,
          onlineStatusDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
