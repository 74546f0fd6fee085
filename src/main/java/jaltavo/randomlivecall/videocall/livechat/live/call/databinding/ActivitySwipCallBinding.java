/*
 * Binds the views of the activity_swip_call layout to typed final fields, so callers can reach
 * each view without calling findViewById again. Both inflate overloads turn the layout resource
 * into a view tree and hand it to bind. bind looks up each required id under that root in a fixed
 * order, casts each view to its declared type, and builds the instance through the private
 * constructor. The first absent id stops the lookups and throws a NullPointerException naming it,
 * so an instance exists only when every child was found. The root itself must be a RelativeLayout,
 * because bind casts it to one.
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

import jaltavo.randomlivecall.videocall.livechat.live.call.R;

public final class ActivitySwipCallBinding {

/**
 * The top of the bound hierarchy, exposed only through getRoot. bind casts it to RelativeLayout,
 * so a layout whose root element has another type fails with a ClassCastException before any field
 * is filled.
 */
@NonNull
private final RelativeLayout rootView;

/**
 * Each public field below is final and assigned once, in the constructor. Each is non-null,
 * because bind never reaches the constructor with a null lookup. The fields point into the tree
 * held by rootView, so they stay tied to that one inflated tree.
 */
@NonNull
public final ImageView acceptreport;

@NonNull
public final TextView accepttimer;

@NonNull
public final TextView age;

@NonNull
public final ImageView bgImage1;

@NonNull
public final ImageView bgImageaccept;

@NonNull
public final TextView btnCallEmoji;

@NonNull
public final ImageView btnCallMessage;

@NonNull
public final ImageView btnCloseMessages;

@NonNull
public final RelativeLayout call;

@NonNull
public final LinearLayout callBottomBar;

@NonNull
public final TextView calltimedown;

/**
 * Held as a TextureView: the cast in bind accepts only a TextureView or a subclass under
 * R.id.camera, and any other type throws ClassCastException.
 */
@NonNull
public final TextureView camera;

@NonNull
public final ImageView cameraOff;

/**
 * Held as a plain View, so bind applies no cast here and any view type carrying
 * R.id.chat_unread_dot is accepted.
 */
@NonNull
public final View chatUnreadDot;

@NonNull
public final ImageView clock;

@NonNull
public final TextView country;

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
public final ImageView endCallButton;

@NonNull
public final TextView endCallTimer;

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
public final RelativeLayout load;

@NonNull
public final LinearLayout messageContainer;

@NonNull
public final ImageView micOn;

@NonNull
public final TextView name;

@NonNull
public final LinearLayout namelayout;

@NonNull
public final FrameLayout pipFrame;

@NonNull
public final LinearLayout profilelayout;

/**
 * Typed as the CircleImageView from the de.hdodenhof library, so the layout must declare that
 * class under R.id.profilepicture for the cast in bind to succeed.
 */
@NonNull
public final CircleImageView profilepicture;

@NonNull
public final RelativeLayout remoteVideo;

@NonNull
public final TextView reportConfirmBanner;

@NonNull
public final FrameLayout scriptErrorOverlay;

@NonNull
public final TextView selfBlurBadge;

@NonNull
public final LinearLayout timecard;

@NonNull
public final RelativeLayout timelayout;

@NonNull
public final FrameLayout timerAnchor;

@NonNull
public final RelativeLayout topChrome;

/**
 * The last view bind looks up, so a successful lookup here means every earlier required id was
 * present.
 */
@NonNull
public final VideoView videoViewaccept;

/**
 * Private so that bind is the only way to build an instance, after all lookups have returned
 * non-null views. Arguments are positional and many share a type (TextView, ImageView,
 * LinearLayout). The order here must therefore match the call in bind exactly: swapping two
 * same-typed arguments compiles and silently binds each field to the other's view.
 */
