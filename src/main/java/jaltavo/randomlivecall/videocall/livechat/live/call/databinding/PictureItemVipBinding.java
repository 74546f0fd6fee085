/*
 * Binds the picture_item_vip layout: a FrameLayout root with two ImageViews and a CardView.
 * Callers get a binding from inflate, which inflates detached and optionally attaches, or from
 * bind on an existing tree. bind checks the three children in order and throws, naming the first
 * absent one.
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

public final class PictureItemVipBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView pictureImageViewvip;

  /**
   * A second ImageView, separate from pictureImageViewvip. bind looks it up under its own ID, so
   * the layout must define both.
   */
  @NonNull
  public final ImageView pictureImageViewvipblur;

  @NonNull
  public final CardView thumbnailCardVip;

  private PictureItemVipBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView pictureImageViewvip, @NonNull ImageView pictureImageViewvipblur,
      @NonNull CardView thumbnailCardVip) {
    this.rootView = rootView;
    this.pictureImageViewvip = pictureImageViewvip;
    this.pictureImageViewvipblur = pictureImageViewvipblur;
    this.thumbnailCardVip = thumbnailCardVip;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PictureItemVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PictureItemVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout parameters during inflation. Attaching, when asked for, is a
    // separate addView call on a parent that must be non-null.
    View root = inflater.inflate(R.layout.picture_item_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PictureItemVipBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.pictureImageViewvip;
      ImageView pictureImageViewvip = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (pictureImageViewvip == null) {
        break missingId;
      }

      id = R.id.pictureImageViewvipblur;
      ImageView pictureImageViewvipblur = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (pictureImageViewvipblur == null) {
        break missingId;
      }

      // The resource ID uses underscores here while the field is camel case, so renaming the ID in
      // the layout means updating this lookup as well.
      id = R.id.thumbnail_card_vip;
      CardView thumbnailCardVip = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (thumbnailCardVip == null) {
        break missingId;
      }

      return new PictureItemVipBinding((FrameLayout) rootView, pictureImageViewvip,
          pictureImageViewvipblur, thumbnailCardVip);
    }
    // Reports the resource name of the ID that failed, for example thumbnail_card_vip when both
    // images were found but the card was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
