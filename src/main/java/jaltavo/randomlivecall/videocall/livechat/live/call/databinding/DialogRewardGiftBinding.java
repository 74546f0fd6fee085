/*
 * Binds the dialog_reward_gift layout. inflate builds the tree, and bind finds the gotIt text view
 * and the LottieAnimationView by id, then stores them with the RelativeLayout root. A missing view
 * stops bind with an exception that names it, so a constructed binding holds both references.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;

public final class DialogRewardGiftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView gotIt;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  private DialogRewardGiftBinding(@NonNull RelativeLayout rootView, @NonNull TextView gotIt,
      @NonNull LottieAnimationView loadingAnimation) {
    this.rootView = rootView;
    this.gotIt = gotIt;
    this.loadingAnimation = loadingAnimation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRewardGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the returned root is detached from any view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRewardGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the returned view is the layout root bind expects, not
    // the parent. Attaching happens afterwards through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_reward_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRewardGiftBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.gotIt;
      TextView gotIt = ViewBindings.findChildViewById(rootView, id);
      if (gotIt == null) {
        break missingId;
      }

      id = R.id.loadingAnimation;
      LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new DialogRewardGiftBinding((RelativeLayout) rootView, gotIt, loadingAnimation);
    }
    // If gotIt is found but loadingAnimation is not, id still holds R.id.loadingAnimation and the
    // message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
