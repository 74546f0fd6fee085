/*
 * Binds the dialog_rate_us layout, a ConstraintLayout root with eight required children, including
 * a ScaleRatingBar from the com.willy.ratingbar library and a nested RelativeLayout with the ID
 * main. Both inflate overloads build the tree and finish in bind. bind resolves each child by ID
 * in field-name order, stops at the first one missing and throws naming it, and otherwise builds
 * the object with every field non-null. Callers read the rating bar, set the texts and image, and
 * handle clicks through the public fields.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.willy.ratingbar.ScaleRatingBar;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;

/**
 * The constructor is private, so bind is the only way to obtain an instance.
 */
public final class DialogRateUsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnCacncel;

  @NonNull
  public final TextView btnSubmit;

  /**
   * Typed as Button while btnSubmit is a TextView. Each field's type must match the view in the
   * layout, or its assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Button btnSubmit2;

  /**
   * A child found by the ID main, distinct from the root held in rootView.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final ImageView ratingFace;

  /**
   * The library view type is checked through the generic return of findChildViewById, so a plain
   * RatingBar with this ID would fail the assignment.
   */
  @NonNull
  public final ScaleRatingBar simpleRatingBar;

  @NonNull
  public final TextView tvratingdesc;

  @NonNull
  public final TextView tvratingheading;

  private DialogRateUsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnCacncel,
      @NonNull TextView btnSubmit, @NonNull Button btnSubmit2, @NonNull RelativeLayout main,
      @NonNull ImageView ratingFace, @NonNull ScaleRatingBar simpleRatingBar,
      @NonNull TextView tvratingdesc, @NonNull TextView tvratingheading) {
    this.rootView = rootView;
    this.btnCacncel = btnCacncel;
    this.btnSubmit = btnSubmit;
    this.btnSubmit2 = btnSubmit2;
    this.main = main;
    this.ratingFace = ratingFace;
    this.simpleRatingBar = simpleRatingBar;
    this.tvratingdesc = tvratingdesc;
    this.tvratingheading = tvratingheading;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRateUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRateUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot true, inflate would return the parent; false keeps the returned view the
    // ConstraintLayout root that bind casts.
    View root = inflater.inflate(R.layout.dialog_rate_us, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null; addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRateUsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btnCacncel;
      ImageView btnCacncel = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnCacncel == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      TextView btnSubmit = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.btnSubmit2;
      Button btnSubmit2 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit2 == null) {
        break missingId;
      }

      // Only descendants of rootView are searched, so the ID main must belong to a child, not to
      // the root.
      id = R.id.main;
      RelativeLayout main = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.ratingFace;
      ImageView ratingFace = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ratingFace == null) {
        break missingId;
      }

      id = R.id.simpleRatingBar;
      // id was updated just before this lookup, so a missing rating bar is reported as
      // simpleRatingBar.
      ScaleRatingBar simpleRatingBar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (simpleRatingBar == null) {
        break missingId;
      }

      id = R.id.tvratingdesc;
      TextView tvratingdesc = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvratingdesc == null) {
        break missingId;
      }

      id = R.id.tvratingheading;
      TextView tvratingheading = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvratingheading == null) {
        break missingId;
      }

      // All eight lookups succeeded by this point. The root must still be a ConstraintLayout, or
      // the cast throws ClassCastException.
      return new DialogRateUsBinding((ConstraintLayout) rootView, btnCacncel, btnSubmit, btnSubmit2,
          main, ratingFace, simpleRatingBar, tvratingdesc, tvratingheading);
    }
    // For example, if the first five lookups succeed and simpleRatingBar fails, id still holds
    // R.id.simpleRatingBar and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
