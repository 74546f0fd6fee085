/*
 * Binds the seventeen child views of the activity_video_fake_call layout to typed final fields
 * under a RelativeLayout root. Among them are a VideoView, a CircleImageView and three
 * LottieAnimationView fields. inflate builds the layout and always routes its root through bind.
 * bind resolves the IDs one at a time in a fixed order and calls the private constructor only once
 * all of them are found. A missing ID stops the work at that point and surfaces as a
 * NullPointerException naming it, so no instance ever has a null field.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.databinding;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import de.hdodenhof.circleimageview.CircleImageView;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;

public final class ActivityVideoFakeCallBinding implements ViewBinding {
  /**
   * bind casts the received root to RelativeLayout, so the layout's top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView anotherGender;

  @NonNull
  public final ImageView btnCameraChanged;

  @NonNull
  public final ImageView btnSound;

  /**
   * Read from R.id.buttons_call_container, the only ID here whose resource name differs from its
   * field name.
   */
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

  /**
   * Three LottieAnimationView fields with near-identical names, each looked up under its own ID,
   * so a changed ID in the layout breaks bind only for the matching field.
   */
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
   * Private, so the only way to get an instance is bind, after every view has been found.
   */
  private ActivityVideoFakeCallBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView anotherGender, @NonNull ImageView btnCameraChanged,
      @NonNull ImageView btnSound, @NonNull LinearLayout buttonsCallContainer,
      @NonNull RelativeLayout call, @NonNull ImageView connectingImage, @NonNull ImageButton end,
      @NonNull CircleImageView image, @NonNull RelativeLayout load,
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

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoFakeCallBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoFakeCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root proper layout params while inflate still
    // returns the root itself rather than the parent.
    View root = inflater.inflate(R.layout.activity_video_fake_call, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoFakeCallBinding bind(@NonNull View rootView) {
    // Tracks the ID currently being resolved; after a break it identifies the view that was
    // missing.
    int id;
    // Labeled block; the first null lookup jumps past the constructor call to the error path.
    missingId: {
      id = R.id.anotherGender;
      TextView anotherGender = ViewBindings.findChildViewById(rootView, id);
      if (anotherGender == null) {
        break missingId;
      }

      id = R.id.btnCameraChanged;
      ImageView btnCameraChanged = ViewBindings.findChildViewById(rootView, id);
      if (btnCameraChanged == null) {
        break missingId;
      }

      id = R.id.btnSound;
      ImageView btnSound = ViewBindings.findChildViewById(rootView, id);
      if (btnSound == null) {
        break missingId;
      }

      // A missing view here is reported under its underscore resource name, not the camel-case
      // field name.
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
      // If the layout holds another view type under this ID, the assignment fails with
      // ClassCastException rather than yielding null.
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

      id = R.id.loadingAnima;
      LottieAnimationView loadingAnima = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnima == null) {
        break missingId;
      }

      id = R.id.loadingAnimat;
      LottieAnimationView loadingAnimat = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimat == null) {
        break missingId;
      }

      id = R.id.loadingAnimation;
      LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      id = R.id.lolUserInfo;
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

      // Reached only when all seventeen lookups succeeded.
      return new ActivityVideoFakeCallBinding((RelativeLayout) rootView, anotherGender,
          btnCameraChanged, btnSound, buttonsCallContainer, call, connectingImage, end, image, load,
          loadingAnima, loadingAnimat, loadingAnimation, lolUserInfo, name, report, timer, video);
    }
    // Converts the failing ID to a resource name such as package:id/timer when the timer view is
    // the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
