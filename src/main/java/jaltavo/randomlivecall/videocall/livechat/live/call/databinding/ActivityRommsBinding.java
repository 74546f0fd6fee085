/*
 * Holds typed references to the child views of the activity_romms layout, so callers reach each
 * one without their own findViewById calls and casts. Either inflate overload builds the layout
 * and passes its root to bind, or a caller hands an already inflated root straight to bind. bind
 * looks up every required ID in a fixed order and runs the private constructor only after all of
 * them are found. An instance therefore either carries all twenty-one child references or is never
 * created. The root is kept apart from the public fields and reached through getRoot.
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

import jaltavo.randomlivecall.videocall.livechat.live.call.R;

public final class ActivityRommsBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the view it receives to RelativeLayout, so the layout's top
   * element must be one or binding fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView a;

  @NonNull
  public final TextView b;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView c;

  @NonNull
  public final RelativeLayout callRoom1;

  @NonNull
  public final RelativeLayout callRoom2;

  @NonNull
  public final RelativeLayout callRoom3;

  @NonNull
  public final LinearLayout callRooms;

  @NonNull
  public final ImageView ime;

  @NonNull
  public final ImageView img;

  @NonNull
  public final LottieAnimationView imge;

  @NonNull
  public final TextView only;

  @NonNull
  public final CardView prime;

  @NonNull
  public final ImageView proBtn;

  @NonNull
  public final TextView room1;

  @NonNull
  public final TextView room2;

  @NonNull
  public final TextView room3;

  @NonNull
  public final RelativeLayout tabb;

  @NonNull
  public final RelativeLayout titl;

  @NonNull
  public final TextView txt;

  /**
   * Typed as plain View, so any kind of view under this ID is accepted.
   */
  @NonNull
  public final View view;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; the references are
   * stored as given, with no second check.
   */
  private ActivityRommsBinding(@NonNull RelativeLayout rootView, @NonNull TextView a,
      @NonNull TextView b, @NonNull ImageView back, @NonNull TextView c,
      @NonNull RelativeLayout callRoom1, @NonNull RelativeLayout callRoom2,
      @NonNull RelativeLayout callRoom3, @NonNull LinearLayout callRooms, @NonNull ImageView ime,
      @NonNull ImageView img, @NonNull LottieAnimationView imge, @NonNull TextView only,
      @NonNull CardView prime, @NonNull ImageView proBtn, @NonNull TextView room1,
      @NonNull TextView room2, @NonNull TextView room3, @NonNull RelativeLayout tabb,
      @NonNull RelativeLayout titl, @NonNull TextView txt, @NonNull View view) {
    this.rootView = rootView;
    this.a = a;
    this.b = b;
    this.back = back;
    this.c = c;
    this.callRoom1 = callRoom1;
    this.callRoom2 = callRoom2;
    this.callRoom3 = callRoom3;
    this.callRooms = callRooms;
    this.ime = ime;
    this.img = img;
    this.imge = imge;
    this.only = only;
    this.prime = prime;
    this.proBtn = proBtn;
    this.room1 = room1;
    this.room2 = room2;
    this.room3 = room3;
    this.tabb = tabb;
    this.titl = titl;
    this.txt = txt;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view that bind received, never a wrapping parent, narrowed to
    // RelativeLayout.
    return rootView;
  }

  @NonNull
  public static ActivityRommsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRommsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attach stays
    // false so inflate returns the new root itself rather than the parent, which is the view bind
    // needs.
    View root = inflater.inflate(R.layout.activity_romms, parent, false);
    // Attaching is done by hand instead; parent must be non-null whenever attachToParent is true,
    // since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRommsBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it still names the first view that
    // was not found.
    int id;
    // Labeled block: any failed lookup breaks out to the error path after it, skipping the
    // remaining lookups and the constructor.
    missingId: {
      id = R.id.a;
      // findChildViewById looks the ID up among the views under rootView; null means the layout
      // has no view with this ID.
      TextView a = ViewBindings.findChildViewById(rootView, id);
      if (a == null) {
        break missingId;
      }

      id = R.id.b;
      TextView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.c;
      TextView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.callRoom1;
      RelativeLayout callRoom1 = ViewBindings.findChildViewById(rootView, id);
      if (callRoom1 == null) {
        break missingId;
      }

      id = R.id.callRoom2;
      RelativeLayout callRoom2 = ViewBindings.findChildViewById(rootView, id);
      if (callRoom2 == null) {
        break missingId;
      }

      id = R.id.callRoom3;
      RelativeLayout callRoom3 = ViewBindings.findChildViewById(rootView, id);
      if (callRoom3 == null) {
        break missingId;
      }

      id = R.id.callRooms;
      LinearLayout callRooms = ViewBindings.findChildViewById(rootView, id);
      if (callRooms == null) {
        break missingId;
      }

      id = R.id.ime;
      ImageView ime = ViewBindings.findChildViewById(rootView, id);
      if (ime == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.imge;
      LottieAnimationView imge = ViewBindings.findChildViewById(rootView, id);
      if (imge == null) {
        break missingId;
      }

      id = R.id.only;
      TextView only = ViewBindings.findChildViewById(rootView, id);
      if (only == null) {
        break missingId;
      }

      id = R.id.prime;
      CardView prime = ViewBindings.findChildViewById(rootView, id);
      if (prime == null) {
        break missingId;
      }

      id = R.id.proBtn;
      ImageView proBtn = ViewBindings.findChildViewById(rootView, id);
      if (proBtn == null) {
        break missingId;
      }

      id = R.id.room1;
      TextView room1 = ViewBindings.findChildViewById(rootView, id);
      if (room1 == null) {
        break missingId;
      }

      id = R.id.room2;
      TextView room2 = ViewBindings.findChildViewById(rootView, id);
      if (room2 == null) {
        break missingId;
      }

      id = R.id.room3;
      TextView room3 = ViewBindings.findChildViewById(rootView, id);
      if (room3 == null) {
        break missingId;
      }

      id = R.id.tabb;
      RelativeLayout tabb = ViewBindings.findChildViewById(rootView, id);
      if (tabb == null) {
        break missingId;
      }

      id = R.id.titl;
      RelativeLayout titl = ViewBindings.findChildViewById(rootView, id);
      if (titl == null) {
        break missingId;
      }

      id = R.id.txt;
      TextView txt = ViewBindings.findChildViewById(rootView, id);
      if (txt == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned non-null.
      return new ActivityRommsBinding((RelativeLayout) rootView, a, b, back, c, callRoom1,
          callRoom2, callRoom3, callRooms, ime, img, imge, only, prime, proBtn, room1, room2,
          room3, tabb, titl, txt, view);
    }
    // Turns the failing ID into its resource name: if a and b are found but back is null, id still
    // holds R.id.back and the name has the form package:id/back.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, at bind time, means a layout lacking any required ID never yields a binding
    // with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
