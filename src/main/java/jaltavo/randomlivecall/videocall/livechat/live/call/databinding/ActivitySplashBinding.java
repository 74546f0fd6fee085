/*
 * Binds the views of the activity_splash layout to typed final fields, whose outermost view is a
 * ConstraintLayout. The inflate overloads inflate that layout and pass its root to bind. bind
 * looks up each of the required ids in a fixed order. It returns a binding only when all of them
 * are found; otherwise it throws a NullPointerException naming the first absent id.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import de.hdodenhof.circleimageview.CircleImageView;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;

/**
 * Holds one final reference per required child. The outermost ConstraintLayout is private and
 * reachable through getRoot.
 */
public final class ActivitySplashBinding implements ViewBinding {
  /**
   * Holds the view bind received, cast to ConstraintLayout. Any other outermost type makes bind
   * throw ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnFastLogin;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final LinearLayout loading;

  @NonNull
  public final LinearLayout loginLayout;

  @NonNull
  public final CircleImageView logo;

  @NonNull
  public final LottieAnimationView loti;

  @NonNull
  public final TextView meet;

  @NonNull
  public final RelativeLayout splashLayout;

  @NonNull
  public final TextView tvTerms;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnFastLogin, @NonNull ImageView imageView2,
      @NonNull LinearLayout loading, @NonNull LinearLayout loginLayout,
      @NonNull CircleImageView logo, @NonNull LottieAnimationView loti, @NonNull TextView meet,
      @NonNull RelativeLayout splashLayout, @NonNull TextView tvTerms) {
    this.rootView = rootView;
    this.btnFastLogin = btnFastLogin;
    this.imageView2 = imageView2;
    this.loading = loading;
    this.loginLayout = loginLayout;
    this.logo = logo;
    this.loti = loti;
    this.meet = meet;
    this.splashLayout = splashLayout;
    this.tvTerms = tvTerms;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot set to false so the returned view is the layout's own root rather
   * than parent. When attachToParent is true, parent must be non-null, or addView throws.
   */
  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out with id still holding the id just tried, so control skips the
    // return and reaches the throw. Example: if btnFastLogin and imageView2 resolve but loading
    // does not, the message names loading.
    missingId: {
      id = R.id.btnFastLogin;
      LinearLayout btnFastLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnFastLogin == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.loading;
      LinearLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.loginLayout;
      LinearLayout loginLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginLayout == null) {
        break missingId;
      }

      id = R.id.logo;
      CircleImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.loti;
      LottieAnimationView loti = ViewBindings.findChildViewById(rootView, id);
      if (loti == null) {
        break missingId;
      }

      id = R.id.meet;
      TextView meet = ViewBindings.findChildViewById(rootView, id);
      if (meet == null) {
        break missingId;
      }

      id = R.id.splash_layout;
      RelativeLayout splashLayout = ViewBindings.findChildViewById(rootView, id);
      if (splashLayout == null) {
        break missingId;
      }

      id = R.id.tvTerms;
      TextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      // Reached only after all the lookups have succeeded, so every constructor argument is
      // non-null.
      return new ActivitySplashBinding((ConstraintLayout) rootView, btnFastLogin, imageView2,
          loading, loginLayout, logo, loti, meet, splashLayout, tvTerms);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
