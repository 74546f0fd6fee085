/*
 * Holds typed references to the views of the call_dialog layout, whose root must be a
 * RelativeLayout. inflate builds the view tree and passes its root to bind. bind looks up each
 * required child by id in a fixed order. It either returns a binding holding the root plus fifteen
 * child views, or throws naming the first id it could not find. No other state is kept, so getRoot
 * just returns the root captured at bind time.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import de.hdodenhof.circleimageview.CircleImageView;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;

public final class CallDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout becomevipbtn;

  @NonNull
  public final LottieAnimationView becomeviptext;

  @NonNull
  public final CircleImageView bgimageAcceptProfile;

  @NonNull
  public final CircleImageView bgimageAcceptProfileuser;

  @NonNull
  public final CardView cardlayout;

  @NonNull
  public final ImageView crossvip;

  @NonNull
  public final CircleImageView imageAcceptProfile;

  @NonNull
  public final CircleImageView imageAcceptProfileuserd;

  @NonNull
  public final RelativeLayout imageslayout;

  @NonNull
  public final TextView loadingage;

  @NonNull
  public final TextView loadingcountry;

  @NonNull
  public final TextView loadingname;

  @NonNull
  public final LinearLayout namelay;

  @NonNull
  public final RelativeLayout namelayout1;

  @NonNull
  public final TextView partnertext;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found and is non-null.
   */
  private CallDialogBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout becomevipbtn,
      @NonNull LottieAnimationView becomeviptext, @NonNull CircleImageView bgimageAcceptProfile,
      @NonNull CircleImageView bgimageAcceptProfileuser, @NonNull CardView cardlayout,
      @NonNull ImageView crossvip, @NonNull CircleImageView imageAcceptProfile,
      @NonNull CircleImageView imageAcceptProfileuserd, @NonNull RelativeLayout imageslayout,
      @NonNull TextView loadingage, @NonNull TextView loadingcountry, @NonNull TextView loadingname,
      @NonNull LinearLayout namelay, @NonNull RelativeLayout namelayout1,
      @NonNull TextView partnertext) {
    this.rootView = rootView;
    this.becomevipbtn = becomevipbtn;
    this.becomeviptext = becomeviptext;
    this.bgimageAcceptProfile = bgimageAcceptProfile;
    this.bgimageAcceptProfileuser = bgimageAcceptProfileuser;
    this.cardlayout = cardlayout;
    this.crossvip = crossvip;
    this.imageAcceptProfile = imageAcceptProfile;
    this.imageAcceptProfileuserd = imageAcceptProfileuserd;
    this.imageslayout = imageslayout;
    this.loadingage = loadingage;
    this.loadingcountry = loadingcountry;
    this.loadingname = loadingname;
    this.namelay = namelay;
    this.namelayout1 = namelayout1;
    this.partnertext = partnertext;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so layout_* attributes on the root have no parent
   * to be resolved against.
   */
  @NonNull
  public static CallDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches. When attachToParent is true the root is added afterwards,
    // so bind still receives the layout root rather than the parent. In that case parent must be
    // non-null, or addView fails.
    View root = inflater.inflate(R.layout.call_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in declaration order. The first null result stops the scan, so only one missing id
   * is ever reported even if several views are absent.
   */
  @NonNull
  public static CallDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported after the block.
    int id;
    // Any failed lookup breaks to the error path below. A successful pass cannot reach that path
    // because the block ends with a return.
    missingId: {
      id = R.id.becomevipbtn;
      // findChildViewById searches beneath rootView, so each id here is expected on a descendant
      // of the root.
      RelativeLayout becomevipbtn = ViewBindings.findChildViewById(rootView, id);
      if (becomevipbtn == null) {
        break missingId;
      }

      id = R.id.becomeviptext;
      LottieAnimationView becomeviptext = ViewBindings.findChildViewById(rootView, id);
      if (becomeviptext == null) {
        break missingId;
      }

      id = R.id.bgimageAcceptProfile;
      CircleImageView bgimageAcceptProfile = ViewBindings.findChildViewById(rootView, id);
      if (bgimageAcceptProfile == null) {
        break missingId;
      }

      id = R.id.bgimageAcceptProfileuser;
      CircleImageView bgimageAcceptProfileuser = ViewBindings.findChildViewById(rootView, id);
      if (bgimageAcceptProfileuser == null) {
        break missingId;
      }

      id = R.id.cardlayout;
      CardView cardlayout = ViewBindings.findChildViewById(rootView, id);
      if (cardlayout == null) {
        break missingId;
      }

      id = R.id.crossvip;
      ImageView crossvip = ViewBindings.findChildViewById(rootView, id);
      if (crossvip == null) {
        break missingId;
      }

      id = R.id.imageAcceptProfile;
      CircleImageView imageAcceptProfile = ViewBindings.findChildViewById(rootView, id);
      if (imageAcceptProfile == null) {
        break missingId;
      }

      id = R.id.imageAcceptProfileuserd;
      CircleImageView imageAcceptProfileuserd = ViewBindings.findChildViewById(rootView, id);
      if (imageAcceptProfileuserd == null) {
        break missingId;
      }

      id = R.id.imageslayout;
      RelativeLayout imageslayout = ViewBindings.findChildViewById(rootView, id);
      if (imageslayout == null) {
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

      // The cast requires the inflated root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new CallDialogBinding((RelativeLayout) rootView, becomevipbtn, becomeviptext,
          bgimageAcceptProfile, bgimageAcceptProfileuser, cardlayout, crossvip, imageAcceptProfile,
          imageAcceptProfileuserd, imageslayout, loadingage, loadingcountry, loadingname, namelay,
          namelayout1, partnertext);
    }
    // getResourceName turns the numeric id into its full resource name in the package:type/entry
    // form, so the message identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view fails here at bind time, not later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
