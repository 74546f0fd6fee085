/*
 * Inflates and binds loading_dialog, a LinearLayout holding an image and a text. Both inflate
 * overloads end in bind, which finds loadingImage, then loadingText, by id. It builds the binding
 * only if both exist; otherwise it throws, naming the first id not found. Callers reach the two
 * children through the public fields and the root through getRoot.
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
import androidx.viewbinding.ViewBinding;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;

public final class LoadingDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView loadingImage;

  @NonNull
  public final TextView loadingText;

  private LoadingDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView loadingImage,
      @NonNull TextView loadingText) {
    this.rootView = rootView;
    this.loadingImage = loadingImage;
    this.loadingText = loadingText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes without a container to apply to; callers
    // adding the view to a container should pass it to the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is done afterwards when attachToParent is
    // true, and that case needs parent to be non-null.
    View root = inflater.inflate(R.layout.loading_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingDialogBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    // If loadingImage is missing, loadingText is never looked up, so the message names only
    // loadingImage.
    missingId: {
      id = R.id.loadingImage;
      ImageView loadingImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (loadingImage == null) {
        break missingId;
      }

      id = R.id.loadingText;
      TextView loadingText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another root class makes this cast throw
      // ClassCastException.
      return new LoadingDialogBinding((LinearLayout) rootView, loadingImage, loadingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
