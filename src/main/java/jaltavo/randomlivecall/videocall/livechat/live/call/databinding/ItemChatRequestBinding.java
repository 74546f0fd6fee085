/*
 * Wraps the item_chat_request layout, a LinearLayout row with a photo, a name, a status text,
 * three TextView buttons and a nested LinearLayout named incomingActions, and gives each child a
 * typed field. The one-argument inflate delegates with no parent, and the three-argument one
 * inflates and optionally attaches. Both end in bind, which looks up all seven children in field
 * order. Any lookup that returns null stops binding at once, so a constructed instance has every
 * field set.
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

public final class ItemChatRequestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAccept;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnDecline;

  @NonNull
  public final LinearLayout incomingActions;

  @NonNull
  public final TextView requestName;

  @NonNull
  public final CircleImageView requestPhoto;

  @NonNull
  public final TextView requestStatus;

  /**
   * Only bind calls this constructor, after every lookup has succeeded, so each argument is
   * non-null here.
   */
  private ItemChatRequestBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAccept,
      @NonNull TextView btnCancel, @NonNull TextView btnDecline,
      @NonNull LinearLayout incomingActions, @NonNull TextView requestName,
      @NonNull CircleImageView requestPhoto, @NonNull TextView requestStatus) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnCancel = btnCancel;
    this.btnDecline = btnDecline;
    this.incomingActions = incomingActions;
    this.requestName = requestName;
    this.requestPhoto = requestPhoto;
    this.requestStatus = requestStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes have no container to produce layout params;
    // use the three-argument overload when the row will go into one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params, and attaching is left to the next step, so
    // one path serves both values of attachToParent.
    View root = inflater.inflate(R.layout.item_chat_request, parent, false);
    // A true attachToParent with a null parent fails in addView, so that combination needs a real
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatRequestBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    // Lookups run in the order accept, cancel, decline, incomingActions, name, photo, status; if
    // both btnCancel and requestStatus were missing, the exception names btnCancel, because the
    // first failure ends the block.
    missingId: {
      id = R.id.btnAccept;
      TextView btnAccept = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      TextView btnCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnDecline;
      TextView btnDecline = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnDecline == null) {
        break missingId;
      }

      id = R.id.incomingActions;
      // Each cast fixes the expected widget class; if the layout declares a different class under
      // this id, the cast throws ClassCastException rather than the missing-view exception.
      LinearLayout incomingActions = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (incomingActions == null) {
        break missingId;
      }

      id = R.id.requestName;
      TextView requestName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (requestName == null) {
        break missingId;
      }

      id = R.id.requestPhoto;
      CircleImageView requestPhoto = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (requestPhoto == null) {
        break missingId;
      }

      id = R.id.requestStatus;
      TextView requestStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (requestStatus == null) {
        break missingId;
      }

      return new ItemChatRequestBinding((LinearLayout) rootView, btnAccept, btnCancel, btnDecline,
          incomingActions, requestName, requestPhoto, requestStatus);
    }
    // Reached only through a break, when id names the child that was not found; the resource name
    // replaces the bare integer so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
