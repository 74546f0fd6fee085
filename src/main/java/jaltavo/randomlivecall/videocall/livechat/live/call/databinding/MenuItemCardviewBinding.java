/*
 * Binds menu_item_cardview, a ScrollView whose content holds seven ConstraintLayout children
 * (check_update, delete, feedbak, language, privacy, rate, term), four TextViews and one
 * ImageView, each exposed as a public final field. Both inflate overloads inflate the layout and
 * hand the root to bind. bind looks up the twelve children by id in alphabetical field order and
 * builds the binding only when all are found. The first missing id ends the lookups and becomes
 * the exception message, so a binding never holds a null child.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;

public final class MenuItemCardviewBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView abc;

  @NonNull
  public final ConstraintLayout checkUpdate;

  @NonNull
  public final ConstraintLayout delete;

  @NonNull
  public final ConstraintLayout feedbak;

  @NonNull
  public final ConstraintLayout language;

  @NonNull
  public final TextView menuItemSubtitle;

  @NonNull
  public final ConstraintLayout privacy;

  @NonNull
  public final ConstraintLayout rate;

  @NonNull
  public final ConstraintLayout term;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final ImageView xyz;

  /**
   * Seven parameters share the ConstraintLayout type and four share TextView, so swapping two of
   * them still compiles; the argument order in bind must match this parameter order exactly.
   */
  private MenuItemCardviewBinding(@NonNull ScrollView rootView, @NonNull TextView abc,
      @NonNull ConstraintLayout checkUpdate, @NonNull ConstraintLayout delete,
      @NonNull ConstraintLayout feedbak, @NonNull ConstraintLayout language,
      @NonNull TextView menuItemSubtitle, @NonNull ConstraintLayout privacy,
      @NonNull ConstraintLayout rate, @NonNull ConstraintLayout term, @NonNull TextView textView3,
      @NonNull TextView textView7, @NonNull ImageView xyz) {
    this.rootView = rootView;
    this.abc = abc;
    this.checkUpdate = checkUpdate;
    this.delete = delete;
    this.feedbak = feedbak;
    this.language = language;
    this.menuItemSubtitle = menuItemSubtitle;
    this.privacy = privacy;
    this.rate = rate;
    this.term = term;
    this.textView3 = textView3;
    this.textView7 = textView7;
    this.xyz = xyz;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuItemCardviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the ScrollView's layout_ attributes are not turned into layout params; pass
    // the container through the other overload when there is one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuItemCardviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here for layout params only; a true attachToParent with a null parent throws
    // in addView below.
    View root = inflater.inflate(R.layout.menu_item_cardview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuItemCardviewBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    // Lookups follow field order, so if both term and xyz are absent the message names term, not
    // xyz, and the later ids are never searched.
    missingId: {
      id = R.id.abc;
      TextView abc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (abc == null) {
        break missingId;
      }

      id = R.id.check_update;
      // Every cast ties an id to one widget class; a layout change that gives check_update a
      // different class makes this throw ClassCastException instead of the missing-view error.
      ConstraintLayout checkUpdate = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (checkUpdate == null) {
        break missingId;
      }

      id = R.id.delete;
      ConstraintLayout delete = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.feedbak;
      ConstraintLayout feedbak = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (feedbak == null) {
        break missingId;
      }

      id = R.id.language;
      ConstraintLayout language = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (language == null) {
        break missingId;
      }

      id = R.id.menuItemSubtitle;
      TextView menuItemSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (menuItemSubtitle == null) {
        break missingId;
      }

      id = R.id.privacy;
      ConstraintLayout privacy = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.rate;
      ConstraintLayout rate = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rate == null) {
        break missingId;
      }

      id = R.id.term;
      ConstraintLayout term = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (term == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.xyz;
      ImageView xyz = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (xyz == null) {
        break missingId;
      }

      // The root must be a ScrollView for this cast; the children are passed in the constructor's
      // parameter order.
      return new MenuItemCardviewBinding((ScrollView) rootView, abc, checkUpdate, delete, feedbak,
          language, menuItemSubtitle, privacy, rate, term, textView3, textView7, xyz);
    }
    // id holds the last id tried, which after a break is the missing one; getResourceName gives a
    // form like package:id/feedbak.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
