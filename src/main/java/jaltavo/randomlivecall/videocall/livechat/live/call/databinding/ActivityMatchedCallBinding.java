/*
 * Holds typed references to the views of the activity_matched_call layout, so callers can reach
 * each view without their own findViewById calls and casts. A caller either inflates the layout
 * through one of the inflate methods, which hand the new root to bind, or passes an already
 * inflated root straight to bind. bind looks up each required id beneath the root and casts the
 * result to its declared widget class. At the first id it cannot find, it stops and throws with
 * that id's resource name. Only when every lookup succeeds does it call the private constructor,
 * which stores the root and every view in final fields that stay fixed for the life of the
 * instance.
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
import androidx.appcompat.widget.AppCompatButton;

import com.airbnb.lottie.LottieAnimationView;

import de.hdodenhof.circleimageview.CircleImageView;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;

public final class ActivityMatchedCallBinding {
    /**
     * Kept private and returned only through getRoot. Its type is RelativeLayout because bind
     * casts the root it is given to that class, so a root of any other class fails there with a
     * ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CircleImageView anotherDp;

    @NonNull
    public final TextView anotherGender;

    @NonNull
    public final TextView anotherName;

    @NonNull
    public final ImageView bgImage1;

    @NonNull
    public final ImageView bgImageaccept;

    /**
     * Declared as the AppCompat button class, so the view at blur_remove must be an
     * AppCompatButton or a subclass of it for the cast in bind to pass. A plain
     * android.widget.Button there does not satisfy the cast, since AppCompatButton extends Button
     * and not the other way round.
     */
    @NonNull
    public final AppCompatButton blurRemove;

    /**
     * Typed as TextView, unlike the ImageView buttons declared around it, so code using this field
     * gets text methods rather than image methods.
     */
    @NonNull
    public final TextView btnCallEmoji;

    @NonNull
    public final ImageView btnCallMessage;

    @NonNull
    public final ImageView btnCameraChanged;

    @NonNull
    public final ImageView btnCloseMessages;

    @NonNull
    public final ImageView btnSound;

    @NonNull
    public final LinearLayout buttonsCallContainer;

    @NonNull
    public final RelativeLayout call;

    @NonNull
    public final LinearLayout callBottomBar;

    /**
     * A TextureView, which renders content through a SurfaceTexture. This class only holds the
     * reference and never attaches a listener or starts or stops any rendering.
     */
    @NonNull
    public final TextureView camera;

    /**
     * Typed as plain View because bind stores the lookup result without a cast, so any view class
     * placed at chat_unread_dot is accepted.
     */
    @NonNull
    public final View chatUnreadDot;

    @NonNull
    public final ImageView clock;

    @NonNull
    public final TextView connectCancel;

    @NonNull
    public final LinearLayout connectCanvasContent;

    /**
     * A LottieAnimationView from the Lottie library. This class holds the reference only and never
     * loads, starts or stops an animation.
     */
    @NonNull
    public final LottieAnimationView connectSonarRing;

    @NonNull
    public final TextView connectStatus;

    /**
     * Declared as LinearLayout, not as an animation view, so the view at connecting_lottie must be
     * a LinearLayout (or a subclass) for bind's cast to pass.
     */
    @NonNull
    public final LinearLayout connectingLottie;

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
    public final TextView endCallTimer;

    @NonNull
    public final CircleImageView imageAcceptProfile;

    @NonNull
    public final CircleImageView imageAcceptProfileuser;

    @NonNull
    public final FrameLayout imageslayout;

    @NonNull
    public final LinearLayout inCallBubbles;

    @NonNull
    public final LinearLayout inCallChatHistory;

    /**
     * The only EditText field, so it is the one view here that takes typed input; reading or
     * clearing its text is left to callers.
     */
    @NonNull
    public final EditText inCallChatInput;

    @NonNull
    public final LinearLayout inCallChatOverlay;

    /**
     * A vertical ScrollView, while inCallSmartReplies below is a HorizontalScrollView. The two are
     * distinct classes, so swapping them in the layout breaks the casts in bind.
     */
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
    public final TextView loadingage;

    @NonNull
    public final TextView loadingcountry;

    @NonNull
    public final TextView loadingname;

    @NonNull
    public final LinearLayout lolUserInfo;

    @NonNull
    public final LinearLayout messageContainer;

    @NonNull
    public final LinearLayout namelay;

    @NonNull
    public final RelativeLayout namelayout1;

    @NonNull
    public final TextView partnertext;

    @NonNull
    public final FrameLayout pipFrame;

    /**
     * Like chatUnreadDot, stored as plain View with no cast in bind, so its class in the layout is
     * not constrained.
     */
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
    public final ImageView report;

    @NonNull
    public final TextView selfBlurBadge;

    @NonNull
    public final RelativeLayout timelayout;

    @NonNull
    public final TextView timer;

    @NonNull
    public final FrameLayout timerAnchor;

    @NonNull
    public final RelativeLayout topChrome;

    /**
     * A VideoView reference only; no video source is set and no playback is started in this class.
     */
    @NonNull
    public final VideoView videoView;

    /**
     * Private, so instances come only from bind, which passes a view for every parameter only
     * after checking each one for null. The constructor does no checks of its own and only copies
     * references.
     */
    private ActivityMatchedCallBinding(@NonNull RelativeLayout rootView,
            @NonNull CircleImageView anotherDp, @NonNull TextView anotherGender,
            @NonNull TextView anotherName, @NonNull ImageView bgImage1,
            @NonNull ImageView bgImageaccept, @NonNull AppCompatButton blurRemove,
            @NonNull TextView btnCallEmoji, @NonNull ImageView btnCallMessage,
            @NonNull ImageView btnCameraChanged, @NonNull ImageView btnCloseMessages,
            @NonNull ImageView btnSound, @NonNull LinearLayout buttonsCallContainer,
            @NonNull RelativeLayout call, @NonNull LinearLayout callBottomBar,
            @NonNull TextureView camera, @NonNull View chatUnreadDot, @NonNull ImageView clock,
            @NonNull TextView connectCancel, @NonNull LinearLayout connectCanvasContent,
            @NonNull LottieAnimationView connectSonarRing, @NonNull TextView connectStatus,
            @NonNull LinearLayout connectingLottie, @NonNull TextView emojiHeart,
            @NonNull TextView emojiLaugh, @NonNull TextView emojiLoveEyes,
            @NonNull TextView emojiParty, @NonNull TextView emojiThumbs,
            @NonNull TextView emojiWave, @NonNull ImageView endCall,
            @NonNull TextView endCallTimer, @NonNull CircleImageView imageAcceptProfile,
            @NonNull CircleImageView imageAcceptProfileuser, @NonNull FrameLayout imageslayout,
            @NonNull LinearLayout inCallBubbles, @NonNull LinearLayout inCallChatHistory,
            @NonNull EditText inCallChatInput, @NonNull LinearLayout inCallChatOverlay,
            @NonNull ScrollView inCallChatScroll, @NonNull ImageView inCallChatSend,
            @NonNull TextView inCallEmojiOverlay, @NonNull LinearLayout inCallEmojiTray,
            @NonNull TextView inCallIncomingPreview, @NonNull HorizontalScrollView inCallSmartReplies,
            @NonNull LinearLayout inCallSmartReplyChips, @NonNull RelativeLayout load,
            @NonNull TextView loadingage, @NonNull TextView loadingcountry,
            @NonNull TextView loadingname, @NonNull LinearLayout lolUserInfo,
            @NonNull LinearLayout messageContainer, @NonNull LinearLayout namelay,
            @NonNull RelativeLayout namelayout1, @NonNull TextView partnertext,
            @NonNull FrameLayout pipFrame, @NonNull View privacyBlurBackdrop,
            @NonNull LinearLayout privacyBlurCard, @NonNull TextView privacyBlurDescription,
            @NonNull ImageView privacyBlurIcon, @NonNull FrameLayout privacyBlurOverlay,
            @NonNull TextView privacyBlurTitle, @NonNull ImageView report,
            @NonNull TextView selfBlurBadge, @NonNull RelativeLayout timelayout,
            @NonNull TextView timer, @NonNull FrameLayout timerAnchor,
            @NonNull RelativeLayout topChrome, @NonNull VideoView videoView) {
        // The root is stored alongside the named views and is the same object bind received,
        // merely cast to RelativeLayout.
        this.rootView = rootView;
        // Assignments follow the parameter list, which bind's call must match argument by
        // argument. Many parameters share a type, such as TextView or ImageView, so swapping two
        // of them in that call would still compile but bind the wrong views.
        this.anotherDp = anotherDp;
        this.anotherGender = anotherGender;
        this.anotherName = anotherName;
        this.bgImage1 = bgImage1;
        this.bgImageaccept = bgImageaccept;
        this.blurRemove = blurRemove;
        this.btnCallEmoji = btnCallEmoji;
        this.btnCallMessage = btnCallMessage;
        this.btnCameraChanged = btnCameraChanged;
        this.btnCloseMessages = btnCloseMessages;
        this.btnSound = btnSound;
        this.buttonsCallContainer = buttonsCallContainer;
        this.call = call;
        this.callBottomBar = callBottomBar;
        this.camera = camera;
        this.chatUnreadDot = chatUnreadDot;
        this.clock = clock;
        this.connectCancel = connectCancel;
        this.connectCanvasContent = connectCanvasContent;
        this.connectSonarRing = connectSonarRing;
        this.connectStatus = connectStatus;
        this.connectingLottie = connectingLottie;
        this.emojiHeart = emojiHeart;
        this.emojiLaugh = emojiLaugh;
        this.emojiLoveEyes = emojiLoveEyes;
        this.emojiParty = emojiParty;
        this.emojiThumbs = emojiThumbs;
        this.emojiWave = emojiWave;
        this.endCall = endCall;
        this.endCallTimer = endCallTimer;
        this.imageAcceptProfile = imageAcceptProfile;
        this.imageAcceptProfileuser = imageAcceptProfileuser;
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
        this.load = load;
        this.loadingage = loadingage;
        this.loadingcountry = loadingcountry;
        this.loadingname = loadingname;
        this.lolUserInfo = lolUserInfo;
        this.messageContainer = messageContainer;
        this.namelay = namelay;
        this.namelayout1 = namelayout1;
        this.partnertext = partnertext;
        this.pipFrame = pipFrame;
        this.privacyBlurBackdrop = privacyBlurBackdrop;
        this.privacyBlurCard = privacyBlurCard;
        this.privacyBlurDescription = privacyBlurDescription;
        this.privacyBlurIcon = privacyBlurIcon;
        this.privacyBlurOverlay = privacyBlurOverlay;
        this.privacyBlurTitle = privacyBlurTitle;
        this.report = report;
        this.selfBlurBadge = selfBlurBadge;
        this.timelayout = timelayout;
        this.timer = timer;
        this.timerAnchor = timerAnchor;
        this.topChrome = topChrome;
        this.videoView = videoView;
    }

    @NonNull
    public RelativeLayout getRoot() {
        // Returns the same stored object on every call; nothing in this class detaches or replaces
        // it.
        return rootView;
    }

    @NonNull
    public static ActivityMatchedCallBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root's layout_ attributes are not turned into layout
        // params, because there is no parent to generate them. Attaching the returned root to a
        // window or parent is left to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMatchedCallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when the caller asked to attach. With true,
        // LayoutInflater would return parent rather than the new root, and bind would then search
        // and cast the wrong view. Passing parent still lets the inflater build layout params for
        // the root that match parent's class.
        View root = inflater.inflate(R.layout.activity_matched_call, parent, false);
        if (attachToParent) {
            // Attaching by hand after inflation keeps root as the value handed to bind. addView
            // uses the layout params the inflater already set on root.
            parent.addView(root);
        }
        // If a required id is missing, bind throws here, after root may already have been added to
        // parent by the step above.
        return bind(root);
    }

    @NonNull
    public static ActivityMatchedCallBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The labeled block lets any failed lookup jump past the constructor call to the error
        // path after the block, while id still holds the resource id that was not found.
        missingId: {
            // id is assigned before each lookup, so that on a break it names the view that failed
            // rather than the last one found.
            id = R.id.anotherDp;
            // ViewBindings.findChildViewById returns null when no view with this id is found
            // beneath rootView, and that null is what each check tests. A view of the wrong class
            // is not null, so it makes the cast throw ClassCastException instead of reaching the
            // missing-id message.
            CircleImageView anotherDp = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
            if (anotherDp == null) {
                break missingId;
            }

            id = R.id.anotherGender;
            TextView anotherGender = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (anotherGender == null) {
                break missingId;
            }

            id = R.id.anotherName;
            TextView anotherName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (anotherName == null) {
                break missingId;
            }

            id = R.id.bgImage1;
            ImageView bgImage1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            // Lookups run in the order written and stop at the first miss, so when several ids are
            // missing only the first in this order is reported. Example: if anotherDp,
            // anotherGender and anotherName are found but bgImage1 is not, id equals R.id.bgImage1
            // at this break and the exception names that id.
            if (bgImage1 == null) {
                break missingId;
            }

            id = R.id.bgImageaccept;
            ImageView bgImageaccept = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (bgImageaccept == null) {
                break missingId;
            }

            // The field name blurRemove differs from the resource id blur_remove; underscored ids
            // correspond to camel-case fields throughout this file. Renaming the id in the layout
            // therefore means changing this lookup, and keeping the field name in step is up to
            // whoever edits both.
            id = R.id.blur_remove;
            AppCompatButton blurRemove = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (blurRemove == null) {
                break missingId;
            }

            id = R.id.btnCallEmoji;
            TextView btnCallEmoji = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnCallEmoji == null) {
                break missingId;
            }

            id = R.id.btnCallMessage;
            ImageView btnCallMessage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (btnCallMessage == null) {
                break missingId;
            }

            id = R.id.btnCameraChanged;
            ImageView btnCameraChanged = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (btnCameraChanged == null) {
                break missingId;
            }

            id = R.id.btnCloseMessages;
            ImageView btnCloseMessages = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (btnCloseMessages == null) {
                break missingId;
            }

            id = R.id.btnSound;
            ImageView btnSound = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (btnSound == null) {
                break missingId;
            }

            id = R.id.buttons_call_container;
            LinearLayout buttonsCallContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (buttonsCallContainer == null) {
                break missingId;
            }

            id = R.id.call;
            // The field call and this lookup share one name; the cast requires a RelativeLayout at
            // that id.
            RelativeLayout call = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (call == null) {
                break missingId;
            }

            id = R.id.call_bottom_bar;
            LinearLayout callBottomBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (callBottomBar == null) {
                break missingId;
            }

            id = R.id.camera;
            // The cast requires a TextureView at this id. A SurfaceView there would fail, since
            // neither class extends the other.
            TextureView camera = (TextureView) ViewBindings.findChildViewById(rootView, id);
            if (camera == null) {
                break missingId;
            }

            id = R.id.chat_unread_dot;
            // No cast here, matching the plain View field, so this lookup can fail only by
            // returning null.
            View chatUnreadDot = ViewBindings.findChildViewById(rootView, id);
            if (chatUnreadDot == null) {
                break missingId;
            }

            id = R.id.clock;
            ImageView clock = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (clock == null) {
                break missingId;
            }

            id = R.id.connect_cancel;
            TextView connectCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (connectCancel == null) {
                break missingId;
            }

            id = R.id.connect_canvas_content;
            LinearLayout connectCanvasContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (connectCanvasContent == null) {
                break missingId;
            }

            id = R.id.connect_sonar_ring;
            // The cast requires the Lottie view class itself or a subclass of it at
            // connect_sonar_ring.
            LottieAnimationView connectSonarRing = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (connectSonarRing == null) {
                break missingId;
            }

            id = R.id.connect_status;
            TextView connectStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (connectStatus == null) {
                break missingId;
            }

            id = R.id.connecting_lottie;
            // The cast is to LinearLayout, matching the field's declared type, whatever the id's
            // name suggests.
            LinearLayout connectingLottie = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (connectingLottie == null) {
                break missingId;
            }

            id = R.id.emoji_heart;
            TextView emojiHeart = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (emojiHeart == null) {
                break missingId;
            }

            id = R.id.emoji_laugh;
            TextView emojiLaugh = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (emojiLaugh == null) {
                break missingId;
            }

            id = R.id.emoji_love_eyes;
            TextView emojiLoveEyes = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (emojiLoveEyes == null) {
                break missingId;
            }

            id = R.id.emoji_party;
            TextView emojiParty = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (emojiParty == null) {
                break missingId;
            }

            id = R.id.emoji_thumbs;
            TextView emojiThumbs = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (emojiThumbs == null) {
                break missingId;
            }

            id = R.id.emoji_wave;
            TextView emojiWave = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (emojiWave == null) {
                break missingId;
            }

            id = R.id.endCall;
            ImageView endCall = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (endCall == null) {
                break missingId;
            }

            id = R.id.end_call_timer;
            TextView endCallTimer = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (endCallTimer == null) {
                break missingId;
            }

            id = R.id.image_accept_profile;
            CircleImageView imageAcceptProfile = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageAcceptProfile == null) {
                break missingId;
            }

            id = R.id.image_accept_profileuser;
            CircleImageView imageAcceptProfileuser = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageAcceptProfileuser == null) {
                break missingId;
            }

            id = R.id.imageslayout;
            FrameLayout imageslayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (imageslayout == null) {
                break missingId;
            }

            id = R.id.inCallBubbles;
            LinearLayout inCallBubbles = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (inCallBubbles == null) {
                break missingId;
            }

            id = R.id.inCallChatHistory;
            LinearLayout inCallChatHistory = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (inCallChatHistory == null) {
                break missingId;
            }

            id = R.id.inCallChatInput;
            // The cast requires an EditText or a subclass; a plain TextView at this id throws
            // ClassCastException here.
            EditText inCallChatInput = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (inCallChatInput == null) {
                break missingId;
            }

            id = R.id.inCallChatOverlay;
            LinearLayout inCallChatOverlay = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (inCallChatOverlay == null) {
                break missingId;
            }

            id = R.id.inCallChatScroll;
            ScrollView inCallChatScroll = (ScrollView) ViewBindings.findChildViewById(rootView, id);
            if (inCallChatScroll == null) {
                break missingId;
            }

            id = R.id.inCallChatSend;
            ImageView inCallChatSend = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (inCallChatSend == null) {
                break missingId;
            }

            id = R.id.inCallEmojiOverlay;
            TextView inCallEmojiOverlay = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (inCallEmojiOverlay == null) {
                break missingId;
            }

            id = R.id.inCallEmojiTray;
            LinearLayout inCallEmojiTray = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (inCallEmojiTray == null) {
                break missingId;
            }

            id = R.id.inCallIncomingPreview;
            TextView inCallIncomingPreview = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (inCallIncomingPreview == null) {
                break missingId;
            }

            id = R.id.inCallSmartReplies;
            // The cast is to HorizontalScrollView, which does not extend ScrollView, so the two
            // cannot stand in for each other.
            HorizontalScrollView inCallSmartReplies = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
            if (inCallSmartReplies == null) {
                break missingId;
            }

            id = R.id.inCallSmartReplyChips;
            LinearLayout inCallSmartReplyChips = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (inCallSmartReplyChips == null) {
                break missingId;
            }

            id = R.id.load;
            RelativeLayout load = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (load == null) {
                break missingId;
            }

            id = R.id.loadingage;
            TextView loadingage = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (loadingage == null) {
                break missingId;
            }

            id = R.id.loadingcountry;
            TextView loadingcountry = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (loadingcountry == null) {
                break missingId;
            }

            id = R.id.loadingname;
            TextView loadingname = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (loadingname == null) {
                break missingId;
            }

            id = R.id.lolUserInfo;
            LinearLayout lolUserInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (lolUserInfo == null) {
                break missingId;
            }

            id = R.id.message_container;
            LinearLayout messageContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (messageContainer == null) {
                break missingId;
            }

            id = R.id.namelay;
            LinearLayout namelay = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (namelay == null) {
                break missingId;
            }

            id = R.id.namelayout1;
            RelativeLayout namelayout1 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (namelayout1 == null) {
                break missingId;
            }

            id = R.id.partnertext;
            TextView partnertext = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (partnertext == null) {
                break missingId;
            }

            id = R.id.pip_frame;
            FrameLayout pipFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (pipFrame == null) {
                break missingId;
            }

            id = R.id.privacy_blur_backdrop;
            // Like chat_unread_dot above, stored without a cast, so only absence makes this lookup
            // fail.
            View privacyBlurBackdrop = ViewBindings.findChildViewById(rootView, id);
            if (privacyBlurBackdrop == null) {
                break missingId;
            }

            id = R.id.privacy_blur_card;
            LinearLayout privacyBlurCard = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (privacyBlurCard == null) {
                break missingId;
            }

            id = R.id.privacy_blur_description;
            TextView privacyBlurDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (privacyBlurDescription == null) {
                break missingId;
            }

            id = R.id.privacy_blur_icon;
            ImageView privacyBlurIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (privacyBlurIcon == null) {
                break missingId;
            }

            id = R.id.privacy_blur_overlay;
            FrameLayout privacyBlurOverlay = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (privacyBlurOverlay == null) {
                break missingId;
            }

            id = R.id.privacy_blur_title;
            TextView privacyBlurTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (privacyBlurTitle == null) {
                break missingId;
            }

            id = R.id.report;
            ImageView report = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (report == null) {
                break missingId;
            }

            id = R.id.selfBlurBadge;
            TextView selfBlurBadge = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (selfBlurBadge == null) {
                break missingId;
            }

            id = R.id.timelayout;
            RelativeLayout timelayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (timelayout == null) {
                break missingId;
            }

            id = R.id.timer;
            TextView timer = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (timer == null) {
                break missingId;
            }

            id = R.id.timer_anchor;
            FrameLayout timerAnchor = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (timerAnchor == null) {
                break missingId;
            }

            id = R.id.top_chrome;
            RelativeLayout topChrome = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (topChrome == null) {
                break missingId;
            }

            id = R.id.videoView;
            // Last lookup; reaching the return below means every required view was found and cast.
            VideoView videoView = (VideoView) ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) {
                break missingId;
            }

            // The root itself is cast only here, after all child lookups succeed. A root of
            // another class is therefore detected only after the full search, and it surfaces as
            // ClassCastException, not as the missing-id exception.
            return new ActivityMatchedCallBinding((RelativeLayout) rootView, anotherDp,
                    anotherGender, anotherName, bgImage1, bgImageaccept, blurRemove, btnCallEmoji,
                    btnCallMessage, btnCameraChanged, btnCloseMessages, btnSound,
                    buttonsCallContainer, call, callBottomBar, camera, chatUnreadDot, clock,
                    connectCancel, connectCanvasContent, connectSonarRing, connectStatus,
                    connectingLottie, emojiHeart, emojiLaugh, emojiLoveEyes, emojiParty, emojiThumbs,
                    emojiWave, endCall, endCallTimer, imageAcceptProfile, imageAcceptProfileuser,
                    imageslayout, inCallBubbles, inCallChatHistory, inCallChatInput,
                    inCallChatOverlay, inCallChatScroll, inCallChatSend, inCallEmojiOverlay,
                    inCallEmojiTray, inCallIncomingPreview, inCallSmartReplies, inCallSmartReplyChips,
                    load, loadingage, loadingcountry, loadingname, lolUserInfo, messageContainer,
                    namelay, namelayout1, partnertext, pipFrame, privacyBlurBackdrop,
                    privacyBlurCard, privacyBlurDescription, privacyBlurIcon, privacyBlurOverlay,
                    privacyBlurTitle, report, selfBlurBadge, timelayout, timer, timerAnchor,
                    topChrome, videoView);
        }
        // Reached only through a break, with id holding the first id not found. getResourceName
        // turns that id into its full resource name for the message, and it throws
        // Resources.NotFoundException itself if the id has no name.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException carrying the missing id's name, so callers learn which
        // view the layout lacks at bind time rather than meeting a null field later. No binding
        // object is created on this path.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
