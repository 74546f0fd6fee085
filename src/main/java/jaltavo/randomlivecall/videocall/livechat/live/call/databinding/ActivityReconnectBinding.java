/*
 * Turns the reconnect screen's layout into one object that holds typed references to seventeen
 * child views and the root. Callers either use an inflate overload, which inflates the layout
 * resource and passes the new root to bind, or call bind on a view they already have. bind finds
 * every child by resource ID and casts it to its field type. It builds the holder only if every
 * lookup succeeds; otherwise it throws, naming the first missing ID. Afterwards the fields are
 * read directly, and getRoot supplies the view to show or attach.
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

import de.hdodenhof.circleimageview.CircleImageView;

import jaltavo.randomlivecall.videocall.livechat.live.call.ads.MyNativeAdView;

public final class ActivityReconnectBinding {
  @NonNull
  public final CircleImageView abc;

  @NonNull
  public final LinearLayout ad;

  @NonNull
  public final TextView back;

  @NonNull
  public final ImageView btnCallHistory;

  @NonNull
  public final ImageView btnChats;

  @NonNull
  public final TextView ga;

  /**
   * Typed as the app's own MyNativeAdView, so the view at this ID in the layout must be that class
   * or a subclass, or the cast in bind fails with a ClassCastException.
   */
  @NonNull
  public final MyNativeAdView nativeAd;

  @NonNull
  public final TextView or;

  @NonNull
  public final TextView postReasonChip;

  @NonNull
  public final LinearLayout postSummaryCard;

  @NonNull
  public final TextView postSummaryMeta;

  @NonNull
  public final TextView postSummaryName;

  @NonNull
  public final LinearLayout pro;

  @NonNull
  public final TextView reconnect;

  @NonNull
  public final TextView sa;

  @NonNull
  public final RelativeLayout tabb;

  @NonNull
  public final TextView va;

  /**
   * Kept private and reached through getRoot; unlike the child fields it is not looked up but cast
   * from the view handed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  private ActivityReconnectBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView abc, @NonNull LinearLayout ad,
      @NonNull TextView back, @NonNull ImageView btnCallHistory, @NonNull ImageView btnChats,
      @NonNull TextView ga, @NonNull MyNativeAdView nativeAd, @NonNull TextView or,
      @NonNull TextView postReasonChip, @NonNull LinearLayout postSummaryCard,
      @NonNull TextView postSummaryMeta, @NonNull TextView postSummaryName,
      @NonNull LinearLayout pro, @NonNull TextView reconnect, @NonNull TextView sa,
      @NonNull RelativeLayout tabb, @NonNull TextView va) {
    this.rootView = rootView;
    this.abc = abc;
    this.ad = ad;
    this.back = back;
    this.btnCallHistory = btnCallHistory;
    this.btnChats = btnChats;
    this.ga = ga;
    this.nativeAd = nativeAd;
    this.or = or;
    this.postReasonChip = postReasonChip;
    this.postSummaryCard = postSummaryCard;
    this.postSummaryMeta = postSummaryMeta;
    this.postSummaryName = postSummaryName;
    this.pro = pro;
    this.reconnect = reconnect;
    this.sa = sa;
    this.tabb = tabb;
    this.va = va;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the view stays detached and its XML layout params are
   * not resolved against any container.
   */
  @NonNull
  public static ActivityReconnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReconnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view itself afterwards, because inflating
    // straight into the parent would return the parent rather than the layout's own root, and bind
    // must cast that root to RelativeLayout.
    View root = inflater.inflate(2131558460, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order and stop at the first null, so the exception names only that view
   * even when several are absent; a view that exists but has the wrong type fails at its cast
   * instead.
   */
  @NonNull
  public static ActivityReconnectBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported by name.
    int id;
    // A break from this labeled block skips the constructor call and drops to the error path
    // below, with id still holding the ID of the lookup that failed.
    missingId: {
      id = 2131361816;
      CircleImageView abc = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (abc == null) {
        break missingId;
      }

      id = 2131361890;
      LinearLayout ad = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (ad == null) {
        break missingId;
      }

      id = 2131361979;
      TextView back = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = 2131362126;
      ImageView btnCallHistory = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnCallHistory == null) {
        break missingId;
      }

      id = 2131362130;
      ImageView btnChats = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnChats == null) {
        break missingId;
      }

      id = 2131362594;
      TextView ga = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ga == null) {
        break missingId;
      }

      id = 2131363480;
      MyNativeAdView nativeAd = (MyNativeAdView) ViewBindings.findChildViewById(rootView, id);
      if (nativeAd == null) {
        break missingId;
      }

      id = 2131363556;
      TextView or = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (or == null) {
        break missingId;
      }

      id = 2131363609;
      TextView postReasonChip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (postReasonChip == null) {
        break missingId;
      }

      id = 2131363610;
      LinearLayout postSummaryCard = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (postSummaryCard == null) {
        break missingId;
      }

      id = 2131363611;
      TextView postSummaryMeta = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (postSummaryMeta == null) {
        break missingId;
      }

      id = 2131363612;
      TextView postSummaryName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (postSummaryName == null) {
        break missingId;
      }

      id = 2131363626;
      LinearLayout pro = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (pro == null) {
        break missingId;
      }

      id = 2131363656;
      TextView reconnect = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reconnect == null) {
        break missingId;
      }

      id = 2131363710;
      TextView sa = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sa == null) {
        break missingId;
      }

      id = 2131363878;
      RelativeLayout tabb = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabb == null) {
        break missingId;
      }

      id = 2131364046;
      TextView va = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (va == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the root itself is cast here, so the
      // layout's top-level element must be a RelativeLayout.
      return new ActivityReconnectBinding((RelativeLayout) rootView, abc, ad, back,
          btnCallHistory, btnChats, ga, nativeAd, or, postReasonChip,
          postSummaryCard, postSummaryMeta, postSummaryName, pro, reconnect, sa,
          tabb, va);
    }
    // Converts the numeric ID into its full resource name for the message; getResourceName throws
    // Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
