/*
 * Gives typed access to the eight child views of the activity_store layout plus its LinearLayout
 * root. The inflate overloads create the layout and hand its root to bind, which fetches each ID
 * in declaration order. The binding is constructed only when all eight are present. The first
 * missing ID ends the lookups and is reported by resource name in a NullPointerException.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;

public final class ActivityStoreBinding implements ViewBinding {
  /**
   * bind casts the received root to LinearLayout, so the layout's top element has to be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout admobAd;

  @NonNull
  public final LinearLayout admobReward2;

  @NonNull
  public final LinearLayout applovinAd;

  @NonNull
  public final ImageView back;

  /**
   * R.id.img is one app-wide ID, but this binding expects a LottieAnimationView under it; another
   * view type there makes the assignment in bind fail with ClassCastException.
   */
  @NonNull
  public final LottieAnimationView img;

  @NonNull
  public final LinearLayout rewadInter2;

  @NonNull
  public final LinearLayout rewardInter1;

  @NonNull
  public final TextView wallet;

  private ActivityStoreBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout admobAd,
      @NonNull LinearLayout admobReward2, @NonNull LinearLayout applovinAd, @NonNull ImageView back,
      @NonNull LottieAnimationView img, @NonNull LinearLayout rewadInter2,
      @NonNull LinearLayout rewardInter1, @NonNull TextView wallet) {
    this.rootView = rootView;
    this.admobAd = admobAd;
    this.admobReward2 = admobReward2;
    this.applovinAd = applovinAd;
    this.back = back;
    this.img = img;
    this.rewadInter2 = rewadInter2;
    this.rewardInter1 = rewardInter1;
    this.wallet = wallet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attach stays false so the call returns the inflated
    // root itself for bind.
    View root = inflater.inflate(R.layout.activity_store, parent, false);
    // A null parent with attachToParent true fails here, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoreBinding bind(@NonNull View rootView) {
    // Remembers the ID being looked up so the error path can name it.
    int id;
    // Each null result breaks out of this block, so later lookups and the constructor are skipped.
    missingId: {
      id = R.id.admobAd;
      LinearLayout admobAd = ViewBindings.findChildViewById(rootView, id);
      if (admobAd == null) {
        break missingId;
      }

      id = R.id.admobReward2;
      LinearLayout admobReward2 = ViewBindings.findChildViewById(rootView, id);
      if (admobReward2 == null) {
        break missingId;
      }

      id = R.id.applovinAd;
      LinearLayout applovinAd = ViewBindings.findChildViewById(rootView, id);
      if (applovinAd == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.img;
      LottieAnimationView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.rewadInter2;
      LinearLayout rewadInter2 = ViewBindings.findChildViewById(rootView, id);
      if (rewadInter2 == null) {
        break missingId;
      }

      id = R.id.rewardInter1;
      LinearLayout rewardInter1 = ViewBindings.findChildViewById(rootView, id);
      if (rewardInter1 == null) {
        break missingId;
      }

      id = R.id.wallet;
      TextView wallet = ViewBindings.findChildViewById(rootView, id);
      if (wallet == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; if wallet alone is missing, the seven
      // earlier lookups run, id ends as R.id.wallet and control leaves the block before this line.
      return new ActivityStoreBinding((LinearLayout) rootView, admobAd, admobReward2, applovinAd,
          back, img, rewadInter2, rewardInter1, wallet);
    }
    // Resource name of the first missing ID, used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
