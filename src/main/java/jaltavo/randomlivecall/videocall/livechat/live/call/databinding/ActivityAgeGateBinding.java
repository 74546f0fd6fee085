/*
 * Binds the activity_age_gate layout to typed view references. Either inflate overload builds the
 * view tree and passes it to bind. bind looks up each required child by id and throws a
 * NullPointerException naming the first id it cannot find, so only a fully resolved tree reaches
 * the private constructor. Callers then read the public final fields, such as the day, month and
 * year spinners, the continue button and the ad views, and use getRoot for the top view. An
 * instance holds nothing but these references and never reassigns them.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;
import jaltavo.randomlivecall.videocall.livechat.live.call.ads.MyNativeAdView;

public final class ActivityAgeGateBinding implements ViewBinding {
  /**
   * The top RelativeLayout of the inflated tree, exposed through getRoot as the ViewBinding
   * interface requires.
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
  public final RelativeLayout detailsLayout;

  @NonNull
  public final LinearLayout errorBanner;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final TextView hiUser;

  @NonNull
  public final LottieAnimationView lotie;

  @NonNull
  public final MyNativeAdView nativeAd;

  /**
   * Same object as rootView: bind casts the root instead of searching for it, so this field needs
   * no null check.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final Spinner spinnerDay;

  @NonNull
  public final Spinner spinnerMonth;

  @NonNull
  public final Spinner spinnerYear;

  @NonNull
  public final TextView tvAgeValue;

  @NonNull
  public final LinearLayout welcomeLayout;

  /**
   * Private so that bind is the only way to build an instance; by the time it runs, every argument
   * has already passed its null check, which backs the NonNull annotations on the fields.
   */
  private ActivityAgeGateBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout adContainer, @NonNull ImageView back,
      @NonNull AppCompatButton btnContinue, @NonNull RelativeLayout detailsLayout,
      @NonNull LinearLayout errorBanner, @NonNull LinearLayout header, @NonNull TextView hiUser,
      @NonNull LottieAnimationView lotie, @NonNull MyNativeAdView nativeAd,
      @NonNull RelativeLayout root, @NonNull Spinner spinnerDay, @NonNull Spinner spinnerMonth,
      @NonNull Spinner spinnerYear, @NonNull TextView tvAgeValue,
      @NonNull LinearLayout welcomeLayout) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.back = back;
    this.btnContinue = btnContinue;
    this.detailsLayout = detailsLayout;
    this.errorBanner = errorBanner;
    this.header = header;
    this.hiUser = hiUser;
    this.lotie = lotie;
    this.nativeAd = nativeAd;
    this.root = root;
    this.spinnerDay = spinnerDay;
    this.spinnerMonth = spinnerMonth;
    this.spinnerYear = spinnerYear;
    this.tvAgeValue = tvAgeValue;
    this.welcomeLayout = welcomeLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgeGateBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout attributes are not turned into LayoutParams; use the
    // three-argument form when a container is available.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgeGateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets LayoutParams matching the parent's type. Attaching is
    // left to the next step so bind always receives the inflated root, because inflating with
    // attachment would return the parent instead.
    View root = inflater.inflate(R.layout.activity_age_gate, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgeGateBinding bind(@NonNull View rootView) {
    // Look up each required child; break out on the first one that is missing.
    int id;
    // The label lets every failed lookup jump to one error path; id always holds the last id
    // tried, which on a break is the missing one.
    missingId: {
      id = R.id.ad_container;
      // findChildViewById returns null when no matching view exists. It infers the local's type,
      // so a view found under this id but of another class throws ClassCastException here instead
      // of being treated as missing.
      RelativeLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      AppCompatButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.details_layout;
      RelativeLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.error_banner;
      LinearLayout errorBanner = ViewBindings.findChildViewById(rootView, id);
      if (errorBanner == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.hi_user;
      TextView hiUser = ViewBindings.findChildViewById(rootView, id);
      if (hiUser == null) {
        break missingId;
      }

      id = R.id.lotie;
      LottieAnimationView lotie = ViewBindings.findChildViewById(rootView, id);
      if (lotie == null) {
        break missingId;
      }

      id = R.id.native_ad;
      MyNativeAdView nativeAd = ViewBindings.findChildViewById(rootView, id);
      if (nativeAd == null) {
        break missingId;
      }

      // The root itself is used, not looked up; the cast throws ClassCastException if the inflated
      // root is not a RelativeLayout.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.spinner_day;
      Spinner spinnerDay = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDay == null) {
        break missingId;
      }

      id = R.id.spinner_month;
      Spinner spinnerMonth = ViewBindings.findChildViewById(rootView, id);
      if (spinnerMonth == null) {
        break missingId;
      }

      id = R.id.spinner_year;
      Spinner spinnerYear = ViewBindings.findChildViewById(rootView, id);
      if (spinnerYear == null) {
        break missingId;
      }

      id = R.id.tv_age_value;
      TextView tvAgeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAgeValue == null) {
        break missingId;
      }

      id = R.id.welcome_layout;
      LinearLayout welcomeLayout = ViewBindings.findChildViewById(rootView, id);
      if (welcomeLayout == null) {
        break missingId;
      }

      return new ActivityAgeGateBinding((RelativeLayout) rootView, adContainer, back, btnContinue,
          detailsLayout, errorBanner, header, hiUser, lotie, nativeAd, root, spinnerDay,
          spinnerMonth, spinnerYear, tvAgeValue, welcomeLayout);
    }
    // Example: if spinner_month is absent, the lookups before it succeed, id still equals
    // R.id.spinner_month, and the message ends with that resource's full name in
    // package:type/entry form. This local shares its name with the label, which Java allows
    // because labels and variables live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
