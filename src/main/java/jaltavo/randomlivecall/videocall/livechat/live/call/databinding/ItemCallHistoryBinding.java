/*
 * Inflates the item_call_history layout and gathers its CircleImageView photo and five TextViews
 * for duration, meta, status, time and partner name under a LinearLayout root. Both inflate
 * overloads inflate without attaching, optionally add the view to the parent, then call bind. bind
 * resolves each child by id in a fixed order and fails with a NullPointerException naming the
 * first missing id. Once built, the fields are final and the caller reads them directly.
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

public final class ItemCallHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView callDuration;

  @NonNull
  public final TextView callMeta;

  @NonNull
  public final TextView callStatus;

  @NonNull
  public final TextView callWhen;

  @NonNull
  public final CircleImageView myPhoto;

  @NonNull
  public final TextView partnerName;

  private ItemCallHistoryBinding(@NonNull LinearLayout rootView, @NonNull TextView callDuration,
      @NonNull TextView callMeta, @NonNull TextView callStatus, @NonNull TextView callWhen,
      @NonNull CircleImageView myPhoto, @NonNull TextView partnerName) {
    this.rootView = rootView;
    this.callDuration = callDuration;
    this.callMeta = callMeta;
    this.callStatus = callStatus;
    this.callWhen = callWhen;
    this.myPhoto = myPhoto;
    this.partnerName = partnerName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCallHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view comes back detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCallHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned value as the item root, which bind
    // needs. The parent is still used for layout params. attachToParent with a null parent makes
    // addView throw.
    View root = inflater.inflate(R.layout.item_call_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCallHistoryBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id for the error message.
    int id;
    // Each lookup stores its id in id before searching, so on a break the error names exactly the
    // view that was missing. With callWhen and partnerName both absent, callWhen is reported
    // because it is checked earlier.
    missingId: {
      id = R.id.callDuration;
      TextView callDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (callDuration == null) {
        break missingId;
      }

      id = R.id.callMeta;
      TextView callMeta = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (callMeta == null) {
        break missingId;
      }

      id = R.id.callStatus;
      TextView callStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (callStatus == null) {
        break missingId;
      }

      id = R.id.callWhen;
      TextView callWhen = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (callWhen == null) {
        break missingId;
      }

      // myPhoto is the only child cast to CircleImageView; a plain ImageView under this id would
      // throw ClassCastException rather than take the missing-view path.
      id = R.id.myPhoto;
      CircleImageView myPhoto = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (myPhoto == null) {
        break missingId;
      }

      id = R.id.partnerName;
      TextView partnerName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (partnerName == null) {
        break missingId;
      }

      // Reached only when all six children were found. The cast requires a LinearLayout root
      // element.
      return new ItemCallHistoryBinding((LinearLayout) rootView, callDuration, callMeta, callStatus,
          callWhen, myPhoto, partnerName);
    }
    // Builds the message from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
