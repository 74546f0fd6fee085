/*
 * Wraps the recyclerview_item layout: a FrameLayout root plus seven required children, namely two
 * TextViews, a CardView, two ImageViews and two RelativeLayouts. Both inflate overloads build the
 * view tree from the layout resource and pass its root to bind. bind finds every child by ID and
 * hands them all to the private constructor, so an instance exists only when each child was found.
 * After construction the public final fields cannot be reassigned, and callers reach the item's
 * top-level view through getRoot.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;

public final class RecyclerviewItemBinding {
  /**
   * Private and exposed only through getRoot, which returns this same FrameLayout reference.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView country;

  @NonNull
  public final CardView fullItem;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RelativeLayout imagelayout;

  @NonNull
  public final TextView name;

  @NonNull
  public final RelativeLayout startLive;

  @NonNull
  public final ImageView videoCall;

  private RecyclerviewItemBinding(@NonNull FrameLayout rootView, @NonNull TextView country,
      @NonNull CardView fullItem, @NonNull ImageView image, @NonNull RelativeLayout imagelayout,
      @NonNull TextView name, @NonNull RelativeLayout startLive, @NonNull ImageView videoCall) {
    this.rootView = rootView;
    this.country = country;
    this.fullItem = fullItem;
    this.image = image;
    this.imagelayout = imagelayout;
    this.name = name;
    this.startLive = startLive;
    this.videoCall = videoCall;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to derive layout params from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the item root rather than the
    // parent. Attachment, when asked for, is done by the addView below, and bind therefore always
    // receives the layout's own root.
    View root = inflater.inflate(R.layout.recyclerview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID ends the block and is reported below.
    int id;
    missingId: {
      id = R.id.country;
      TextView country = ViewBindings.findChildViewById(rootView, id);
      if (country == null) {
        break missingId;
      }

      id = R.id.full_item;
      CardView fullItem = ViewBindings.findChildViewById(rootView, id);
      if (fullItem == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imagelayout;
      RelativeLayout imagelayout = ViewBindings.findChildViewById(rootView, id);
      if (imagelayout == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.startLive;
      RelativeLayout startLive = ViewBindings.findChildViewById(rootView, id);
      if (startLive == null) {
        break missingId;
      }

      id = R.id.video_call;
      ImageView videoCall = ViewBindings.findChildViewById(rootView, id);
      if (videoCall == null) {
        break missingId;
      }

      // The cast holds only if the layout's root element is a FrameLayout; any other root type
      // throws ClassCastException here.
      return new RecyclerviewItemBinding((FrameLayout) rootView, country, fullItem, image,
          imagelayout, name, startLive, videoCall);
    }
    // Reached only through a break, with id still set to the lookup that failed. For example, a
    // missing country view yields a message ending in ":id/country".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
