/*
 * Turns the registration screen's layout into one object holding a RadioGroup, three RadioButtons,
 * an AppCompatEditText, an ImageView, a LinearLayout and an AppCompatButton, plus the
 * ConstraintLayout root. The inflate overloads inflate the layout resource and hand the new root
 * to bind. bind looks up each child by ID in a fixed order and builds the holder only when all
 * eight are present; otherwise it throws, naming the first missing ID. Callers then read the
 * fields directly and use getRoot as the content view.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ActivityRegisterBinding {
  /**
   * Kept private and reached through getRoot; it is cast from the view given to bind, not looked
   * up.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound directly from the root, like male, female and other; bind does not look them up inside
   * this group, so all four views must exist somewhere under the root.
   */
  @NonNull
  public final RadioGroup Ugender;

  @NonNull
  public final AppCompatEditText Uname;

  @NonNull
  public final ImageView backimage;

  @NonNull
  public final RadioButton female;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final RadioButton male;

  @NonNull
  public final RadioButton other;

  @NonNull
  public final AppCompatButton signUpNow;

  /**
   * Private, so only bind creates instances, and only after every lookup has returned non-null.
   */
  private ActivityRegisterBinding(@NonNull ConstraintLayout rootView, @NonNull RadioGroup Ugender,
      @NonNull AppCompatEditText Uname, @NonNull ImageView backimage, @NonNull RadioButton female,
      @NonNull LinearLayout linearLayout4, @NonNull RadioButton male, @NonNull RadioButton other,
      @NonNull AppCompatButton signUpNow) {
    this.rootView = rootView;
    this.Ugender = Ugender;
    this.Uname = Uname;
    this.backimage = backimage;
    this.female = female;
    this.linearLayout4 = linearLayout4;
    this.male = male;
    this.other = other;
    this.signUpNow = signUpNow;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards, so bind receives the layout's own
    // root rather than the parent.
    View root = inflater.inflate(2131558461, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first child that is missing and reports only that one; a child with an unexpected
   * type throws ClassCastException at its cast instead.
   */
  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported by name.
    int id;
    // Breaking out of this block skips construction, and id still holds the ID of the failed
    // lookup for the message.
    missingId: {
      id = 2131361812;
      RadioGroup Ugender = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (Ugender == null) {
        break missingId;
      }

      id = 2131361814;
      AppCompatEditText Uname = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (Uname == null) {
        break missingId;
      }

      id = 2131361980;
      ImageView backimage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backimage == null) {
        break missingId;
      }

      id = 2131362554;
      RadioButton female = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (female == null) {
        break missingId;
      }

      id = 2131363059;
      LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = 2131363109;
      RadioButton male = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (male == null) {
        break missingId;
      }

      id = 2131363557;
      RadioButton other = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (other == null) {
        break missingId;
      }

      id = 2131363772;
      AppCompatButton signUpNow = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (signUpNow == null) {
        break missingId;
      }

      // Reached only when all eight children were found; the root is cast here, so the layout's
      // top-level element must be a ConstraintLayout.
      return new ActivityRegisterBinding((ConstraintLayout) rootView, Ugender, Uname, backimage,
          female, linearLayout4, male, other, signUpNow);
    }
    // Turns the numeric ID into a readable resource name; this throws Resources.NotFoundException
    // if the ID is not defined.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
