/*
 * Binds the activity_app_purchase layout to typed references for its weekly and monthly option
 * rows, price and status text, the activate and unsub buttons, the scroll area and the close
 * image. inflate creates the tree and hands it to bind, which resolves twenty-four children in a
 * fixed order. bind throws a NullPointerException naming the first id not found, and calls the
 * private constructor only when all are present. No field aliases the root, so every public field
 * refers to a view reached by id lookup.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;

public final class ActivityAppPurchaseBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button activate;

  @NonNull
  public final FrameLayout activateContainer;

  /**
   * Typed as plain View, so any view class carrying this id satisfies the lookup; callers needing
   * a subtype must cast it themselves.
   */
  @NonNull
  public final View activateShimmer;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout featureSecretAlbum;

  @NonNull
  public final LinearLayout footerContainer;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final TextView month;

  @NonNull
  public final LinearLayout monthly;

  @NonNull
  public final TextView monthlyPerDay;

  @NonNull
  public final TextView pinnedPriceLine;

  @NonNull
  public final LinearLayout policyInf;

  /**
   * Filled by an id lookup, not by casting the root, so it can be missing and send bind to the
   * error path like any other child.
   */
  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView save;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView subPrice;

  @NonNull
  public final TextView subPriceMonthly;

  @NonNull
  public final TextView texts;

  @NonNull
  public final LinearLayout top2;

  @NonNull
  public final Button unsub;

  @NonNull
  public final TextView week;

  @NonNull
  public final LinearLayout weekly;

  @NonNull
  public final TextView weeklyPerDay;

  /**
   * Private: every argument arrives from bind after its null check, which is what backs the
   * NonNull annotations on the fields.
   */
  private ActivityAppPurchaseBinding(@NonNull RelativeLayout rootView, @NonNull Button activate,
      @NonNull FrameLayout activateContainer, @NonNull View activateShimmer,
      @NonNull ImageView close, @NonNull LinearLayout featureSecretAlbum,
      @NonNull LinearLayout footerContainer, @NonNull LinearLayout linearLayout5,
      @NonNull TextView month, @NonNull LinearLayout monthly, @NonNull TextView monthlyPerDay,
      @NonNull TextView pinnedPriceLine, @NonNull LinearLayout policyInf,
      @NonNull RelativeLayout relativeLayout, @NonNull TextView save,
      @NonNull NestedScrollView scroll, @NonNull TextView status, @NonNull TextView subPrice,
      @NonNull TextView subPriceMonthly, @NonNull TextView texts, @NonNull LinearLayout top2,
      @NonNull Button unsub, @NonNull TextView week, @NonNull LinearLayout weekly,
      @NonNull TextView weeklyPerDay) {
    this.rootView = rootView;
    this.activate = activate;
    this.activateContainer = activateContainer;
    this.activateShimmer = activateShimmer;
    this.close = close;
    this.featureSecretAlbum = featureSecretAlbum;
    this.footerContainer = footerContainer;
    this.linearLayout5 = linearLayout5;
    this.month = month;
    this.monthly = monthly;
    this.monthlyPerDay = monthlyPerDay;
    this.pinnedPriceLine = pinnedPriceLine;
    this.policyInf = policyInf;
    this.relativeLayout = relativeLayout;
    this.save = save;
    this.scroll = scroll;
    this.status = status;
    this.subPrice = subPrice;
    this.subPriceMonthly = subPriceMonthly;
    this.texts = texts;
    this.top2 = top2;
    this.unsub = unsub;
    this.week = week;
    this.weekly = weekly;
    this.weeklyPerDay = weeklyPerDay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root's layout attributes yield no LayoutParams; prefer the
    // three-argument form when a container exists.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, because inflating with attachment
    // would return the parent instead of the new root that bind must receive.
    View root = inflater.inflate(R.layout.activity_app_purchase, parent, false);
    // A true attachToParent with a null parent fails here with NullPointerException. The view is
    // added before bind runs, so it is already in the parent if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppPurchaseBinding bind(@NonNull View rootView) {
    // Look up each required child; break out on the first one that is missing.
    int id;
    // The labeled block replaces a chain of nested ifs: each failed lookup breaks out with id
    // still set to the id just tried, and the block can only be left by a break or by the return
    // at its end.
    missingId: {
      id = R.id.activate;
      // findChildViewById is generic and infers the local's type, so a view found with this id but
      // of another class throws ClassCastException on assignment rather than being treated as
      // missing.
      Button activate = ViewBindings.findChildViewById(rootView, id);
      if (activate == null) {
        break missingId;
      }

      id = R.id.activateContainer;
      FrameLayout activateContainer = ViewBindings.findChildViewById(rootView, id);
      if (activateContainer == null) {
        break missingId;
      }

      id = R.id.activateShimmer;
      View activateShimmer = ViewBindings.findChildViewById(rootView, id);
      if (activateShimmer == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.featureSecretAlbum;
      LinearLayout featureSecretAlbum = ViewBindings.findChildViewById(rootView, id);
      if (featureSecretAlbum == null) {
        break missingId;
      }

      id = R.id.footerContainer;
      LinearLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
      if (footerContainer == null) {
        break missingId;
      }

      id = R.id.linearLayout5;
      LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.month;
      TextView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.monthly;
      LinearLayout monthly = ViewBindings.findChildViewById(rootView, id);
      if (monthly == null) {
        break missingId;
      }

      id = R.id.monthlyPerDay;
      TextView monthlyPerDay = ViewBindings.findChildViewById(rootView, id);
      if (monthlyPerDay == null) {
        break missingId;
      }

      id = R.id.pinnedPriceLine;
      TextView pinnedPriceLine = ViewBindings.findChildViewById(rootView, id);
      if (pinnedPriceLine == null) {
        break missingId;
      }

      id = R.id.policyInf;
      LinearLayout policyInf = ViewBindings.findChildViewById(rootView, id);
      if (policyInf == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.subPrice;
      TextView subPrice = ViewBindings.findChildViewById(rootView, id);
      if (subPrice == null) {
        break missingId;
      }

      id = R.id.subPriceMonthly;
      TextView subPriceMonthly = ViewBindings.findChildViewById(rootView, id);
      if (subPriceMonthly == null) {
        break missingId;
      }

      id = R.id.texts;
      TextView texts = ViewBindings.findChildViewById(rootView, id);
      if (texts == null) {
        break missingId;
      }

      id = R.id.top2;
      LinearLayout top2 = ViewBindings.findChildViewById(rootView, id);
      if (top2 == null) {
        break missingId;
      }

      id = R.id.unsub;
      Button unsub = ViewBindings.findChildViewById(rootView, id);
      if (unsub == null) {
        break missingId;
      }

      id = R.id.week;
      TextView week = ViewBindings.findChildViewById(rootView, id);
      if (week == null) {
        break missingId;
      }

      id = R.id.weekly;
      LinearLayout weekly = ViewBindings.findChildViewById(rootView, id);
      if (weekly == null) {
        break missingId;
      }

      // The lookup order decides which id is reported when several are absent; with both week and
      // weeklyPerDay missing, the message names week because it is tried first.
      id = R.id.weeklyPerDay;
      TextView weeklyPerDay = ViewBindings.findChildViewById(rootView, id);
      if (weeklyPerDay == null) {
        break missingId;
      }

      // The cast of rootView to RelativeLayout happens only here, after all lookups, so a root of
      // another type passes every check and then fails with ClassCastException.
      return new ActivityAppPurchaseBinding((RelativeLayout) rootView, activate, activateContainer,
          activateShimmer, close, featureSecretAlbum, footerContainer, linearLayout5, month,
          monthly, monthlyPerDay, pinnedPriceLine, policyInf, relativeLayout, save, scroll, status,
          subPrice, subPriceMonthly, texts, top2, unsub, week, weekly, weeklyPerDay);
    }
    // Example: if pinnedPriceLine is the first id not found, the ten lookups before it succeed,
    // and the message reads "Missing required view with ID: " followed by that id's
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
