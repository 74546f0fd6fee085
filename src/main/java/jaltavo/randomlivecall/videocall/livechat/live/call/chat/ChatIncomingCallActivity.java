/*
 * Shows an incoming direct video-call invite as a full-width window pinned to the top of the
 * screen. It grows into a full-screen ringing view when tapped, dragged down, shown over the lock
 * screen or opened from a notification. onCreate and onNewIntent read the caller and room from
 * intent extras, draw the UI, watch the invite node in the realtime database and arm a 45-second
 * timeout. Accept, decline, timeout and a cancelled or removed invite all pass through the
 * finishingCall flag, so only the first of them acts. finishAndClear then ends the activity and
 * clears the static flag that isShowing reports.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.chat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.transition.ChangeBounds;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import com.bumptech.glide.Glide;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import de.hdodenhof.circleimageview.CircleImageView;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;
import jaltavo.randomlivecall.videocall.livechat.live.call.ads.ChatIncomingDeclineInterstitial;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.AppAnalytics;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.CallMotion;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.CountryResolver;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.IdentityText;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.LetterAvatar;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.MotionUtils;

public class ChatIncomingCallActivity extends AppCompatActivity {

    private static final String TAG = "ChatIncomingCall";

    /**
     * Keys shared with callers; createIntent fills only the caller and room keys, so auto-accept
     * and the analytics source must be added to the intent separately, and a missing source falls
     * back to "notification".
     */
    public static final String EXTRA_FROM_UID  = "fromUid";
    public static final String EXTRA_FROM_NAME = "fromName";
    public static final String EXTRA_FROM_PHOTO = "fromPhoto";
    public static final String EXTRA_ROOM_ID   = "roomId";
    public static final String EXTRA_AUTO_ACCEPT = "autoAccept";
    public static final String EXTRA_VIA = "analyticsVia";

    /**
     * Cubic Bezier easing shared by the expand bounds transition and the backdrop white fade, so
     * both move in step over the same 320 ms.
     */
    private static final PathInterpolator EXPAND_CURVE =
            new PathInterpolator(0.4f, 0f, 0.2f, 1f);
    /**
     * Decelerating curve for the pulse ring, so each ring grows fast at first and slows as it
     * fades.
     */
    private static final PathInterpolator DECEL =
            new PathInterpolator(0f, 0f, 0.2f, 1f);

    /**
     * Static and volatile so isShowing can be read from outside this instance and from any thread;
     * it is set in onCreate and cleared by finishAndClear, by onStop while finishing, and by
     * onDestroy.
     */
    private static volatile boolean showing;

    /**
     * Name and photo may be null; bindFromIntent turns any null extra into an empty string, so
     * they never reach the UI as null.
     */
    @NonNull
    public static Intent createIntent(
            @NonNull Context context,
            @NonNull String fromUid,
            @Nullable String fromName,
            @Nullable String fromPhoto,
            @NonNull String roomId) {
        Intent intent = new Intent(context, ChatIncomingCallActivity.class);
        intent.putExtra(EXTRA_FROM_UID, fromUid);
        intent.putExtra(EXTRA_FROM_NAME, fromName);
        intent.putExtra(EXTRA_FROM_PHOTO, fromPhoto);
        intent.putExtra(EXTRA_ROOM_ID, roomId);
        return intent;
    }

    public static boolean isShowing() {
        return showing;
    }

    /**
     * Main-thread handler that holds only the timeout and auto-accept posts, so
     * removeCallbacksAndMessages(null) cancels exactly those.
     */
    private final Handler main = new Handler(Looper.getMainLooper());

    private String fromUid = "";
    private String fromName = "";
    private String fromPhoto = "";
    private String roomId = "";
    private boolean autoAccept;
    /**
     * Set by the first of accept, decline, timeout or finishQuiet, so every later one is ignored;
     * a failed accept resets it, and so does an intent for a different call.
     */
    private boolean finishingCall;
    /**
     * Keyguard state sampled once in onCreate; it decides the lock-screen window setup and the
     * extra header, badge and hint space in the expanded layout. onNewIntent does not sample it
     * again.
     */
    private boolean overLock;
    /**
     * One-way switch: once expandPresentation sets it, it stays true for this instance, and every
     * later bindUi lays out the full-screen geometry.
     */
    private boolean expandedPresentation;

    private String peerGender = "";
    private String peerCountry = "";
    private String peerNodePhoto = "";
    /**
     * Zero means unknown; applyIdentity adds the age to the title only when this is positive.
     */
    private int peerAge;

    private String analyticsVia = "notification";

    private ImageView btnAccept;
    private ImageView btnDecline;
    private TextView peerMetaView;
    private ChatDirectCallHelper callHelper;
    @Nullable
    private ValueAnimator pulseAnimator;
    @Nullable
    private ValueAnimator whiteAnimator;

    /**
     * Each database reference is kept with its listener so the unwatch methods can remove exactly
     * the listener they added.
     */
    @Nullable
    private DatabaseReference identityRef;
    @Nullable
    private ValueEventListener identityListener;
    @Nullable
    private DatabaseReference inviteRef;
    @Nullable
    private ValueEventListener inviteListener;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features must be requested before the content view exists, so this precedes
        // super.onCreate and setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // On Android 8.0 exactly the portrait request is skipped; on other versions an
        // IllegalStateException is only logged, and the activity keeps whatever orientation it
        // has.
        if (android.os.Build.VERSION.SDK_INT != android.os.Build.VERSION_CODES.O) {
            try {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } catch (IllegalStateException e) {
                Log.w(TAG, "evt=incoming_call_portrait_skipped", e);
            }
        }
        // Marked showing before the extras are checked; the invalid-extras path below clears it
        // again through finishAndClear.
        showing = true;
        ChatIncomingCallPending.clear();
        setFinishOnTouchOutside(false);
        WindowCompat.setDecorFitsSystemWindows(getWindow(), true);
        setContentView(R.layout.activity_chat_incoming_call);
        // The top-sheet window sizing runs after setContentView, so it applies to the window
        // holding this layout.
        applyTopSheetWindow();
        bindFromIntent(getIntent());

        // Both ids are required, because the invite path and the accept call are keyed by them;
        // with either one missing the screen closes at once.
        if (fromUid.isEmpty() || roomId.isEmpty()) {
            finishAndClear();
            return;
        }

        // The ringing notification for this caller and room is removed now that this screen shows
        // the call.
        ChatFirebaseMessagingService.cancelCallInviteNotification(this, fromUid, roomId);
        callHelper = new ChatDirectCallHelper(this);
        overLock = isKeyguardLocked();
        if (overLock) {
            applyOverLockWindow();
        }

        bindUi();
        // Over the lock screen, or when opened from a notification (also the default source), the
        // full-screen view appears at once without animation; otherwise the compact banner waits
        // for a tap or drag.
        if (overLock || "notification".equals(analyticsVia)) {
            expandPresentation(false);
        }
        watchInviteCancelled();
        AppAnalytics.logChatCallRing(this, analyticsVia);

        // Earlier posts are cleared first so only one timeout is armed; 45000 ms later onTimeout
        // declines the call if nothing else has finished it.
        main.removeCallbacksAndMessages(null);
        main.postDelayed(this::onTimeout, 45000L);

        if (autoAccept) {
            // Posted rather than called directly, so auto-accept runs after onCreate returns and
            // the views are fully bound.
            main.post(this::onAccept);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        String nextUid = safe(intent != null ? intent.getStringExtra(EXTRA_FROM_UID) : null);
        String nextRoom = safe(intent != null ? intent.getStringExtra(EXTRA_ROOM_ID) : null);
        // Computed before bindFromIntent overwrites fromUid and roomId. Example: while accepting
        // caller A in room1, an intent for B in room2 gives sameCall false, so finishingCall is
        // cleared and B's buttons work; a repeat intent for A in room1 keeps the flag and cannot
        // accept twice.
        boolean sameCall = nextUid.equals(fromUid) && nextRoom.equals(roomId)
                && !fromUid.isEmpty();
        if (finishingCall && !sameCall) {
            finishingCall = false;
        }
        bindFromIntent(intent);
        if (fromUid.isEmpty() || roomId.isEmpty()) {
            finishAndClear();
            return;
        }
        ChatFirebaseMessagingService.cancelCallInviteNotification(this, fromUid, roomId);
        // The old caller's invite listener is removed before watching the new one;
        // watchInviteCancelled overwrites the fields without removing anything, so skipping this
        // would leave the old node able to close the screen.
        unwatchInvite();
        if (callHelper == null) {
            callHelper = new ChatDirectCallHelper(this);
        }
        // Rebinding re-enables the buttons even while finishingCall is still set for the same
        // call; the guard in onAccept and onDecline still blocks them.
        bindUi();
        watchInviteCancelled();
        AppAnalytics.logChatCallRing(this, analyticsVia);
        main.removeCallbacksAndMessages(null);
        main.postDelayed(this::onTimeout, 45000L);
        // Auto-accept is skipped while a call is already finishing, so a repeat intent cannot
        // start a second accept.
        if (autoAccept && !finishingCall) {
            main.post(this::onAccept);
        }
    }

    /**
     * A null intent leaves every current value in place; otherwise each string is trimmed, and a
     * blank source becomes "notification".
     */
    private void bindFromIntent(@Nullable Intent intent) {
        if (intent == null) return;
        fromUid = safe(intent.getStringExtra(EXTRA_FROM_UID));
        fromName = safe(intent.getStringExtra(EXTRA_FROM_NAME));
        fromPhoto = safe(intent.getStringExtra(EXTRA_FROM_PHOTO));
        roomId = safe(intent.getStringExtra(EXTRA_ROOM_ID));
        autoAccept = intent.getBooleanExtra(EXTRA_AUTO_ACCEPT, false);
        analyticsVia = safe(intent.getStringExtra(EXTRA_VIA));
        if (analyticsVia.isEmpty()) analyticsVia = "notification";
    }

    /**
     * Runs on every create and new intent: it finds the views, sets name and photo, wires accept
     * and decline, installs the expand gestures, lays out the geometry for the current mode and
     * starts the identity read, which needs the views bound first.
     */
    private void bindUi() {
        CircleImageView photo = findViewById(R.id.peerPhoto);
        TextView name = findViewById(R.id.peerName);
        peerMetaView = findViewById(R.id.peerMeta);
        btnAccept = findViewById(R.id.btnAccept);
        btnDecline = findViewById(R.id.btnDecline);
        View acceptHit = findViewById(R.id.callAcceptWrap);
        View declineHit = findViewById(R.id.callDeclineWrap);

        String displayName = fromName.isEmpty() ? getString(R.string.chat_random_card_name_fallback) : fromName;
        name.setText(displayName);
        // The intent's photo is decoded at 256 px and center-cropped, with the profile icon shown
        // while loading and on error; without a photo a letter avatar from the display name is
        // used.
        if (!fromPhoto.isEmpty()) {
            Glide.with(photo).load(fromPhoto).override(256).centerCrop()
                    .placeholder(R.drawable.ic_profile).error(R.drawable.ic_profile).into(photo);
        } else {
            LetterAvatar.bind(photo, displayName);
        }

        applyShadowColors();
        // The image buttons and their larger wrapper hit areas both trigger the action; a double
        // trigger is harmless because finishingCall lets only the first one through.
        wireButton(btnDecline, v -> onDecline());
        wireButton(btnAccept, v -> onAccept());
        wireButton(declineHit, v -> onDecline());
        wireButton(acceptHit, v -> onAccept());

        setButtonsEnabled(true);

        View sheet = findViewById(R.id.callSheet);
        if (sheet != null) {
            // A plain tap on the compact sheet expands it with animation.
            sheet.setOnClickListener(v -> expandPresentation(true));
            sheet.setOnTouchListener(new View.OnTouchListener() {
                private float downY;
                private boolean fired;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Once expanded, the listener passes every event on, so buttons and clicks
                    // behave normally.
                    if (expandedPresentation) return false;
                    switch (event.getActionMasked()) {
                        case MotionEvent.ACTION_DOWN:
                            // Returning false on DOWN keeps the gesture available to the sheet's
                            // click listener, so a tap still expands.
                            downY = event.getRawY();
                            fired = false;
                            return false;
                        case MotionEvent.ACTION_MOVE:
                            // A downward drag on the compact sheet expands it to full screen.
                            if (!fired && event.getRawY() - downY > dp(24f)) {
                                // fired latches so one drag expands only once; returning true
                                // consumes the move. The threshold is dp(24), for example 72 px at
                                // density 3.
                                fired = true;
                                expandPresentation(true);
                                return true;
                            }
                            return false;
                        default:
                            return false;
                    }
                }
            });
        }

        // The same views serve both modes, so the geometry for the current mode is reapplied on
        // each bind.
        if (expandedPresentation) {
            applyExpandedGeometry();
        } else {
            applyCompactGeometry();
        }
        loadPeerIdentity();
    }

    /**
     * Lays out the full-screen view by placing each child in the frame with explicit margins:
     * header pill, sonar, avatar, name, meta, lock badge, then the slide hint and the two buttons
     * anchored to the bottom. Without the backdrop or the sheet it does nothing.
     */
    private void applyExpandedGeometry() {
        View backdrop = findViewById(R.id.callBackdrop);
        View sheet = findViewById(R.id.callSheet);
        if (backdrop == null || sheet == null) return;

        backdrop.setPadding(0, 0, 0, 0);
        ViewGroup.LayoutParams backdropLp = backdrop.getLayoutParams();
        if (backdropLp != null) {
            backdropLp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            backdrop.setLayoutParams(backdropLp);
        }

        ViewGroup.LayoutParams lp = sheet.getLayoutParams();
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        sheet.setLayoutParams(lp);
        sheet.setElevation(0f);

        int screenW = windowWidthPx();
        int expandedH = expandedHeightPx();
        int avatarSize = dp(140f);
        int buttonSize = dp(96f);
        int bottomInset = dp(100f);
        int sidePad = dp(32f);
        int headerH = overLock ? dp(34f) : 0;
        // Over the lock screen the header and content blocks grow by 34dp and 28dp. Example at
        // density 1 with expandedH 760 and no lock: topPad is (760-32-100-0-298)/2 = 165; locked,
        // it is (760-32-100-34-326)/2 = 134, never below 24.
        int contentH = dp(298f) + (overLock ? dp(28f) : 0);
        // Center the header/avatar/name block in the space above the action row.
        int topPad = Math.max(dp(24f), (expandedH - sidePad - bottomInset - headerH - contentH) / 2);

        TextView header = findViewById(R.id.calltech);
        if (header != null) {
            header.setBackgroundResource(R.drawable.bg_chat_call_label);
            header.setPadding(dp(14f), 0, dp(14f), 0);
            header.setTypeface(ResourcesCompat.getFont(this, R.font.figtree_bold));
            header.setTextSize(13.5f);
            header.setGravity(Gravity.CENTER);
        }
        place(R.id.calltech, flp(ViewGroup.LayoutParams.WRAP_CONTENT, dp(32f), Gravity.TOP | Gravity.CENTER_HORIZONTAL), 0, topPad, 0, 0);

        // The avatar sits 60dp below the header top, which covers the 32dp header plus a gap.
        int avatarTop = topPad + dp(34f + 26f);
        View sonar = findViewById(R.id.sonarLottie);
        if (sonar != null) {
            sonar.setVisibility(View.VISIBLE);
            int sonarSize = dp(210f + 55f);
            // The sonar is centered on the avatar's middle, which is 70dp down, half of the 140dp
            // avatar. Example at density 1 with avatarTop 225: 225+70-132 = 163.
            int sonarTop = avatarTop + dp(70f) - sonarSize / 2;
            place(R.id.sonarLottie, flp(dp(210f + 65f), sonarSize, Gravity.TOP | Gravity.CENTER_HORIZONTAL), 0, sonarTop, 0, 0);
            CallMotion.sonarLottie(sonar);
        }
        place(R.id.peerPhoto, flp(avatarSize, avatarSize, Gravity.TOP | Gravity.CENTER_HORIZONTAL), 0, avatarTop, 0, 0);

        // Text spans the screen width less 20dp on each side.
        int textWidth = screenW - dp(40f);
        TextView name = findViewById(R.id.peerName);
        if (name != null) {
            name.setTextSize(32f);
            name.setGravity(Gravity.CENTER);
        }
        // The name starts 26dp below the avatar's bottom edge (140dp + 26dp).
        int nameTop = avatarTop + dp(166f);
        place(R.id.peerName, flp(textWidth, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL), 0, nameTop, 0, 0);

        if (peerMetaView != null) {
            peerMetaView.setTextSize(14.5f);
            peerMetaView.setGravity(Gravity.CENTER);
        }
        int metaTop = nameTop + dp(34f + 16f);
        place(R.id.peerMeta, flp(textWidth, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL), 0, metaTop, 0, 0);

        View lockBadge = findViewById(R.id.callOverLockBadge);
        if (lockBadge != null) {
            lockBadge.setVisibility(overLock ? View.VISIBLE : View.GONE);
            // The lock badge sits 28dp below the meta line and shows only over the lock screen,
            // matching the extra contentH reserved above.
            place(R.id.callOverLockBadge, flp(textWidth, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL), 0, metaTop + dp(28f), 0, 0);
        }

        View slideHint = findViewById(R.id.callSlideHint);
        if (slideHint != null) {
            slideHint.setVisibility(overLock ? View.VISIBLE : View.GONE);
            place(R.id.callSlideHint, flp(textWidth, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL), 0, 0, 0, bottomInset + sidePad + dp(16f));
        }

        setVisible(R.id.callLabels);
        setVisible(R.id.callActions);

        // Larger buttons get 21dp padding; the pulse ring passes -1, so sizeSquare keeps its
        // padding.
        sizeSquare(R.id.btnDecline, dp(72f), dp(21f));
        sizeSquare(R.id.btnAccept, dp(72f), dp(21f));
        sizeSquare(R.id.pulseRing, dp(72f), -1);

        // Button wrappers are centered 84dp either side of the middle; the start margin is that
        // center minus half the wrapper width. Example at 1080 px wide, density 3: cx 540, 84dp =
        // 252, half of 288 = 144, so decline starts at 144 and accept at 648.
        int cx = screenW / 2;
        int declineL = cx - dp(84f) - buttonSize / 2;
        int acceptL = cx + dp(84f) - buttonSize / 2;
        place(R.id.callDeclineWrap, flp(buttonSize, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START), declineL, 0, 0, sidePad);
        place(R.id.callAcceptWrap, flp(buttonSize, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START), acceptL, 0, 0, sidePad);
        // Restarted so the pulse follows the resized ring.
        startPulse();
    }

    /**
     * Lays out the compact banner: a 100dp card inset 16dp from the sides, a 48dp avatar at the
     * start, three text lines from 76dp, and two 44dp buttons at the end. The action labels and
     * rows are hidden.
     */
    private void applyCompactGeometry() {
        View backdrop = findViewById(R.id.callBackdrop);
        View sheet = findViewById(R.id.callSheet);
        if (backdrop == null || sheet == null) return;

        int sidePad = dp(16f);
        int topPad = dp(8f);
        backdrop.setPadding(sidePad, topPad, sidePad, topPad);
        backdrop.setBackground(null);

        ViewGroup.LayoutParams lp = sheet.getLayoutParams();
        lp.height = dp(100f);
        sheet.setLayoutParams(lp);
        sheet.setBackgroundResource(R.drawable.bg_chat_call_sheet);
        sheet.setElevation(dp(12f));

        int screenW = windowWidthPx();
        int sheetW = screenW - dp(32f);
        int gap = dp(16f);
        // Text width is the card width minus the avatar column and the button area, never under
        // 80dp. Example at 1080 px, density 3: sheetW 984, 984-228-348 = 408, above the 240 floor.
        int textW = Math.max(dp(80f), sheetW - dp(76f) - dp(116f));

        View sonar = findViewById(R.id.sonarLottie);
        if (sonar != null) {
            sonar.setVisibility(View.GONE);
        }
        int avatarSize = dp(48f);
        place(R.id.peerPhoto, flp(avatarSize, avatarSize, Gravity.START | Gravity.CENTER_VERTICAL), gap, 0, 0, 0);

        TextView tech = findViewById(R.id.calltech);
        if (tech != null) {
            tech.setBackground(null);
            tech.setPadding(0, 0, 0, 0);
            tech.setTypeface(ResourcesCompat.getFont(this, R.font.figtree_semibold));
            tech.setTextSize(11f);
            tech.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        }
        int textStart = dp(76f);
        place(R.id.calltech, flp(textW, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START), textStart, dp(18f), 0, 0);

        TextView name = findViewById(R.id.peerName);
        if (name != null) {
            name.setTextSize(15f);
            name.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        }
        place(R.id.peerName, flp(textW, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START), textStart, dp(36f), 0, 0);

        if (peerMetaView != null) {
            peerMetaView.setTextSize(12f);
            peerMetaView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        }
        place(R.id.peerMeta, flp(textW, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START), textStart, dp(60f), 0, 0);

        setGone(R.id.callOverLockBadge);
        setGone(R.id.callSlideHint);
        setGone(R.id.callLabels);
        setGone(R.id.callActions);

        sizeSquare(R.id.btnDecline, dp(44f), dp(11f));
        sizeSquare(R.id.btnAccept, dp(44f), dp(11f));
        sizeSquare(R.id.pulseRing, dp(44f), -1);

        // Both wrappers are anchored to the end edge; decline sits 56dp further in than accept, so
        // accept is the outermost button.
        place(R.id.callDeclineWrap, flp(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.END), 0, 0, dp(72f), 0);
        place(R.id.callAcceptWrap, flp(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.END), 0, 0, dp(16f), 0);
        CallMotion.pressFeedbackAll(true, findViewById(R.id.callAcceptWrap), findViewById(R.id.callDeclineWrap));
        startPulse();
    }

    /**
     * Shows the title with age only when the age is known and a name exists, so the fallback name
     * never gets an age. The meta line joins the trimmed non-blank gender and country labels with
     * " · ", so parts A and B give "A · B" and one part shows alone; the meta view is hidden when
     * both are blank.
     */
    private void applyIdentity() {
        TextView name = findViewById(R.id.peerName);
        String displayName = fromName.isEmpty() ? getString(R.string.chat_random_card_name_fallback) : fromName;
        if (name != null) {
            name.setText(peerAge > 0 && !fromName.isEmpty()
                    ? getString(R.string.call_incoming_title_with_age, displayName, peerAge)
                    : displayName);
        }
        StringBuilder meta = new StringBuilder();
        for (String part : new String[]{IdentityText.genderLabel(this, peerGender),
                CountryResolver.displayName(peerCountry)}) {
            String safePart = part == null ? "" : part.trim();
            if (!safePart.isEmpty()) {
                if (meta.length() > 0) meta.append(" · ");
                meta.append(safePart);
            }
        }
        if (peerMetaView != null) {
            peerMetaView.setText(meta.toString());
            peerMetaView.setVisibility(meta.length() == 0 ? View.GONE : View.VISIBLE);
        }
        CircleImageView photo = findViewById(R.id.peerPhoto);
        // The photo from the user node is used only when the intent gave none, so the intent's
        // photo always wins.
        if (photo != null && fromPhoto.isEmpty()) {
            if (!peerNodePhoto.isEmpty()) {
                Glide.with(photo).load(peerNodePhoto).override(256).centerCrop()
                        .placeholder(R.drawable.ic_profile).error(R.drawable.ic_profile).into(photo);
            } else {
                LetterAvatar.bind(photo, displayName);
            }
        }
    }

    /**
     * Reads the caller's Users node once; the previous reference is dropped first. On a cancelled
     * read nothing changes, and the name and photo from the intent stay.
     */
    private void loadPeerIdentity() {
        if (fromUid.isEmpty()) return;
        unwatchIdentity();
        identityRef = FirebaseDatabase.getInstance().getReference("Users").child(fromUid);
        identityListener = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // The read can complete after the screen closed; its views are then not touched.
                if (isFinishing() || isDestroyed()) return;
                peerAge = readAge(snapshot.child("age").getValue());
                peerGender = safe(snapshot.child("gender").getValue(String.class));
                peerCountry = safe(snapshot.child("country").getValue(String.class));
                // The first non-blank of image, profileUrl and profile is used, in that order.
                peerNodePhoto = firstNonEmpty(
                        snapshot.child("image").getValue(String.class),
                        snapshot.child("profileUrl").getValue(String.class),
                        snapshot.child("profile").getValue(String.class));
                // The node's name fills in only when the intent had none.
                if (fromName.isEmpty()) {
                    fromName = firstNonEmpty(
                            snapshot.child("fullName").getValue(String.class),
                            snapshot.child("name").getValue(String.class));
                }
                applyIdentity();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        };
        identityRef.addListenerForSingleValueEvent(identityListener);
    }

    /**
     * One-way: it does nothing once expanded or once a call is finishing. The window is first
     * stretched to full screen and pinned to the top.
     */
    private void expandPresentation(boolean animate) {
        if (expandedPresentation || finishingCall || isFinishing() || isDestroyed()) return;
        expandedPresentation = true;

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.TOP;
            window.setAttributes(lp);
            window.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }

        View backdrop = findViewById(R.id.callBackdrop);
        View sheet = findViewById(R.id.callSheet);
        // Without animation (not requested, disabled, or a view missing) both views are painted
        // white at once.
        if (!animate || !MotionUtils.animationsEnabled()
                || backdrop == null
                || sheet == null) {
            if (backdrop != null) {
                backdrop.setBackgroundColor(0xFFFFFFFF);
            }
            if (sheet != null) {
                sheet.setBackgroundColor(0xFFFFFFFF);
            }
            // The geometry change is posted to the backdrop, so it runs as a later message instead
            // of inside this call.
            if (backdrop != null) backdrop.post(this::applyExpandedGeometry);
            return;
        }

        backdrop.post(() -> {
            if (isFinishing() || isDestroyed()) return;
            Transition transition = new ChangeBounds();
            transition.setDuration(320L);
            transition.setInterpolator(EXPAND_CURVE);
            // The transition must begin before the geometry changes so ChangeBounds records the
            // old and new bounds of the sheet's children and animates between them over 320 ms.
            TransitionManager.beginDelayedTransition((ViewGroup) sheet, transition);
            applyExpandedGeometry();

            // The backdrop fades from transparent to opaque white in step with the bounds change;
            // the sheet turns white only when the fade ends.
            ColorDrawable backdropWhite = new ColorDrawable(0xFFFFFFFF);
            backdropWhite.setAlpha(0);
            backdrop.setBackground(backdropWhite);

            // Kept in a field so onDestroy can cancel a fade still running.
            whiteAnimator = ValueAnimator.ofInt(0, 255);
            whiteAnimator.setDuration(320L);
            whiteAnimator.setInterpolator(EXPAND_CURVE);
            whiteAnimator.addUpdateListener(
                    a -> backdropWhite.setAlpha((Integer) a.getAnimatedValue()));
            whiteAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    sheet.setBackgroundColor(0xFFFFFFFF);
                }
            });
            whiteAnimator.start();
        });
    }

    /**
     * Each 1.4 s cycle scales the ring from 1 to 1.45 and fades it from opaque to clear, repeating
     * forever; for example at t = 0.5 the scale is 1.225 and alpha is 0.5. With animations
     * disabled the ring is just hidden. stopPulse first keeps only one animator running.
     */
    private void startPulse() {
        View ring = findViewById(R.id.pulseRing);
        if (ring == null) return;
        if (!MotionUtils.animationsEnabled()) {
            ring.setVisibility(View.GONE);
            return;
        }
        stopPulse();
        ring.setVisibility(View.VISIBLE);
        pulseAnimator = ValueAnimator.ofFloat(0f, 1f);
        pulseAnimator.setDuration(1400L);
        pulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
        pulseAnimator.setInterpolator(DECEL);
        pulseAnimator.addUpdateListener(a -> {
            float t = (float) a.getAnimatedValue();
            float s = 1f + 0.45f * t;
            ring.setScaleX(s);
            ring.setScaleY(s);
            ring.setAlpha(1f - t);
        });
        pulseAnimator.start();
    }

    /**
     * Also hides the ring and resets its scale and alpha, so a later start begins from its rest
     * state.
     */
    private void stopPulse() {
        if (pulseAnimator != null) {
            pulseAnimator.cancel();
            pulseAnimator = null;
        }
        View ring = findViewById(R.id.pulseRing);
        if (ring != null) {
            ring.setVisibility(View.GONE);
            ring.setScaleX(1f);
            ring.setScaleY(1f);
            ring.setAlpha(1f);
        }
    }

    private void setVisible(int resId) {
        View v = findViewById(resId);
        if (v != null) v.setVisibility(View.VISIBLE);
    }

    private void setGone(int resId) {
        View v = findViewById(resId);
        if (v != null) v.setVisibility(View.GONE);
    }

    /**
     * Only the image buttons are toggled; the wrapper hit areas stay clickable, and finishingCall
     * guards them instead.
     */
    private void setButtonsEnabled(boolean enabled) {
        if (btnAccept != null) {
            btnAccept.setEnabled(enabled);
            btnAccept.setClickable(enabled);
        }
        if (btnDecline != null) {
            btnDecline.setEnabled(enabled);
            btnDecline.setClickable(enabled);
        }
    }

    /**
     * Any old listener is cleared before the new one is set, so rebinding on a new intent replaces
     * handlers instead of stacking them.
     */
    private void wireButton(@Nullable View v, @NonNull View.OnClickListener listener) {
        if (v == null) return;
        v.setClickable(true);
        v.setFocusable(true);
        v.setEnabled(true);
        v.setOnClickListener(null);
        v.setOnClickListener(listener);
    }

    /**
     * The flag is set before any async work, so a second tap, a timeout or a remote cancel can no
     * longer act. Without a signed-in user or helper the screen just closes.
     */
    private void onAccept() {
        if (finishingCall || isFinishing() || isDestroyed()) {
            Log.d(TAG, "accept ignored finishingCall=" + finishingCall);
            return;
        }
        finishingCall = true;
        AppAnalytics.logChatCallAnswer(this, "accept", analyticsVia);
        setButtonsEnabled(false);
        ChatFirebaseMessagingService.cancelCallInviteNotification(this, fromUid, roomId);
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user == null || callHelper == null) {
            finishAndClear();
            return;
        }
        // The current call is copied into finals because onNewIntent may replace these fields
        // before the accept callback runs.
        final String acceptUid = fromUid;
        final String acceptRoom = roomId;
        final String acceptName = fromName;
        final String acceptPhoto = fromPhoto;
        callHelper.acceptIncoming(acceptUid, acceptRoom, (ok, reason) -> runOnUiThread(() -> {
            if (isFinishing() || isDestroyed()) return;
            // On failure the flag and buttons are reset so the user can try again; on success the
            // video call is launched and this screen closes.
            if (!ok) {
                finishingCall = false;
                setButtonsEnabled(true);
                Toast.makeText(this, R.string.chat_avcall_accept_failed, Toast.LENGTH_SHORT).show();
                return;
            }
            ChatDirectCallHelper.launchVideoCall(this, user.getUid(), acceptUid, acceptRoom,
                    false, acceptName, acceptPhoto, false);
            finishAndClear();
        }));
    }

    /**
     * Decline marks the call finishing, then runs declineIncoming through
     * ChatIncomingDeclineInterstitial.maybeShowThenContinue.
     */
    private void onDecline() {
        if (finishingCall || isFinishing() || isDestroyed()) {
            Log.d(TAG, "decline ignored finishingCall=" + finishingCall);
            return;
        }
        finishingCall = true;
        AppAnalytics.logChatCallAnswer(this, "decline", analyticsVia);
        setButtonsEnabled(false);
        ChatFirebaseMessagingService.cancelCallInviteNotification(this, fromUid, roomId);
        if (callHelper == null) {
            finishAndClear();
            return;
        }
        final String declineUid = fromUid;
        final String declineRoom = roomId;
        ChatIncomingDeclineInterstitial.maybeShowThenContinue(this,
                () -> callHelper.declineIncoming(declineUid, () -> {
                    // Closes only if this screen still shows the declined call; if a new intent
                    // swapped in another caller meanwhile, the old decline's completion leaves the
                    // new call ringing.
                    if (declineUid.equals(fromUid) && declineRoom.equals(roomId)) {
                        finishAndClear();
                    }
                }));
    }

    /**
     * Runs when the posted 45 s timer fires; it declines like a user decline, but without the
     * interstitial or an answer analytics event.
     */
    private void onTimeout() {
        if (finishingCall || isFinishing() || isDestroyed()) return;
        finishingCall = true;
        setButtonsEnabled(false);
        ChatFirebaseMessagingService.cancelCallInviteNotification(this, fromUid, roomId);
        if (callHelper == null) {
            finishAndClear();
            return;
        }
        callHelper.declineIncoming(fromUid, this::finishAndClear);
    }

    /**
     * Listens continuously on chatCallInvites/<own uid>/<caller uid>, keyed by caller only. When
     * the node is removed or its status becomes cancelled or declined, the screen closes quietly.
     * Nothing runs without a signed-in user.
     */
    private void watchInviteCancelled() {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user == null) return;
        inviteRef = FirebaseDatabase.getInstance().getReference("chatCallInvites")
                .child(user.getUid())
                .child(fromUid);
        inviteListener = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // After this screen has started finishing, invite changes are ignored, so they
                // cannot close it a second time.
                if (finishingCall) return;
                if (!snapshot.exists()) {
                    finishQuiet();
                    return;
                }
                String status = safe(snapshot.child("status").getValue(String.class));
                if ("cancelled".equals(status) || "declined".equals(status)) {
                    finishQuiet();
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        };
        inviteRef.addValueEventListener(inviteListener);
    }

    /**
     * Closes without calling the helper or logging an answer, since the other side already ended
     * the invite.
     */
    private void finishQuiet() {
        finishingCall = true;
        setButtonsEnabled(false);
        ChatFirebaseMessagingService.cancelCallInviteNotification(this, fromUid, roomId);
        finishAndClear();
    }

    /**
     * showing is cleared at once instead of waiting for onDestroy, and finish is called only once.
     */
    private void finishAndClear() {
        showing = false;
        if (!isFinishing()) {
            finish();
        }
    }

    /**
     * Safe to call repeatedly; the fields are nulled so the next watch starts fresh.
     */
    private void unwatchInvite() {
        if (inviteRef != null && inviteListener != null) {
            inviteRef.removeEventListener(inviteListener);
        }
        inviteRef = null;
        inviteListener = null;
    }

    private void unwatchIdentity() {
        if (identityRef != null && identityListener != null) {
            identityRef.removeEventListener(identityListener);
        }
        identityRef = null;
        identityListener = null;
    }

    /**
     * Accepts a numeric value or a numeric string: 24L gives 24, " 31 " gives 31, and "abc" or
     * null gives 0, which means unknown age.
     */
    private static int readAge(@Nullable Object raw) {
        if (raw instanceof Number) return ((Number) raw).intValue();
        if (raw != null) {
            try {
                return Integer.parseInt(String.valueOf(raw).trim());
            } catch (NumberFormatException ignored) {
            }
        }
        return 0;
    }

    /**
     * Converts dp to pixels, rounded; for example 24dp at density 2.75 is 66 px.
     */
    private int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private static FrameLayout.LayoutParams flp(int width, int height, int gravity) {
        return new FrameLayout.LayoutParams(width, height, gravity);
    }

    private int windowWidthPx() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Replaces the view's layout params with the given frame params after setting their margins;
     * start and end margins follow the layout direction.
     */
    private void place(int viewId, FrameLayout.LayoutParams lp, int start, int top, int end, int bottom) {
        View v = findViewById(viewId);
        if (v == null) return;
        lp.topMargin = top;
        lp.bottomMargin = bottom;
        lp.setMarginStart(start);
        lp.setMarginEnd(end);
        v.setLayoutParams(lp);
    }

    /**
     * A negative padding leaves the view's padding as it is, so only its size changes.
     */
    private void sizeSquare(int viewId, int size, int padding) {
        View v = findViewById(viewId);
        if (v == null) return;
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        if (lp != null) {
            lp.width = size;
            lp.height = size;
            v.setLayoutParams(lp);
        }
        if (padding >= 0) {
            v.setPadding(padding, padding, padding, padding);
        }
    }

    private void applyShadowColors() {
        // The outline shadow color setters exist only from API 28, so older devices keep the
        // default shadows.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.P) return;
        View sheet = findViewById(R.id.callSheet);
        if (sheet != null) {
            int c = 0x2E241D20;
            sheet.setOutlineSpotShadowColor(c);
            sheet.setOutlineAmbientShadowColor(c);
        }
        if (btnAccept != null) {
            btnAccept.setOutlineSpotShadowColor(0x66F04E78);
            btnAccept.setOutlineAmbientShadowColor(0x66F04E78);
        }
        if (btnDecline != null) {
            btnDecline.setOutlineSpotShadowColor(0x1A241D20);
            btnDecline.setOutlineAmbientShadowColor(0x1A241D20);
        }
    }

    /**
     * Makes the window a full-width, content-height sheet at the top with no dim. NOT_TOUCH_MODAL
     * lets touches outside it reach whatever is behind, and the screen stays on while it rings.
     */
    private void applyTopSheetWindow() {
        Window window = getWindow();
        if (window == null) return;
        window.clearFlags(
                WindowManager.LayoutParams.FLAG_DIM_BEHIND
                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        window.addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        // Before Android 8.1 the lock-screen and wake flags are always added; from 8.1,
        // applyOverLockWindow enables them only when the keyguard is locked.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O_MR1) {
            window.addFlags(
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                            | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        android.util.DisplayMetrics dm = getResources().getDisplayMetrics();
        lp.width = dm.widthPixels;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        lp.y = 0;
        lp.dimAmount = 0f;
        lp.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        lp.flags &= ~(WindowManager.LayoutParams.FLAG_DIM_BEHIND
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        window.setAttributes(lp);
        window.setLayout(dm.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void applyOverLockWindow() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true);
            setTurnScreenOn(true);
        }
    }

    /**
     * Returns the usable full-screen height: display height minus the status bar and navigation
     * bar, read from the window insets when available, else from the system dimens (status
     * defaults to 24dp, navigation to 0). Example: 2400 - 96 - 132 = 2172 px, never below 400dp.
     */
    private int expandedHeightPx() {
        android.util.DisplayMetrics dm = getResources().getDisplayMetrics();
        int statusH = 0;
        int navH = 0;
        try {
            Window w = getWindow();
            View decor = w != null ? getWindow().getDecorView() : null;
            WindowInsetsCompat insets = decor != null ? ViewCompat.getRootWindowInsets(decor) : null;
            if (insets != null) {
                statusH = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
                navH = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
            }
        } catch (Exception ignored) {
        }
        if (statusH == 0) {
            int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
            statusH = id > 0 ? getResources().getDimensionPixelSize(id) : dp(24f);
        }
        if (navH == 0) {
            int id = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            navH = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
        }
        return Math.max(dp(400f), dm.heightPixels - statusH - navH);
    }

    /**
     * Any failure counts as unlocked, which leads to the compact unlocked path.
     */
    private boolean isKeyguardLocked() {
        try {
            KeyguardManager km = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
            return km != null && km.isKeyguardLocked();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Back acts as a decline, so leaving the screen this way still declines the call.
     */
    @Override
    public void onBackPressed() {
        onDecline();
    }

    /**
     * showing stays true when the screen is only stopped, not finishing, such as when sent to the
     * background.
     */
    @Override
    protected void onStop() {
        if (isFinishing()) {
            showing = false;
        }
        super.onStop();
    }

    /**
     * Pending timeout and auto-accept posts are removed first so they cannot fire after teardown;
     * then the database listeners, both animators and the helper are released.
     */
    @Override
    protected void onDestroy() {
        showing = false;
        main.removeCallbacksAndMessages(null);
        unwatchInvite();
        unwatchIdentity();
        stopPulse();
        if (whiteAnimator != null) {
            whiteAnimator.cancel();
            whiteAnimator = null;
        }
        if (callHelper != null) {
            callHelper.detachAll();
            callHelper = null;
        }
        super.onDestroy();
    }

    /**
     * Null becomes an empty string and other values are trimmed, so the emptiness checks elsewhere
     * treat blank as missing.
     */
    @NonNull
    private static String safe(@Nullable String value) {
        return value == null ? "" : value.trim();
    }

    /**
     * Returns the first argument that is not blank after trimming, itself trimmed, or "" when
     * there is none.
     */
    @NonNull
    private static String firstNonEmpty(@Nullable String... values) {
        if (values == null) return "";
        for (String value : values) {
            if (value != null && !value.trim().isEmpty()) {
                return value.trim();
            }
        }
        return "";
    }
}
