/*
 * Inflates the item_chat_call_partner layout and holds its last-call and last-time texts, an
 * online status dot, the peer's name and the peer's photo beneath a LinearLayout root. The inflate
 * overloads end in bind, which resolves the five children by id in a fixed order. A missing child
 * stops the lookup and raises a NullPointerException naming that id.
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

public final class ItemChatCallPartnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lastCall;

  @NonNull
  public final TextView lastWhen;

  @NonNull
  public final View onlineStatusDot;

  @NonNull
  public final TextView peerName;

  @NonNull
  public final CircleImageView peerPhoto;

  private ItemChatCallPartnerBinding(@NonNull LinearLayout rootView, @NonNull TextView lastCall,
      @NonNull TextView lastWhen, @NonNull View onlineStatusDot, @NonNull TextView peerName,
      @NonNull CircleImageView peerPhoto) {
    this.rootView = rootView;
    this.lastCall = lastCall;
    this.lastWhen = lastWhen;
    this.onlineStatusDot = onlineStatusDot;
    this.peerName = peerName;
    this.peerPhoto = peerPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatCallPartnerBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent and never attaches.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatCallPartnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so bind receives the inflated item root. addView attaches it afterwards only
    // if requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_chat_call_partner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatCallPartnerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id for the error message.
    int id;
    // The first null lookup breaks to the throw, so only the earliest missing id in the order
    // lastCall, lastWhen, onlineStatusDot, peerName, peerPhoto is reported.
    missingId: {
      id = R.id.lastCall;
      TextView lastCall = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lastCall == null) {
        break missingId;
      }

      id = R.id.lastWhen;
      TextView lastWhen = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lastWhen == null) {
        break missingId;
      }

      id = R.id.onlineStatusDot;
      // No cast here, because the field is typed as a plain View, so any view type under this id
      // is accepted.
      View onlineStatusDot = ViewBindings.findChildViewById(rootView, id);
      if (onlineStatusDot == null) {
        break missingId;
      }

      id = R.id.peerName;
      TextView peerName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (peerName == null) {
        break missingId;
      }

      id = R.id.peerPhoto;
      CircleImageView peerPhoto = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (peerPhoto == null) {
        break missingId;
      }

      // All five lookups succeeded. The root cast expects the layout's root element to be a
      // LinearLayout.
      return new ItemChatCallPartnerBinding((LinearLayout) rootView, lastCall, lastWhen,
          onlineStatusDot, peerName, peerPhoto);
    }
    // id is the last id assigned before the break, that is the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
