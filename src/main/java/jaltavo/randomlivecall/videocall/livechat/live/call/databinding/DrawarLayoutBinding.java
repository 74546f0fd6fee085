/*
 * Binds the drawar_layout layout, whose RelativeLayout root holds a LinearLayout, a
 * BottomNavigationView and a FrameLayout. inflate builds the tree, and bind resolves the three ids
 * in that order. The private constructor stores the views only when all three are found. Callers
 * read the public final fields and getRoot, and nothing is reassigned after binding.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;

public final class DrawarLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout ad;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final FrameLayout container;

  private DrawarLayoutBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout ad,
      @NonNull BottomNavigationView bottomNavigationView, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.ad = ad;
    this.bottomNavigationView = bottomNavigationView;
    this.container = container;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the layout root, not the parent, is passed to bind. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.drawar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawarLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.ad;
      LinearLayout ad = ViewBindings.findChildViewById(rootView, id);
      if (ad == null) {
        break missingId;
      }

      id = R.id.bottomNavigationView;
      // The lookup is cast to BottomNavigationView, so the layout element with this id must be
      // that class or a subclass.
      BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; another root class throws
      // ClassCastException.
      return new DrawarLayoutBinding((RelativeLayout) rootView, ad, bottomNavigationView,
          container);
    }
    // id holds the first failed lookup. For example, if bottomNavigationView is missing, ad
    // succeeds, container is never checked, and the message names bottomNavigationView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
