/*
 * Binds the views of the activity_seting layout to typed final fields, so code working with this
 * layout can use the fields directly instead of searching by id. The inflate overloads inflate the
 * layout and hand its outermost view to bind. bind can also wrap a view inflated elsewhere. bind
 * resolves each required id in a fixed order, building the binding only when all of them exist,
 * and otherwise throws a NullPointerException naming the first missing id.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;

/**
 * Holds one final reference per required child. The outermost RelativeLayout is private and
 * reachable only through getRoot.
 */
public final class ActivitySetingBinding implements ViewBinding {
  /**
   * Holds the view bind received, cast to RelativeLayout. A layout whose outermost view is a
   * different type makes bind throw ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout block;

  @NonNull
  public final LinearLayout childSafety;

  @NonNull
  public final LinearLayout deletAc;

  @NonNull
  public final LinearLayout deleteGuide;

  @NonNull
  public final LinearLayout guidlines;

  @NonNull
  public final LinearLayout managsubs;

  @NonNull
  public final LinearLayout notifHelp;

  /**
   * Typed as plain View, so callers get only View methods on it unless they cast.
   */
  @NonNull
  public final View notifHelpDot;

  @NonNull
  public final TextView notifHelpSubtitle;

  @NonNull
  public final LinearLayout privacy;

  @NonNull
  public final LinearLayout refundPolicy;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final LinearLayout share;

  /**
   * The three switch fields are SwitchMaterial instances, so their checked state and listeners
   * come from the Material switch API.
   */
  @NonNull
  public final SwitchMaterial switchBlurMyself;

  @NonNull
  public final SwitchMaterial switchMuteAllChats;

  @NonNull
  public final SwitchMaterial switchPrivacyBlur;

  @NonNull
  public final RelativeLayout tab;

  @NonNull
  public final LinearLayout term;

  @NonNull
  public final TextView tvAppLanguage;

  /**
   * Also bound as a plain View, like notifHelpDot.
   */
  @NonNull
  public final View view;

  private ActivitySetingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull LinearLayout block, @NonNull LinearLayout childSafety, @NonNull LinearLayout deletAc,
      @NonNull LinearLayout deleteGuide, @NonNull LinearLayout guidlines,
      @NonNull LinearLayout managsubs, @NonNull LinearLayout notifHelp,
      @NonNull View notifHelpDot, @NonNull TextView notifHelpSubtitle,
      @NonNull LinearLayout privacy, @NonNull LinearLayout refundPolicy, @NonNull ScrollView scroll,
      @NonNull LinearLayout share, @NonNull SwitchMaterial switchBlurMyself,
      @NonNull SwitchMaterial switchMuteAllChats, @NonNull SwitchMaterial switchPrivacyBlur,
      @NonNull RelativeLayout tab, @NonNull LinearLayout term, @NonNull TextView tvAppLanguage,
      @NonNull View view) {
    this.rootView = rootView;
    this.back = back;
    this.block = block;
    this.childSafety = childSafety;
    this.deletAc = deletAc;
    this.deleteGuide = deleteGuide;
    this.guidlines = guidlines;
    this.managsubs = managsubs;
    this.notifHelp = notifHelp;
    this.notifHelpDot = notifHelpDot;
    this.notifHelpSubtitle = notifHelpSubtitle;
    this.privacy = privacy;
    this.refundPolicy = refundPolicy;
    this.scroll = scroll;
    this.share = share;
    this.switchBlurMyself = switchBlurMyself;
    this.switchMuteAllChats = switchMuteAllChats;
    this.switchPrivacyBlur = switchPrivacyBlur;
    this.tab = tab;
    this.term = term;
    this.tvAppLanguage = tvAppLanguage;
    this.view = view;
  }

  /**
   * Returns the same view bind was given. After inflate this is the inflated layout, not the
   * parent passed in.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attachment, so the root's layout parameters are not resolved against any
   * container.
   */
  @NonNull
  public static ActivitySetingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot set to false so the returned view is the layout's own root, which
   * is what bind expects. Passing parent still resolves the root's layout attributes. With
   * attachToParent true, parent must be non-null, or addView throws.
   */
  @NonNull
  public static ActivitySetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_seting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child among rootView's descendants. It returns a binding only after
   * every lookup has succeeded.
   */
  @NonNull
  public static ActivitySetingBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Each missing view breaks out of this block with id set to the id that failed, skipping the
    // return and reaching the throw. Example: if back through notif_help_subtitle resolve but
    // privacy does not, id equals R.id.privacy when control reaches the throw.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.block;
      LinearLayout block = ViewBindings.findChildViewById(rootView, id);
      if (block == null) {
        break missingId;
      }

      id = R.id.childSafety;
      LinearLayout childSafety = ViewBindings.findChildViewById(rootView, id);
      if (childSafety == null) {
        break missingId;
      }

      id = R.id.deletAc;
      LinearLayout deletAc = ViewBindings.findChildViewById(rootView, id);
      if (deletAc == null) {
        break missingId;
      }

      id = R.id.delete_guide;
      LinearLayout deleteGuide = ViewBindings.findChildViewById(rootView, id);
      if (deleteGuide == null) {
        break missingId;
      }

      id = R.id.guidlines;
      LinearLayout guidlines = ViewBindings.findChildViewById(rootView, id);
      if (guidlines == null) {
        break missingId;
      }

      id = R.id.managsubs;
      LinearLayout managsubs = ViewBindings.findChildViewById(rootView, id);
      if (managsubs == null) {
        break missingId;
      }

      id = R.id.notif_help;
      LinearLayout notifHelp = ViewBindings.findChildViewById(rootView, id);
      if (notifHelp == null) {
        break missingId;
      }

      id = R.id.notif_help_dot;
      View notifHelpDot = ViewBindings.findChildViewById(rootView, id);
      if (notifHelpDot == null) {
        break missingId;
      }

      id = R.id.notif_help_subtitle;
      TextView notifHelpSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (notifHelpSubtitle == null) {
        break missingId;
      }

      id = R.id.privacy;
      LinearLayout privacy = ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.refund_policy;
      LinearLayout refundPolicy = ViewBindings.findChildViewById(rootView, id);
      if (refundPolicy == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.share;
      LinearLayout share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.switch_blur_myself;
      SwitchMaterial switchBlurMyself = ViewBindings.findChildViewById(rootView, id);
      if (switchBlurMyself == null) {
        break missingId;
      }

      id = R.id.switch_mute_all_chats;
      SwitchMaterial switchMuteAllChats = ViewBindings.findChildViewById(rootView, id);
      if (switchMuteAllChats == null) {
        break missingId;
      }

      id = R.id.switch_privacy_blur;
      SwitchMaterial switchPrivacyBlur = ViewBindings.findChildViewById(rootView, id);
      if (switchPrivacyBlur == null) {
        break missingId;
      }

      id = R.id.tab;
      RelativeLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.term;
      LinearLayout term = ViewBindings.findChildViewById(rootView, id);
      if (term == null) {
        break missingId;
      }

      id = R.id.tvAppLanguage;
      TextView tvAppLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvAppLanguage == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast here matches the rootView field type. It throws ClassCastException if the
      // outermost view is not a RelativeLayout.
      return new ActivitySetingBinding((RelativeLayout) rootView, back, block, childSafety, deletAc,
          deleteGuide, guidlines, managsubs, notifHelp, notifHelpDot, notifHelpSubtitle, privacy,
          refundPolicy, scroll, share, switchBlurMyself, switchMuteAllChats, switchPrivacyBlur, tab,
          term, tvAppLanguage, view);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
