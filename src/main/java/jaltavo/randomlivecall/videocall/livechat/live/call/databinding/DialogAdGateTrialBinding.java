/*
 * Gives typed access to the dialog_ad_gate_trial view tree: a NestedScrollView root and seven
 * child views that callers use for text, clicks and visibility. Both inflate overloads build the
 * tree and pass its root to bind. bind finds every child by ID, throws if any is absent, and only
 * then constructs the object. Callers put getRoot into a dialog or screen and work with the
 * children through the public fields.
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

import jaltavo.randomlivecall.videocall.livechat.live.call.R;

/**
 * The constructor is private and is called only at the end of bind, after every lookup succeeded,
 * so each field of a returned instance is non-null.
 */
public final class DialogAdGateTrialBinding {
  /**
   * Kept private and exposed through getRoot with its concrete NestedScrollView type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView btnSubscribe;

  @NonNull
  public final FrameLayout btnSubscribeContainer;

  /**
   * Declared as plain View, so a view of any type with this ID passes the lookup, and only View
   * methods are available on it.
   */
  @NonNull
  public final View btnSubscribeShimmer;

  @NonNull
  public final LinearLayout btnWatchVideo;

  @NonNull
  public final TextView footerTexts;

  @NonNull
  public final TextView subPriceLine;

  @NonNull
  public final TextView trialBadge;

  private DialogAdGateTrialBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView btnSubscribe, @NonNull FrameLayout btnSubscribeContainer,
      @NonNull View btnSubscribeShimmer, @NonNull LinearLayout btnWatchVideo,
      @NonNull TextView footerTexts, @NonNull TextView subPriceLine,
      @NonNull TextView trialBadge) {
    this.rootView = rootView;
    this.btnSubscribe = btnSubscribe;
    this.btnSubscribeContainer = btnSubscribeContainer;
    this.btnSubscribeShimmer = btnSubscribeShimmer;
    this.btnWatchVideo = btnWatchVideo;
    this.footerTexts = footerTexts;
    this.subPriceLine = subPriceLine;
    this.trialBadge = trialBadge;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdGateTrialBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params for the root from, so
    // the root's own layout_width and layout_height attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdGateTrialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params for it. attachToRoot stays false
    // because with true, inflate returns the parent rather than the layout root, and bind would
    // then search the wrong tree.
    View root = inflater.inflate(R.layout.dialog_ad_gate_trial, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdGateTrialBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // id is assigned before each lookup so it still holds the failing ID when a break leaves the
      // block. For example, if btnSubscribe is found but btnSubscribeContainer is not, the
      // exception names btnSubscribeContainer.
      id = R.id.btnSubscribe;
      // findChildViewById searches the descendants of rootView, not rootView itself.
      TextView btnSubscribe = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribe == null) {
        break missingId;
      }

      id = R.id.btnSubscribeContainer;
      FrameLayout btnSubscribeContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribeContainer == null) {
        break missingId;
      }

      id = R.id.btnSubscribeShimmer;
      View btnSubscribeShimmer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribeShimmer == null) {
        break missingId;
      }

      id = R.id.btnWatchVideo;
      LinearLayout btnWatchVideo = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnWatchVideo == null) {
        break missingId;
      }

      id = R.id.footerTexts;
      TextView footerTexts = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (footerTexts == null) {
        break missingId;
      }

      id = R.id.subPriceLine;
      TextView subPriceLine = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subPriceLine == null) {
        break missingId;
      }

      id = R.id.trialBadge;
      TextView trialBadge = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (trialBadge == null) {
        break missingId;
      }

      // The cast assumes the root is a NestedScrollView. A root of another type throws
      // ClassCastException here, even though all children were found.
      return new DialogAdGateTrialBinding((NestedScrollView) rootView, btnSubscribe,
          btnSubscribeContainer, btnSubscribeShimmer, btnWatchVideo, footerTexts, subPriceLine,
          trialBadge);
    }
    // getResourceName gives the full package:type/entry form, so the message identifies the exact
    // ID entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
