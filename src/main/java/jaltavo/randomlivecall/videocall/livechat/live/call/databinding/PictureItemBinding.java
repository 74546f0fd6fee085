/*
 * Binds the picture_item layout, a FrameLayout root containing an ImageView and a CardView.
 * inflate produces the view tree detached and then hands it to bind. bind picks out the two
 * children and fails with an exception naming the first missing ID.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;

public final class PictureItemBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found first in bind. Both fields are non-null once construction succeeds, since any null
   * lookup ends bind before the constructor is called.
   */
  @NonNull
  public final ImageView pictureImageView;

  @NonNull
  public final CardView thumbnailCard;

  private PictureItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView pictureImageView,
      @NonNull CardView thumbnailCard) {
    this.rootView = rootView;
    this.pictureImageView = pictureImageView;
    this.thumbnailCard = thumbnailCard;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PictureItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PictureItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root. If attachToParent is true,
    // the root is then added to parent, which must not be null.
    View root = inflater.inflate(R.layout.picture_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PictureItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.pictureImageView;
      ImageView pictureImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (pictureImageView == null) {
        break missingId;
      }

      id = R.id.thumbnailCard;
      CardView thumbnailCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (thumbnailCard == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast fails after both lookups have succeeded.
      return new PictureItemBinding((FrameLayout) rootView, pictureImageView, thumbnailCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
