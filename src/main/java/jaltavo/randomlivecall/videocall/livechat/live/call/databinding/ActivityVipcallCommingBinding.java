/*
 * Gives typed access to the twenty child views of the activity_vipcall_comming layout and to its
 * RelativeLayout top view. Either inflate overload produces the view tree and then delegates to
 * bind, which resolves every required child in a fixed order. If any child is absent, bind throws
 * NullPointerException naming that ID and no binding is created. Because instances can only be
 * built this way, code holding one can use every field without null checks.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.airbnb.lottie.LottieAnimationView;

import de.hdodenhof.circleimageview.CircleImageView;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;

/**
 * Instances come only from bind through the private constructor, so every public field is
 * guaranteed non-null.
 */
public final class ActivityVipcallCommingBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the given view to RelativeLayout, so any
   * other top type raises ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView acceptvip;

  @NonNull
  public final TextView agevip;

  @NonNull
  public final ImageView bgImage1vip;

  @NonNull
  public final ImageView bgImagevip;

  @NonNull
  public final RelativeLayout callvip;

  @NonNull
  public final TextView countryvip;

  @NonNull
  public final TextView forvip;

  @NonNull
  public final TextView free;

  /**
   * layout1 through layout5 are five separate fields, each found by its own ID rather than held in
   * a collection, so code that changes all of them must name each field.
   */
  @NonNull
  public final RelativeLayout layout1;

  @NonNull
  public final RelativeLayout layout2;

  @NonNull
  public final RelativeLayout layout3;

  @NonNull
  public final RelativeLayout layout4;

  @NonNull
  public final RelativeLayout layout5;

  @NonNull
  public final RelativeLayout loadvip;

  @NonNull
  public final TextView nameeevip;

  @NonNull
  public final TextView namevip;

  @NonNull
  public final CircleImageView profileImagevip;

  /**
   * Unlike acceptvip, which is a LottieAnimationView, this is an AppCompatButton, so click
   * handling and appearance are set through different view APIs.
   */
  @NonNull
  public final AppCompatButton rejectvip;

  @NonNull
  public final TextView videoCall;

  @NonNull
  public final TextView videocalltext;

  /**
   * Assigns the views that bind has already found and checked; it adds no checks of its own.
   */
  private ActivityVipcallCommingBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView acceptvip, @NonNull TextView agevip,
      @NonNull ImageView bgImage1vip, @NonNull ImageView bgImagevip, @NonNull RelativeLayout callvip,
      @NonNull TextView countryvip, @NonNull TextView forvip, @NonNull TextView free,
      @NonNull RelativeLayout layout1, @NonNull RelativeLayout layout2,
      @NonNull RelativeLayout layout3, @NonNull RelativeLayout layout4,
      @NonNull RelativeLayout layout5, @NonNull RelativeLayout loadvip, @NonNull TextView nameeevip,
      @NonNull TextView namevip, @NonNull CircleImageView profileImagevip,
      @NonNull AppCompatButton rejectvip, @NonNull TextView videoCall,
      @NonNull TextView videocalltext) {
    this.rootView = rootView;
    this.acceptvip = acceptvip;
    this.agevip = agevip;
    this.bgImage1vip = bgImage1vip;
    this.bgImagevip = bgImagevip;
    this.callvip = callvip;
    this.countryvip = countryvip;
    this.forvip = forvip;
    this.free = free;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.layout4 = layout4;
    this.layout5 = layout5;
    this.loadvip = loadvip;
    this.nameeevip = nameeevip;
    this.namevip = namevip;
    this.profileImagevip = profileImagevip;
    this.rejectvip = rejectvip;
    this.videoCall = videoCall;
    this.videocalltext = videocalltext;
  }

  /**
   * Returns the view originally given to bind, which is the ancestor of every field.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no container, so the top view gets no parent layout parameters and is left
   * unattached for the caller to place.
   */
  @NonNull
  public static ActivityVipcallCommingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static ActivityVipcallCommingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters here; attachToRoot is always false and any
    // attaching happens separately through addView.
    View root = inflater.inflate(R.layout.activity_vipcall_comming, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipcallCommingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A missing child breaks out of this block, bypassing the constructor call and reaching the
    // exception.
    missingId: {
      // The order of these lookups decides which ID is reported; with both agevip and
      // videocalltext missing, only agevip appears in the message.
      id = R.id.acceptvip;
      LottieAnimationView acceptvip = ViewBindings.findChildViewById(rootView, id);
      if (acceptvip == null) {
        break missingId;
      }

      id = R.id.agevip;
      TextView agevip = ViewBindings.findChildViewById(rootView, id);
      if (agevip == null) {
        break missingId;
      }

      id = R.id.bgImage1vip;
      ImageView bgImage1vip = ViewBindings.findChildViewById(rootView, id);
      if (bgImage1vip == null) {
        break missingId;
      }

      id = R.id.bgImagevip;
      ImageView bgImagevip = ViewBindings.findChildViewById(rootView, id);
      if (bgImagevip == null) {
        break missingId;
      }

      id = R.id.callvip;
      RelativeLayout callvip = ViewBindings.findChildViewById(rootView, id);
      if (callvip == null) {
        break missingId;
      }

      id = R.id.countryvip;
      TextView countryvip = ViewBindings.findChildViewById(rootView, id);
      if (countryvip == null) {
        break missingId;
      }

      id = R.id.forvip;
      TextView forvip = ViewBindings.findChildViewById(rootView, id);
      if (forvip == null) {
        break missingId;
      }

      id = R.id.free;
      TextView free = ViewBindings.findChildViewById(rootView, id);
      if (free == null) {
        break missingId;
      }

      id = R.id.layout1;
      RelativeLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout2;
      RelativeLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.layout3;
      RelativeLayout layout3 = ViewBindings.findChildViewById(rootView, id);
      if (layout3 == null) {
        break missingId;
      }

      id = R.id.layout4;
      RelativeLayout layout4 = ViewBindings.findChildViewById(rootView, id);
      if (layout4 == null) {
        break missingId;
      }

      id = R.id.layout5;
      RelativeLayout layout5 = ViewBindings.findChildViewById(rootView, id);
      if (layout5 == null) {
        break missingId;
      }

      id = R.id.loadvip;
      RelativeLayout loadvip = ViewBindings.findChildViewById(rootView, id);
      if (loadvip == null) {
        break missingId;
      }

      id = R.id.nameeevip;
      TextView nameeevip = ViewBindings.findChildViewById(rootView, id);
      if (nameeevip == null) {
        break missingId;
      }

      id = R.id.namevip;
      TextView namevip = ViewBindings.findChildViewById(rootView, id);
      if (namevip == null) {
        break missingId;
      }

      id = R.id.profileImagevip;
      CircleImageView profileImagevip = ViewBindings.findChildViewById(rootView, id);
      if (profileImagevip == null) {
        break missingId;
      }

      id = R.id.rejectvip;
      AppCompatButton rejectvip = ViewBindings.findChildViewById(rootView, id);
      if (rejectvip == null) {
        break missingId;
      }

      id = R.id.videoCall;
      TextView videoCall = ViewBindings.findChildViewById(rootView, id);
      if (videoCall == null) {
        break missingId;
      }

      id = R.id.videocalltext;
      TextView videocalltext = ViewBindings.findChildViewById(rootView, id);
      if (videocalltext == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeeded.
      return new ActivityVipcallCommingBinding((RelativeLayout) rootView, acceptvip, agevip,
          bgImage1vip, bgImagevip, callvip, countryvip, forvip, free, layout1, layout2, layout3,
          layout4, layout5, loadvip, nameeevip, namevip, profileImagevip, rejectvip, videoCall,
          videocalltext);
    }
    // Turns the numeric ID into its package:type/entry name; for example, an absent rejectvip
    // produces a message ending in id/rejectvip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
