/*
 * Wraps the recyclerview_item_new layout: a FrameLayout root with eight required children, namely
 * two RelativeLayouts, two TextViews, three ImageViews and a CardView. Callers either inflate the
 * layout through one of the two inflate overloads, or call bind on a root they already hold. Both
 * paths end in bind, which looks up the children in field order and builds the binding only when
 * all of them are present. The fields are final, so a binding keeps pointing at the same views for
 * its whole life.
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

public final class RecyclerviewItemNewBinding {
  /**
   * Returned unchanged by getRoot; not a public field, unlike the children.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout btnShow;

  @NonNull
  public final TextView countrynew;

  @NonNull
  public final ImageView fNew;

  @NonNull
  public final CardView fullItemnew;

  @NonNull
  public final RelativeLayout imagelayoutnew;

  @NonNull
  public final ImageView imagenew;

  @NonNull
  public final TextView namenew;

  @NonNull
  public final ImageView videoCallnew;

  private RecyclerviewItemNewBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout btnShow, @NonNull TextView countrynew, @NonNull ImageView fNew,
      @NonNull CardView fullItemnew, @NonNull RelativeLayout imagelayoutnew,
      @NonNull ImageView imagenew, @NonNull TextView namenew, @NonNull ImageView videoCallnew) {
    this.rootView = rootView;
    this.btnShow = btnShow;
    this.countrynew = countrynew;
    this.fNew = fNew;
    this.fullItemnew = fullItemnew;
    this.imagelayoutnew = imagelayoutnew;
    this.imagenew = imagenew;
    this.namenew = namenew;
    this.videoCallnew = videoCallnew;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewItemNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller must place the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attachToRoot is false lets the inflater size the root for that
    // parent without adding it. This keeps the returned view the item root, which is what bind and
    // the cast below need.
    View root = inflater.inflate(R.layout.recyclerview_item_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run btnShow, countrynew, fNew, fullItemnew, imagelayoutnew, imagenew, namenew,
   * videoCallnew. If both btnShow and namenew were absent, only btnShow would be reported, because
   * the first break skips every later lookup.
   */
  @NonNull
  public static RecyclerviewItemNewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID ends the block and is reported below.
    int id;
    missingId: {
      id = R.id.btnShow;
      RelativeLayout btnShow = ViewBindings.findChildViewById(rootView, id);
      if (btnShow == null) {
        break missingId;
      }

      id = R.id.countrynew;
      TextView countrynew = ViewBindings.findChildViewById(rootView, id);
      if (countrynew == null) {
        break missingId;
      }

      id = R.id.f_new;
      ImageView fNew = ViewBindings.findChildViewById(rootView, id);
      if (fNew == null) {
        break missingId;
      }

      id = R.id.full_itemnew;
      CardView fullItemnew = ViewBindings.findChildViewById(rootView, id);
      if (fullItemnew == null) {
        break missingId;
      }

      id = R.id.imagelayoutnew;
      RelativeLayout imagelayoutnew = ViewBindings.findChildViewById(rootView, id);
      if (imagelayoutnew == null) {
        break missingId;
      }

      id = R.id.imagenew;
      ImageView imagenew = ViewBindings.findChildViewById(rootView, id);
      if (imagenew == null) {
        break missingId;
      }

      id = R.id.namenew;
      TextView namenew = ViewBindings.findChildViewById(rootView, id);
      if (namenew == null) {
        break missingId;
      }

      id = R.id.video_callnew;
      ImageView videoCallnew = ViewBindings.findChildViewById(rootView, id);
      if (videoCallnew == null) {
        break missingId;
      }

      // Requires the layout root to be a FrameLayout; otherwise this cast throws
      // ClassCastException even though every child was found.
      return new RecyclerviewItemNewBinding((FrameLayout) rootView, btnShow, countrynew, fNew,
          fullItemnew, imagelayoutnew, imagenew, namenew, videoCallnew);
    }
    // id holds the last ID tried, which is the one that came back null; getResourceName turns it
    // into its package:id/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
