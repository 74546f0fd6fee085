/*
 * Holds typed references to the fourteen child views of the fragment_home layout, whose root is a
 * RelativeLayout. These include a LottieAnimationView, a SwitchCompat, an AppCompatButton and the
 * app's MyNativeAdView. inflate builds the tree and forwards its root to bind. bind checks the
 * child ids from ad_frame to switch_home_blur in that order and throws a NullPointerException
 * naming the first one missing. Only when all are found does the private constructor store them,
 * so every public field is non-null and fixed for the object's lifetime.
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
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;
import jaltavo.randomlivecall.videocall.livechat.live.call.ads.MyNativeAdView;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adFrame;

  /**
   * avatarA1 to avatarA5 are five separate fields bound to ids avatar_a1 through avatar_a5; each
   * must be present and must be an ImageView.
   */
  @NonNull
  public final ImageView avatarA1;

  @NonNull
  public final ImageView avatarA2;

  @NonNull
  public final ImageView avatarA3;

  @NonNull
  public final ImageView avatarA4;

  @NonNull
  public final ImageView avatarA5;

  @NonNull
  public final FrameLayout bloomCluster;

  @NonNull
  public final FrameLayout bloomZone;

  @NonNull
  public final LinearLayout blurRow;

  /**
   * Like nativeAd below, this field's declared type is enforced by an implicit cast in bind, so a
   * view of another class under centerpiece_bloom throws ClassCastException.
   */
  @NonNull
  public final LottieAnimationView centerpieceBloom;

  @NonNull
  public final ScrollView homeScroll;

  /**
   * Declared as the app's MyNativeAdView, so the view with id native_ad must be that class or a
   * subclass.
   */
  @NonNull
  public final MyNativeAdView nativeAd;

  @NonNull
  public final AppCompatButton randomCall;

  @NonNull
  public final SwitchCompat switchHomeBlur;

  /**
   * Private; reached only from bind after all fourteen lookups succeed.
   */
  private FragmentHomeBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout adFrame,
      @NonNull ImageView avatarA1, @NonNull ImageView avatarA2, @NonNull ImageView avatarA3,
      @NonNull ImageView avatarA4, @NonNull ImageView avatarA5, @NonNull FrameLayout bloomCluster,
      @NonNull FrameLayout bloomZone, @NonNull LinearLayout blurRow,
      @NonNull LottieAnimationView centerpieceBloom, @NonNull ScrollView homeScroll,
      @NonNull MyNativeAdView nativeAd, @NonNull AppCompatButton randomCall,
      @NonNull SwitchCompat switchHomeBlur) {
    this.rootView = rootView;
    this.adFrame = adFrame;
    this.avatarA1 = avatarA1;
    this.avatarA2 = avatarA2;
    this.avatarA3 = avatarA3;
    this.avatarA4 = avatarA4;
    this.avatarA5 = avatarA5;
    this.bloomCluster = bloomCluster;
    this.bloomZone = bloomZone;
    this.blurRow = blurRow;
    this.centerpieceBloom = centerpieceBloom;
    this.homeScroll = homeScroll;
    this.nativeAd = nativeAd;
    this.randomCall = randomCall;
    this.switchHomeBlur = switchHomeBlur;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the RelativeLayout root itself is returned; attaching is done by
    // addView below and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The first null lookup leaves this block with id set to the missing view. For example, if
    // centerpiece_bloom is absent, the nine earlier lookups succeed, id stays
    // R.id.centerpiece_bloom, and home_scroll onward are skipped.
    missingId: {
      id = R.id.ad_frame;
      FrameLayout adFrame = ViewBindings.findChildViewById(rootView, id);
      if (adFrame == null) {
        break missingId;
      }

      id = R.id.avatar_a1;
      ImageView avatarA1 = ViewBindings.findChildViewById(rootView, id);
      if (avatarA1 == null) {
        break missingId;
      }

      id = R.id.avatar_a2;
      ImageView avatarA2 = ViewBindings.findChildViewById(rootView, id);
      if (avatarA2 == null) {
        break missingId;
      }

      id = R.id.avatar_a3;
      ImageView avatarA3 = ViewBindings.findChildViewById(rootView, id);
      if (avatarA3 == null) {
        break missingId;
      }

      id = R.id.avatar_a4;
      ImageView avatarA4 = ViewBindings.findChildViewById(rootView, id);
      if (avatarA4 == null) {
        break missingId;
      }

      id = R.id.avatar_a5;
      ImageView avatarA5 = ViewBindings.findChildViewById(rootView, id);
      if (avatarA5 == null) {
        break missingId;
      }

      id = R.id.bloom_cluster;
      FrameLayout bloomCluster = ViewBindings.findChildViewById(rootView, id);
      if (bloomCluster == null) {
        break missingId;
      }

      id = R.id.bloom_zone;
      FrameLayout bloomZone = ViewBindings.findChildViewById(rootView, id);
      if (bloomZone == null) {
        break missingId;
      }

      id = R.id.blur_row;
      LinearLayout blurRow = ViewBindings.findChildViewById(rootView, id);
      if (blurRow == null) {
        break missingId;
      }

      id = R.id.centerpiece_bloom;
      LottieAnimationView centerpieceBloom = ViewBindings.findChildViewById(rootView, id);
      if (centerpieceBloom == null) {
        break missingId;
      }

      id = R.id.home_scroll;
      ScrollView homeScroll = ViewBindings.findChildViewById(rootView, id);
      if (homeScroll == null) {
        break missingId;
      }

      id = R.id.native_ad;
      MyNativeAdView nativeAd = ViewBindings.findChildViewById(rootView, id);
      if (nativeAd == null) {
        break missingId;
      }

      id = R.id.random_call;
      AppCompatButton randomCall = ViewBindings.findChildViewById(rootView, id);
      if (randomCall == null) {
        break missingId;
      }

      id = R.id.switch_home_blur;
      SwitchCompat switchHomeBlur = ViewBindings.findChildViewById(rootView, id);
      if (switchHomeBlur == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout; a different root type throws ClassCastException
      // here even when all children were found.
      return new FragmentHomeBinding((RelativeLayout) rootView, adFrame, avatarA1, avatarA2,
          avatarA3, avatarA4, avatarA5, bloomCluster, bloomZone, blurRow, centerpieceBloom,
          homeScroll, nativeAd, randomCall, switchHomeBlur);
    }
    // Only reached through a break; the recorded id is turned into its package:id/name form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
