/*
 * Inflates the header_layout resource and holds typed references to its six required child views
 * and its LinearLayout root. Both inflate overloads end in bind, which looks up each child by id
 * in a fixed order and either builds the holder or throws, naming the first id it could not find.
 * A caller inflates or binds once, then reads the public fields directly and places getRoot in the
 * view hierarchy.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import de.hdodenhof.circleimageview.CircleImageView;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;

public final class HeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ime;

  @NonNull
  public final CircleImageView imgView;

  @NonNull
  public final LottieAnimationView imge;

  @NonNull
  public final CardView prime;

  @NonNull
  public final TextView txt;

  @NonNull
  public final TextView userName;

  private HeaderLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ime,
      @NonNull CircleImageView imgView, @NonNull LottieAnimationView imge,
      @NonNull CardView prime, @NonNull TextView txt, @NonNull TextView userName) {
    this.rootView = rootView;
    this.ime = ime;
    this.imgView = imgView;
    this.imge = imge;
    this.prime = prime;
    this.txt = txt;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root element's layout params are not resolved against any container
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given the parent only so it can build matching layout params, and false
    // keeps it from attaching; addView then attaches by hand, so bind always receives the inflated
    // root. If attachToParent is true with a null parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id for the error message.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, and the return runs
    // only when all six views exist. The lookup order decides which id is reported: if both prime
    // and txt are missing, prime is named because it is checked first.
    missingId: {
      id = R.id.ime;
      ImageView ime = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ime == null) {
        break missingId;
      }

      id = R.id.imgView;
      CircleImageView imgView = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgView == null) {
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

      id = R.id.txt;
      TextView txt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txt == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout; a root of another type
      // throws ClassCastException here rather than the missing-view error.
      return new HeaderLayoutBinding((LinearLayout) rootView, ime, imgView, imge, prime, txt,
          userName);
    }
    // id still holds the id that failed, and getResourceName turns it into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
