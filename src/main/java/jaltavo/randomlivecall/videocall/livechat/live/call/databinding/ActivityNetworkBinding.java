/*
 * Holds typed references to the five child views of R.layout.activity_network, found once in bind
 * so callers need no later id lookups. inflate builds the tree and passes its root to bind. bind
 * either returns a complete instance or throws an error naming the first id it could not find.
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

import jaltavo.randomlivecall.videocall.livechat.live.call.R;

public final class ActivityNetworkBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView connectionLost;

  @NonNull
  public final TextView connectionLostDes;

  @NonNull
  public final ImageView internetImage;

  /**
   * Typed as LottieAnimationView from the Lottie library. bind casts the view under R.id.lotie to
   * this type, so a different widget there throws ClassCastException.
   */
  @NonNull
  public final LottieAnimationView lotie;

  @NonNull
  public final AppCompatButton retryButton;

  /**
   * Private, so every instance comes from bind with all five views present.
   */
  private ActivityNetworkBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView connectionLost, @NonNull TextView connectionLostDes,
      @NonNull ImageView internetImage, @NonNull LottieAnimationView lotie,
      @NonNull AppCompatButton retryButton) {
    this.rootView = rootView;
    this.connectionLost = connectionLost;
    this.connectionLostDes = connectionLostDes;
    this.internetImage = internetImage;
    this.lotie = lotie;
    this.retryButton = retryButton;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout's own root. When attachToParent is
    // true, the root is added with addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNetworkBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Checks run in field order from connection_lost to retry_button. The first null breaks out
    // with id still set, so only that id is named in the error.
    missingId: {
      id = R.id.connection_lost;
      TextView connectionLost = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (connectionLost == null) {
        break missingId;
      }

      id = R.id.connection_lost_des;
      TextView connectionLostDes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (connectionLostDes == null) {
        break missingId;
      }

      id = R.id.internet_image;
      ImageView internetImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (internetImage == null) {
        break missingId;
      }

      id = R.id.lotie;
      LottieAnimationView lotie = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lotie == null) {
        break missingId;
      }

      id = R.id.retry_button;
      AppCompatButton retryButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      // rootView is cast rather than looked up, so a root of another type throws
      // ClassCastException instead of the missing-view error.
      return new ActivityNetworkBinding((RelativeLayout) rootView, connectionLost,
          connectionLostDes, internetImage, lotie, retryButton);
    }
    // Resolves the failing id to its package:id/name form, such as one ending in id/retry_button,
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
