/*
 * Wraps the view tree of R.layout.activity_main_host so callers reach its 27 named child views
 * through typed final fields instead of repeated id lookups. Both inflate overloads build the tree
 * from the layout and hand its root to bind, and bind can also be called directly on a tree
 * inflated elsewhere. bind looks up every id in a fixed order beneath the root. It either returns
 * a fully populated instance through the private constructor or throws an error naming the first
 * id it could not find. Every field is final and set once, so an instance never changes after it
 * is built.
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
import androidx.fragment.app.FragmentContainerView;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;

public final class ActivityMainHostBinding {
  /**
   * Top of the inflated tree, cast from the view passed to bind. It is kept private and handed out
   * only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field below holds the descendant that bind found under the matching R.id. None
   * can be null in a built instance, because bind throws before calling the constructor if any
   * lookup comes back empty. Names drop the underscores of the ids, so badge_chat becomes
   * badgeChat.
   */
  @NonNull
  public final TextView badgeChat;

  @NonNull
  public final TextView badgeHistoryGlyph;

  @NonNull
  public final LinearLayout bottomNav;

  @NonNull
  public final LinearLayout bottomNavWrap;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final FrameLayout historyGlyph;

  @NonNull
  public final ImageView historyGlyphIcon;

  /**
   * Typed as FragmentContainerView, so bind's cast throws ClassCastException if the layout puts a
   * different widget under home_container.
   */
  @NonNull
  public final FragmentContainerView homeContainer;

  @NonNull
  public final ImageView iconChat;

  @NonNull
  public final ImageView iconDiscover;

  @NonNull
  public final ImageView iconHome;

  @NonNull
  public final ImageView iconProfile;

  /**
   * Declared as plain View, so bind does no cast here and accepts any widget type under
   * mode_indicator.
   */
  @NonNull
  public final View modeIndicator;

  @NonNull
  public final TextView modeSwipe;

  @NonNull
  public final FrameLayout modeSwitch;

  @NonNull
  public final TextView modeVideo;

  @NonNull
  public final FrameLayout pillChat;

  @NonNull
  public final FrameLayout pillDiscover;

  @NonNull
  public final FrameLayout pillHome;

  @NonNull
  public final FrameLayout pillProfile;

  @NonNull
  public final FrameLayout pro;

  @NonNull
  public final LinearLayout tabChat;

  @NonNull
  public final LinearLayout tabDiscover;

  @NonNull
  public final LinearLayout tabHome;

  @NonNull
  public final LinearLayout tabProfile;

  @NonNull
  public final RelativeLayout tabb;

  @NonNull
  public final ImageView vipCrown;

  /**
   * Private, so bind is the only way to build an instance, which guarantees every field was looked
   * up and found. Parameter order matches the field order and the argument list at the end of
   * bind.
   */
  private ActivityMainHostBinding(@NonNull RelativeLayout rootView, @NonNull TextView badgeChat,
      @NonNull TextView badgeHistoryGlyph, @NonNull LinearLayout bottomNav,
      @NonNull LinearLayout bottomNavWrap, @NonNull TextView headerTitle,
      @NonNull FrameLayout historyGlyph, @NonNull ImageView historyGlyphIcon,
      @NonNull FragmentContainerView homeContainer, @NonNull ImageView iconChat,
      @NonNull ImageView iconDiscover, @NonNull ImageView iconHome, @NonNull ImageView iconProfile,
      @NonNull View modeIndicator, @NonNull TextView modeSwipe, @NonNull FrameLayout modeSwitch,
      @NonNull TextView modeVideo, @NonNull FrameLayout pillChat, @NonNull FrameLayout pillDiscover,
      @NonNull FrameLayout pillHome, @NonNull FrameLayout pillProfile,
      @NonNull FrameLayout pro, @NonNull LinearLayout tabChat,
      @NonNull LinearLayout tabDiscover, @NonNull LinearLayout tabHome,
      @NonNull LinearLayout tabProfile, @NonNull RelativeLayout tabb, @NonNull ImageView vipCrown) {
    this.rootView = rootView;
    this.badgeChat = badgeChat;
    this.badgeHistoryGlyph = badgeHistoryGlyph;
    this.bottomNav = bottomNav;
    this.bottomNavWrap = bottomNavWrap;
    this.headerTitle = headerTitle;
    this.historyGlyph = historyGlyph;
    this.historyGlyphIcon = historyGlyphIcon;
    this.homeContainer = homeContainer;
    this.iconChat = iconChat;
    this.iconDiscover = iconDiscover;
    this.iconHome = iconHome;
    this.iconProfile = iconProfile;
    this.modeIndicator = modeIndicator;
    this.modeSwipe = modeSwipe;
    this.modeSwitch = modeSwitch;
    this.modeVideo = modeVideo;
    this.pillChat = pillChat;
    this.pillDiscover = pillDiscover;
    this.pillHome = pillHome;
    this.pillProfile = pillProfile;
    this.pro = pro;
    this.tabChat = tabChat;
    this.tabDiscover = tabDiscover;
    this.tabHome = tabHome;
    this.tabProfile = tabProfile;
    this.tabb = tabb;
    this.vipCrown = vipCrown;
  }

  /**
   * Returns the same root object on every call. This is the view to display or attach, since every
   * field points into its subtree.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching, so the inflater has no container to build the
   * root's layout params from.
   */
  @NonNull
  public static ActivityMainHostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true needs a non-null parent, because the root is added to it with
   * addView after inflation.
   */
  @NonNull
  public static ActivityMainHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // parent, which is the view bind expects. When requested, attaching is done by hand just
    // below.
    View root = inflater.inflate(R.layout.activity_main_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Pass the top view of an activity_main_host tree. It must be a RelativeLayout, or the cast in
   * the return statement throws ClassCastException.
   */
  @NonNull
  public static ActivityMainHostBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each successful lookup falls through to the next. A null breaks out of this labeled block to
    // the error path below, with id still holding the id that failed. Only the first missing view
    // in this order is reported, and later ones are not checked. For example, if both icon_home
    // and vip_crown were absent, the message would name icon_home.
    missingId: {
      id = R.id.badge_chat;
      TextView badgeChat = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (badgeChat == null) {
        break missingId;
      }

      id = R.id.badge_history_glyph;
      TextView badgeHistoryGlyph = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (badgeHistoryGlyph == null) {
        break missingId;
      }

      id = R.id.bottom_nav;
      LinearLayout bottomNav = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      id = R.id.bottom_nav_wrap;
      LinearLayout bottomNavWrap = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomNavWrap == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextView headerTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.history_glyph;
      FrameLayout historyGlyph = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (historyGlyph == null) {
        break missingId;
      }

      id = R.id.history_glyph_icon;
      ImageView historyGlyphIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (historyGlyphIcon == null) {
        break missingId;
      }

      id = R.id.home_container;
      FragmentContainerView homeContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (homeContainer == null) {
        break missingId;
      }

      id = R.id.icon_chat;
      ImageView iconChat = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconChat == null) {
        break missingId;
      }

      id = R.id.icon_discover;
      ImageView iconDiscover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconDiscover == null) {
        break missingId;
      }

      id = R.id.icon_home;
      ImageView iconHome = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconHome == null) {
        break missingId;
      }

      id = R.id.icon_profile;
      ImageView iconProfile = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconProfile == null) {
        break missingId;
      }

      id = R.id.mode_indicator;
      View modeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (modeIndicator == null) {
        break missingId;
      }

      id = R.id.mode_swipe;
      TextView modeSwipe = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (modeSwipe == null) {
        break missingId;
      }

      id = R.id.mode_switch;
      FrameLayout modeSwitch = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (modeSwitch == null) {
        break missingId;
      }

      id = R.id.mode_video;
      TextView modeVideo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (modeVideo == null) {
        break missingId;
      }

      id = R.id.pill_chat;
      FrameLayout pillChat = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (pillChat == null) {
        break missingId;
      }

      id = R.id.pill_discover;
      FrameLayout pillDiscover = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (pillDiscover == null) {
        break missingId;
      }

      id = R.id.pill_home;
      FrameLayout pillHome = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (pillHome == null) {
        break missingId;
      }

      id = R.id.pill_profile;
      FrameLayout pillProfile = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (pillProfile == null) {
        break missingId;
      }

      id = R.id.pro;
      FrameLayout pro = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (pro == null) {
        break missingId;
      }

      id = R.id.tab_chat;
      LinearLayout tabChat = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabChat == null) {
        break missingId;
      }

      id = R.id.tab_discover;
      LinearLayout tabDiscover = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabDiscover == null) {
        break missingId;
      }

      id = R.id.tab_home;
      LinearLayout tabHome = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabHome == null) {
        break missingId;
      }

      id = R.id.tab_profile;
      LinearLayout tabProfile = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabProfile == null) {
        break missingId;
      }

      id = R.id.tabb;
      RelativeLayout tabb = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabb == null) {
        break missingId;
      }

      id = R.id.vip_crown;
      ImageView vipCrown = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vipCrown == null) {
        break missingId;
      }

      // Reached only when all 27 lookups succeeded. rootView is cast here rather than looked up,
      // so the root itself is never reported as missing.
      return new ActivityMainHostBinding((RelativeLayout) rootView, badgeChat, badgeHistoryGlyph,
          bottomNav, bottomNavWrap, headerTitle, historyGlyph, historyGlyphIcon, homeContainer,
          iconChat, iconDiscover, iconHome, iconProfile, modeIndicator, modeSwipe, modeSwitch,
          modeVideo, pillChat, pillDiscover, pillHome, pillProfile, pro, tabChat, tabDiscover,
          tabHome, tabProfile, tabb, vipCrown);
    }
    // getResourceName turns the numeric id back into its package:id/name form, for example ending
    // in id/badge_chat, so the message names the layout entry. If the id has no name in rootView's
    // resources, this call throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces here at bind time, not later as a null field, since the constructor
    // is never reached.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