private ActivitySwipCallBinding(@NonNull final RelativeLayout rootView, @NonNull final ImageView acceptreport, @NonNull final TextView accepttimer, @NonNull final TextView age, @NonNull final ImageView bgImage1, @NonNull final ImageView bgImageaccept, @NonNull final TextView btnCallEmoji, @NonNull final ImageView btnCallMessage, @NonNull final ImageView btnCloseMessages, @NonNull final RelativeLayout call, @NonNull final LinearLayout callBottomBar, @NonNull final TextView calltimedown, @NonNull final TextureView camera, @NonNull final ImageView cameraOff, @NonNull final View chatUnreadDot, @NonNull final ImageView clock, @NonNull final TextView country, @NonNull final TextView emojiHeart, @NonNull final TextView emojiLaugh, @NonNull final TextView emojiLoveEyes, @NonNull final TextView emojiParty, @NonNull final TextView emojiThumbs, @NonNull final TextView emojiWave, @NonNull final ImageView endCallButton, @NonNull final TextView endCallTimer, @NonNull final LinearLayout inCallBubbles, @NonNull final LinearLayout inCallChatHistory, @NonNull final EditText inCallChatInput, @NonNull final LinearLayout inCallChatOverlay, @NonNull final ScrollView inCallChatScroll, @NonNull final ImageView inCallChatSend, @NonNull final TextView inCallEmojiOverlay, @NonNull final LinearLayout inCallEmojiTray, @NonNull final TextView inCallIncomingPreview, @NonNull final HorizontalScrollView inCallSmartReplies, @NonNull final LinearLayout inCallSmartReplyChips, @NonNull final RelativeLayout load, @NonNull final LinearLayout messageContainer, @NonNull final ImageView micOn, @NonNull final TextView name, @NonNull final LinearLayout namelayout, @NonNull final FrameLayout pipFrame, @NonNull final LinearLayout profilelayout, @NonNull final CircleImageView profilepicture, @NonNull final RelativeLayout remoteVideo, @NonNull final TextView reportConfirmBanner, @NonNull final FrameLayout scriptErrorOverlay, @NonNull final TextView selfBlurBadge, @NonNull final LinearLayout timecard, @NonNull final RelativeLayout timelayout, @NonNull final FrameLayout timerAnchor, @NonNull final RelativeLayout topChrome, @NonNull final VideoView videoViewaccept) {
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
    this.namelayout = namelayout;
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
 * Returns the same view that bind received, already cast. A caller that shows this layout should
 * display this view, since every field refers to a view inside it.
 */
@NonNull
public RelativeLayout getRoot() {
    return rootView;
}

/**
 * Inflates with no parent, so the result is attached to nothing. The inflater also ignores the
 * layout_ attributes on the root element, because there is no parent to build layout params from.
 */
@NonNull
public static ActivitySwipCallBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

/**
 * The attachToParent flag is a precondition: passing true requires a non-null parent, because
 * parent.addView is called directly on it.
 */
@NonNull
public static ActivitySwipCallBinding inflate(@NonNull final LayoutInflater inflater,
    @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given: the parent is still used to
    // build the root's layout params, while attaching is left to the explicit addView below. This
    // way the returned view is always the layout's own root, never the parent.
    final View view = inflater.inflate(R.layout.activity_swip_call, parent, false);
    if (attachToParent) {
        // Attaching here happens before bind runs. If bind then throws over a missing id, the view
        // stays added to parent.
        parent.addView(view);
    }
    // bind only reads the tree that inflate produced. So both overloads end with the same checks
    // and casts as a caller who inflated the view some other way.
    return bind(view);
}

/**
 * Checks each required id in turn and stops at the first lookup that returns null. Each lookup
 * uses ViewBindings.findChildViewById, which searches below rootView, and its result is cast to
 * the field's declared type. A view with the right id but the wrong class throws
 * ClassCastException at that cast rather than the NullPointerException below.
 */
@NonNull
public static ActivitySwipCallBinding bind(@NonNull final View rootView) {
    // Declared outside the labeled block so that, after a break, the code following the block can
    // still read which id failed.
    int id;
    // The labeled block works as a jump target: any break leaves it and skips the return at its
    // end. The only way out without a break is building the binding, and the only way out with one
    // is the throw.
    missingId: {
        // The lookups run in alphabetical order of resource id, and that order decides which id is
        // reported when several are absent. For example, if both chat_unread_dot and top_chrome
        // were missing, the lookups from acceptreport through camera_off would succeed and the
        // break would fire at chat_unread_dot. The message would name only that id, and top_chrome
        // would not be checked at all.
        id = R.id.acceptreport;
        final ImageView acceptreport = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (acceptreport == null) {
            break missingId;
        }
        id = R.id.accepttimer;
        final TextView accepttimer = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (accepttimer == null) {
            break missingId;
        }
        id = R.id.age;
        final TextView age = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (age == null) {
            break missingId;
        }
        id = R.id.bgImage1;
        final ImageView bgImage1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (bgImage1 == null) {
            break missingId;
        }
        id = R.id.bgImageaccept;
        final ImageView bgImageaccept = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (bgImageaccept == null) {
            break missingId;
        }
        id = R.id.btn_call_emoji;
        final TextView btnCallEmoji = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (btnCallEmoji == null) {
            break missingId;
        }
        id = R.id.btn_call_message;
        final ImageView btnCallMessage = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (btnCallMessage == null) {
            break missingId;
        }
        id = R.id.btn_close_messages;
        final ImageView btnCloseMessages = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (btnCloseMessages == null) {
            break missingId;
        }
        id = R.id.call;
        final RelativeLayout call = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (call == null) {
            break missingId;
        }
        id = R.id.call_bottom_bar;
        final LinearLayout callBottomBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (callBottomBar == null) {
            break missingId;
        }
        id = R.id.calltimedown;
        final TextView calltimedown = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (calltimedown == null) {
            break missingId;
        }
        id = R.id.camera;
        final TextureView camera = (TextureView) ViewBindings.findChildViewById(rootView, id);
        if (camera == null) {
            break missingId;
        }
        id = R.id.camera_off;
        final ImageView cameraOff = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (cameraOff == null) {
            break missingId;
        }
        id = R.id.chat_unread_dot;
        // No cast here, matching the plain View field, so this lookup can fail only by returning
        // null.
        final View chatUnreadDot = ViewBindings.findChildViewById(rootView, id);
        if (chatUnreadDot == null) {
            break missingId;
        }
        id = R.id.clock;
        final ImageView clock = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (clock == null) {
            break missingId;
        }
        id = R.id.country;
        final TextView country = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (country == null) {
            break missingId;
        }
        id = R.id.emoji_heart;
        final TextView emojiHeart = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (emojiHeart == null) {
            break missingId;
        }
        id = R.id.emoji_laugh;
        final TextView emojiLaugh = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (emojiLaugh == null) {
            break missingId;
        }
        id = R.id.emoji_love_eyes;
        final TextView emojiLoveEyes = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (emojiLoveEyes == null) {
            break missingId;
        }
        id = R.id.emoji_party;
        final TextView emojiParty = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (emojiParty == null) {
            break missingId;
        }
        id = R.id.emoji_thumbs;
        final TextView emojiThumbs = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (emojiThumbs == null) {
            break missingId;
        }
        id = R.id.emoji_wave;
        final TextView emojiWave = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (emojiWave == null) {
            break missingId;
        }
        id = R.id.end_call_button;
        final ImageView endCallButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (endCallButton == null) {
            break missingId;
        }
        id = R.id.end_call_timer;
        final TextView endCallTimer = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (endCallTimer == null) {
            break missingId;
        }
        id = R.id.in_call_bubbles;
        final LinearLayout inCallBubbles = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (inCallBubbles == null) {
            break missingId;
        }
        id = R.id.in_call_chat_history;
        final LinearLayout inCallChatHistory = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (inCallChatHistory == null) {
            break missingId;
        }
        id = R.id.in_call_chat_input;
        final EditText inCallChatInput = (EditText) ViewBindings.findChildViewById(rootView, id);
        if (inCallChatInput == null) {
            break missingId;
        }
        id = R.id.in_call_chat_overlay;
        final LinearLayout inCallChatOverlay = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (inCallChatOverlay == null) {
            break missingId;
        }
        id = R.id.in_call_chat_scroll;
        final ScrollView inCallChatScroll = (ScrollView) ViewBindings.findChildViewById(rootView, id);
        if (inCallChatScroll == null) {
            break missingId;
        }
        id = R.id.in_call_chat_send;
        final ImageView inCallChatSend = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (inCallChatSend == null) {
            break missingId;
        }
        id = R.id.in_call_emoji_overlay;
        final TextView inCallEmojiOverlay = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (inCallEmojiOverlay == null) {
            break missingId;
        }
        id = R.id.in_call_emoji_tray;
        final LinearLayout inCallEmojiTray = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (inCallEmojiTray == null) {
            break missingId;
        }
        id = R.id.in_call_incoming_preview;
        final TextView inCallIncomingPreview = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (inCallIncomingPreview == null) {
            break missingId;
        }
        id = R.id.in_call_smart_replies;
        final HorizontalScrollView inCallSmartReplies = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
        if (inCallSmartReplies == null) {
            break missingId;
        }
        id = R.id.in_call_smart_reply_chips;
        final LinearLayout inCallSmartReplyChips = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (inCallSmartReplyChips == null) {
            break missingId;
        }
        id = R.id.load;
        final RelativeLayout load = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (load == null) {
            break missingId;
        }
        id = R.id.message_container;
        final LinearLayout messageContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (messageContainer == null) {
            break missingId;
        }
        id = R.id.mic_on;
        final ImageView micOn = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (micOn == null) {
            break missingId;
        }
        id = R.id.name;
        final TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (name == null) {
            break missingId;
        }
        id = R.id.namelayout;
        final LinearLayout namelayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (namelayout == null) {
            break missingId;
        }
        id = R.id.pip_frame;
        final FrameLayout pipFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (pipFrame == null) {
            break missingId;
        }
        id = R.id.profilelayout;
        final LinearLayout profilelayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (profilelayout == null) {
            break missingId;
        }
        id = R.id.profilepicture;
        // The cast to CircleImageView requires the exact library class or a subclass. A plain
        // ImageView with this id would throw ClassCastException instead of taking the missing-id
        // path.
        final CircleImageView profilepicture = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
        if (profilepicture == null) {
            break missingId;
        }
        id = R.id.remote_video;
        final RelativeLayout remoteVideo = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (remoteVideo == null) {
            break missingId;
        }
        id = R.id.report_confirm_banner;
        final TextView reportConfirmBanner = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (reportConfirmBanner == null) {
            break missingId;
        }
        id = R.id.script_error_overlay;
        final FrameLayout scriptErrorOverlay = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (scriptErrorOverlay == null) {
            break missingId;
        }
        id = R.id.self_blur_badge;
        final TextView selfBlurBadge = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (selfBlurBadge == null) {
            break missingId;
        }
        id = R.id.timecard;
        final LinearLayout timecard = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (timecard == null) {
            break missingId;
        }
        id = R.id.timelayout;
        final RelativeLayout timelayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (timelayout == null) {
            break missingId;
        }
        id = R.id.timer_anchor;
        final FrameLayout timerAnchor = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (timerAnchor == null) {
            break missingId;
        }
        id = R.id.top_chrome;
        final RelativeLayout topChrome = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (topChrome == null) {
            break missingId;
        }
        id = R.id.videoViewaccept;
        // The final lookup in the chain. Once it passes, control falls through to the constructor
        // call.
        final VideoView videoViewaccept = (VideoView) ViewBindings.findChildViewById(rootView, id);
        if (videoViewaccept == null) {
            break missingId;
        }
        // Casts the root to RelativeLayout and passes the found views positionally. The argument
        // list must stay in the same order as the constructor's parameter list, because type
        // checking alone cannot tell apart same-typed neighbours such as emojiHeart and
        // emojiLaugh.
        return new ActivitySwipCallBinding((RelativeLayout) rootView, acceptreport, accepttimer,
            age, bgImage1, bgImageaccept, btnCallEmoji, btnCallMessage, btnCloseMessages, call,
            callBottomBar, calltimedown, camera, cameraOff, chatUnreadDot, clock, country,
            emojiHeart, emojiLaugh, emojiLoveEyes, emojiParty, emojiThumbs, emojiWave, endCallButton,
            endCallTimer, inCallBubbles, inCallChatHistory, inCallChatInput, inCallChatOverlay,
            inCallChatScroll, inCallChatSend, inCallEmojiOverlay, inCallEmojiTray, inCallIncomingPreview,
            inCallSmartReplies, inCallSmartReplyChips, load, messageContainer, micOn, name, namelayout,
            pipFrame, profilelayout, profilepicture, remoteVideo, reportConfirmBanner, scriptErrorOverlay,
            selfBlurBadge, timecard, timelayout, timerAnchor, topChrome, videoViewaccept);
    }
    // Reached only through a break, so id holds the first required id that was absent.
    // getResourceName gives the full package:type/entry form, so a missing chat_unread_dot would
    // be reported as the app package followed by ":id/chat_unread_dot".
    final String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException, not an inflate error, so callers that catch it
    // see the full resource name in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
