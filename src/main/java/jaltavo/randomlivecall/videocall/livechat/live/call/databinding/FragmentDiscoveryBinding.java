/*
 * Holds typed references to the eight child views of the fragment_discovery layout, under a
 * RelativeLayout root. Both inflate overloads build the tree and pass its root to bind. bind
 * checks each child id in order and stops at the first absent one with a NullPointerException that
 * names it. On success the private constructor stores every reference in a final field, and
 * getRoot returns the root.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;

public final class FragmentDiscoveryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout appbar;

  @NonNull
  public final ImageView back;

  /**
   * Typed as plain View, so any view class carrying id discovery_divider satisfies bind.
   */
  @NonNull
  public final View discoveryDivider;

  @NonNull
  public final LinearLayout discoveryTabs;

  @NonNull
  public final FrameLayout mainLayout;

  @NonNull
  public final TextView newpeople;

  @NonNull
  public final TextView popular;

  @NonNull
  public final ImageView pro;

  /**
   * Private; reached only from bind after all eight lookups have returned non-null views.
   */
  private FragmentDiscoveryBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout appbar, @NonNull ImageView back, @NonNull View discoveryDivider,
      @NonNull LinearLayout discoveryTabs, @NonNull FrameLayout mainLayout,
      @NonNull TextView newpeople, @NonNull TextView popular, @NonNull ImageView pro) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.back = back;
    this.discoveryDivider = discoveryDivider;
    this.discoveryTabs = discoveryTabs;
    this.mainLayout = mainLayout;
    this.newpeople = newpeople;
    this.popular = popular;
    this.pro = pro;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoveryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied as LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; parent, if given, only supplies LayoutParams, and the addView below
    // attaches the root when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_discovery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoveryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this block with id naming the missing view. For example, if
    // main_layout is absent, appbar through discovery_tabs have passed, and newpeople, popular and
    // pro are never checked.
    missingId: {
      id = R.id.appbar;
      RelativeLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.discovery_divider;
      View discoveryDivider = ViewBindings.findChildViewById(rootView, id);
      if (discoveryDivider == null) {
        break missingId;
      }

      id = R.id.discovery_tabs;
      LinearLayout discoveryTabs = ViewBindings.findChildViewById(rootView, id);
      if (discoveryTabs == null) {
        break missingId;
      }

      id = R.id.main_layout;
      FrameLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.newpeople;
      TextView newpeople = ViewBindings.findChildViewById(rootView, id);
      if (newpeople == null) {
        break missingId;
      }

      id = R.id.popular;
      TextView popular = ViewBindings.findChildViewById(rootView, id);
      if (popular == null) {
        break missingId;
      }

      id = R.id.pro;
      ImageView pro = ViewBindings.findChildViewById(rootView, id);
      if (pro == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, or this cast throws ClassCastException.
      return new FragmentDiscoveryBinding((RelativeLayout) rootView, appbar, back,
          discoveryDivider, discoveryTabs, mainLayout, newpeople, popular, pro);
    }
    // getResourceName converts the recorded id into its package:id/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
