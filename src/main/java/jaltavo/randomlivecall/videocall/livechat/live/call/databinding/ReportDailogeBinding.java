/*
 * Wraps the report_dailoge layout: a RelativeLayout root, six TextViews and one AppCompatButton.
 * The inflate overloads build the view tree and forward its root to bind. bind resolves each child
 * by ID before any object is created, so a half-filled binding never escapes. Callers read the
 * public final fields to reach the views, and use getRoot for the top-level RelativeLayout.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;

public final class ReportDailogeBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView age;

  @NonNull
  public final AppCompatButton cancel;

  @NonNull
  public final TextView gender;

  @NonNull
  public final TextView rude;

  @NonNull
  public final TextView six;

  @NonNull
  public final TextView smoke;

  @NonNull
  public final TextView underAge;

  private ReportDailogeBinding(@NonNull RelativeLayout rootView, @NonNull TextView age,
      @NonNull AppCompatButton cancel, @NonNull TextView gender, @NonNull TextView rude,
      @NonNull TextView six, @NonNull TextView smoke, @NonNull TextView underAge) {
    this.rootView = rootView;
    this.age = age;
    this.cancel = cancel;
    this.gender = gender;
    this.rude = rude;
    this.six = six;
    this.smoke = smoke;
    this.underAge = underAge;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportDailogeBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, no attachment, so the root carries no parent-specific layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportDailogeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params; the addView below performs any
    // attachment. bind therefore always receives the layout's root, never the parent.
    View root = inflater.inflate(R.layout.report_dailoge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is age, cancel, gender, rude, six, smoke, under_age. Only the first missing one
   * is reported; for example, with cancel and smoke both absent, the message names cancel.
   */
  @NonNull
  public static ReportDailogeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID ends the block and is reported below.
    int id;
    missingId: {
      id = R.id.age;
      TextView age = ViewBindings.findChildViewById(rootView, id);
      if (age == null) {
        break missingId;
      }

      id = R.id.cancel;
      AppCompatButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.gender;
      TextView gender = ViewBindings.findChildViewById(rootView, id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.rude;
      TextView rude = ViewBindings.findChildViewById(rootView, id);
      if (rude == null) {
        break missingId;
      }

      id = R.id.six;
      TextView six = ViewBindings.findChildViewById(rootView, id);
      if (six == null) {
        break missingId;
      }

      id = R.id.smoke;
      TextView smoke = ViewBindings.findChildViewById(rootView, id);
      if (smoke == null) {
        break missingId;
      }

      id = R.id.under_age;
      TextView underAge = ViewBindings.findChildViewById(rootView, id);
      if (underAge == null) {
        break missingId;
      }

      // If the layout's root element is not a RelativeLayout, this cast throws ClassCastException.
      return new ReportDailogeBinding((RelativeLayout) rootView, age, cancel, gender, rude, six,
          smoke, underAge);
    }
    // Only reached after a break, so id names the view that was not found rather than the last one
    // in the list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
