/*
 * Holds typed references to the views of R.layout.activity_onboarding_gender, including a
 * MyNativeAdView and three views kept as plain View, so callers reach them without id lookups.
 * inflate builds the tree and hands its root to bind. bind looks up 19 ids in order and returns a
 * complete instance, or throws an error naming the first id that is missing. The root is stored
 * twice: as the private rootView returned by getRoot and as the public field root, both pointing
 * to the same object.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;
import jaltavo.randomlivecall.videocall.livechat.live.call.ads.MyNativeAdView;

public final class ActivityOnboardingGenderBinding {
  /**
   * Same object as the public root field. This copy is reached only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout adContainer;

  @NonNull
  public final ImageView back;

  @NonNull
  public final AppCompatButton btnContinue;

  @NonNull
  public final ImageView checkFemale;

  @NonNull
  public final ImageView checkMale;

  @NonNull
  public final ImageView checkPreferNot;

  @NonNull
  public final RelativeLayout detailsLayout;

  @NonNull
  public final LinearLayout header;

  /**
   * Typed as MyNativeAdView, so the view under R.id.native_ad must be that class or a subclass, or
   * bind's cast throws ClassCastException.
   */
  @NonNull
  public final MyNativeAdView nativeAd;

  @NonNull
  public final LinearLayout optionFemale;

  @NonNull
  public final LinearLayout optionMale;

  @NonNull
  public final LinearLayout optionPreferNot;

  /**
   * pip1 to pip3 are plain View, so bind does no cast on them and any widget type under pip_1,
   * pip_2 and pip_3 passes.
   */
  @NonNull
  public final View pip1;

  @NonNull
  public final View pip2;

  @NonNull
  public final View pip3;

  /**
   * Not looked up by id. bind sets it to the root view itself, so it can never cause a
   * missing-view error, and it equals what getRoot returns.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final TextView tvFemale;

  @NonNull
  public final TextView tvMale;

  @NonNull
  public final TextView tvPreferNot;

  /**
   * Private, so bind is the only source of instances. bind passes the cast root twice, once as
   * rootView and once as root.
   */
  private ActivityOnboardingGenderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout adContainer, @NonNull ImageView back,
      @NonNull AppCompatButton btnContinue, @NonNull ImageView checkFemale,
      @NonNull ImageView checkMale, @NonNull ImageView checkPreferNot,
      @NonNull RelativeLayout detailsLayout, @NonNull LinearLayout header,
      @NonNull MyNativeAdView nativeAd, @NonNull LinearLayout optionFemale,
      @NonNull LinearLayout optionMale, @NonNull LinearLayout optionPreferNot, @NonNull View pip1,
      @NonNull View pip2, @NonNull View pip3, @NonNull RelativeLayout root,
      @NonNull ScrollView scroll, @NonNull TextView tvFemale, @NonNull TextView tvMale,
      @NonNull TextView tvPreferNot) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.back = back;
    this.btnContinue = btnContinue;
    this.checkFemale = checkFemale;
    this.checkMale = checkMale;
    this.checkPreferNot = checkPreferNot;
    this.detailsLayout = detailsLayout;
    this.header = header;
    this.nativeAd = nativeAd;
    this.optionFemale = optionFemale;
    this.optionMale = optionMale;
    this.optionPreferNot = optionPreferNot;
    this.pip1 = pip1;
    this.pip2 = pip2;
    this.pip3 = pip3;
    this.root = root;
    this.scroll = scroll;
    this.tvFemale = tvFemale;
    this.tvMale = tvMale;
    this.tvPreferNot = tvPreferNot;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingGenderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so it returns the layout's root rather than
    // parent. Attaching afterwards with addView needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_onboarding_gender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingGenderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in the order of the fields. A null breaks out with id holding the failed id, so
    // later ids go unchecked. For example, if back and tv_male were both absent, only back would
    // be named.
    missingId: {
      id = R.id.ad_container;
      RelativeLayout adContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      AppCompatButton btnContinue = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.check_female;
      ImageView checkFemale = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (checkFemale == null) {
        break missingId;
      }

      id = R.id.check_male;
      ImageView checkMale = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (checkMale == null) {
        break missingId;
      }

      id = R.id.check_prefer_not;
      ImageView checkPreferNot = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (checkPreferNot == null) {
        break missingId;
      }

      id = R.id.details_layout;
      RelativeLayout detailsLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.native_ad;
      MyNativeAdView nativeAd = (MyNativeAdView) ViewBindings.findChildViewById(rootView, id);
      if (nativeAd == null) {
        break missingId;
      }

      id = R.id.option_female;
      LinearLayout optionFemale = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (optionFemale == null) {
        break missingId;
      }

      id = R.id.option_male;
      LinearLayout optionMale = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (optionMale == null) {
        break missingId;
      }

      id = R.id.option_prefer_not;
      LinearLayout optionPreferNot = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (optionPreferNot == null) {
        break missingId;
      }

      id = R.id.pip_1;
      View pip1 = ViewBindings.findChildViewById(rootView, id);
      if (pip1 == null) {
        break missingId;
      }

      id = R.id.pip_2;
      View pip2 = ViewBindings.findChildViewById(rootView, id);
      if (pip2 == null) {
        break missingId;
      }

      id = R.id.pip_3;
      View pip3 = ViewBindings.findChildViewById(rootView, id);
      if (pip3 == null) {
        break missingId;
      }

      // The root is taken from the argument, not searched for, and the cast throws
      // ClassCastException if it is not a RelativeLayout. id still holds pip_3's value here, but
      // nothing in this step can break out, so the error path never names it for this step.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.scroll;
      ScrollView scroll = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.tv_female;
      TextView tvFemale = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFemale == null) {
        break missingId;
      }

      id = R.id.tv_male;
      TextView tvMale = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMale == null) {
        break missingId;
      }

      id = R.id.tv_prefer_not;
      TextView tvPreferNot = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPreferNot == null) {
        break missingId;
      }

      // Reached only after all 19 lookups succeed. rootView was already cast into root above, so
      // this second cast cannot fail, and both fields get the same object.
      return new ActivityOnboardingGenderBinding((RelativeLayout) rootView, adContainer, back,
          btnContinue, checkFemale, checkMale, checkPreferNot, detailsLayout, header, nativeAd,
          optionFemale, optionMale, optionPreferNot, pip1, pip2, pip3, root, scroll, tvFemale,
          tvMale, tvPreferNot);
    }
    // Turns the failing id into its package:id/name form for the message. The exception leaves
    // bind and therefore also both inflate overloads.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
