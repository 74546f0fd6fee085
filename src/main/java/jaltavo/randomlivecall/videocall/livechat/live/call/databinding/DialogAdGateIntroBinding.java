/*
 * Maps a layout whose root is a NestedScrollView onto twelve typed view fields, so getRoot here
 * returns a NestedScrollView rather than a RelativeLayout. Both inflate methods end in bind, which
 * walks twelve ids in order and either constructs the instance or throws for the first id it
 * cannot find. btnSubscribeShimmer is typed as plain View, so any view class under that id passes;
 * each of the other fields needs the view in the layout to be that class or a subclass.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;

public final class DialogAdGateIntroBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView btnSubscribe;

  @NonNull
  public final FrameLayout btnSubscribeContainer;

  /**
   * Declared as View rather than a subclass, so its lookup cannot fail with ClassCastException;
   * only a missing id stops bind here.
   */
  @NonNull
  public final View btnSubscribeShimmer;

  @NonNull
  public final LinearLayout btnWatchVideo;

  @NonNull
  public final TextView footerTexts;

  @NonNull
  public final TextView introPrice;

  @NonNull
  public final LinearLayout introPriceRow;

  @NonNull
  public final TextView introPriceStrike;

  @NonNull
  public final TextView introPromoBadge;

  @NonNull
  public final TextView introSuffix;

  @NonNull
  public final TextView limitedTimeBadge;

  @NonNull
  public final TextView subPriceLine;

  /**
   * Only bind calls this, after all twelve lookups returned non-null, so every public field is
   * set.
   */
  private DialogAdGateIntroBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView btnSubscribe, @NonNull FrameLayout btnSubscribeContainer,
      @NonNull View btnSubscribeShimmer, @NonNull LinearLayout btnWatchVideo,
      @NonNull TextView footerTexts, @NonNull TextView introPrice,
      @NonNull LinearLayout introPriceRow, @NonNull TextView introPriceStrike,
      @NonNull TextView introPromoBadge, @NonNull TextView introSuffix,
      @NonNull TextView limitedTimeBadge, @NonNull TextView subPriceLine) {
    this.rootView = rootView;
    this.btnSubscribe = btnSubscribe;
    this.btnSubscribeContainer = btnSubscribeContainer;
    this.btnSubscribeShimmer = btnSubscribeShimmer;
    this.btnWatchVideo = btnWatchVideo;
    this.footerTexts = footerTexts;
    this.introPrice = introPrice;
    this.introPriceRow = introPriceRow;
    this.introPriceStrike = introPriceStrike;
    this.introPromoBadge = introPromoBadge;
    this.introSuffix = introSuffix;
    this.limitedTimeBadge = limitedTimeBadge;
    this.subPriceLine = subPriceLine;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdGateIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the returned root detached and its XML
    // layout params unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdGateIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below, and attachToParent true
    // with a null parent throws NullPointerException on addView.
    View root = inflater.inflate(R.layout.dialog_ad_gate_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdGateIntroBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Labelled block: any null lookup breaks to the exception after it, and full success returns
    // from inside it.
    missingId: {
      id = R.id.btnSubscribe;
      TextView btnSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribe == null) {
        break missingId;
      }

      id = R.id.btnSubscribeContainer;
      FrameLayout btnSubscribeContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribeContainer == null) {
        break missingId;
      }

      id = R.id.btnSubscribeShimmer;
      View btnSubscribeShimmer = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribeShimmer == null) {
        break missingId;
      }

      id = R.id.btnWatchVideo;
      LinearLayout btnWatchVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnWatchVideo == null) {
        break missingId;
      }

      id = R.id.footerTexts;
      TextView footerTexts = ViewBindings.findChildViewById(rootView, id);
      if (footerTexts == null) {
        break missingId;
      }

      // From here on, the ids use snake case (intro_price, intro_price_row and so on) while the
      // fields stay camel case, so the id and field names cannot be assumed to match.
      id = R.id.intro_price;
      TextView introPrice = ViewBindings.findChildViewById(rootView, id);
      if (introPrice == null) {
        break missingId;
      }

      id = R.id.intro_price_row;
      LinearLayout introPriceRow = ViewBindings.findChildViewById(rootView, id);
      if (introPriceRow == null) {
        break missingId;
      }

      id = R.id.intro_price_strike;
      TextView introPriceStrike = ViewBindings.findChildViewById(rootView, id);
      if (introPriceStrike == null) {
        break missingId;
      }

      id = R.id.intro_promo_badge;
      TextView introPromoBadge = ViewBindings.findChildViewById(rootView, id);
      if (introPromoBadge == null) {
        break missingId;
      }

      id = R.id.intro_suffix;
      TextView introSuffix = ViewBindings.findChildViewById(rootView, id);
      if (introSuffix == null) {
        break missingId;
      }

      id = R.id.limitedTimeBadge;
      TextView limitedTimeBadge = ViewBindings.findChildViewById(rootView, id);
      if (limitedTimeBadge == null) {
        break missingId;
      }

      id = R.id.subPriceLine;
      TextView subPriceLine = ViewBindings.findChildViewById(rootView, id);
      if (subPriceLine == null) {
        break missingId;
      }

      // The cast to NestedScrollView runs only after all twelve lookups succeed; a root of another
      // class throws ClassCastException at this point.
      return new DialogAdGateIntroBinding((NestedScrollView) rootView, btnSubscribe,
          btnSubscribeContainer, btnSubscribeShimmer, btnWatchVideo, footerTexts, introPrice,
          introPriceRow, introPriceStrike, introPromoBadge, introSuffix, limitedTimeBadge,
          subPriceLine);
    }
    // Reached only via a break. For example, if intro_price_strike is absent but every earlier id
    // was found, id holds R.id.intro_price_strike and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
