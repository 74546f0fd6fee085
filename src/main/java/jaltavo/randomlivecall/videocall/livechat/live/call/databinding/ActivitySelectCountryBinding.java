/*
 * Turns the country-selection layout into one object holding eleven typed child views and its
 * root: nine LinearLayouts, one TextView and one nested RelativeLayout. The inflate overloads
 * inflate the layout resource and pass the new root to bind. bind looks up each child by ID in a
 * fixed order and builds the holder only when every one is found; otherwise it throws, naming the
 * first missing ID. Callers then use the fields directly, for example to attach click listeners,
 * and use getRoot to display the layout.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ActivitySelectCountryBinding {
  @NonNull
  public final LinearLayout australia;

  @NonNull
  public final LinearLayout canada;

  @NonNull
  public final TextView dres;

  @NonNull
  public final LinearLayout one;

  @NonNull
  public final LinearLayout swizer;

  /**
   * Looked up with the same resource ID as the tabb field in ActivityReconnectBinding, so both
   * layouts declare a RelativeLayout under that ID.
   */
  @NonNull
  public final RelativeLayout tabb;

  @NonNull
  public final LinearLayout three;

  @NonNull
  public final LinearLayout two;

  @NonNull
  public final LinearLayout uk;

  @NonNull
  public final LinearLayout us;

  @NonNull
  public final LinearLayout worldw;

  /**
   * Private and returned by getRoot; it is cast from the view passed to bind, not looked up.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Private, so only bind can create instances, and only once every lookup has returned non-null.
   */
  private ActivitySelectCountryBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout australia, @NonNull LinearLayout canada, @NonNull TextView dres,
      @NonNull LinearLayout one, @NonNull LinearLayout swizer, @NonNull RelativeLayout tabb,
      @NonNull LinearLayout three, @NonNull LinearLayout two,
      @NonNull LinearLayout uk, @NonNull LinearLayout us,
      @NonNull LinearLayout worldw) {
    this.rootView = rootView;
    this.australia = australia;
    this.canada = canada;
    this.dres = dres;
    this.one = one;
    this.swizer = swizer;
    this.tabb = tabb;
    this.three = three;
    this.two = two;
    this.uk = uk;
    this.us = us;
    this.worldw = worldw;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view afterwards, because inflating straight
    // into the parent would return the parent instead of this layout's root.
    View root = inflater.inflate(2131558463, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order and stop at the first null, so only the first absent view is
   * reported; a view with an unexpected type throws ClassCastException at its cast.
   */
  @NonNull
  public static ActivitySelectCountryBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the constructor call, leaving id set to the ID that could
    // not be found.
    missingId: {
      id = 2131361967;
      LinearLayout australia = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (australia == null) {
        break missingId;
      }

      id = 2131362203;
      LinearLayout canada = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (canada == null) {
        break missingId;
      }

      id = 2131362427;
      TextView dres = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dres == null) {
        break missingId;
      }

      id = 2131363529;
      LinearLayout one = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (one == null) {
        break missingId;
      }

      id = 2131363865;
      LinearLayout swizer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (swizer == null) {
        break missingId;
      }

      id = 2131363878;
      RelativeLayout tabb = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabb == null) {
        break missingId;
      }

      id = 2131363931;
      LinearLayout three = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (three == null) {
        break missingId;
      }

      id = 2131364021;
      LinearLayout two = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (two == null) {
        break missingId;
      }

      id = 2131364033;
      LinearLayout uk = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (uk == null) {
        break missingId;
      }

      id = 2131364041;
      LinearLayout us = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (us == null) {
        break missingId;
      }

      id = 2131364113;
      LinearLayout worldw = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (worldw == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the root is cast here, so the layout's
      // top-level element must be a RelativeLayout.
      return new ActivitySelectCountryBinding((RelativeLayout) rootView, australia, canada, dres,
          one, swizer, tabb, three, two, uk, us, worldw);
    }
    // Turns the numeric ID into its resource name for the message; this throws
    // Resources.NotFoundException if the ID does not exist in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
