/*
 * Wraps the activity_fake_call layout as typed references to thirty named child views plus its
 * RelativeLayout root. Callers get an instance through either inflate overload, which inflates the
 * layout and hands the root to bind, or by calling bind on a view already inflated from this
 * layout. bind looks up every required id in a fixed order. It then either builds the object with
 * all references set or throws a NullPointerException naming the first id it could not find. All
 * fields are final, so an instance stays tied to the one view tree it was built from.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;

public final class ActivityFakeCallBinding implements ViewBinding {
  /**
   * Root of the inflated tree, reachable only through getRoot; bind casts the passed view to
   * RelativeLayout before storing it here.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Public view references are assigned once in the constructor and are non-null, because bind
   * reaches the constructor only after every lookup has succeeded; this field and the two
   * imageAcceptProfile fields use the hdodenhof CircleImageView type rather than a framework
   * ImageView.
   */
  @NonNull
  public final CircleImageView anotherDp;

  @NonNull
  public final TextView anotherGender;

  @NonNull
  public final TextView anotherName;

  @NonNull
  public final ImageView bgImage1;

  @NonNull
  public final ImageView bgImageaccept;

  @NonNull
  public final ImageView btnCameraChanged;

  @NonNull
  public final ImageView btnSound;

  @NonNull
  public final LinearLayout buttonsCallContainer;

  @NonNull
  public final RelativeLayout call;

  @NonNull
  public final TextView calltimedown;

  @NonNull
  public final SurfaceView camera;

  @NonNull
  public final ImageView clock;

  @NonNull
  public final ImageView endCall;

  @NonNull
  public final TextView endCallTimer;

  @NonNull
  public final CircleImageView imageAcceptProfile;

  @NonNull
  public final CircleImageView imageAcceptProfileuser;

  @NonNull
  public final RelativeLayout imageslayout;

  @NonNull
  public final RelativeLayout load;

  @NonNull
  public final TextView loadingage;

  @NonNull
  public final TextView loadingcountry;

  @NonNull
  public final TextView loadingname;

  @NonNull
  public final LinearLayout lolUserInfo;

  @NonNull
  public final LinearLayout namelay;

  @NonNull
  public final RelativeLayout namelayout1;

  @NonNull
  public final TextView partnertext;

  @NonNull
  public final ImageView report;

  @NonNull
  public final LinearLayout timecard;

  @NonNull
  public final RelativeLayout timelayout;

  @NonNull
  public final TextView timer;

  /**
   * videoView is the last field and also the last id bind checks, so a missing video view is
   * reported only when every earlier view was found.
   */
  @NonNull
  public final VideoView videoView;

  /**
   * Private, so instances come only from bind, which passes only non-null views; the parameter
   * order matches both the field order and the argument list in bind, so changing one means
   * changing the others.
   */
  private ActivityFakeCallBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView anotherDp, @NonNull TextView anotherGender,
      @NonNull TextView anotherName, @NonNull ImageView bgImage1, @NonNull ImageView bgImageaccept,
      @NonNull ImageView btnCameraChanged, @NonNull ImageView btnSound,
      @NonNull LinearLayout buttonsCallContainer, @NonNull RelativeLayout call,
      @NonNull TextView calltimedown, @NonNull SurfaceView camera, @NonNull ImageView clock,
      @NonNull ImageView endCall, @NonNull TextView endCallTimer,
      @NonNull CircleImageView imageAcceptProfile,
      @NonNull CircleImageView imageAcceptProfileuser, @NonNull RelativeLayout imageslayout,
      @NonNull RelativeLayout load, @NonNull TextView loadingage, @NonNull TextView loadingcountry,
      @NonNull TextView loadingname, @NonNull LinearLayout lolUserInfo,
      @NonNull LinearLayout namelay, @NonNull RelativeLayout namelayout1,
      @NonNull TextView partnertext, @NonNull ImageView report, @NonNull LinearLayout timecard,
      @NonNull RelativeLayout timelayout, @NonNull TextView timer, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.anotherDp = anotherDp;
    this.anotherGender = anotherGender;
    this.anotherName = anotherName;
    this.bgImage1 = bgImage1;
    this.bgImageaccept = bgImageaccept;
    this.btnCameraChanged = btnCameraChanged;
    this.btnSound = btnSound;
    this.buttonsCallContainer = buttonsCallContainer;
    this.call = call;
    this.calltimedown = calltimedown;
    this.camera = camera;
    this.clock = clock;
    this.endCall = endCall;
    this.endCallTimer = endCallTimer;
    this.imageAcceptProfile = imageAcceptProfile;
    this.imageAcceptProfileuser = imageAcceptProfileuser;
    this.imageslayout = imageslayout;
    this.load = load;
    this.loadingage = loadingage;
    this.loadingcountry = loadingcountry;
    this.loadingname = loadingname;
    this.lolUserInfo = lolUserInfo;
    this.namelay = namelay;
    this.namelayout1 = namelayout1;
    this.partnertext = partnertext;
    this.report = report;
    this.timecard = timecard;
    this.timelayout = timelayout;
    this.timer = timer;
    this.videoView = videoView;
  }

  /**
   * Returns the top RelativeLayout of the inflated tree, the same object that was passed to bind,
   * not any of the child fields.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, so the root is inflated without layout
   * parameters from any container.
   */
  @NonNull
  public static ActivityFakeCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFakeCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the inflater returns the layout's own root rather
    // than the parent, while a non-null parent still supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.activity_fake_call, parent, false);
    // Attachment is done by hand instead; passing true with a null parent throws a
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a view is missing the exception is thrown after the
    // root has already been added to the parent.
    return bind(root);
  }

  /**
   * Accepts a view already inflated from this layout; the root must be a RelativeLayout or the
   * cast at construction throws a ClassCastException, and that cast runs only after all thirty
   * lookups pass.
   */
  @NonNull
  public static ActivityFakeCallBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores the id before looking it up, so when a lookup returns null the break leaves
    // id holding exactly that id; the checks run in field order, so if both bgImage1 and timer are
    // absent the message names only bgImage1.
    missingId: {
      id = R.id.anotherDp;
      // findChildViewById searches beneath rootView for the id and yields null rather than
      // throwing when nothing matches, which is what triggers the break.
      CircleImageView anotherDp = ViewBindings.findChildViewById(rootView, id);
      if (anotherDp == null) {
        break missingId;
      }

      id = R.id.anotherGender;
      TextView anotherGender = ViewBindings.findChildViewById(rootView, id);
      if (anotherGender == null) {
        break missingId;
      }

      id = R.id.anotherName;
      TextView anotherName = ViewBindings.findChildViewById(rootView, id);
      if (anotherName == null) {
        break missingId;
      }

      id = R.id.bgImage1;
      ImageView bgImage1 = ViewBindings.findChildViewById(rootView, id);
      if (bgImage1 == null) {
        break missingId;
      }

      id = R.id.bgImageaccept;
      ImageView bgImageaccept = ViewBindings.findChildViewById(rootView, id);
      if (bgImageaccept == null) {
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

      // The R entry uses underscores, buttons_call_container, while the field is camel case; the
      // lookup and any error message use the R name.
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

      id = R.id.calltimedown;
      TextView calltimedown = ViewBindings.findChildViewById(rootView, id);
      if (calltimedown == null) {
        break missingId;
      }

      id = R.id.camera;
      // The generic lookup result is assigned to a SurfaceView, so if the view with this id is of
      // another type the assignment throws a ClassCastException instead of taking the missing-view
      // path.
      SurfaceView camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.clock;
      ImageView clock = ViewBindings.findChildViewById(rootView, id);
      if (clock == null) {
        break missingId;
      }

      id = R.id.endCall;
      ImageView endCall = ViewBindings.findChildViewById(rootView, id);
      if (endCall == null) {
        break missingId;
      }

      id = R.id.endCallTimer;
      TextView endCallTimer = ViewBindings.findChildViewById(rootView, id);
      if (endCallTimer == null) {
        break missingId;
      }

      id = R.id.imageAcceptProfile;
      CircleImageView imageAcceptProfile = ViewBindings.findChildViewById(rootView, id);
      if (imageAcceptProfile == null) {
        break missingId;
      }

      id = R.id.imageAcceptProfileuser;
      CircleImageView imageAcceptProfileuser = ViewBindings.findChildViewById(rootView, id);
      if (imageAcceptProfileuser == null) {
        break missingId;
      }

      id = R.id.imageslayout;
      RelativeLayout imageslayout = ViewBindings.findChildViewById(rootView, id);
      if (imageslayout == null) {
        break missingId;
      }

      id = R.id.load;
      RelativeLayout load = ViewBindings.findChildViewById(rootView, id);
      if (load == null) {
        break missingId;
      }

      id = R.id.loadingage;
      TextView loadingage = ViewBindings.findChildViewById(rootView, id);
      if (loadingage == null) {
        break missingId;
      }

      id = R.id.loadingcountry;
      TextView loadingcountry = ViewBindings.findChildViewById(rootView, id);
      if (loadingcountry == null) {
        break missingId;
      }

      id = R.id.loadingname;
      TextView loadingname = ViewBindings.findChildViewById(rootView, id);
      if (loadingname == null) {
        break missingId;
      }

      id = R.id.lolUserInfo;
      LinearLayout lolUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (lolUserInfo == null) {
        break missingId;
      }

      id = R.id.namelay;
      LinearLayout namelay = ViewBindings.findChildViewById(rootView, id);
      if (namelay == null) {
        break missingId;
      }

      id = R.id.namelayout1;
      RelativeLayout namelayout1 = ViewBindings.findChildViewById(rootView, id);
      if (namelayout1 == null) {
        break missingId;
      }

      id = R.id.partnertext;
      TextView partnertext = ViewBindings.findChildViewById(rootView, id);
      if (partnertext == null) {
        break missingId;
      }

      id = R.id.report;
      ImageView report = ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
        break missingId;
      }

      id = R.id.timecard;
      LinearLayout timecard = ViewBindings.findChildViewById(rootView, id);
      if (timecard == null) {
        break missingId;
      }

      id = R.id.timelayout;
      RelativeLayout timelayout = ViewBindings.findChildViewById(rootView, id);
      if (timelayout == null) {
        break missingId;
      }

      id = R.id.timer;
      TextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only when no lookup took the break, so every argument here is non-null.
      return new ActivityFakeCallBinding((RelativeLayout) rootView, anotherDp, anotherGender,
          anotherName, bgImage1, bgImageaccept, btnCameraChanged, btnSound, buttonsCallContainer,
          call, calltimedown, camera, clock, endCall, endCallTimer, imageAcceptProfile,
          imageAcceptProfileuser, imageslayout, load, loadingage, loadingcountry, loadingname,
          lolUserInfo, namelay, namelayout1, partnertext, report, timecard, timelayout, timer,
          videoView);
    }
    // getResourceName turns the numeric id into its package:type/entry form so the message
    // identifies the view, for example a name ending in id/timer; it throws
    // Resources.NotFoundException itself if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Neither inflate overload catches this exception, so it reaches whoever called inflate or
    // bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
