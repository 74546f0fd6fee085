/*
 * Wraps the view tree of the activity_advice_main layout, whose root is a RelativeLayout, and
 * exposes thirty-three required child views as final fields. Control always flows from inflate to
 * bind to the private constructor. inflate builds the tree, and bind resolves each child id in a
 * fixed order and stops at the first failure, so only a complete set reaches the constructor.
 * camelCase field names follow snake_case ids, as bodyLayout comes from R.id.body_layout. The
 * binding only holds references; it adds no listeners and changes no view state.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.databinding;

import androidx.viewbinding.ViewBindings;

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

import com.airbnb.lottie.LottieAnimationView;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;

public final class ActivityAdviceMainBinding {
  @NonNull
  public final LinearLayout advice1;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView body;

  /**
   * Looked up by R.id.body_layout, not R.id.body, which fills the separate TextView field body.
   */
  @NonNull
  public final RelativeLayout bodyLayout;

  @NonNull
  public final TextView check;

  @NonNull
  public final RelativeLayout checkLayout;

  @NonNull
  public final RelativeLayout chooseLayout;

  @NonNull
  public final TextView chose;

  @NonNull
  public final RelativeLayout clearLayout;

  @NonNull
  public final TextView dres;

  @NonNull
  public final RelativeLayout dressLayout;

  @NonNull
  public final TextView face;

  @NonNull
  public final RelativeLayout faceLayout;

  @NonNull
  public final ImageView ime;

  @NonNull
  public final ImageView imgB;

  @NonNull
  public final ImageView imgC;

  @NonNull
  public final ImageView imgCh;

  @NonNull
  public final ImageView imgD;

  @NonNull
  public final ImageView imgF;

  @NonNull
  public final ImageView imgFi;

  @NonNull
  public final ImageView imgK;

  @NonNull
  public final ImageView imgR;

  /**
   * The only Lottie animation view here; bind casts the view at this id to LottieAnimationView, so
   * the layout must use that class.
   */
  @NonNull
  public final LottieAnimationView imge;

  @NonNull
  public final TextView keep;

  /**
   * bind casts the view at R.id.prime to CardView, so any other class there throws
   * ClassCastException.
   */
  @NonNull
  public final CardView prime;

  @NonNull
  public final TextView quit;

  @NonNull
  public final RelativeLayout quitLayout;

  @NonNull
  public final TextView raise;

  @NonNull
  public final RelativeLayout raiseLayout;

  @NonNull
  public final RelativeLayout tabb;

  @NonNull
  public final RelativeLayout tit;

  @NonNull
  public final TextView txt;

  /**
   * Typed as plain View, so any widget class at R.id.view is accepted.
   */
  @NonNull
  public final View view;

  /**
   * The same object bind received, cast to RelativeLayout; getRoot and getRoot_2 both return it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Takes the root first, then the children in the same order bind looks them up. Swapping two
   * same-typed arguments, such as two of the ImageViews, would still compile but would wire those
   * fields to the wrong views.
   */
  private ActivityAdviceMainBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout advice1,
      @NonNull ImageView back, @NonNull TextView body, @NonNull RelativeLayout bodyLayout,
      @NonNull TextView check, @NonNull RelativeLayout checkLayout,
      @NonNull RelativeLayout chooseLayout, @NonNull TextView chose,
      @NonNull RelativeLayout clearLayout, @NonNull TextView dres,
      @NonNull RelativeLayout dressLayout, @NonNull TextView face,
      @NonNull RelativeLayout faceLayout, @NonNull ImageView ime, @NonNull ImageView imgB,
      @NonNull ImageView imgC, @NonNull ImageView imgCh, @NonNull ImageView imgD,
      @NonNull ImageView imgF, @NonNull ImageView imgFi, @NonNull ImageView imgK,
      @NonNull ImageView imgR, @NonNull LottieAnimationView imge, @NonNull TextView keep,
      @NonNull CardView prime, @NonNull TextView quit, @NonNull RelativeLayout quitLayout,
      @NonNull TextView raise, @NonNull RelativeLayout raiseLayout, @NonNull RelativeLayout tabb,
      @NonNull RelativeLayout tit, @NonNull TextView txt, @NonNull View view) {
    this.rootView = rootView;
    this.advice1 = advice1;
    this.back = back;
    this.body = body;
    this.bodyLayout = bodyLayout;
    this.check = check;
    this.checkLayout = checkLayout;
    this.chooseLayout = chooseLayout;
    this.chose = chose;
    this.clearLayout = clearLayout;
    this.dres = dres;
    this.dressLayout = dressLayout;
    this.face = face;
    this.faceLayout = faceLayout;
    this.ime = ime;
    this.imgB = imgB;
    this.imgC = imgC;
    this.imgCh = imgCh;
    this.imgD = imgD;
    this.imgF = imgF;
    this.imgFi = imgFi;
    this.imgK = imgK;
    this.imgR = imgR;
    this.imge = imge;
    this.keep = keep;
    this.prime = prime;
    this.quit = quit;
    this.quitLayout = quitLayout;
    this.raise = raise;
    this.raiseLayout = raiseLayout;
    this.tabb = tabb;
    this.tit = tit;
    this.txt = txt;
    this.view = view;
  }

  @NonNull
  public View getRoot() {
    // Returns the root as a View; getRoot_2 returns the same object typed as RelativeLayout for
    // callers that need layout-specific methods.
    return getRoot_2();
  }

  @NonNull
  public RelativeLayout getRoot_2() {
    return rootView;
  }

  @NonNull
  public static ActivityAdviceMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root is unattached, and the caller must place it in a window or
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdviceMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call, so the inflater uses parent only for layout params; the
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_advice_main, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only if all thirty-three children are present with the expected types. A
   * wrong type raises ClassCastException at its cast, and an absent id raises NullPointerException
   * below.
   */
  @NonNull
  public static ActivityAdviceMainBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its id.
    int id;
    // id is reassigned before every lookup, so after a break it names exactly the view that was
    // not found. If advice1 is absent, the message names advice1 and no later id is searched.
    missingId: {
      id = R.id.advice1;
      LinearLayout advice1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (advice1 == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.body;
      TextView body = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      // Lookups follow field order, so body is checked before body_layout; if both are absent,
      // only body is reported.
      id = R.id.body_layout;
      RelativeLayout bodyLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = R.id.check;
      TextView check = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.check_layout;
      RelativeLayout checkLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (checkLayout == null) {
        break missingId;
      }

      id = R.id.choose_layout;
      RelativeLayout chooseLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (chooseLayout == null) {
        break missingId;
      }

      id = R.id.chose;
      TextView chose = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (chose == null) {
        break missingId;
      }

      id = R.id.clear_layout;
      RelativeLayout clearLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (clearLayout == null) {
        break missingId;
      }

      id = R.id.dres;
      TextView dres = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dres == null) {
        break missingId;
      }

      id = R.id.dress_layout;
      RelativeLayout dressLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (dressLayout == null) {
        break missingId;
      }

      id = R.id.face;
      TextView face = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (face == null) {
        break missingId;
      }

      id = R.id.face_layout;
      RelativeLayout faceLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (faceLayout == null) {
        break missingId;
      }

      id = R.id.ime;
      ImageView ime = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ime == null) {
        break missingId;
      }

      id = R.id.imgB;
      ImageView imgB = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgB == null) {
        break missingId;
      }

      id = R.id.imgC;
      ImageView imgC = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgC == null) {
        break missingId;
      }

      id = R.id.imgCh;
      ImageView imgCh = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgCh == null) {
        break missingId;
      }

      id = R.id.imgD;
      ImageView imgD = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgD == null) {
        break missingId;
      }

      id = R.id.imgF;
      ImageView imgF = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgF == null) {
        break missingId;
      }

      id = R.id.imgFi;
      ImageView imgFi = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgFi == null) {
        break missingId;
      }

      id = R.id.imgK;
      ImageView imgK = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgK == null) {
        break missingId;
      }

      id = R.id.imgR;
      ImageView imgR = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgR == null) {
        break missingId;
      }

      // Checked right after imgR, so a layout lacking both reports imgR.
      id = R.id.imge;
      LottieAnimationView imge = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (imge == null) {
        break missingId;
      }

      id = R.id.keep;
      TextView keep = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (keep == null) {
        break missingId;
      }

      id = R.id.prime;
      CardView prime = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (prime == null) {
        break missingId;
      }

      id = R.id.quit;
      TextView quit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (quit == null) {
        break missingId;
      }

      id = R.id.quit_layout;
      RelativeLayout quitLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (quitLayout == null) {
        break missingId;
      }

      id = R.id.raise;
      TextView raise = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (raise == null) {
        break missingId;
      }

      id = R.id.raise_layout;
      RelativeLayout raiseLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (raiseLayout == null) {
        break missingId;
      }

      id = R.id.tabb;
      RelativeLayout tabb = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabb == null) {
        break missingId;
      }

      id = R.id.tit;
      RelativeLayout tit = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (tit == null) {
        break missingId;
      }

      id = R.id.txt;
      TextView txt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txt == null) {
        break missingId;
      }

      // Last lookup; no cast is needed because the field is a plain View.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only after all thirty-three lookups passed; the root cast throws
      // ClassCastException if rootView is not a RelativeLayout.
      return new ActivityAdviceMainBinding((RelativeLayout) rootView, advice1, back, body,
          bodyLayout, check, checkLayout, chooseLayout, chose, clearLayout, dres, dressLayout, face,
          faceLayout, ime, imgB, imgC, imgCh, imgD, imgF, imgFi, imgK, imgR, imge, keep, prime,
          quit, quitLayout, raise, raiseLayout, tabb, tit, txt, view);
    }
    // Converts the numeric id to its resource name for a readable message; an id with no entry
    // would make getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
