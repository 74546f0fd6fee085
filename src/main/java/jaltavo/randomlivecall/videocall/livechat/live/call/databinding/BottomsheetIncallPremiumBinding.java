/*
 * Binds the bottomsheet_incall_premium layout into typed references to seventeen child views
 * beneath a LinearLayout root. inflate creates the tree and hands it to bind. bind resolves each
 * id once, in field order, and throws on the first one missing. Because the constructor is private
 * and bind calls it only after every lookup has succeeded, a returned binding has no null fields.
 * The month and week groups are looked up as separate views, so code that changes one group does
 * not touch the other.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;

public final class BottomsheetIncallPremiumBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, so the layout may hold a TextView or any subclass of it, such as a Button,
   * under this id.
   */
  @NonNull
  public final TextView btnSubscribe;

  @NonNull
  public final FrameLayout camera;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView footerTexts;

  /**
   * The cast in bind requires an AppCompatImageView or a subclass here; a different image class
   * fails with ClassCastException.
   */
  @NonNull
  public final AppCompatImageView monthCheck;

  @NonNull
  public final TextView monthLabel;

  @NonNull
  public final LinearLayout monthly;

  @NonNull
  public final TextView monthlyPerDay;

  @NonNull
  public final TextView monthlyPrice;

  @NonNull
  public final TextView save;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final AppCompatImageView weekCheck;

  @NonNull
  public final TextView weekLabel;

  @NonNull
  public final LinearLayout weekly;

  @NonNull
  public final TextView weeklyPerDay;

  @NonNull
  public final TextView weeklyPrice;

  /**
   * Private; only bind constructs instances, after it has checked every child for null.
   */
  private BottomsheetIncallPremiumBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnSubscribe, @NonNull FrameLayout camera, @NonNull ImageView close,
      @NonNull TextView footerTexts, @NonNull AppCompatImageView monthCheck,
      @NonNull TextView monthLabel, @NonNull LinearLayout monthly, @NonNull TextView monthlyPerDay,
      @NonNull TextView monthlyPrice, @NonNull TextView save, @NonNull TextView subtitle,
      @NonNull TextView title, @NonNull AppCompatImageView weekCheck, @NonNull TextView weekLabel,
      @NonNull LinearLayout weekly, @NonNull TextView weeklyPerDay, @NonNull TextView weeklyPrice) {
    this.rootView = rootView;
    this.btnSubscribe = btnSubscribe;
    this.camera = camera;
    this.close = close;
    this.footerTexts = footerTexts;
    this.monthCheck = monthCheck;
    this.monthLabel = monthLabel;
    this.monthly = monthly;
    this.monthlyPerDay = monthlyPerDay;
    this.monthlyPrice = monthlyPrice;
    this.save = save;
    this.subtitle = subtitle;
    this.title = title;
    this.weekCheck = weekCheck;
    this.weekLabel = weekLabel;
    this.weekly = weekly;
    this.weeklyPerDay = weeklyPerDay;
    this.weeklyPrice = weeklyPrice;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetIncallPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the XML root gets no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetIncallPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so that LayoutInflater returns the new root rather than parent;
    // the root must be that view for bind's cast to LinearLayout.
    View root = inflater.inflate(R.layout.bottomsheet_incall_premium, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The month group is looked up before the week group. So if both monthCheck and weekCheck were
   * missing, only monthCheck would appear in the exception, and fixing it would then surface
   * weekCheck on the next run.
   */
  @NonNull
  public static BottomsheetIncallPremiumBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break from this block means a lookup failed. Normal completion never reaches the code
    // after it, because the last step inside returns.
    missingId: {
      id = R.id.btnSubscribe;
      TextView btnSubscribe = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribe == null) {
        break missingId;
      }

      id = R.id.camera;
      FrameLayout camera = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.footerTexts;
      TextView footerTexts = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerTexts == null) {
        break missingId;
      }

      id = R.id.monthCheck;
      AppCompatImageView monthCheck = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (monthCheck == null) {
        break missingId;
      }

      id = R.id.monthLabel;
      TextView monthLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (monthLabel == null) {
        break missingId;
      }

      id = R.id.monthly;
      LinearLayout monthly = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (monthly == null) {
        break missingId;
      }

      id = R.id.monthlyPerDay;
      TextView monthlyPerDay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (monthlyPerDay == null) {
        break missingId;
      }

      id = R.id.monthlyPrice;
      TextView monthlyPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (monthlyPrice == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.weekCheck;
      AppCompatImageView weekCheck = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (weekCheck == null) {
        break missingId;
      }

      id = R.id.weekLabel;
      TextView weekLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (weekLabel == null) {
        break missingId;
      }

      id = R.id.weekly;
      LinearLayout weekly = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (weekly == null) {
        break missingId;
      }

      id = R.id.weeklyPerDay;
      TextView weeklyPerDay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (weeklyPerDay == null) {
        break missingId;
      }

      id = R.id.weeklyPrice;
      TextView weeklyPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (weeklyPrice == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups found their views; a root that is not a
      // LinearLayout fails this cast with ClassCastException.
      return new BottomsheetIncallPremiumBinding((LinearLayout) rootView, btnSubscribe, camera,
          close, footerTexts, monthCheck, monthLabel, monthly, monthlyPerDay, monthlyPrice, save,
          subtitle, title, weekCheck, weekLabel, weekly, weeklyPerDay, weeklyPrice);
    }
    // id still holds the failed lookup's id, which becomes a package:type/entry name such as one
    // ending in ":id/weeklyPrice".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
