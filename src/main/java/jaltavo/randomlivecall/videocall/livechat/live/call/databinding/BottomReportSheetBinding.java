/*
 * Binds the bottom_report_sheet layout, whose top view must be a RelativeLayout, into seventeen
 * typed child references. Both inflate paths finish in bind. bind searches the tree for each id in
 * turn and throws on the first one that is absent, so a returned binding has every field set.
 * Callers get the root through getRoot() and the children through the public final fields.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;

public final class BottomReportSheetBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout abc;

  @NonNull
  public final RelativeLayout ads;

  @NonNull
  public final AppCompatButton confirm;

  @NonNull
  public final RelativeLayout copycat;

  @NonNull
  public final RelativeLayout criminal;

  @NonNull
  public final ImageView five;

  @NonNull
  public final ImageView four;

  @NonNull
  public final RelativeLayout harass;

  @NonNull
  public final ImageView one;

  @NonNull
  public final RelativeLayout other;

  /**
   * Declared as plain View, so any view class with this id satisfies bind without a cast.
   */
  @NonNull
  public final View reportBlockDivider;

  @NonNull
  public final TextView reportBlockLink;

  @NonNull
  public final TextView reportCancel;

  @NonNull
  public final RelativeLayout sexual;

  @NonNull
  public final ImageView six;

  @NonNull
  public final ImageView three;

  @NonNull
  public final ImageView two;

  /**
   * Private; bind is the only caller and passes arguments it has already null-checked.
   */
  private BottomReportSheetBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout abc, @NonNull RelativeLayout ads,
      @NonNull AppCompatButton confirm, @NonNull RelativeLayout copycat,
      @NonNull RelativeLayout criminal, @NonNull ImageView five, @NonNull ImageView four,
      @NonNull RelativeLayout harass, @NonNull ImageView one, @NonNull RelativeLayout other,
      @NonNull View reportBlockDivider, @NonNull TextView reportBlockLink,
      @NonNull TextView reportCancel, @NonNull RelativeLayout sexual, @NonNull ImageView six,
      @NonNull ImageView three, @NonNull ImageView two) {
    this.rootView = rootView;
    this.abc = abc;
    this.ads = ads;
    this.confirm = confirm;
    this.copycat = copycat;
    this.criminal = criminal;
    this.five = five;
    this.four = four;
    this.harass = harass;
    this.one = one;
    this.other = other;
    this.reportBlockDivider = reportBlockDivider;
    this.reportBlockLink = reportBlockLink;
    this.reportCancel = reportCancel;
    this.sexual = sexual;
    this.six = six;
    this.three = three;
    this.two = two;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached; with no parent the root's XML layout attributes produce no layout params.
   */
  @NonNull
  public static BottomReportSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomReportSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so that the inflated RelativeLayout, not the parent, is returned and
    // can be bound. The parent only supplies layout params until addView runs.
    View root = inflater.inflate(R.layout.bottom_report_sheet, parent, false);
    // Needs a non-null parent when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is alphabetical by field, not numeric: five, four, one, six, three, two. So if
   * one and five were both missing, the exception would name five, since its lookup comes first.
   */
  @NonNull
  public static BottomReportSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each success path returns from inside this labeled block. Breaking out leaves id set to the
    // view that failed, and the code after the block reports it.
    missingId: {
      id = R.id.abc;
      LinearLayout abc = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (abc == null) {
        break missingId;
      }

      id = R.id.ads;
      RelativeLayout ads = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (ads == null) {
        break missingId;
      }

      id = R.id.confirm;
      AppCompatButton confirm = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.copycat;
      RelativeLayout copycat = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (copycat == null) {
        break missingId;
      }

      id = R.id.criminal;
      RelativeLayout criminal = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (criminal == null) {
        break missingId;
      }

      id = R.id.five;
      ImageView five = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (five == null) {
        break missingId;
      }

      id = R.id.four;
      ImageView four = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (four == null) {
        break missingId;
      }

      id = R.id.harass;
      RelativeLayout harass = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (harass == null) {
        break missingId;
      }

      id = R.id.one;
      ImageView one = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (one == null) {
        break missingId;
      }

      id = R.id.other;
      RelativeLayout other = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (other == null) {
        break missingId;
      }

      id = R.id.reportBlockDivider;
      // No cast here, unlike the other lookups, so only a missing view can fail this step.
      View reportBlockDivider = ViewBindings.findChildViewById(rootView, id);
      if (reportBlockDivider == null) {
        break missingId;
      }

      id = R.id.reportBlockLink;
      TextView reportBlockLink = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reportBlockLink == null) {
        break missingId;
      }

      id = R.id.reportCancel;
      TextView reportCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reportCancel == null) {
        break missingId;
      }

      id = R.id.sexual;
      RelativeLayout sexual = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (sexual == null) {
        break missingId;
      }

      id = R.id.six;
      ImageView six = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (six == null) {
        break missingId;
      }

      id = R.id.three;
      ImageView three = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (three == null) {
        break missingId;
      }

      id = R.id.two;
      ImageView two = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (two == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeeded; a root that is not a RelativeLayout
      // throws ClassCastException on this cast.
      return new BottomReportSheetBinding((RelativeLayout) rootView, abc, ads, confirm,
          copycat, criminal, five, four, harass, one, other, reportBlockDivider, reportBlockLink,
          reportCancel, sexual, six, three, two);
    }
    // The full package:type/entry name is used, so the message for a missing confirm view ends in
    // ":id/confirm".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
