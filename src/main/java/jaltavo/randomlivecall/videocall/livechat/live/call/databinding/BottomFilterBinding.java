/*
 * Wraps the bottom_filter layout so callers reach its views through typed fields instead of
 * repeated id lookups. Both inflate methods end in bind, and bind can also be handed a root that
 * was inflated elsewhere. bind resolves each of the fourteen child views once and stops at the
 * first one it cannot find. Only when all are found does it call the private constructor, so a
 * returned binding holds no null references. The layout's top view must be a LinearLayout, because
 * bind casts the root to that type.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;

public final class BottomFilterBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView boths;

  @NonNull
  public final LinearLayout getCoin;

  @NonNull
  public final CardView mans;

  @NonNull
  public final TextView nam;

  @NonNull
  public final TextView namee;

  @NonNull
  public final TextView nameee;

  @NonNull
  public final ImageView select1;

  @NonNull
  public final ImageView select2;

  @NonNull
  public final ImageView select3;

  @NonNull
  public final LinearLayout shareLinearLayout;

  @NonNull
  public final ImageView tick1;

  @NonNull
  public final ImageView tick2;

  @NonNull
  public final ImageView tick3;

  @NonNull
  public final CardView womans;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private BottomFilterBinding(@NonNull LinearLayout rootView, @NonNull CardView boths,
      @NonNull LinearLayout getCoin, @NonNull CardView mans, @NonNull TextView nam,
      @NonNull TextView namee, @NonNull TextView nameee, @NonNull ImageView select1,
      @NonNull ImageView select2, @NonNull ImageView select3,
      @NonNull LinearLayout shareLinearLayout, @NonNull ImageView tick1, @NonNull ImageView tick2,
      @NonNull ImageView tick3, @NonNull CardView womans) {
    this.rootView = rootView;
    this.boths = boths;
    this.getCoin = getCoin;
    this.mans = mans;
    this.nam = nam;
    this.namee = namee;
    this.nameee = nameee;
    this.select1 = select1;
    this.select2 = select2;
    this.select3 = select3;
    this.shareLinearLayout = shareLinearLayout;
    this.tick1 = tick1;
    this.tick2 = tick2;
    this.tick3 = tick3;
    this.womans = womans;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and its XML layout attributes have no
    // parent to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here even when parent is given: parent still shapes the root's layout
    // params, and LayoutInflater returns the inflated view itself rather than the parent, which is
    // the view bind must receive.
    View root = inflater.inflate(R.layout.bottom_filter, parent, false);
    // A true attachToParent needs a non-null parent, or addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and the first miss decides the error, so if select2 and tick1 were
   * both absent, the message would name only select2. A view of the wrong class fails its cast
   * with ClassCastException instead.
   */
  @NonNull
  public static BottomFilterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every success path returns from inside this block, so falling out of it means a break fired
    // while id held the missing view's id.
    missingId: {
      id = R.id.boths;
      CardView boths = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (boths == null) {
        break missingId;
      }

      id = R.id.getCoin;
      LinearLayout getCoin = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (getCoin == null) {
        break missingId;
      }

      id = R.id.mans;
      CardView mans = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (mans == null) {
        break missingId;
      }

      id = R.id.nam;
      TextView nam = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nam == null) {
        break missingId;
      }

      id = R.id.namee;
      TextView namee = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (namee == null) {
        break missingId;
      }

      id = R.id.nameee;
      TextView nameee = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameee == null) {
        break missingId;
      }

      id = R.id.select1;
      ImageView select1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (select1 == null) {
        break missingId;
      }

      id = R.id.select2;
      ImageView select2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (select2 == null) {
        break missingId;
      }

      id = R.id.select3;
      ImageView select3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (select3 == null) {
        break missingId;
      }

      id = R.id.shareLinearLayout;
      LinearLayout shareLinearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (shareLinearLayout == null) {
        break missingId;
      }

      id = R.id.tick1;
      ImageView tick1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tick1 == null) {
        break missingId;
      }

      id = R.id.tick2;
      ImageView tick2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tick2 == null) {
        break missingId;
      }

      id = R.id.tick3;
      ImageView tick3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tick3 == null) {
        break missingId;
      }

      id = R.id.womans;
      CardView womans = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (womans == null) {
        break missingId;
      }

      return new BottomFilterBinding((LinearLayout) rootView, boths, getCoin, mans, nam,
          namee, nameee, select1, select2, select3, shareLinearLayout, tick1, tick2, tick3, womans);
    }
    // getResourceName returns the package:type/entry form, so for a missing tick3 the name ends in
    // ":id/tick3".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
