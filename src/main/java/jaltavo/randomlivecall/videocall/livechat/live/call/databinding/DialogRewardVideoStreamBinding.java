/*
 * Binds the dialog_reward_video_stream layout, whose root is a CardView holding six required
 * children. inflate builds the tree and passes the root to bind. bind looks up two LinearLayout,
 * two ImageView, one TextView and one plain View by id, in field order. The private constructor
 * runs only after every lookup succeeds, so callers can read the public final fields without null
 * checks.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;

public final class DialogRewardVideoStreamBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout btnStore;

  @NonNull
  public final LinearLayout btnWatchVideo;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView lblInterestedIn;

  /**
   * Plain View type, so any widget carrying this id satisfies bind.
   */
  @NonNull
  public final View myvi;

  private DialogRewardVideoStreamBinding(@NonNull CardView rootView,
      @NonNull LinearLayout btnStore, @NonNull LinearLayout btnWatchVideo,
      @NonNull ImageView close, @NonNull ImageView img, @NonNull TextView lblInterestedIn,
      @NonNull View myvi) {
    this.rootView = rootView;
    this.btnStore = btnStore;
    this.btnWatchVideo = btnWatchVideo;
    this.close = close;
    this.img = img;
    this.lblInterestedIn = lblInterestedIn;
    this.myvi = myvi;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRewardVideoStreamBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate; the root has no parent and no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRewardVideoStreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind receives the layout root rather than the parent.
    // When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_reward_video_stream, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRewardVideoStreamBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.btnStore;
      LinearLayout btnStore = ViewBindings.findChildViewById(rootView, id);
      if (btnStore == null) {
        break missingId;
      }

      id = R.id.btnWatchVideo;
      LinearLayout btnWatchVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnWatchVideo == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.lblInterestedIn;
      TextView lblInterestedIn = ViewBindings.findChildViewById(rootView, id);
      if (lblInterestedIn == null) {
        break missingId;
      }

      id = R.id.myvi;
      View myvi = ViewBindings.findChildViewById(rootView, id);
      if (myvi == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView; another root class throws
      // ClassCastException here.
      return new DialogRewardVideoStreamBinding((CardView) rootView, btnStore, btnWatchVideo, close,
          img, lblInterestedIn, myvi);
    }
    // id holds the first failed lookup. For example, if close is missing, btnStore and
    // btnWatchVideo are found, img onward is never checked, and the message names close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
