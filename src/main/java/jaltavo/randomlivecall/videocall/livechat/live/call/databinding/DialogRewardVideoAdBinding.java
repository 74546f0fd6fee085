/*
 * Binds the dialog_reward_video_ad layout, whose RelativeLayout root holds ten required children:
 * two CardView, five TextView, one ImageView, one LottieAnimationView and one plain View. inflate
 * creates the tree and passes its root to bind. bind resolves each child by id in the order the
 * fields are declared, and the private constructor runs only once all ten are found. Callers use
 * the public fields and getRoot; nothing is reassigned afterwards.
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
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;

public final class DialogRewardVideoAdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView btnPrime;

  @NonNull
  public final TextView btnWatchVideo;

  @NonNull
  public final CardView cardlayout;

  @NonNull
  public final ImageView close;

  /**
   * Declared as LottieAnimationView, so the layout element with this id must be that class or a
   * subclass.
   */
  @NonNull
  public final LottieAnimationView img;

  @NonNull
  public final TextView lblTitle;

  /**
   * Typed as plain View, so bind accepts any widget with this id, and callers get only View
   * methods.
   */
  @NonNull
  public final View myvi;

  @NonNull
  public final TextView subPriceLine;

  @NonNull
  public final TextView txt;

  @NonNull
  public final TextView txte;

  private DialogRewardVideoAdBinding(@NonNull RelativeLayout rootView, @NonNull CardView btnPrime,
      @NonNull TextView btnWatchVideo, @NonNull CardView cardlayout, @NonNull ImageView close,
      @NonNull LottieAnimationView img, @NonNull TextView lblTitle, @NonNull View myvi,
      @NonNull TextView subPriceLine, @NonNull TextView txt, @NonNull TextView txte) {
    this.rootView = rootView;
    this.btnPrime = btnPrime;
    this.btnWatchVideo = btnWatchVideo;
    this.cardlayout = cardlayout;
    this.close = close;
    this.img = img;
    this.lblTitle = lblTitle;
    this.myvi = myvi;
    this.subPriceLine = subPriceLine;
    this.txt = txt;
    this.txte = txte;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRewardVideoAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRewardVideoAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the layout root, not the parent, reaches bind. addView
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_reward_video_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRewardVideoAdBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.btnPrime;
      // The local variable's type decides the cast applied to the lookup. A view with this id of
      // another class fails with ClassCastException, not the missing-view exception below.
      CardView btnPrime = ViewBindings.findChildViewById(rootView, id);
      if (btnPrime == null) {
        break missingId;
      }

      id = R.id.btnWatchVideo;
      TextView btnWatchVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnWatchVideo == null) {
        break missingId;
      }

      id = R.id.cardlayout;
      CardView cardlayout = ViewBindings.findChildViewById(rootView, id);
      if (cardlayout == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.img;
      LottieAnimationView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.lblTitle;
      TextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      id = R.id.myvi;
      View myvi = ViewBindings.findChildViewById(rootView, id);
      if (myvi == null) {
        break missingId;
      }

      id = R.id.subPriceLine;
      TextView subPriceLine = ViewBindings.findChildViewById(rootView, id);
      if (subPriceLine == null) {
        break missingId;
      }

      id = R.id.txt;
      TextView txt = ViewBindings.findChildViewById(rootView, id);
      if (txt == null) {
        break missingId;
      }

      id = R.id.txte;
      TextView txte = ViewBindings.findChildViewById(rootView, id);
      if (txte == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new DialogRewardVideoAdBinding((RelativeLayout) rootView, btnPrime, btnWatchVideo,
          cardlayout, close, img, lblTitle, myvi, subPriceLine, txt, txte);
    }
    // id holds the first lookup that failed. For example, if subPriceLine is absent, the seven
    // lookups before it succeed, txt and txte are never tried, and the message names subPriceLine.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
