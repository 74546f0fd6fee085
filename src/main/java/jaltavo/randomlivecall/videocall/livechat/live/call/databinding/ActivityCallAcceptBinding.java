/*
 * Binds the activity_call_accept layout to typed fields. inflate builds the view tree and hands it
 * to bind, which looks up each required child by ID. bind either constructs an instance holding
 * all of them or throws. The root must be a RelativeLayout, and getRoot returns it for use as the
 * activity's content view. Fields are final and are assigned only in the private constructor that
 * bind calls.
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

public final class ActivityCallAcceptBinding implements ViewBinding {
  /**
   * The inflated layout root, cast from the view passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public view field is non-null because bind calls the constructor only after all lookups
   * succeed.
   */
  @NonNull
  public final ImageView acceptreport;

  @NonNull
  public final TextView accepttimer;

  @NonNull
  public final TextView age;

  @NonNull
  public final ImageView bgImage1;

  @NonNull
  public final ImageView bgImageaccept;

  @NonNull
  public final RelativeLayout call;

  @NonNull
  public final TextView calltimedown;

  @NonNull
  public final SurfaceView camera;

  @NonNull
  public final ImageView cameraOff;

  @NonNull
  public final RelativeLayout cameralayout;

  @NonNull
  public final ImageView clock;

  @NonNull
  public final TextView country;

  @NonNull
  public final ImageView endCallButton;

  @NonNull
  public final TextView endCallTimer;

  @NonNull
  public final RelativeLayout load;

  @NonNull
  public final ImageView micOn;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout namelayout;

  @NonNull
  public final RelativeLayout profilelayout;

  /**
   * Typed as the de.hdodenhof CircleImageView class. If the layout declared a different view class
   * under this ID, bind would fail with ClassCastException, not with the missing-view exception.
   */
  @NonNull
  public final CircleImageView profilepicture;

  @NonNull
  public final RelativeLayout remoteVideo;

  @NonNull
  public final LinearLayout timecard;

  @NonNull
  public final RelativeLayout timelayout;

  @NonNull
  public final VideoView videoViewaccept;

  /**
   * Private, so instances come only from bind, which supplies views already checked for null.
   * Parameters follow the same order as the fields and the lookups.
   */
  private ActivityCallAcceptBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView acceptreport, @NonNull TextView accepttimer, @NonNull TextView age,
      @NonNull ImageView bgImage1, @NonNull ImageView bgImageaccept,
      @NonNull RelativeLayout call, @NonNull TextView calltimedown, @NonNull SurfaceView camera,
      @NonNull ImageView cameraOff, @NonNull RelativeLayout cameralayout, @NonNull ImageView clock,
      @NonNull TextView country, @NonNull ImageView endCallButton, @NonNull TextView endCallTimer,
      @NonNull RelativeLayout load, @NonNull ImageView micOn, @NonNull TextView name,
      @NonNull LinearLayout namelayout, @NonNull RelativeLayout profilelayout,
      @NonNull CircleImageView profilepicture, @NonNull RelativeLayout remoteVideo,
      @NonNull LinearLayout timecard, @NonNull RelativeLayout timelayout,
      @NonNull VideoView videoViewaccept) {
    this.rootView = rootView;
    this.acceptreport = acceptreport;
    this.accepttimer = accepttimer;
    this.age = age;
    this.bgImage1 = bgImage1;
    this.bgImageaccept = bgImageaccept;
    this.call = call;
    this.calltimedown = calltimedown;
    this.camera = camera;
    this.cameraOff = cameraOff;
    this.cameralayout = cameralayout;
    this.clock = clock;
    this.country = country;
    this.endCallButton = endCallButton;
    this.endCallTimer = endCallTimer;
    this.load = load;
    this.micOn = micOn;
    this.name = name;
    this.namelayout = namelayout;
    this.profilelayout = profilelayout;
    this.profilepicture = profilepicture;
    this.remoteVideo = remoteVideo;
    this.timecard = timecard;
    this.timelayout = timelayout;
    this.videoViewaccept = videoViewaccept;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout on every call: the root that was inflated or passed to bind,
    // not a copy.
    return rootView;
  }

  @NonNull
  public static ActivityCallAcceptBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallAcceptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, even when a parent is given. That makes inflate
    // return the layout's own root, which bind needs, rather than the parent. The parent is still
    // used to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_call_accept, parent, false);
    if (attachToParent) {
      // Attaching is done by hand here. The parent must be non-null when attachToParent is true,
      // or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallAcceptBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its ID.
    int id;
    // A labeled block: any failed lookup breaks to the code after it and skips the constructor
    // call. So falling out of the block always means some required view was missing.
    missingId: {
      // id is set before each lookup, so after a break it still holds the ID that failed. For
      // example, if only camera is missing, the first seven lookups succeed and id equals
      // R.id.camera at the break.
      id = R.id.acceptreport;
      ImageView acceptreport = ViewBindings.findChildViewById(rootView, id);
      if (acceptreport == null) {
        break missingId;
      }

      id = R.id.accepttimer;
      TextView accepttimer = ViewBindings.findChildViewById(rootView, id);
      if (accepttimer == null) {
        break missingId;
      }

      id = R.id.age;
      TextView age = ViewBindings.findChildViewById(rootView, id);
      if (age == null) {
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
      SurfaceView camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.cameraOff;
      ImageView cameraOff = ViewBindings.findChildViewById(rootView, id);
      if (cameraOff == null) {
        break missingId;
      }

      id = R.id.cameralayout;
      RelativeLayout cameralayout = ViewBindings.findChildViewById(rootView, id);
      if (cameralayout == null) {
        break missingId;
      }

      id = R.id.clock;
      ImageView clock = ViewBindings.findChildViewById(rootView, id);
      if (clock == null) {
        break missingId;
      }

      id = R.id.country;
      TextView country = ViewBindings.findChildViewById(rootView, id);
      if (country == null) {
        break missingId;
      }

      id = R.id.endCallButton;
      ImageView endCallButton = ViewBindings.findChildViewById(rootView, id);
      if (endCallButton == null) {
        break missingId;
      }

      id = R.id.endCallTimer;
      TextView endCallTimer = ViewBindings.findChildViewById(rootView, id);
      if (endCallTimer == null) {
        break missingId;
      }

      id = R.id.load;
      RelativeLayout load = ViewBindings.findChildViewById(rootView, id);
      if (load == null) {
        break missingId;
      }

      id = R.id.micOn;
      ImageView micOn = ViewBindings.findChildViewById(rootView, id);
      if (micOn == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.namelayout;
      LinearLayout namelayout = ViewBindings.findChildViewById(rootView, id);
      if (namelayout == null) {
        break missingId;
      }

      id = R.id.profilelayout;
      RelativeLayout profilelayout = ViewBindings.findChildViewById(rootView, id);
      if (profilelayout == null) {
        break missingId;
      }

      id = R.id.profilepicture;
      CircleImageView profilepicture = ViewBindings.findChildViewById(rootView, id);
      if (profilepicture == null) {
        break missingId;
      }

      id = R.id.remoteVideo;
      RelativeLayout remoteVideo = ViewBindings.findChildViewById(rootView, id);
      if (remoteVideo == null) {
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

      // The last of the 24 required children; passing this check means every lookup succeeded.
      id = R.id.videoViewaccept;
      VideoView videoViewaccept = ViewBindings.findChildViewById(rootView, id);
      if (videoViewaccept == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a RelativeLayout, which is
      // separate from the missing-view error below.
      return new ActivityCallAcceptBinding((RelativeLayout) rootView, acceptreport, accepttimer,
          age, bgImage1, bgImageaccept, call, calltimedown, camera, cameraOff, cameralayout, clock,
          country, endCallButton, endCallTimer, load, micOn, name, namelayout, profilelayout,
          profilepicture, remoteVideo, timecard, timelayout, videoViewaccept);
    }
    // getResourceName gives the full "package:id/entry" form, so the message names the view as it
    // is declared in the layout's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException so bind never returns null or a partly filled binding,
    // keeping its @NonNull contract.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
