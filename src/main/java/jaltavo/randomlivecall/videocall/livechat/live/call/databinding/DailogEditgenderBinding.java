/*
 * Holds typed references to ten views of a layout rooted at a RelativeLayout: four RelativeLayouts
 * (cardlayout, female, male, other), three AppCompatTextViews, one ImageView and two TextViews.
 * Creation always goes through bind, either directly on an existing view or after one of the
 * inflate methods. bind checks the ten ids one after another and either returns a fully populated
 * instance or throws, naming the first id it did not find.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;

public final class DailogEditgenderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout cardlayout;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RelativeLayout female;

  @NonNull
  public final AppCompatTextView femaleTxt;

  @NonNull
  public final RelativeLayout male;

  @NonNull
  public final AppCompatTextView maleTxt;

  @NonNull
  public final RelativeLayout other;

  @NonNull
  public final AppCompatTextView otherTxt;

  @NonNull
  public final TextView save;

  @NonNull
  public final TextView user;

  /**
   * Only bind calls this, and only after each lookup returned non-null, so none of the public
   * fields can be null.
   */
  private DailogEditgenderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cardlayout, @NonNull ImageView close, @NonNull RelativeLayout female,
      @NonNull AppCompatTextView femaleTxt, @NonNull RelativeLayout male,
      @NonNull AppCompatTextView maleTxt, @NonNull RelativeLayout other,
      @NonNull AppCompatTextView otherTxt, @NonNull TextView save, @NonNull TextView user) {
    this.rootView = rootView;
    this.cardlayout = cardlayout;
    this.close = close;
    this.female = female;
    this.femaleTxt = femaleTxt;
    this.male = male;
    this.maleTxt = maleTxt;
    this.other = other;
    this.otherTxt = otherTxt;
    this.save = save;
    this.user = user;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailogEditgenderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the result is a detached view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailogEditgenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by hand afterwards, and a
    // null parent with attachToParent true throws NullPointerException on addView.
    View root = inflater.inflate(R.layout.dailog_editgender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailogEditgenderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this block to the exception below; a full pass returns from
    // inside it.
    missingId: {
      id = R.id.cardlayout;
      RelativeLayout cardlayout = ViewBindings.findChildViewById(rootView, id);
      if (cardlayout == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.female;
      RelativeLayout female = ViewBindings.findChildViewById(rootView, id);
      if (female == null) {
        break missingId;
      }

      // The ids for the three text views use underscores (female_txt, male_txt, other_txt) while
      // the fields use camel case, so a renamed id in the layout must be renamed here as well, not
      // inferred from the field name.
      id = R.id.female_txt;
      AppCompatTextView femaleTxt = ViewBindings.findChildViewById(rootView, id);
      if (femaleTxt == null) {
        break missingId;
      }

      id = R.id.male;
      RelativeLayout male = ViewBindings.findChildViewById(rootView, id);
      if (male == null) {
        break missingId;
      }

      id = R.id.male_txt;
      AppCompatTextView maleTxt = ViewBindings.findChildViewById(rootView, id);
      if (maleTxt == null) {
        break missingId;
      }

      id = R.id.other;
      RelativeLayout other = ViewBindings.findChildViewById(rootView, id);
      if (other == null) {
        break missingId;
      }

      id = R.id.other_txt;
      AppCompatTextView otherTxt = ViewBindings.findChildViewById(rootView, id);
      if (otherTxt == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.user;
      TextView user = ViewBindings.findChildViewById(rootView, id);
      if (user == null) {
        break missingId;
      }

      // The root cast runs last, after every lookup, so a root that is not a RelativeLayout shows
      // up as ClassCastException only when all ten children were found.
      return new DailogEditgenderBinding((RelativeLayout) rootView, cardlayout, close, female,
          femaleTxt, male, maleTxt, other, otherTxt, save, user);
    }
    // Reached only via a break. For example, with male missing, the checks for cardlayout, close,
    // female and female_txt pass, id is left at R.id.male, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
