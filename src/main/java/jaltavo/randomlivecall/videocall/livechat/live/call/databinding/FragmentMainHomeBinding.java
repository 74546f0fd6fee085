/*
 * Holds typed references to the views of the fragment_main_home layout, whose root must be a
 * RelativeLayout. inflate creates the tree and passes its root to bind. bind resolves six required
 * children by id in a fixed order, and throws on the first one that is missing. The result is an
 * immutable holder; getRoot returns the root captured at bind time.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;

public final class FragmentMainHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final RelativeLayout sd;

  @NonNull
  public final AppCompatButton selectGender;

  @NonNull
  public final ImageView tapText;

  @NonNull
  public final View view;

  @NonNull
  public final ImageView vip;

  private FragmentMainHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull RelativeLayout sd,
      @NonNull AppCompatButton selectGender, @NonNull ImageView tapText, @NonNull View view,
      @NonNull ImageView vip) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.sd = sd;
    this.selectGender = selectGender;
    this.tapText = tapText;
    this.view = view;
    this.vip = vip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attachment; the overload below covers attaching to a container.
   */
  @NonNull
  public static FragmentMainHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added manually afterwards so that bind works on the
    // layout root. attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_main_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported after the block.
    int id;
    // Each id is set before its lookup, so a break carries the id that was not found to the error
    // message below.
    missingId: {
      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.sd;
      RelativeLayout sd = ViewBindings.findChildViewById(rootView, id);
      if (sd == null) {
        break missingId;
      }

      id = R.id.selectGender;
      AppCompatButton selectGender = ViewBindings.findChildViewById(rootView, id);
      if (selectGender == null) {
        break missingId;
      }

      id = R.id.tapText;
      ImageView tapText = ViewBindings.findChildViewById(rootView, id);
      if (tapText == null) {
        break missingId;
      }

      id = R.id.view;
      // This field is typed as a plain View, so any view class carrying this id satisfies the
      // lookup.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.vip;
      ImageView vip = ViewBindings.findChildViewById(rootView, id);
      if (vip == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the inflated root is not a RelativeLayout.
      return new FragmentMainHomeBinding((RelativeLayout) rootView, animationView, sd,
          selectGender, tapText, view, vip);
    }
    // The numeric id is converted to its resource name so the thrown message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
