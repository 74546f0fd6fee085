/*
 * Gives typed access to the views of the activity_video_matched_call layout, whose top view is a
 * RelativeLayout. Both inflate overloads build the layout and pass its top view to bind. bind
 * looks up seventeen child IDs in a fixed order and constructs the binding only when every one is
 * found; otherwise it throws and names the first absent ID. Each resulting instance holds the top
 * view plus one final reference per child, so callers read views through fields rather than
 * repeated lookups.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;

import de.hdodenhof.circleimageview.CircleImageView;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;

/**
 * The constructor is private, so instances come only from bind, and every public field of an
 * instance is therefore non-null.
 */
public final class ActivityVideoMatchedCallBinding {
  /**
   * Top view of the layout, returned by getRoot; bind casts the incoming view to RelativeLayout,
   * so a layout with a different top type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView anotherGender;

  @NonNull
  public final ImageView btnCameraChanged;

  @NonNull
  public final ImageView btnSound;

  @NonNull
  public final LinearLayout buttonsCallContainer;

  @NonNull
  public final RelativeLayout call;

  @NonNull
  public final ImageView connectingImage;

  @NonNull
  public final ImageButton end;

  @NonNull
  public final CircleImageView image;

  @NonNull
  public final RelativeLayout load;

  @NonNull
  public final LottieAnimationView loadingAnima;

  @NonNull
  public final LottieAnimationView loadingAnimat;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final LinearLayout lolUserInfo;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView report;

  @NonNull
  public final TextView timer;

  @NonNull
  public final VideoView video;

  /**
   * Only stores views bind has already resolved and null-checked; it does no validation of its
   * own.
   */
  private ActivityVideoMatchedCallBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView anotherGender, @NonNull ImageView btnCameraChanged,
      @NonNull ImageView btnSound, @NonNull LinearLayout buttonsCallContainer,
      @NonNull RelativeLayout call, @NonNull ImageView connectingImage,
      @NonNull ImageButton end, @NonNull CircleImageView image, @NonNull RelativeLayout load,
      @NonNull LottieAnimationView loadingAnima, @NonNull LottieAnimationView loadingAnimat,
      @NonNull LottieAnimationView loadingAnimation, @NonNull LinearLayout lolUserInfo,
      @NonNull TextView name, @NonNull ImageView report, @NonNull TextView timer,
      @NonNull VideoView video) {
    this.rootView = rootView;
    this.anotherGender = anotherGender;
    this.btnCameraChanged = btnCameraChanged;
    this.btnSound = btnSound;
    this.buttonsCallContainer = buttonsCallContainer;
    this.call = call;
    this.connectingImage = connectingImage;
    this.end = end;
    this.image = image;
    this.load = load;
    this.loadingAnima = loadingAnima;
    this.loadingAnimat = loadingAnimat;
    this.loadingAnimation = loadingAnimation;
    this.lolUserInfo = lolUserInfo;
    this.name = name;
    this.report = report;
    this.timer = timer;
    this.video = video;
  }

  /**
   * Returns the same view that was passed to bind; every public field was found beneath it.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the top view receives no layout parameters from a container and
   * stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityVideoMatchedCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true with a null parent throws NullPointerException at addView, so a
   * non-null parent is required in that case.
   */
  @NonNull
  public static ActivityVideoMatchedCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout parameters; attachToRoot is always false
    // and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_video_matched_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoMatchedCallBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Any failed lookup leaves this labelled block, skips the constructor, and falls through to
    // the error path after it.
    missingId: {
      // Lookups stop at the first absent view, so if btn_sound and timer were both missing, only
      // btn_sound would be reported.
      id = R.id.another_gender;
      TextView anotherGender = ViewBindings.findChildViewById(rootView, id);
      if (anotherGender == null) {
        break missingId;
      }

      id = R.id.btn_camera_changed;
      ImageView btnCameraChanged = ViewBindings.findChildViewById(rootView, id);
      if (btnCameraChanged == null) {
        break missingId;
      }

      id = R.id.btn_sound;
      ImageView btnSound = ViewBindings.findChildViewById(rootView, id);
      if (btnSound == null) {
        break missingId;
      }

      id = R.id.buttons_call_container;
      LinearLayout buttonsCallContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsCallContainer == null) {
        break missingId;
      }

      id = R.id.call;
      RelativeLayout call = ViewBindings.findChildViewById(rootView, id);
      if (call == null) {
        break missingId;
      }

      id = R.id.connectingImage;
      ImageView connectingImage = ViewBindings.findChildViewById(rootView, id);
      if (connectingImage == null) {
        break missingId;
      }

      id = R.id.end;
      ImageButton end = ViewBindings.findChildViewById(rootView, id);
      if (end == null) {
        break missingId;
      }

      id = R.id.image;
      CircleImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.load;
      RelativeLayout load = ViewBindings.findChildViewById(rootView, id);
      if (load == null) {
        break missingId;
      }

      id = R.id.loading_anima;
      LottieAnimationView loadingAnima = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnima == null) {
        break missingId;
      }

      id = R.id.loading_animat;
      LottieAnimationView loadingAnimat = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimat == null) {
        break missingId;
      }

      id = R.id.loading_animation;
      LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      id = R.id.lol_user_info;
      LinearLayout lolUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (lolUserInfo == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.report;
      ImageView report = ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
        break missingId;
      }

      id = R.id.timer;
      TextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.video;
      VideoView video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned a view.
      return new ActivityVideoMatchedCallBinding((RelativeLayout) rootView, anotherGender,
          btnCameraChanged, btnSound, buttonsCallContainer, call, connectingImage, end, image,
          load, loadingAnima, loadingAnimat, loadingAnimation, lolUserInfo, name, report, timer,
          video);
    }
    // getResourceName returns the full package:type/entry form, so a missing end button yields a
    // message ending in id/end.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
