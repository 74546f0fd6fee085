/*
 * Connects the views of the activity_video_call layout to typed, final fields, so screen code can
 * use each view directly instead of searching the hierarchy again. A caller gets an instance in
 * one of two ways: call an inflate overload to inflate the layout, or pass an already inflated
 * root to bind. Both inflate overloads end in bind. bind looks up every required child by id, one
 * after another, and stops at the first one that is absent, throwing with that id's resource name.
 * Only when every lookup succeeds does it pass the views to the private constructor, which stores
 * each one in a field. The root must be a ConstraintLayout, because bind casts it to that type
 * once all lookups succeed.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import de.hdodenhof.circleimageview.CircleImageView;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;
import jaltavo.randomlivecall.videocall.livechat.live.call.ads.MyNativeAdView;

public final class ActivityVideoCallBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same object that was passed to bind,
   * cast to ConstraintLayout, and every public field below holds a view that was found beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is final and set only by the constructor. Each one keeps pointing at the
   * view found by the bind call that built this instance, even if views are later added to or
   * removed from the hierarchy. Getting fresh references means calling bind or inflate again.
   */
  @NonNull
  public final ImageView bgImage1;

  @NonNull
  public final ImageView bgImageaccept;

  @NonNull
  public final TextView blurNoticeChip;

  @NonNull
  public final AppCompatButton blurRemove;

  @NonNull
  public final TextView btnCallEmoji;

  @NonNull
  public final ImageView btnCallMessage;

  @NonNull
  public final ImageView btnCloseMessages;

  @NonNull
  public final LinearLayout callBottomBar;

  @NonNull
  public final AppCompatButton callFailureBack;

  @NonNull
  public final TextView callFailureBody;

  @NonNull
  public final ImageView callFailureGlyph;

  @NonNull
  public final FrameLayout callFailureIcon;

  @NonNull
  public final FrameLayout callFailureOverlay;

  @NonNull
  public final AppCompatButton callFailureRetry;

  @NonNull
  public final TextView callFailureTitle;

  /**
   * Declared as a plain View, so any view class at this id passes the assignment in bind. Only
   * fields with narrower types add a class requirement on the layout.
   */
  @NonNull
  public final View callScrimBottom;

  @NonNull
  public final View callScrimTop;

  @NonNull
  public final RelativeLayout callTopBar;

  /**
   * Typed as the app's MyNativeAdView, so the layout must place that class or a subclass at this
   * id. A different view class there makes bind fail with a ClassCastException at the assignment,
   * not with the missing-view message.
   */
  @NonNull
  public final MyNativeAdView chatOutgoingCallNativeAd;

  @NonNull
  public final View chatUnreadDot;

  @NonNull
  public final ImageView clock;

  @NonNull
  public final TextView connectCancel;

  /**
   * Read from the snake_case id connect_canvas_content, as are the three fields after it.
   * Searching the layout for these camelCase field names will therefore not find their views.
   */
  @NonNull
  public final LinearLayout connectCanvasContent;

  @NonNull
  public final View connectSkelMeta;

  @NonNull
  public final View connectSkelName;

  @NonNull
  public final LottieAnimationView connectSonarRing;

  @NonNull
  public final TextView connectStatus;

  @NonNull
  public final RelativeLayout connectingImage;

  @NonNull
  public final LinearLayout connectingLottie;

  /**
   * A ConstraintLayout Group is a helper view that draws nothing and applies its visibility to the
   * views it references. It is still a real child in the hierarchy, so bind looks it up and
   * requires it like any other view.
   */
  @NonNull
  public final Group controls;

  @NonNull
  public final CircleImageView dp;

  @NonNull
  public final TextView emojiHeart;

  @NonNull
  public final TextView emojiLaugh;

  @NonNull
  public final TextView emojiLoveEyes;

  @NonNull
  public final TextView emojiParty;

  @NonNull
  public final TextView emojiThumbs;

  @NonNull
  public final TextView emojiWave;

  @NonNull
  public final ImageView endCall;

  @NonNull
  public final TextView endCallNotify;

  @NonNull
  public final TextView endCallTimer;

  @NonNull
  public final TextView gender;

  @NonNull
  public final CircleImageView imageAcceptProfile;

  @NonNull
  public final FrameLayout imageslayout;

  @NonNull
  public final LinearLayout inCallBubbles;

  @NonNull
  public final LinearLayout inCallChatHistory;

  @NonNull
  public final EditText inCallChatInput;

  @NonNull
  public final LinearLayout inCallChatOverlay;

  @NonNull
  public final ScrollView inCallChatScroll;

  @NonNull
  public final ImageView inCallChatSend;

  @NonNull
  public final TextView inCallEmojiOverlay;

  @NonNull
  public final LinearLayout inCallEmojiTray;

  @NonNull
  public final TextView inCallIncomingPreview;

  @NonNull
  public final HorizontalScrollView inCallSmartReplies;

  @NonNull
  public final LinearLayout inCallSmartReplyChips;

  @NonNull
  public final LinearLayout layout;

  /**
   * Also a Group. At layout time its visibility is applied to each referenced view, which
   * overrides any visibility set directly on one of those views.
   */
  @NonNull
  public final Group loadingGroup;

  @NonNull
  public final TextView loadingage;

  @NonNull
  public final TextView loadingcountry;

  @NonNull
  public final TextView loadingname;

  @NonNull
  public final LinearLayout messageContainer;

  @NonNull
  public final ImageView micBtton;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout namelay;

  @NonNull
  public final RelativeLayout namelayout1;

  @NonNull
  public final LinearLayout partnerInfoRow;

  @NonNull
  public final TextView partnertext;

  @NonNull
  public final View privacyBlurBackdrop;

  @NonNull
  public final LinearLayout privacyBlurCard;

  @NonNull
  public final TextView privacyBlurDescription;

  @NonNull
  public final ImageView privacyBlurIcon;

  @NonNull
  public final FrameLayout privacyBlurOverlay;

  @NonNull
  public final TextView privacyBlurTitle;

  @NonNull
  public final CircleImageView profile;

  @NonNull
  public final ImageView report;

  @NonNull
  public final TextView selfBlurBadge;

  @NonNull
  public final FrameLayout selfBlurPipAnchor;

  @NonNull
  public final RelativeLayout timelayout;

  @NonNull
  public final TextView timer;

  @NonNull
  public final FrameLayout timerAnchor;

  @NonNull
  public final ImageView vidBtn;

  /**
   * Bound exactly like the other views. This class does no WebView setup: settings, clients and
   * page loading are left to the code that reads this field.
   */
  @NonNull
  public final WebView webViewCall;

  /**
   * Private, so instances come only from bind, which calls this after every lookup has returned
   * non-null. Many parameters share a type, such as the dozens of TextViews. If two same-typed
   * arguments were swapped at the call in bind, the code would still compile but silently bind the
   * wrong views, so the call's order must match this list exactly.
   */
  private ActivityVideoCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgImage1, @NonNull ImageView bgImageaccept,
      @NonNull TextView blurNoticeChip, @NonNull AppCompatButton blurRemove,
      @NonNull TextView btnCallEmoji, @NonNull ImageView btnCallMessage,
      @NonNull ImageView btnCloseMessages, @NonNull LinearLayout callBottomBar,
      @NonNull AppCompatButton callFailureBack, @NonNull TextView callFailureBody,
      @NonNull ImageView callFailureGlyph, @NonNull FrameLayout callFailureIcon,
      @NonNull FrameLayout callFailureOverlay, @NonNull AppCompatButton callFailureRetry,
      @NonNull TextView callFailureTitle, @NonNull View callScrimBottom,
      @NonNull View callScrimTop, @NonNull RelativeLayout callTopBar,
      @NonNull MyNativeAdView chatOutgoingCallNativeAd, @NonNull View chatUnreadDot,
      @NonNull ImageView clock, @NonNull TextView connectCancel,
      @NonNull LinearLayout connectCanvasContent, @NonNull View connectSkelMeta,
      @NonNull View connectSkelName, @NonNull LottieAnimationView connectSonarRing,
      @NonNull TextView connectStatus, @NonNull RelativeLayout connectingImage,
      @NonNull LinearLayout connectingLottie, @NonNull Group controls,
      @NonNull CircleImageView dp, @NonNull TextView emojiHeart, @NonNull TextView emojiLaugh,
      @NonNull TextView emojiLoveEyes, @NonNull TextView emojiParty, @NonNull TextView emojiThumbs,
      @NonNull TextView emojiWave, @NonNull ImageView endCall, @NonNull TextView endCallNotify,
      @NonNull TextView endCallTimer, @NonNull TextView gender,
      @NonNull CircleImageView imageAcceptProfile, @NonNull FrameLayout imageslayout,
      @NonNull LinearLayout inCallBubbles, @NonNull LinearLayout inCallChatHistory,
      @NonNull EditText inCallChatInput, @NonNull LinearLayout inCallChatOverlay,
      @NonNull ScrollView inCallChatScroll, @NonNull ImageView inCallChatSend,
      @NonNull TextView inCallEmojiOverlay, @NonNull LinearLayout inCallEmojiTray,
      @NonNull TextView inCallIncomingPreview, @NonNull HorizontalScrollView inCallSmartReplies,
      @NonNull LinearLayout inCallSmartReplyChips, @NonNull LinearLayout layout,
      @NonNull Group loadingGroup, @NonNull TextView loadingage, @NonNull TextView loadingcountry,
      @NonNull TextView loadingname, @NonNull LinearLayout messageContainer,
      @NonNull ImageView micBtton, @NonNull TextView name, @NonNull LinearLayout namelay,
      @NonNull RelativeLayout namelayout1, @NonNull LinearLayout partnerInfoRow,
      @NonNull TextView partnertext, @NonNull View privacyBlurBackdrop,
      @NonNull LinearLayout privacyBlurCard, @NonNull TextView privacyBlurDescription,
      @NonNull ImageView privacyBlurIcon, @NonNull FrameLayout privacyBlurOverlay,
      @NonNull TextView privacyBlurTitle, @NonNull CircleImageView profile,
      @NonNull ImageView report, @NonNull TextView selfBlurBadge,
      @NonNull FrameLayout selfBlurPipAnchor, @NonNull RelativeLayout timelayout,
      @NonNull TextView timer, @NonNull FrameLayout timerAnchor, @NonNull ImageView vidBtn,
      @NonNull WebView webViewCall) {
    // Only assignments happen here, with no lookups or checks of its own. The non-null guarantee
    // behind the annotations comes entirely from bind's null checks before this constructor runs.
    this.rootView = rootView;
    this.bgImage1 = bgImage1;
    this.bgImageaccept = bgImageaccept;
    this.blurNoticeChip = blurNoticeChip;
    this.blurRemove = blurRemove;
    this.btnCallEmoji = btnCallEmoji;
    this.btnCallMessage = btnCallMessage;
    this.btnCloseMessages = btnCloseMessages;
    this.callBottomBar = callBottomBar;
    this.callFailureBack = callFailureBack;
    this.callFailureBody = callFailureBody;
    this.callFailureGlyph = callFailureGlyph;
    this.callFailureIcon = callFailureIcon;
    this.callFailureOverlay = callFailureOverlay;
    this.callFailureRetry = callFailureRetry;
    this.callFailureTitle = callFailureTitle;
    this.callScrimBottom = callScrimBottom;
    this.callScrimTop = callScrimTop;
    this.callTopBar = callTopBar;
    this.chatOutgoingCallNativeAd = chatOutgoingCallNativeAd;
    this.chatUnreadDot = chatUnreadDot;
    this.clock = clock;
    this.connectCancel = connectCancel;
    this.connectCanvasContent = connectCanvasContent;
    this.connectSkelMeta = connectSkelMeta;
    this.connectSkelName = connectSkelName;
    this.connectSonarRing = connectSonarRing;
    this.connectStatus = connectStatus;
    this.connectingImage = connectingImage;
    this.connectingLottie = connectingLottie;
    this.controls = controls;
    this.dp = dp;
    this.emojiHeart = emojiHeart;
    this.emojiLaugh = emojiLaugh;
    this.emojiLoveEyes = emojiLoveEyes;
    this.emojiParty = emojiParty;
    this.emojiThumbs = emojiThumbs;
    this.emojiWave = emojiWave;
    this.endCall = endCall;
    this.endCallNotify = endCallNotify;
    this.endCallTimer = endCallTimer;
    this.gender = gender;
    this.imageAcceptProfile = imageAcceptProfile;
    this.imageslayout = imageslayout;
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
    this.layout = layout;
    this.loadingGroup = loadingGroup;
    this.loadingage = loadingage;
    this.loadingcountry = loadingcountry;
    this.loadingname = loadingname;
    this.messageContainer = messageContainer;
    this.micBtton = micBtton;
    this.name = name;
    this.namelay = namelay;
    this.namelayout1 = namelayout1;
    this.partnerInfoRow = partnerInfoRow;
    this.partnertext = partnertext;
    this.privacyBlurBackdrop = privacyBlurBackdrop;
    this.privacyBlurCard = privacyBlurCard;
    this.privacyBlurDescription = privacyBlurDescription;
    this.privacyBlurIcon = privacyBlurIcon;
    this.privacyBlurOverlay = privacyBlurOverlay;
    this.privacyBlurTitle = privacyBlurTitle;
    this.profile = profile;
    this.report = report;
    this.selfBlurBadge = selfBlurBadge;
    this.selfBlurPipAnchor = selfBlurPipAnchor;
    this.timelayout = timelayout;
    this.timer = timer;
    this.timerAnchor = timerAnchor;
    this.vidBtn = vidBtn;
    this.webViewCall = webViewCall;
  }

  /**
   * Returns the root that bind received. It is the ancestor the fields were found under, so
   * attaching it to a window or parent brings all of those views with it.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attach. The returned root is detached, and because the
   * inflater has no parent, it has no parent-specific layout params until the caller adds it
   * somewhere.
   */
  @NonNull
  public static ActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because the parent is dereferenced when the
   * root is added. With attachToParent false, the parent may be null or non-null and is used only
   * by the inflater.
   */
  @NonNull
  public static ActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching is wanted. With true,
    // LayoutInflater would return the parent instead of the layout's own root, and bind would then
    // search and cast the wrong view. Passing the parent still lets the inflater build layout
    // params that match the parent's type.
    View root = inflater.inflate(R.layout.activity_video_call, parent, false);
    // Attaching by hand after inflation gives the same result as attachToRoot true, while keeping
    // the layout root as the value handed to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been added to the parent. If a required view is missing and
    // bind throws, the inflated root stays attached to that parent.
    return bind(root);
  }

  /**
   * Each required child is searched for beneath rootView, in the order written. For example, if
   * the layout lacked timer, every lookup before it would succeed, the timer lookup would return
   * null, and the method would throw naming that id without looking up timerAnchor, vidBtn or
   * webViewCall.
   */
  @NonNull
  public static ActivityVideoCallBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The labelled block's only normal exit is the return at its end. Every failed check leaves
    // through break, so reaching the code after the block means a lookup returned null and id
    // still holds the id of that lookup.
    missingId: {
      // ViewBindings.findChildViewById searches the subtrees of rootView's children, not rootView
      // itself, and returns null when rootView is not a ViewGroup. In that case this first lookup
      // fails and the error names bgImage1. If two children's subtrees contain the same id, the
      // first child in order supplies the match.
      id = R.id.bgImage1;
      ImageView bgImage1 = ViewBindings.findChildViewById(rootView, id);
      // A null here and in every later check is the only failure path that reaches the error
      // message. A view of the wrong class fails earlier, at the typed assignment, with a
      // ClassCastException instead.
      if (bgImage1 == null) {
        break missingId;
      }

      id = R.id.bgImageaccept;
      ImageView bgImageaccept = ViewBindings.findChildViewById(rootView, id);
      if (bgImageaccept == null) {
        break missingId;
      }

      id = R.id.blurNoticeChip;
      TextView blurNoticeChip = ViewBindings.findChildViewById(rootView, id);
      if (blurNoticeChip == null) {
        break missingId;
      }

      id = R.id.blurRemove;
      AppCompatButton blurRemove = ViewBindings.findChildViewById(rootView, id);
      if (blurRemove == null) {
        break missingId;
      }

      id = R.id.btnCallEmoji;
      TextView btnCallEmoji = ViewBindings.findChildViewById(rootView, id);
      if (btnCallEmoji == null) {
        break missingId;
      }

      id = R.id.btnCallMessage;
      ImageView btnCallMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnCallMessage == null) {
        break missingId;
      }

      id = R.id.btnCloseMessages;
      ImageView btnCloseMessages = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseMessages == null) {
        break missingId;
      }

      id = R.id.callBottomBar;
      LinearLayout callBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (callBottomBar == null) {
        break missingId;
      }

      id = R.id.callFailureBack;
      AppCompatButton callFailureBack = ViewBindings.findChildViewById(rootView, id);
      if (callFailureBack == null) {
        break missingId;
      }

      id = R.id.callFailureBody;
      TextView callFailureBody = ViewBindings.findChildViewById(rootView, id);
      if (callFailureBody == null) {
        break missingId;
      }

      id = R.id.callFailureGlyph;
      ImageView callFailureGlyph = ViewBindings.findChildViewById(rootView, id);
      if (callFailureGlyph == null) {
        break missingId;
      }

      id = R.id.callFailureIcon;
      FrameLayout callFailureIcon = ViewBindings.findChildViewById(rootView, id);
      if (callFailureIcon == null) {
        break missingId;
      }

      id = R.id.callFailureOverlay;
      FrameLayout callFailureOverlay = ViewBindings.findChildViewById(rootView, id);
      if (callFailureOverlay == null) {
        break missingId;
      }

      id = R.id.callFailureRetry;
      AppCompatButton callFailureRetry = ViewBindings.findChildViewById(rootView, id);
      if (callFailureRetry == null) {
        break missingId;
      }

      id = R.id.callFailureTitle;
      TextView callFailureTitle = ViewBindings.findChildViewById(rootView, id);
      if (callFailureTitle == null) {
        break missingId;
      }

      id = R.id.callScrimBottom;
      View callScrimBottom = ViewBindings.findChildViewById(rootView, id);
      if (callScrimBottom == null) {
        break missingId;
      }

      id = R.id.callScrimTop;
      View callScrimTop = ViewBindings.findChildViewById(rootView, id);
      if (callScrimTop == null) {
        break missingId;
      }

      id = R.id.callTopBar;
      RelativeLayout callTopBar = ViewBindings.findChildViewById(rootView, id);
      if (callTopBar == null) {
        break missingId;
      }

      // The generic lookup result is checked against MyNativeAdView when it is assigned. This is
      // where a layout that declares some other view class at this id would fail.
      id = R.id.chatOutgoingCallNativeAd;
      MyNativeAdView chatOutgoingCallNativeAd = ViewBindings.findChildViewById(rootView, id);
      if (chatOutgoingCallNativeAd == null) {
        break missingId;
      }

      id = R.id.chatUnreadDot;
      View chatUnreadDot = ViewBindings.findChildViewById(rootView, id);
      if (chatUnreadDot == null) {
        break missingId;
      }

      id = R.id.clock;
      ImageView clock = ViewBindings.findChildViewById(rootView, id);
      if (clock == null) {
        break missingId;
      }

      id = R.id.connectCancel;
      TextView connectCancel = ViewBindings.findChildViewById(rootView, id);
      if (connectCancel == null) {
        break missingId;
      }

      // The id in the layout is connect_canvas_content, but the local variable and the field use
      // camelCase. Renaming the id in the layout requires changing it here too, or the lookup no
      // longer compiles.
      id = R.id.connect_canvas_content;
      LinearLayout connectCanvasContent = ViewBindings.findChildViewById(rootView, id);
      if (connectCanvasContent == null) {
        break missingId;
      }

      id = R.id.connect_skel_meta;
      View connectSkelMeta = ViewBindings.findChildViewById(rootView, id);
      if (connectSkelMeta == null) {
        break missingId;
      }

      id = R.id.connect_skel_name;
      View connectSkelName = ViewBindings.findChildViewById(rootView, id);
      if (connectSkelName == null) {
        break missingId;
      }

      id = R.id.connect_sonar_ring;
      LottieAnimationView connectSonarRing = ViewBindings.findChildViewById(rootView, id);
      if (connectSonarRing == null) {
        break missingId;
      }

      id = R.id.connectStatus;
      TextView connectStatus = ViewBindings.findChildViewById(rootView, id);
      if (connectStatus == null) {
        break missingId;
      }

      id = R.id.connectingImage;
      RelativeLayout connectingImage = ViewBindings.findChildViewById(rootView, id);
      if (connectingImage == null) {
        break missingId;
      }

      id = R.id.connectingLottie;
      LinearLayout connectingLottie = ViewBindings.findChildViewById(rootView, id);
      if (connectingLottie == null) {
        break missingId;
      }

      // Group is found through the same child search. It works because the Group sits in the
      // hierarchy beneath rootView like the visible views it controls.
      id = R.id.controls;
      Group controls = ViewBindings.findChildViewById(rootView, id);
      if (controls == null) {
        break missingId;
      }

      id = R.id.dp;
      CircleImageView dp = ViewBindings.findChildViewById(rootView, id);
      if (dp == null) {
        break missingId;
      }

      id = R.id.emojiHeart;
      TextView emojiHeart = ViewBindings.findChildViewById(rootView, id);
      if (emojiHeart == null) {
        break missingId;
      }

      id = R.id.emojiLaugh;
      TextView emojiLaugh = ViewBindings.findChildViewById(rootView, id);
      if (emojiLaugh == null) {
        break missingId;
      }

      id = R.id.emojiLoveEyes;
      TextView emojiLoveEyes = ViewBindings.findChildViewById(rootView, id);
      if (emojiLoveEyes == null) {
        break missingId;
      }

      id = R.id.emojiParty;
      TextView emojiParty = ViewBindings.findChildViewById(rootView, id);
      if (emojiParty == null) {
        break missingId;
      }

      id = R.id.emojiThumbs;
      TextView emojiThumbs = ViewBindings.findChildViewById(rootView, id);
      if (emojiThumbs == null) {
        break missingId;
      }

      id = R.id.emojiWave;
      TextView emojiWave = ViewBindings.findChildViewById(rootView, id);
      if (emojiWave == null) {
        break missingId;
      }

      id = R.id.endCall;
      ImageView endCall = ViewBindings.findChildViewById(rootView, id);
      if (endCall == null) {
        break missingId;
      }

      id = R.id.endCallNotify;
      TextView endCallNotify = ViewBindings.findChildViewById(rootView, id);
      if (endCallNotify == null) {
        break missingId;
      }

      id = R.id.endCallTimer;
      TextView endCallTimer = ViewBindings.findChildViewById(rootView, id);
      if (endCallTimer == null) {
        break missingId;
      }

      id = R.id.gender;
      TextView gender = ViewBindings.findChildViewById(rootView, id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.imageAcceptProfile;
      CircleImageView imageAcceptProfile = ViewBindings.findChildViewById(rootView, id);
      if (imageAcceptProfile == null) {
        break missingId;
      }

      id = R.id.imageslayout;
      FrameLayout imageslayout = ViewBindings.findChildViewById(rootView, id);
      if (imageslayout == null) {
        break missingId;
      }

      id = R.id.inCallBubbles;
      LinearLayout inCallBubbles = ViewBindings.findChildViewById(rootView, id);
      if (inCallBubbles == null) {
        break missingId;
      }

      id = R.id.inCallChatHistory;
      LinearLayout inCallChatHistory = ViewBindings.findChildViewById(rootView, id);
      if (inCallChatHistory == null) {
        break missingId;
      }

      id = R.id.inCallChatInput;
      EditText inCallChatInput = ViewBindings.findChildViewById(rootView, id);
      if (inCallChatInput == null) {
        break missingId;
      }

      id = R.id.inCallChatOverlay;
      LinearLayout inCallChatOverlay = ViewBindings.findChildViewById(rootView, id);
      if (inCallChatOverlay == null) {
        break missingId;
      }

      id = R.id.inCallChatScroll;
      ScrollView inCallChatScroll = ViewBindings.findChildViewById(rootView, id);
      if (inCallChatScroll == null) {
        break missingId;
      }

      id = R.id.inCallChatSend;
      ImageView inCallChatSend = ViewBindings.findChildViewById(rootView, id);
      if (inCallChatSend == null) {
        break missingId;
      }

      id = R.id.inCallEmojiOverlay;
      TextView inCallEmojiOverlay = ViewBindings.findChildViewById(rootView, id);
      if (inCallEmojiOverlay == null) {
        break missingId;
      }

      id = R.id.inCallEmojiTray;
      LinearLayout inCallEmojiTray = ViewBindings.findChildViewById(rootView, id);
      if (inCallEmojiTray == null) {
        break missingId;
      }

      id = R.id.inCallIncomingPreview;
      TextView inCallIncomingPreview = ViewBindings.findChildViewById(rootView, id);
      if (inCallIncomingPreview == null) {
        break missingId;
      }

      id = R.id.inCallSmartReplies;
      HorizontalScrollView inCallSmartReplies = ViewBindings.findChildViewById(rootView, id);
      if (inCallSmartReplies == null) {
        break missingId;
      }

      id = R.id.inCallSmartReplyChips;
      LinearLayout inCallSmartReplyChips = ViewBindings.findChildViewById(rootView, id);
      if (inCallSmartReplyChips == null) {
        break missingId;
      }

      // The id is simply layout, and the field keeps that name. It is a LinearLayout found under
      // the root, not the root itself, which is rootView.
      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.loadingGroup;
      Group loadingGroup = ViewBindings.findChildViewById(rootView, id);
      if (loadingGroup == null) {
        break missingId;
      }

      id = R.id.loadingage;
      TextView loadingage = ViewBindings.findChildViewById(rootView, id);
      if (loadingage == null) {
        break missingId;
      }

      id = R.id.loadingcountry;
      TextView loadingcountry = ViewBindings.findChildViewById(rootView, id);
      if (loadingcountry == null) {
        break missingId;
      }

      id = R.id.loadingname;
      TextView loadingname = ViewBindings.findChildViewById(rootView, id);
      if (loadingname == null) {
        break missingId;
      }

      id = R.id.messageContainer;
      LinearLayout messageContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageContainer == null) {
        break missingId;
      }

      id = R.id.micBtton;
      ImageView micBtton = ViewBindings.findChildViewById(rootView, id);
      if (micBtton == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.namelay;
      LinearLayout namelay = ViewBindings.findChildViewById(rootView, id);
      if (namelay == null) {
        break missingId;
      }

      id = R.id.namelayout1;
      RelativeLayout namelayout1 = ViewBindings.findChildViewById(rootView, id);
      if (namelayout1 == null) {
        break missingId;
      }

      id = R.id.partnerInfoRow;
      LinearLayout partnerInfoRow = ViewBindings.findChildViewById(rootView, id);
      if (partnerInfoRow == null) {
        break missingId;
      }

      id = R.id.partnertext;
      TextView partnertext = ViewBindings.findChildViewById(rootView, id);
      if (partnertext == null) {
        break missingId;
      }

      id = R.id.privacyBlurBackdrop;
      View privacyBlurBackdrop = ViewBindings.findChildViewById(rootView, id);
      if (privacyBlurBackdrop == null) {
        break missingId;
      }

      id = R.id.privacyBlurCard;
      LinearLayout privacyBlurCard = ViewBindings.findChildViewById(rootView, id);
      if (privacyBlurCard == null) {
        break missingId;
      }

      id = R.id.privacyBlurDescription;
      TextView privacyBlurDescription = ViewBindings.findChildViewById(rootView, id);
      if (privacyBlurDescription == null) {
        break missingId;
      }

      id = R.id.privacyBlurIcon;
      ImageView privacyBlurIcon = ViewBindings.findChildViewById(rootView, id);
      if (privacyBlurIcon == null) {
        break missingId;
      }

      id = R.id.privacyBlurOverlay;
      FrameLayout privacyBlurOverlay = ViewBindings.findChildViewById(rootView, id);
      if (privacyBlurOverlay == null) {
        break missingId;
      }

      id = R.id.privacyBlurTitle;
      TextView privacyBlurTitle = ViewBindings.findChildViewById(rootView, id);
      if (privacyBlurTitle == null) {
        break missingId;
      }

      id = R.id.profile;
      CircleImageView profile = ViewBindings.findChildViewById(rootView, id);
      if (profile == null) {
        break missingId;
      }

      id = R.id.report;
      ImageView report = ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
        break missingId;
      }

      id = R.id.selfBlurBadge;
      TextView selfBlurBadge = ViewBindings.findChildViewById(rootView, id);
      if (selfBlurBadge == null) {
        break missingId;
      }

      id = R.id.selfBlurPipAnchor;
      FrameLayout selfBlurPipAnchor = ViewBindings.findChildViewById(rootView, id);
      if (selfBlurPipAnchor == null) {
        break missingId;
      }

      id = R.id.timelayout;
      RelativeLayout timelayout = ViewBindings.findChildViewById(rootView, id);
      if (timelayout == null) {
        break missingId;
      }

      id = R.id.timer;
      TextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.timerAnchor;
      FrameLayout timerAnchor = ViewBindings.findChildViewById(rootView, id);
      if (timerAnchor == null) {
        break missingId;
      }

      id = R.id.vidBtn;
      ImageView vidBtn = ViewBindings.findChildViewById(rootView, id);
      if (vidBtn == null) {
        break missingId;
      }

      // The last required lookup. Only once it succeeds does the method reach the constructor call
      // below.
      id = R.id.webViewCall;
      WebView webViewCall = ViewBindings.findChildViewById(rootView, id);
      if (webViewCall == null) {
        break missingId;
      }

      // The cast is the only point that checks the root's class. A root that is a ViewGroup but
      // not a ConstraintLayout passes every lookup and then throws a ClassCastException here. The
      // arguments follow the constructor's parameter order one for one.
      return new ActivityVideoCallBinding((ConstraintLayout) rootView, bgImage1, bgImageaccept,
          blurNoticeChip, blurRemove, btnCallEmoji, btnCallMessage, btnCloseMessages,
          callBottomBar, callFailureBack, callFailureBody, callFailureGlyph, callFailureIcon,
          callFailureOverlay, callFailureRetry, callFailureTitle, callScrimBottom, callScrimTop,
          callTopBar, chatOutgoingCallNativeAd, chatUnreadDot, clock, connectCancel,
          connectCanvasContent, connectSkelMeta, connectSkelName, connectSonarRing, connectStatus,
          connectingImage, connectingLottie, controls, dp, emojiHeart, emojiLaugh, emojiLoveEyes,
          emojiParty, emojiThumbs, emojiWave, endCall, endCallNotify, endCallTimer, gender,
          imageAcceptProfile, imageslayout, inCallBubbles, inCallChatHistory, inCallChatInput,
          inCallChatOverlay, inCallChatScroll, inCallChatSend, inCallEmojiOverlay, inCallEmojiTray,
          inCallIncomingPreview, inCallSmartReplies, inCallSmartReplyChips, layout, loadingGroup,
          loadingage, loadingcountry, loadingname, messageContainer, micBtton, name, namelay,
          namelayout1, partnerInfoRow, partnertext, privacyBlurBackdrop, privacyBlurCard,
          privacyBlurDescription, privacyBlurIcon, privacyBlurOverlay, privacyBlurTitle, profile,
          report, selfBlurBadge, selfBlurPipAnchor, timelayout, timer, timerAnchor, vidBtn,
          webViewCall);
    }
    // The local name here is a String that shadows the block label of the same name; the label is
    // used only by the breaks above. getResourceName turns the recorded numeric id into its full
    // resource name, of the form package:id/entry, for example ending in :id/timer when that
    // lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the problem as a NullPointerException instead of returning null, so a caller never
    // receives a binding with an unset field. The message carries the resource name, which makes
    // it easy to find which id the layout is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
