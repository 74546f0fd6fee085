/*
 * Wraps the my_rooms_dialog layout so callers reach its views through typed fields instead of
 * repeated lookups. A caller gets a binding in one of two ways: through either inflate method,
 * both of which end in bind, or by passing an already inflated root straight to bind. bind looks
 * up each of the 34 child views by ID in a fixed order. Only when all are found does it hand them,
 * with the root, to the private constructor; the first missing one ends the call with an exception
 * naming its ID. The resulting object only holds final references and does no further work.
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

/**
 * Every field is final and set once by the private constructor. A binding therefore reflects the
 * view tree that was passed to bind, and nothing in it updates if views are later added to or
 * removed from that tree.
 */
public final class MyRoomsDialogBinding {
  /**
   * bind casts the view it receives to RelativeLayout, so the layout's top element must be a
   * RelativeLayout. Otherwise bind fails with a ClassCastException, and only after all the child
   * lookups have succeeded.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field holds the child view found under the resource ID of the same name, for
   * example advice1 from R.id.advice1. None can be null, because bind throws before reaching the
   * constructor when any lookup returns null.
   */
  @NonNull
  public final LinearLayout advice1;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView body;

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
  public final TextView description;

  @NonNull
  public final TextView dres;

  @NonNull
  public final RelativeLayout dressLayout;

  @NonNull
  public final TextView face;

  @NonNull
  public final RelativeLayout faceLayout;

  @NonNull
  public final RelativeLayout fram;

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
   * This is the layout's only animation view. Its lookup casts to LottieAnimationView, so the
   * element with this ID must be that class or a subclass.
   */
  @NonNull
  public final LottieAnimationView imge;

  @NonNull
  public final TextView keep;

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
  public final TextView title;

  @NonNull
  public final TextView txt;

  /**
   * The constructor is private, so bind is the only way to build a binding, and that is what keeps
   * the non-null contract of the fields. Arguments arrive in field declaration order, with the
   * root first, and are stored without further checks.
   */
  private MyRoomsDialogBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout advice1,
      @NonNull ImageView back, @NonNull TextView body, @NonNull RelativeLayout bodyLayout,
      @NonNull TextView check, @NonNull RelativeLayout checkLayout,
      @NonNull RelativeLayout chooseLayout, @NonNull TextView chose,
      @NonNull RelativeLayout clearLayout, @NonNull TextView description, @NonNull TextView dres,
      @NonNull RelativeLayout dressLayout, @NonNull TextView face,
      @NonNull RelativeLayout faceLayout, @NonNull RelativeLayout fram, @NonNull ImageView ime,
      @NonNull ImageView imgB, @NonNull ImageView imgC, @NonNull ImageView imgCh,
      @NonNull ImageView imgD, @NonNull ImageView imgF, @NonNull ImageView imgFi,
      @NonNull ImageView imgK, @NonNull ImageView imgR, @NonNull LottieAnimationView imge,
      @NonNull TextView keep, @NonNull CardView prime, @NonNull TextView quit,
      @NonNull RelativeLayout quitLayout, @NonNull TextView raise,
      @NonNull RelativeLayout raiseLayout, @NonNull RelativeLayout tabb, @NonNull TextView title,
      @NonNull TextView txt) {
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
    this.description = description;
    this.dres = dres;
    this.dressLayout = dressLayout;
    this.face = face;
    this.faceLayout = faceLayout;
    this.fram = fram;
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
    this.title = title;
    this.txt = txt;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyRoomsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyRoomsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false. LayoutInflater still uses parent, if one is given,
    // to build the root's layout parameters, but it returns the layout's own root instead of
    // parent, and that root is the view bind must receive.
    View root = inflater.inflate(R.layout.my_rooms_dialog, parent, false);
    // Attaching is done by hand here, and it needs a non-null parent since addView is called on
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing, the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static MyRoomsDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // The labeled block gives every failed lookup one shared exit. Each break skips the
    // constructor call and lands on the error code after the block, while a full pass returns from
    // inside the block.
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the ID that was not
      // found. Lookups run in field order: if both advice1 and back are missing, only advice1 is
      // reported.
      id = R.id.advice1;
      // findChildViewById searches beneath rootView and returns null when no view has the ID. The
      // cast then requires the found view to be a LinearLayout, so an ID on the wrong widget type
      // fails with ClassCastException rather than the missing-view message.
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

      id = R.id.bodyLayout;
      RelativeLayout bodyLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = R.id.check;
      TextView check = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.checkLayout;
      RelativeLayout checkLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (checkLayout == null) {
        break missingId;
      }

      id = R.id.chooseLayout;
      RelativeLayout chooseLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (chooseLayout == null) {
        break missingId;
      }

      id = R.id.chose;
      TextView chose = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (chose == null) {
        break missingId;
      }

      id = R.id.clearLayout;
      RelativeLayout clearLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (clearLayout == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.dres;
      TextView dres = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dres == null) {
        break missingId;
      }

      id = R.id.dressLayout;
      RelativeLayout dressLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (dressLayout == null) {
        break missingId;
      }

      id = R.id.face;
      TextView face = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (face == null) {
        break missingId;
      }

      id = R.id.faceLayout;
      RelativeLayout faceLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (faceLayout == null) {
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

      id = R.id.quitLayout;
      RelativeLayout quitLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (quitLayout == null) {
        break missingId;
      }

      id = R.id.raise;
      TextView raise = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (raise == null) {
        break missingId;
      }

      id = R.id.raiseLayout;
      RelativeLayout raiseLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (raiseLayout == null) {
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

      // Reached only when all 34 lookups returned views. The root cast happens here, last, so a
      // wrong root type is only detected after every child has been found.
      return new MyRoomsDialogBinding((RelativeLayout) rootView, advice1, back, body, bodyLayout,
          check, checkLayout, chooseLayout, chose, clearLayout, description, dres, dressLayout,
          face, faceLayout, fram, ime, imgB, imgC, imgCh, imgD, imgF, imgFi, imgK, imgR, imge, keep,
          prime, quit, quitLayout, raise, raiseLayout, tabb, title, txt);
    }
    // Converts the numeric ID into its full resource name, in package:type/entry form, so the
    // message names the view. For example, the message ends in id/back when back was the first
    // lookup to fail.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's result non-null for every caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
