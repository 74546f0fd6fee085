/*
 * Wraps one inflated layout whose root is a RelativeLayout and exposes its required child views as
 * typed final fields, so callers reach them without repeated lookups. Instances come only from the
 * static methods, because the constructor is private: inflate builds the view tree from a layout
 * resource and hands its root to bind, and bind can also be called directly on a tree that is
 * already inflated. bind looks up every child by resource id in a fixed sequence and fails at the
 * first id with no view, throwing a NullPointerException that names that id. So a binding object
 * exists only when all lookups succeeded. getRoot and getRootLayout both return the same stored
 * root.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds plain references to views owned by the inflated tree, and has no state of its own beyond
 * them. The field names follow the view ids as they stand, so renaming an id in the layout means
 * renaming the matching field, constructor parameter and local in bind.
 */
public final class ActivityDiscoveyCallBinding  {
  @NonNull public final ImageView acceptreport;
  @NonNull public final TextView accepttimer;
  @NonNull public final TextView age;
  @NonNull public final ImageView bgImage1;
  @NonNull public final ImageView bgImageaccept;
  @NonNull public final TextView btnCallEmoji;
  @NonNull public final ImageView btnCallMessage;
  @NonNull public final ImageView btnCloseMessages;
  @NonNull public final RelativeLayout call;
  @NonNull public final LinearLayout callBottomBar;
  @NonNull public final TextView calltimedown;
  @NonNull public final TextureView camera;
  @NonNull public final ImageView cameraOff;
  /**
   * Typed as a plain View, so bind applies no cast when it fetches this one, and any view class at
   * that id is accepted.
   */
  @NonNull public final View chatUnreadDot;
  @NonNull public final ImageView clock;
  @NonNull public final TextView country;
  /**
   * Refers to the same object as rootView, because bind fills it from the root itself rather than
   * from a child lookup.
   */
  @NonNull public final RelativeLayout discoveryCallRoot;
  @NonNull public final TextView emojiHeart;
  @NonNull public final TextView emojiLaugh;
  @NonNull public final TextView emojiLoveEyes;
  @NonNull public final TextView emojiParty;
  @NonNull public final TextView emojiThumbs;
  @NonNull public final TextView emojiWave;
  @NonNull public final ImageView endCallButton;
  @NonNull public final TextView endCallTimer;
  @NonNull public final LinearLayout inCallBubbles;
  @NonNull public final LinearLayout inCallChatHistory;
  @NonNull public final EditText inCallChatInput;
  @NonNull public final LinearLayout inCallChatOverlay;
  @NonNull public final ScrollView inCallChatScroll;
  @NonNull public final ImageView inCallChatSend;
  @NonNull public final TextView inCallEmojiOverlay;
  @NonNull public final LinearLayout inCallEmojiTray;
  @NonNull public final TextView inCallIncomingPreview;
  @NonNull public final HorizontalScrollView inCallSmartReplies;
  @NonNull public final LinearLayout inCallSmartReplyChips;
  @NonNull public final RelativeLayout load;
  @NonNull public final LinearLayout messageContainer;
  @NonNull public final ImageView micOn;
  @NonNull public final TextView name;
  @NonNull public final FrameLayout pipFrame;
  @NonNull public final LinearLayout profilelayout;
  @NonNull public final CircleImageView profilepicture;
  @NonNull public final RelativeLayout remoteVideo;
  @NonNull public final TextView reportConfirmBanner;
  @NonNull public final FrameLayout scriptErrorOverlay;
  @NonNull public final TextView selfBlurBadge;
  @NonNull public final LinearLayout timecard;
  @NonNull public final RelativeLayout timelayout;
  @NonNull public final FrameLayout timerAnchor;
  @NonNull public final RelativeLayout topChrome;
  @NonNull public final VideoView videoViewaccept;
  /**
   * Kept private and exposed through getRootLayout as a RelativeLayout and through getRoot as a
   * plain View.
   */
  @NonNull private final RelativeLayout rootView;


  private ActivityDiscoveyCallBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView acceptreport, @NonNull TextView accepttimer, @NonNull TextView age,
      @NonNull ImageView bgImage1, @NonNull ImageView bgImageaccept, @NonNull TextView btnCallEmoji,
      @NonNull ImageView btnCallMessage, @NonNull ImageView btnCloseMessages,
      @NonNull RelativeLayout call, @NonNull LinearLayout callBottomBar,
      @NonNull TextView calltimedown, @NonNull TextureView camera, @NonNull ImageView cameraOff,
      @NonNull View chatUnreadDot, @NonNull ImageView clock, @NonNull TextView country,
      @NonNull RelativeLayout discoveryCallRoot,
      @NonNull TextView emojiHeart, @NonNull TextView emojiLaugh,
      @NonNull TextView emojiLoveEyes, @NonNull TextView emojiParty,
      @NonNull TextView emojiThumbs, @NonNull TextView emojiWave,
      @NonNull ImageView endCallButton, @NonNull TextView endCallTimer,
      @NonNull LinearLayout inCallBubbles, @NonNull LinearLayout inCallChatHistory,
      @NonNull EditText inCallChatInput, @NonNull LinearLayout inCallChatOverlay,
      @NonNull ScrollView inCallChatScroll, @NonNull ImageView inCallChatSend,
      @NonNull TextView inCallEmojiOverlay, @NonNull LinearLayout inCallEmojiTray,
      @NonNull TextView inCallIncomingPreview,
      @NonNull HorizontalScrollView inCallSmartReplies,
      @NonNull LinearLayout inCallSmartReplyChips,
      @NonNull RelativeLayout load, @NonNull LinearLayout messageContainer,
      @NonNull ImageView micOn, @NonNull TextView name,
      @NonNull FrameLayout pipFrame, @NonNull LinearLayout profilelayout,
      @NonNull CircleImageView profilepicture,
      @NonNull RelativeLayout remoteVideo,
      @NonNull TextView reportConfirmBanner,
      @NonNull FrameLayout scriptErrorOverlay,
      @NonNull TextView selfBlurBadge,
      @NonNull LinearLayout timecard, @NonNull RelativeLayout timelayout,
      @NonNull FrameLayout timerAnchor, @NonNull RelativeLayout topChrome,
      @NonNull VideoView videoViewaccept) {
    this.rootView = rootView;
    this.acceptreport = acceptreport;
    this.accepttimer = accepttimer;
    this.age = age;
    this.bgImage1 = bgImage1;
    this.bgImageaccept = bgImageaccept;
    this.btnCallEmoji = btnCallEmoji;
    this.btnCallMessage = btnCallMessage;
    this.btnCloseMessages = btnCloseMessages;
    this.call = call;
    this.callBottomBar = callBottomBar;
    this.calltimedown = calltimedown;
    this.camera = camera;
    this.cameraOff = cameraOff;
    this.chatUnreadDot = chatUnreadDot;
    this.clock = clock;
    this.country = country;
    this.discoveryCallRoot = discoveryCallRoot;
    this.emojiHeart = emojiHeart;
    this.emojiLaugh = emojiLaugh;
    this.emojiLoveEyes = emojiLoveEyes;
    this.emojiParty = emojiParty;
    this.emojiThumbs = emojiThumbs;
    this.emojiWave = emojiWave;
    this.endCallButton = endCallButton;
    this.endCallTimer = endCallTimer;
    this.inCallBubbles = inCallBubbles;
    this.inCallChatHistory = inCallChatHistory;
    this.inCallChatInput = inCallChatInput;
    this.inCallChatOverlay = inCallChatOverlay;
    this.inCallChatScroll = inCallChatScroll;
    this.inCallChatSend = inCallChatSend;
    this.inCallEmojiOverlay = inCallEmojiOverlay;
    this.inCallEmojiTray = inCallEmojiTray;
    this.inCallIncomingPreview = inCallIncomingPreview;
    this.inCallSmartReplies = inCallSmartReplies;
    this.inCallSmartReplyChips = inCallSmartReplyChips;
    this.load = load;
    this.messageContainer = messageContainer;
    this.micOn = micOn;
    this.name = name;
    this.pipFrame = pipFrame;
    this.profilelayout = profilelayout;
    this.profilepicture = profilepicture;
    this.remoteVideo = remoteVideo;
    this.reportConfirmBanner = reportConfirmBanner;
    this.scriptErrorOverlay = scriptErrorOverlay;
    this.selfBlurBadge = selfBlurBadge;
    this.timecard = timecard;
    this.timelayout = timelayout;
    this.timerAnchor = timerAnchor;
    this.topChrome = topChrome;
    this.videoViewaccept = videoViewaccept;
  }

  /**
   * Widens the root to View through getRootLayout, so both accessors always hand out the identical
   * object.
   */
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public static ActivityDiscoveyCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given LayoutParams from
    // a parent. Its layout_ attributes are therefore not turned into LayoutParams until some later
    // addView supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiscoveyCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even though attachToRoot is false, so LayoutInflater can still build
    // the root's LayoutParams from it. Attaching is then done by hand below, which keeps the
    // returned value the inflated root rather than the parent.
    View root = inflater.inflate(2131558445, parent, false);
    if (attachToParent) {
      // When attachToParent is true, the caller must supply a non-null parent.
      parent.addView(root);
    }
    // The lookups search only inside the inflated root, not the parent it may have been added to.
    // If a lookup fails here, the NullPointerException reaches the caller after the root has
    // already been attached.
    return bind(root);
  }

  @NonNull
  public static ActivityDiscoveyCallBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so a missing view can be reported by name.
    int id;
    // Any break in this block skips the return and lands on the throw after it. At that point id
    // still holds the value set just before the failed lookup. Example: if acceptreport is found
    // but accepttimer is not, id equals the second value and the message names that resource.
    missingId: {
      id = 2131361822;
      // findChildViewById searches the descendants of rootView for the id. The cast assumes the
      // layout declares the matching view class; a view of another class fails with a
      // ClassCastException here instead of the missing-view path.
      ImageView acceptreport = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (acceptreport == null) {
        break missingId;
      }

      id = 2131361823;
      TextView accepttimer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accepttimer == null) {
        break missingId;
      }

      id = 2131361923;
      TextView age = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (age == null) {
        break missingId;
      }

      id = 2131362012;
      ImageView bgImage1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bgImage1 == null) {
        break missingId;
      }

      id = 2131362014;
      ImageView bgImageaccept = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bgImageaccept == null) {
        break missingId;
      }

      id = 2131362125;
      TextView btnCallEmoji = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnCallEmoji == null) {
        break missingId;
      }

      id = 2131362127;
      ImageView btnCallMessage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnCallMessage == null) {
        break missingId;
      }

      id = 2131362132;
      ImageView btnCloseMessages = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnCloseMessages == null) {
        break missingId;
      }

      id = 2131362180;
      RelativeLayout call = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (call == null) {
        break missingId;
      }

      id = 2131362181;
      LinearLayout callBottomBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (callBottomBar == null) {
        break missingId;
      }

      id = 2131362199;
      TextView calltimedown = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (calltimedown == null) {
        break missingId;
      }

      id = 2131362201;
      TextureView camera = (TextureView) ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = 2131362202;
      ImageView cameraOff = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cameraOff == null) {
        break missingId;
      }

      id = 2131362262;
      // No cast is applied, matching the plain View field type.
      View chatUnreadDot = ViewBindings.findChildViewById(rootView, id);
      if (chatUnreadDot == null) {
        break missingId;
      }

      id = 2131362289;
      ImageView clock = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (clock == null) {
        break missingId;
      }

      id = 2131362341;
      TextView country = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (country == null) {
        break missingId;
      }

      // The root is taken as it is, not looked up, and id is not changed. A root that is not a
      // RelativeLayout fails here with a ClassCastException, after the earlier lookups have
      // already succeeded.
      RelativeLayout discoveryCallRoot = (RelativeLayout) rootView;

      // The lookups run one after another, so when several views are missing only the earliest in
      // this sequence is reported. Example: with both micOn and name absent, the message names the
      // micOn id, because micOn is checked first.
      id = 2131362444;
      TextView emojiHeart = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emojiHeart == null) {
        break missingId;
      }

      id = 2131362445;
      TextView emojiLaugh = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emojiLaugh == null) {
        break missingId;
      }

      id = 2131362446;
      TextView emojiLoveEyes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emojiLoveEyes == null) {
        break missingId;
      }

      id = 2131362447;
      TextView emojiParty = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emojiParty == null) {
        break missingId;
      }

      id = 2131362448;
      TextView emojiThumbs = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emojiThumbs == null) {
        break missingId;
      }

      id = 2131362449;
      TextView emojiWave = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emojiWave == null) {
        break missingId;
      }

      id = 2131362460;
      ImageView endCallButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (endCallButton == null) {
        break missingId;
      }

      id = 2131362464;
      TextView endCallTimer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (endCallTimer == null) {
        break missingId;
      }

      id = 2131362697;
      LinearLayout inCallBubbles = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (inCallBubbles == null) {
        break missingId;
      }

      id = 2131362698;
      LinearLayout inCallChatHistory = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (inCallChatHistory == null) {
        break missingId;
      }

      id = 2131362699;
      EditText inCallChatInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (inCallChatInput == null) {
        break missingId;
      }

      id = 2131362700;
      LinearLayout inCallChatOverlay = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (inCallChatOverlay == null) {
        break missingId;
      }

      id = 2131362702;
      ScrollView inCallChatScroll = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (inCallChatScroll == null) {
        break missingId;
      }

      id = 2131362703;
      ImageView inCallChatSend = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (inCallChatSend == null) {
        break missingId;
      }

      id = 2131362704;
      TextView inCallEmojiOverlay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (inCallEmojiOverlay == null) {
        break missingId;
      }

      id = 2131362705;
      LinearLayout inCallEmojiTray = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (inCallEmojiTray == null) {
        break missingId;
      }

      id = 2131362706;
      TextView inCallIncomingPreview = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (inCallIncomingPreview == null) {
        break missingId;
      }

      id = 2131362707;
      // Smart replies are held in a horizontal scroller, and the chip row bound next is looked up
      // separately rather than fetched as its child. Both must exist for binding to succeed.
      HorizontalScrollView inCallSmartReplies = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (inCallSmartReplies == null) {
        break missingId;
      }

      id = 2131362708;
      LinearLayout inCallSmartReplyChips = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (inCallSmartReplyChips == null) {
        break missingId;
      }

      id = 2131363069;
      RelativeLayout load = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (load == null) {
        break missingId;
      }

      id = 2131363340;
      LinearLayout messageContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (messageContainer == null) {
        break missingId;
      }

      id = 2131363344;
      ImageView micOn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (micOn == null) {
        break missingId;
      }

      id = 2131363470;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = 2131363597;
      FrameLayout pipFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (pipFrame == null) {
        break missingId;
      }

      id = 2131363634;
      LinearLayout profilelayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (profilelayout == null) {
        break missingId;
      }

      id = 2131363635;
      // Requires the CircleImageView class from the de.hdodenhof library at this id. A plain
      // ImageView here fails the cast.
      CircleImageView profilepicture = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (profilepicture == null) {
        break missingId;
      }

      id = 2131363668;
      RelativeLayout remoteVideo = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (remoteVideo == null) {
        break missingId;
      }

      id = 2131363674;
      TextView reportConfirmBanner = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reportConfirmBanner == null) {
        break missingId;
      }

      id = 2131363719;
      FrameLayout scriptErrorOverlay = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (scriptErrorOverlay == null) {
        break missingId;
      }

      id = 2131363754;
      TextView selfBlurBadge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selfBlurBadge == null) {
        break missingId;
      }

      id = 2131363939;
      LinearLayout timecard = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (timecard == null) {
        break missingId;
      }

      id = 2131363940;
      RelativeLayout timelayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (timelayout == null) {
        break missingId;
      }

      id = 2131363947;
      FrameLayout timerAnchor = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (timerAnchor == null) {
        break missingId;
      }

      id = 2131363964;
      RelativeLayout topChrome = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (topChrome == null) {
        break missingId;
      }

      id = 2131364054;
      VideoView videoViewaccept = (VideoView) ViewBindings.findChildViewById(rootView, id);
      if (videoViewaccept == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Many neighbours share a
      // type, such as the TextViews, so swapping two of them still compiles but puts the wrong
      // view in a field.
      return new ActivityDiscoveyCallBinding((RelativeLayout) rootView, acceptreport, accepttimer,
          age, bgImage1, bgImageaccept, btnCallEmoji, btnCallMessage, btnCloseMessages,
          call, callBottomBar, calltimedown, camera, cameraOff, chatUnreadDot,
          clock, country, discoveryCallRoot, emojiHeart, emojiLaugh, emojiLoveEyes,
          emojiParty, emojiThumbs, emojiWave, endCallButton, endCallTimer, inCallBubbles,
          inCallChatHistory, inCallChatInput, inCallChatOverlay, inCallChatScroll, inCallChatSend,
          inCallEmojiOverlay, inCallEmojiTray, inCallIncomingPreview, inCallSmartReplies,
          inCallSmartReplyChips, load, messageContainer, micOn, name, pipFrame,
          profilelayout, profilepicture, remoteVideo, reportConfirmBanner,
          scriptErrorOverlay, selfBlurBadge, timecard, timelayout, timerAnchor, topChrome,
          videoViewaccept);
    }
    // Reached only through a break, never by falling out of the block, because the block ends in a
    // return. getResourceName turns the numeric id into its package:type/entry name for the
    // message, and throws Resources.NotFoundException if the id is unknown to the resources.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  /**
   * Typed accessor for the root, for callers that need RelativeLayout methods without casting the
   * result of getRoot.
   */
  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }
}
