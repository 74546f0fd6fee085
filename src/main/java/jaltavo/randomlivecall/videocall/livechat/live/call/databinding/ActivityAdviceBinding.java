/*
 * Wraps the view tree of the activity_advice layout, whose root is a RelativeLayout, and holds
 * direct references to eleven required child views. Either inflate overload builds the tree and
 * hands it to bind. bind finds each child by id and then calls the private constructor, so every
 * public field is set once and is never null. If the root is not a RelativeLayout, or any listed
 * id is absent, bind throws instead of returning a partial binding.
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
import androidx.cardview.widget.CardView;

import com.airbnb.lottie.LottieAnimationView;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;

public final class ActivityAdviceBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView description;

  @NonNull
  public final RelativeLayout fram;

  @NonNull
  public final ImageView ime;

  @NonNull
  public final LottieAnimationView imge;

  @NonNull
  public final CardView prime;

  @NonNull
  public final TextView startCall;

  @NonNull
  public final RelativeLayout tabb;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txt;

  @NonNull
  public final View view;

  /**
   * Kept private, so the root is reached only through getRoot or getRoot_2, which both return this
   * same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Private, so bind is the only way in, and it passes only views it has already checked for null.
   */
  private ActivityAdviceBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull TextView description, @NonNull RelativeLayout fram, @NonNull ImageView ime,
      @NonNull LottieAnimationView imge, @NonNull CardView prime, @NonNull TextView startCall,
      @NonNull RelativeLayout tabb, @NonNull TextView title, @NonNull TextView txt,
      @NonNull View view) {
    this.rootView = rootView;
    this.back = back;
    this.description = description;
    this.fram = fram;
    this.ime = ime;
    this.imge = imge;
    this.prime = prime;
    this.startCall = startCall;
    this.tabb = tabb;
    this.title = title;
    this.txt = txt;
    this.view = view;
  }

  @NonNull
  public View getRoot() {
    // Delegates to getRoot_2 so both accessors share one field; this one widens the type to View
    // for callers that need only a plain view.
    return getRoot_2();
  }

  @NonNull
  public RelativeLayout getRoot_2() {
    return rootView;
  }

  @NonNull
  public static ActivityAdviceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attach false, the result is a detached tree whose root has no
    // parent-supplied layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can build matching layout params; attach stays
    // false here, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_advice, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first absent id, or ClassCastException if the root or a
   * found child has a different type from its field.
   */
  @NonNull
  public static ActivityAdviceBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its id.
    int id;
    // A failed lookup breaks out of this block while id still holds the id it tried; if back is
    // found but description is not, id equals R.id.description when the break runs.
    missingId: {
      id = R.id.back;
      ImageView back = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.fram;
      RelativeLayout fram = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (fram == null) {
        break missingId;
      }

      id = R.id.ime;
      ImageView ime = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ime == null) {
        break missingId;
      }

      id = R.id.imge;
      LottieAnimationView imge = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (imge == null) {
        break missingId;
      }

      id = R.id.prime;
      CardView prime = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (prime == null) {
        break missingId;
      }

      id = R.id.startCall;
      TextView startCall = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (startCall == null) {
        break missingId;
      }

      id = R.id.tabb;
      RelativeLayout tabb = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabb == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txt;
      TextView txt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txt == null) {
        break missingId;
      }

      id = R.id.view;
      // No cast is needed because the field is typed as plain View.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the root cast fails with
      // ClassCastException if rootView is not a RelativeLayout.
      return new ActivityAdviceBinding((RelativeLayout) rootView, back, description, fram, ime,
          imge, prime, startCall, tabb, title, txt, view);
    }
    // getResourceName turns the numeric id back into its full resource name for the message; an id
    // with no resource entry makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
