/*
 * Plays a partner video clip named by the launching intent as a matched call, shown over a live
 * local camera preview on a TextureView, and moves on to the post-call, ready or main screen when
 * the call ends. onCreate reads the partner's name, photo, gender and country from the intent,
 * sets up insets, the blur and chat controllers and both countdowns, then runs a one-shot database
 * query whose callback leads to showUserDetails, which sets the clip URI. The prepared listener
 * starts playback, the call timer and the ten-second decline countdown, and stamps
 * callHistoryStartMs. Every ending path (clip end, timer end, hangup, report, block, media error,
 * lost network, destroy) goes through logCallEndOnce, and most also go through saveCallHistory and
 * stopVideoThen; their flags keep the end analytics and the history row to at most one each.
 * Camera opens run on worker threads and are tied to a session counter under cameraLock, so only
 * the newest open is kept.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.app.NotificationCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.annotations.NotNull;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import jaltavo.randomlivecall.videocall.livechat.live.call.App;
import jaltavo.randomlivecall.videocall.livechat.live.call.R;
import jaltavo.randomlivecall.videocall.livechat.live.call.WEBrtc.InCallChatController;
import jaltavo.randomlivecall.videocall.livechat.live.call.WEBrtc.LoadRealCallActivity;
import jaltavo.randomlivecall.videocall.livechat.live.call.WEBrtc.PrivacyBlurMatchedController;
import jaltavo.randomlivecall.videocall.livechat.live.call.WEBrtc.ReadyCallActivity;
import jaltavo.randomlivecall.videocall.livechat.live.call.WEBrtc.ReconnectActivity;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.AppAnalytics;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.BlurMyselfPrefs;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.CallExitGuard;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.CallHistoryStore;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.CallMotion;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.CallReportSubmitter;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.CountryResolver;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.DialogMotion;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.EdgeToEdgeHelper;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.FeatureAdoption;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.IdentityText;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.InCallChromeAutoHide;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.InCallPremiumBilling;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.LetterAvatar;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.NotificationPrimer;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.ReportSheetUi;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.SharedPref;

/**
 * Implements the texture listener so that the local preview camera is opened and released along
 * with the TextureView's surface.
 */
public class MatchedCallActivity extends BaseActivity implements TextureView.SurfaceTextureListener {
    /**
     * Boolean intent extra. When true, the activity logs the "stayed_10s" analytics action after
     * ten seconds of playback, and the "end" action on hangup or back-out.
     */
    public static final String EXTRA_FROM_FAKE_FALLBACK = "from_fake_fallback";
    /**
     * Plays the partner clip. stopVideoThen sets this field to null, so a second call to
     * stopVideoThen finds nothing and skips the listener teardown.
     */
    VideoView videoView;

    public static final String PREFS_NAME = "MyPrefsFile";
    ImageView anotherDp;
    TextView anotherName, anotherGender,timeToDecline;

    public static int index = 0;
    public static int count = 0;
    String vid, name;
    /**
     * countDownTimer ends the call after a random 10 to 19 seconds; countDownTimer1 is the
     * ten-second countdown before the end-call button appears. Both are started only from the
     * prepared listener.
     */
    CountDownTimer countDownTimer,countDownTimer1;
    /**
     * Seconds shown by textTimer. Each tick of countDownTimer increments it after it has been
     * displayed, so the first tick shows 00:00.
     */
    int time = 0;
    SharedPref sharedPref;
    String ttime;
    ProgressDialog pd;
    RelativeLayout call, load;
    private ImageView endCall;
    ImageView btnSound, btnCameraChanged;
    CircleImageView imageAcceptProfile;
    TextView textTimer;
    /**
     * Only flips the sound button icon; nothing else reads it.
     */
    private boolean soundEnabled = false;
    /**
     * Facing used when the camera is reopened by resetCamera or after a size change.
     * toggleMatchedCameraFacing updates it before it opens the new facing.
     */
    private boolean isFront = true;
    ImageView report, block;
    private DatabaseReference blockRef;
    /**
     * Null until the query callback picks a key; the callback only picks one while it is still
     * null.
     */
    String randomMatchedUser = null;
    /**
     * Created while the activity is constructed, so it posts to the main thread. It delivers
     * opened cameras back from worker threads and runs the delayed retry dialog.
     */
    Handler retryHandler = new Handler();
    /**
     * Camera that is currently registered. It is read and written only under cameraLock and is
     * null while an open is still in flight.
     */
    private Camera camera = null;
    private final Object cameraLock = new Object();
    /**
     * Bumped by every open and every release. A worker-thread open whose captured value no longer
     * matches releases its camera instead of registering it.
     */
    private int cameraSession = 0;
    private TextureView surfaceView;


    /**
     * Set on the first onPrepared so that playback, the timers and the start stamp run only once
     * per activity.
     */
    boolean timerStarted = false;
    /**
     * Main-looper handler for the delayed fake-fallback check. It is created in onCreate, and
     * startFakeStayedCheck does nothing while it is null.
     */
    private Handler handler;
    private long startTime;
    private int elapsedTime = 1;

    /** History row + notification when call uses scripted clip. */
    long callHistoryStartMs = 0L;
    /**
     * Set by the first successful saveCallHistory, so later end paths do not write a second row.
     */
    private boolean callHistorySaved;
    /**
     * Partner details from the intent. They are reused for the history row, the post-call extras
     * and the name and meta lines on screen.
     */
    String historyPartnerPhoto = "";
    String historyPartnerGender = "";
    String historyPartnerCountry = "";
    /**
     * Stays null when any of the eight chat views is missing from the layout; every use checks for
     * null.
     */
    InCallChatController inCallChat;
    PrivacyBlurMatchedController privacyBlurController;
    private boolean fromFakeFallback;
    /**
     * Set by the first logCallEndOnce. The stayed-10s runnable also reads it, so it skips logging
     * once the call has ended.
     */
    private boolean callEndLogged;
    private boolean fakeEndLogged;
    /**
     * Non-null once scheduled. This both stops a second schedule and lets onDestroy remove the
     * pending post.
     */
    private Runnable fakeStayedRunnable;

    /** XML base margins of the top chrome and bottom bar, captured before insets are added. */
    private int baseTopChromeMarginTop;
    private int baseTopChromeMarginLeft;
    private int baseTopChromeMarginRight;
    private int baseBottomBarMarginBottom;
    private int baseBottomBarMarginLeft;
    private int baseBottomBarMarginRight;


    /**
     * Opts out of the base class's default system bar insets. This screen applies its own insets
     * to the top chrome, bottom bar and loading view in onCreate and
     * applyCallChromeInsetsFallback.
     */
    @Override
    protected boolean appliesDefaultSystemBarInsets() {
        return false;
    }

    @Override
    protected boolean useLightStatusBarIcons() {
        return false;
    }

    /**
     * Must run before any insets are added, so that the fallback adds insets to the XML values and
     * not to margins that already include them. A view without MarginLayoutParams leaves its three
     * fields at 0.
     */
    private void captureCallChromeBaseMargins(@Nullable View topChrome, @Nullable View bottomBar) {
        if (topChrome != null && topChrome.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) topChrome.getLayoutParams();
            baseTopChromeMarginTop = mlp.topMargin;
            baseTopChromeMarginLeft = mlp.leftMargin;
            baseTopChromeMarginRight = mlp.rightMargin;
        }
        if (bottomBar != null && bottomBar.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) bottomBar.getLayoutParams();
            baseBottomBarMarginBottom = mlp.bottomMargin;
            baseBottomBarMarginLeft = mlp.leftMargin;
            baseBottomBarMarginRight = mlp.rightMargin;
        }
    }

    /**
     * Re-applies the base margins plus the current root window insets.
     */
    final void applyCallChromeInsetsFallback() {
        if (isFinishing() || isDestroyed()) return;
        View w = getWindow() != null ? getWindow().getDecorView() : null;
        if (w == null) return;
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(w);
        if (insets == null) return;
        // Only system bar insets are used. A display cutout that is not covered by the bars is not
        // added.
        Insets cut = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        // Top chrome gets base plus inset on its left, top and right, and -1 leaves its bottom
        // margin alone. For example, a base top of 12 px with a 24 px status bar gives 36 px.
        // Because the base is stored, repeated calls give the same result instead of growing.
        setMarginIfChanged(findViewById(R.id.imageLayout),
                baseTopChromeMarginLeft + cut.left,
                baseTopChromeMarginTop + cut.top,
                baseTopChromeMarginRight + cut.right,
                -1);
        // Bottom bar gets base plus inset on its left, right and bottom, and -1 keeps its top
        // margin as it is.
        setMarginIfChanged(findViewById(R.id.bottomLayout),
                baseBottomBarMarginLeft + cut.left,
                -1,
                baseBottomBarMarginRight + cut.right,
                baseBottomBarMarginBottom + cut.bottom);
        // Pads the loading view by the current bar insets on all four sides, replacing whatever
        // padding it had.
        View loadView = findViewById(R.id.loadPreview);
        if (loadView != null) {
            loadView.setPadding(cut.left, cut.top, cut.right, cut.bottom);
        }
    }

    /**
     * A negative t or b means leave that side untouched. setLayoutParams, which asks for a new
     * layout, is called only when some margin actually differs; for example, a second call with
     * the same values returns early.
     */
    private static void setMarginIfChanged(@Nullable View v, int l, int t, int r, int b) {
        if (v == null || !(v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) return;
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        boolean change = mlp.leftMargin != l || mlp.rightMargin != r;
        if (t >= 0) change = change || mlp.topMargin != t;
        if (b >= 0) change = change || mlp.bottomMargin != b;
        if (!change) return;
        mlp.leftMargin = l;
        mlp.rightMargin = r;
        if (t >= 0) mlp.topMargin = t;
        if (b >= 0) mlp.bottomMargin = b;
        v.setLayoutParams(mlp);
    }

    /**
     * Schedules a single analytics event ten seconds after playback starts. It runs only for
     * fake-fallback launches and only once, and it needs the handler from onCreate. The runnable
     * does nothing if the activity is finishing or the call end was already logged, and onDestroy
     * removes it if it is still pending.
     */
    final void startFakeStayedCheck() {
        if (!fromFakeFallback || fakeStayedRunnable != null || handler == null) return;
        fakeStayedRunnable = () -> {
            if (isFinishing() || isDestroyed() || callEndLogged) return;
            AppAnalytics.logCallFakeFallbackAction(this, "stayed_10s");
        };
        handler.postDelayed(fakeStayedRunnable, 10000L);
    }

    /**
     * Logs the fallback "end" action at most once. It is called from the hangup button and
     * goDisconnect, not from clip or timer endings.
     */
    final void logFakeFallbackEndOnce() {
        if (!fromFakeFallback || fakeEndLogged) return;
        fakeEndLogged = true;
        AppAnalytics.logCallFakeFallbackAction(this, "end");
    }


    @SuppressLint("MissingInflatedId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters below: the layout is set first, base margins are captured before
        // EdgeToEdgeHelper adds insets, and the post to the decor view runs the fallback after the
        // first layout, once root insets exist.
        super.onCreate(savedInstanceState);
        CallMotion.suppressWindowTransition(this);
        setContentView(R.layout.activity_matched_call);
        applyCallScreenWindowFlags();
        EdgeToEdgeHelper.showTransparentBarsOverMedia(this);
        View video = findViewById(R.id.relativeTextureView);
        View imageTop = findViewById(R.id.imageLayout);
        View bottom = findViewById(R.id.bottomLayout);
        // Captured before applyMediaChromeInsets changes the margins, so the stored values are the
        // XML ones.
        captureCallChromeBaseMargins(imageTop, bottom);
        if (video != null) {
            EdgeToEdgeHelper.applyMediaChromeInsets(video, imageTop, null, bottom);
        }
        View load = findViewById(R.id.loadPreview);
        if (load != null) {
            EdgeToEdgeHelper.applySystemBarPadding(load);
        }
        View dv = getWindow().getDecorView();
        // getRootWindowInsets returns null before the view is attached. Posting defers the request
        // and fallback until the decor view has been laid out.
        dv.post(() -> {
            if (isFinishing() || isDestroyed()) return;
            ViewCompat.requestApplyInsets(dv);
            applyCallChromeInsetsFallback();
        });

        AppAnalytics.logScreenView(this, "call_fake");
        // Read before the prepared listener can run, because startFakeStayedCheck checks it.
        fromFakeFallback = getIntent().getBooleanExtra(EXTRA_FROM_FAKE_FALLBACK, false);
        AppAnalytics.markFeatureUsed(this, "random");
        sharedPref = new SharedPref(App.context);
        videoView = findViewById(R.id.remoteVideo);
        anotherDp = findViewById(R.id.imgRemoteProfile);
        anotherName = findViewById(R.id.txtUserName);
        anotherGender = findViewById(R.id.txtUserGender);

        textTimer = findViewById(R.id.textQueueTimer);
        endCall = findViewById(R.id.endCall);
        btnSound = findViewById(R.id.btnSound);
        btnCameraChanged = findViewById(R.id.btnCameraChanged);
        this.load = findViewById(R.id.loadPreview);
        call = findViewById(R.id.relativeTextureView);
        report = findViewById(R.id.imgReport);
        block = findViewById(R.id.imgBlock);
        imageAcceptProfile = findViewById(R.id.imgProfile);
        timeToDecline = findViewById(R.id.textTimerDecline);
        // Must exist before onPrepared, otherwise startFakeStayedCheck returns without scheduling.
        handler = new Handler(Looper.getMainLooper());
        View privacyBlurTarget = findViewById(R.id.callVideoBlurContainer);

        // Built before the clip is set, and told the call started; onVideoReady follows from the
        // prepared listener.
        privacyBlurController = new PrivacyBlurMatchedController(
                this,
                videoView,
                privacyBlurTarget,
                findViewById(R.id.blurPartnerBtn));
        privacyBlurController.onCallStarted();

        LinearLayout chatTray = findViewById(R.id.inCallChatTray);
        TextView chatInput = findViewById(R.id.inCallChatInput);
        TextView chatSend = findViewById(R.id.inCallChatSend);
        View chatPanel = findViewById(R.id.inCallChatPanel);
        View chatToggle = findViewById(R.id.inCallChatToggle);
        LinearLayout chatMessages = findViewById(R.id.inCallChatMessages);
        View chatTrayEmoji = findViewById(R.id.inCallChatEmojiBtn);
        View chatTrayAttach = findViewById(R.id.inCallChatAttachBtn);
        // The chat controller is created only when all eight views are found; otherwise inCallChat
        // stays null.
        if (chatTray != null && chatInput != null && chatSend != null && chatPanel != null
                && chatToggle != null && chatMessages != null && chatTrayEmoji != null && chatTrayAttach != null) {
            inCallChat = new InCallChatController(this, chatTray, chatInput, chatSend,
                    chatPanel, chatToggle, chatMessages, chatTrayEmoji, chatTrayAttach,
                    new InCallChatController.Transport() {
                        @Override
                        public void sendEmoji(@NonNull String emoji, @NonNull InCallChatController.ResultCallback cb) {
                            cb.onResult(true);
                        }

                        @Override
                        public void sendText(@NonNull String text, @NonNull InCallChatController.ResultCallback cb) {
                            cb.onResult(true);
                        }

                        @Override
                        public void sendTyping(boolean typing, @NonNull InCallChatController.ResultCallback cb) {
                            cb.onResult(true);
                        }
                    });
            inCallChat.setPersistentTray(true);
        }
        // Gender falls back to "female" when the extra is missing or blank. Country and photo may
        // stay null, and the code below checks for null.
        historyPartnerPhoto = getIntent().getStringExtra("image");
        historyPartnerGender = getIntent().getStringExtra("gender");
        if (historyPartnerGender == null || historyPartnerGender.trim().isEmpty()) {
            historyPartnerGender = "female";
        }
        historyPartnerCountry = getIntent().getStringExtra("country");
        name = getIntent().getStringExtra("name");

        View callBack = findViewById(R.id.call_back);
        if (callBack != null) callBack.setOnClickListener(v -> onBackPressed());
        CallMotion.enterCanvas(findViewById(R.id.call_canvas));
        CallMotion.popIn(findViewById(R.id.profileHolder));
        CallMotion.sonarLottie(findViewById(R.id.lottiePreview));
        View matchedDots = findViewById(R.id.matchedStatusDots);
        // When dotEllipsis returns false, the dots view is hidden and a trailing ellipsis is added
        // to the status text, unless it already ends with one.
        if (!CallMotion.dotEllipsis(matchedDots instanceof ViewGroup ? (ViewGroup) matchedDots : null)) {
            if (matchedDots != null) matchedDots.setVisibility(View.GONE);
            TextView status = findViewById(R.id.matchedStatusText);
            if (status != null && !status.getText().toString().endsWith("…")) {
                status.append("…");
            }
        }

        // Binds a letter avatar first. When a photo URL is present, Glide then loads it with a 120
        // dp letter avatar as placeholder and error image; for example, density 2.0 gives a 240 px
        // bitmap.
        LetterAvatar.bind(imageAcceptProfile, name);
        if (imageAcceptProfile != null && historyPartnerPhoto != null && !historyPartnerPhoto.trim().isEmpty()) {
            int size = Math.round(120 * getResources().getDisplayMetrics().density);
            BitmapDrawable ph = new BitmapDrawable(getResources(), LetterAvatar.create(this, name, size));
            RequestBuilder<Drawable> glide = Glide.with(this)
                    .load(historyPartnerPhoto.trim())
                    .override(256)
                    .centerCrop();
            glide.placeholder(ph).error(ph).into(imageAcceptProfile);
        }
        TextView callerNameTv = findViewById(R.id.matchedCallerName);
        if (callerNameTv != null) {
            String nm = name == null ? "" : name.trim();
            if (nm.isEmpty()) {
                callerNameTv.setVisibility(View.INVISIBLE);
            } else {
                // nextInt(21) + 19 gives an age from 19 to 39 inclusive. It is set only when the
                // name is not blank; otherwise it stays 0, and showUserDetails then skips the age
                // suffix.
                scriptedPartnerAge = new Random().nextInt(21) + 19;
                callerNameTv.setText(getString(R.string.call_partner_name_age, nm, scriptedPartnerAge));
                callerNameTv.setVisibility(View.VISIBLE);
            }
        }
        // Joins the gender label and the country display name with " · ", skipping blank parts.
        // For example, a blank country leaves just the gender with no separator. The view is
        // hidden when both are blank.
        TextView meta = findViewById(R.id.matchedCallerMeta);
        if (meta != null) {
            StringBuilder meta_sb = new StringBuilder();
            String g = IdentityText.genderLabel(this, historyPartnerGender);
            String c = CountryResolver.displayName(historyPartnerCountry);
            for (String part : new String[] {g, c}) {
                String val = part == null ? "" : part.trim();
                if (val.isEmpty()) continue;
                if (meta_sb.length() > 0) meta_sb.append(" · ");
                meta_sb.append(val);
            }
            meta.setText(meta_sb.toString());
            meta.setVisibility(meta_sb.length() == 0 ? View.GONE : View.VISIBLE);
        }


        // Ten-second countdown with one-second ticks. For example, 9985 ms left shows 9. When it
        // finishes, the countdown text is hidden and the end-call button is shown.
        countDownTimer1 = new CountDownTimer(10000, 1000) {
            public void onTick(long millisUntilFinished) {
                int secondsLeft = (int) millisUntilFinished / 1000;
                timeToDecline.setText(String.valueOf(secondsLeft));
            }

            public void onFinish() {
                timeToDecline.setVisibility(View.INVISIBLE);
                endCall.setVisibility(View.VISIBLE);
                CallMotion.endCallArm(endCall);

            }
        };

        // The local variable shadows the field and is copied into it before setupSurfaceHolder,
        // which reads the field. Press feedback and the blur button are set up only when the
        // texture view exists.
        TextureView surfaceView = findViewById(R.id.textureView);
        if (surfaceView != null) {
            this.surfaceView = surfaceView;
            setupSurfaceHolder();
            CallMotion.pressFeedbackAll(true,
                    findViewById(R.id.endCall),
                    findViewById(R.id.imgReport),
                    findViewById(R.id.inCallChatAttachBtn),
                    findViewById(R.id.inCallChatEmojiBtn),
                    findViewById(R.id.inCallGiftBtn),
                    findViewById(R.id.callWinkHerBtn),
                    findViewById(R.id.callKissHerBtn),
                    findViewById(R.id.callLikeHerBtn),
                    findViewById(R.id.callSpinWheelBtn),
                    findViewById(R.id.callRoseHerBtn));
            CallMotion.pressFeedbackAll(false, findViewById(R.id.call_back));

            View blurBtn = findViewById(R.id.blurStatusBtn);
            if (blurBtn != null) {
                BlurMyselfPrefs blurPrefs = new BlurMyselfPrefs(this);
                // The blur status button is shown only while BlurMyselfPrefs reports the effect as
                // enabled.
                blurBtn.setVisibility(blurPrefs.isEffectivelyEnabled() ? View.VISIBLE : View.GONE);
            }
        }


        // randomTime is 10 to 19 seconds. The display "00:" plus two digits stays valid because
        // time never reaches 60 within that span.
        int randomTime = new Random().nextInt(10) + 10;
        countDownTimer = new CountDownTimer(randomTime * 1000, 1000) {

            public void onTick(long millisUntilFinished) {
                textTimer.setText("00:" + checkDigit(time));
                time++;
            }

            // Timer expiry takes the same path as clip completion: end reason PARTNER_LEFT, a
            // history row, then ReconnectActivity with the partner extras.
            public void onFinish() {
                countDownTimer.cancel();
                stopVideoThen(() -> {
                    logCallEndOnce("clip_finished");
                    saveCallHistory("PARTNER_LEFT");
                    // Whole seconds since playback began, or 0 if the clip never prepared. For
                    // example, 14500 ms gives 14.
                    long dur = callHistoryStartMs > 0
                            ? Math.max(0, (System.currentTimeMillis() - callHistoryStartMs) / 1000) : 0;
                    Intent again = new Intent(MatchedCallActivity.this, ReconnectActivity.class)
                            .putExtra("post_partner_name", name)
                            .putExtra("post_partner_gender", historyPartnerGender)
                            .putExtra("post_partner_country", CountryResolver.displayName(historyPartnerCountry))
                            .putExtra("post_partner_photo", historyPartnerPhoto)
                            .putExtra("post_partner_age", scriptedPartnerAge)
                            .putExtra("post_duration_sec", (int) dur)
                            .putExtra("post_end_reason", "PARTNER_LEFT");
                    startActivity(again);
                    finish();
                });
            }
        };
        // Collects the child keys from the query so that one can be picked at random.
        List<String> contactId = new ArrayList<String>();

        // Runs once. It fetches up to 92 children of userRandomIds ordered by their "user" child,
        // starting at randomMatchedUser, which is still null here.
        Query mDatabase = FirebaseDatabase.getInstance().getReference("userRandomIds").orderByChild("user").startAt(randomMatchedUser).limitToFirst(92);
        mDatabase.addListenerForSingleValueEvent(new ValueEventListener() {
            
            @Override
            public void onCancelled(DatabaseError databaseError) {
                // On cancellation only a toast is shown. The clip URI is never set, so the loading
                // view stays up.
                Toast.makeText(MatchedCallActivity.this, databaseError.getMessage(), Toast.LENGTH_SHORT).show();
            }

            
            @Override
            public void onDataChange(@NotNull DataSnapshot dataSnapshot) {

                // Acts only on the first result and only while no key has been picked.
                if (dataSnapshot.exists() && randomMatchedUser == null) {
                    long count = dataSnapshot.getChildrenCount();
                    if (count > 0) {
                        for (DataSnapshot userSnap : dataSnapshot.getChildren()) {
                            String contactListId = userSnap.getKey().toString();
                            contactId.add(contactListId);
                        }
                        if (contactId.size() > 0) {
                            Random random = new Random();
                            // index is static, so the previous pick carries over between activity
                            // instances. The loop keeps drawing until it gets a different index
                            // from the last one, when there is more than one.
                            int lastIndex = index;
                            index = random.nextInt(contactId.size());
                            while (index == lastIndex && contactId.size() > 1) {
                                index = random.nextInt(contactId.size());
                            }
                            randomMatchedUser = contactId.get(index).toString();

                            // The key is split on "r", and the piece after the first "r" is parsed
                            // as an int. For example, "ar40" gives ["a","40"], and 40 ≤ 92 leads
                            // to showUserDetails.
                            String[] retName = randomMatchedUser.split("r");
                            if (Integer.parseInt(retName[1]) <= 92) {

                                showUserDetails(randomMatchedUser);

                            } else {

                                // Otherwise, after eight seconds, a dialog offers Try again, which
                                // calls showUserDetails with the same key, or Cancel, which goes
                                // to ReadyCallActivity. The dialog is shown only if the activity
                                // is still alive.
                                retryHandler.postDelayed(new Runnable() {
                                    public void run() {

                                        AlertDialog.Builder builder = new AlertDialog.Builder(MatchedCallActivity.this);
                                        builder.setTitle(R.string.failed_to_fetch_data_please_wait);
                                        builder.setMessage(R.string.failed_to_get_a_random_match_to_the);
                                        builder.setCancelable(true);
                                        builder.setPositiveButton("Try again", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                dialog.cancel();
                                                    showUserDetails(randomMatchedUser);
                                            }
                                        });
                                        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                startActivity(new Intent(MatchedCallActivity.this, ReadyCallActivity.class));
                                                dialog.dismiss();
                                                finish();
                                            }
                                        });
                                        if (!isFinishing() && !isDestroyed()) {
                                            builder.create().show();
                                        }

                                    }
                                }, 8000);

                            }
                        }
                    }
                }
            }
        });
        // Returning true marks the error as handled, so MediaPlayer does not go on to the
        // completion listener. The user is sent to LoadRealCallActivity with the saved filter
        // extras.
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                stopVideoThen(() -> {
                    logCallEndOnce("media_error");
                    Intent new_intent = new Intent(MatchedCallActivity.this, LoadRealCallActivity.class);
                    LoadRealCallActivity.putPersistedFilterExtras(MatchedCallActivity.this, new_intent);
                    startActivity(new_intent);
                    finish();
                });
                return true;
            }
        });
        // Runs its body once, guarded by timerStarted. It starts playback, the call timer, the
        // chrome auto-hide and the decline countdown, swaps the loading view for the call view,
        // and stamps the start time.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(final MediaPlayer mp) {
                if (!timerStarted) {
                    videoView.start();  // Start playing *only once*
                    timerStarted = true;  // Prevent restarting when repeated
                    countDownTimer.start();
                    // The auto-hide helper is created lazily here, so dispatchTouchEvent passes
                    // every touch through until the clip is ready. Its blocker keeps the chrome
                    // shown while the chat panel is visible.
                    if (chromeAutoHide == null) {
                        chromeAutoHide = new InCallChromeAutoHide(MatchedCallActivity.this)
                                .top(findViewById(R.id.imageLayout))
                                .bottom(findViewById(R.id.bottomLayout), findViewById(R.id.inCallChatMessages))
                                .blocker(() -> {
                                    View panel = findViewById(R.id.inCallChatPanel);
                                    return panel != null && panel.getVisibility() == View.VISIBLE;
                                });
                    }
                    chromeAutoHide.onMediaConnected();
                    CallMotion.endCallReveal(timeToDecline, 10000L);
                    countDownTimer1.start();
                    // Any exception in this block is swallowed; startFakeStayedCheck after it
                    // still runs.
                    try {

                        call.setVisibility(View.VISIBLE);
                        MatchedCallActivity.this.load.setVisibility(View.INVISIBLE);
                        // Posted so that the inset fallback runs after the newly visible call view
                        // has been laid out.
                        call.post(() -> applyCallChromeInsetsFallback());

                        mp.setVolume(3f, 3f);
                        if (privacyBlurController != null) {
                            privacyBlurController.onVideoReady();
                        }
                        if (inCallChat != null) {
                            inCallChat.onCallConnected();
                        }

                        // Stamped only once. Every duration and the history row count from this
                        // moment, and saveCallHistory skips the row while it is still 0.
                        if (callHistoryStartMs <= 0) {
                            callHistoryStartMs = System.currentTimeMillis();
                        }

                    } catch (Exception ignored) {
                    }
                    startFakeStayedCheck();
                }
            }
        });

        // Natural end of the clip. It uses the same PARTNER_LEFT path and extras as the timer
        // expiry.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override

            public void onCompletion(MediaPlayer mp) {
                stopVideoThen(() -> {
                    logCallEndOnce("clip_finished");
                    saveCallHistory("PARTNER_LEFT");
                    long dur = callHistoryStartMs > 0
                            ? Math.max(0, (System.currentTimeMillis() - callHistoryStartMs) / 1000) : 0;
                    Intent again = new Intent(MatchedCallActivity.this, ReconnectActivity.class)
                            .putExtra("post_partner_name", name)
                            .putExtra("post_partner_gender", historyPartnerGender)
                            .putExtra("post_partner_country", CountryResolver.displayName(historyPartnerCountry))
                            .putExtra("post_partner_photo", historyPartnerPhoto)
                            .putExtra("post_partner_age", scriptedPartnerAge)
                            .putExtra("post_duration_sec", (int) dur)
                            .putExtra("post_end_reason", "PARTNER_LEFT");
                    startActivity(again);
                    finish();
                });
            }
        });

        // Hangup cancels both timers first so that their onFinish cannot fire later. It then
        // records HANGUP and opens ReconnectActivity; unlike the other post-call paths, this
        // intent carries no post_end_reason extra.
        endCall.setOnClickListener(new View.OnClickListener() {
            @Override
            
            public void onClick(View v) {
                AppAnalytics.logCallDisconnect(MatchedCallActivity.this, "call_fake", "fake");
                countDownTimer.cancel();
                countDownTimer1.cancel();
                stopVideoThen(() -> {
                    logFakeFallbackEndOnce();
                    logCallEndOnce("user_hangup");
                    saveCallHistory("HANGUP");
                    long dur = callHistoryStartMs > 0
                            ? Math.max(0, (System.currentTimeMillis() - callHistoryStartMs) / 1000) : 0;
                    Intent again = new Intent(MatchedCallActivity.this, ReconnectActivity.class)
                            .putExtra("post_partner_name", name)
                            .putExtra("post_partner_gender", historyPartnerGender)
                            .putExtra("post_partner_country", CountryResolver.displayName(historyPartnerCountry))
                            .putExtra("post_partner_photo", historyPartnerPhoto)
                            .putExtra("post_partner_age", scriptedPartnerAge)
                            .putExtra("post_duration_sec", (int) dur);
                    startActivity(again);
                    finish();
                });
            }
        });

        // Toggles only the icon and the soundEnabled flag; the clip's volume is not changed here.
        btnSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (soundEnabled) {
                    btnSound.setImageResource(R.drawable.ic_sound_off_new);
                    soundEnabled = false;
                } else {
                    btnSound.setImageResource(R.drawable.ic_sound_new);
                    soundEnabled = true;

                }
            }
        });


        // A premium user switches camera at once. Others go through the billing flow, which
        // switches the camera itself if premium gets unlocked.
        btnCameraChanged.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sharedPref.getPremium()) {
                    toggleMatchedCameraFacing();
                } else {
                    subsDialog();
                }
            }
        });
        // Cancels only the call timer, so the timed end cannot fire during or after reporting; the
        // decline countdown and the clip keep running. Block and Report each dismiss this popup
        // before opening their own dialog.
        report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                countDownTimer.cancel();
                final Dialog dialog = new Dialog(MatchedCallActivity.this);
                dialog.setContentView(R.layout.popup_report_swipe);
                TextView button = dialog.findViewById(R.id.btnClose);
                TextView btnBlock = dialog.findViewById(R.id.btnBlock);
                TextView btnReport = dialog.findViewById(R.id.btnReport);

                btnBlock.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        blockUser();
                    }
                });
                btnReport.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        showDialogAlert();
                    }
                });

                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                    }
                });
                // The transparent window background lets the layout's own shape show. Failures in
                // the motion setup or in show() are swallowed.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                try {
                    DialogMotion.apply(dialog);
                    dialog.show();
                } catch (Exception ignored) {
                }
            }
        });

    }

    /**
     * Registering the listener leads to onSurfaceTextureAvailable, which opens the camera.
     * pvRadius is clipped to its background outline, so the preview takes the background's shape.
     */
    private void setupSurfaceHolder() {
        surfaceView.setSurfaceTextureListener(this);
        View pvRadius = findViewById(R.id.pvRadius);
        if (pvRadius != null) {
            pvRadius.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
            pvRadius.setClipToOutline(true);
        }
    }

    /**
     * The auto-hide helper gets each touch first and may consume it, for example to toggle the
     * chrome; otherwise normal dispatch continues.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (chromeAutoHide != null && chromeAutoHide.onTouch(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Null until the first onPrepared creates it.
     */
    InCallChromeAutoHide chromeAutoHide;
    /**
     * 0 means no age was picked. showUserDetails adds an age suffix only when this is positive.
     */
    int scriptedPartnerAge = 0;

    /**
     * Pads to two digits: 7 becomes "07" and 12 stays "12".
     */
    public String checkDigit(int value) {
        if (value <= 9)
            return "0" + value;
        return String.valueOf(value);
    }

    /**
     * Ends without the post-call screen. It logs the end and the fallback end, cancels both timers
     * and saves HANGUP. The clip is not stopped here; onDestroy does that through
     * stopVideoThen(null).
     */
    public void goDisconnect(Class target) {
        logFakeFallbackEndOnce();
        logCallEndOnce("user_hangup");
        countDownTimer.cancel();
        countDownTimer1.cancel();
        saveCallHistory("HANGUP");
        startActivity(new Intent(this, target));
        finish();
    }

    /**
     * Uses the active network's connected state. With no active network it returns false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Checked on every resume. Without a connection the call end is logged as no_network and the
     * user is sent to MainActivity. No history row is saved on this path until onDestroy.
     */
    @Override
    protected void onResume() {
        super.onResume();

        EdgeToEdgeHelper.showTransparentBarsOverMedia(this);
        boolean isConnected = isNetworkAvailable();

        if (!isConnected) {
            logCallEndOnce("no_network");
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Teardown order: stop the auto-hide, drop the pending stayed check, then log the end and save
     * the history (each a no-op if it already happened or the clip never prepared), clear the
     * chat, and stop the clip with no follow-up. The camera is released through
     * onSurfaceTextureDestroyed.
     */
    @Override
    protected void onDestroy() {
        if (chromeAutoHide != null) {
            chromeAutoHide.stop();
        }
        if (fakeStayedRunnable != null && handler != null) {
            handler.removeCallbacks(fakeStayedRunnable);
        }
        logCallEndOnce("destroyed");
        saveCallHistory("HANGUP");
        if (inCallChat != null) inCallChat.clear();
        stopVideoThen(null);
        super.onDestroy();
    }

    /**
     * While the call view is showing, the user is asked to confirm, and then performClick runs the
     * hangup listener, even while the button is still hidden by the decline countdown. Before the
     * call view appears, back goes straight to ReadyCallActivity through goDisconnect.
     */
    @Override
    public void onBackPressed() {
        if (call != null && call.getVisibility() == View.VISIBLE && endCall != null) {
            CallExitGuard.confirmEnd(this, () -> endCall.performClick());
        } else {
            goDisconnect(ReadyCallActivity.class);
        }
    }

    /**
     * Takes the clip URL, name and photo from the launching intent. It fills the name, avatar and
     * meta line, then sets the clip URI, which starts the asynchronous prepare that leads to
     * onPrepared. With a null or empty URL it only logs, and any exception is logged.
     */
    private void showUserDetails(String contactSelected) {
        try {

            name = getIntent().getStringExtra("name");
            String image = getIntent().getStringExtra("image");
            vid = getIntent().getStringExtra("video");
            Log.e("VIDEO_URL", "Video URL: " + vid);
            Log.e("VIDEO_URL", "Image URL: " + image);
            Log.e("VIDEO_URL", "Name: " + name);
            if (vid != null && !vid.isEmpty()) {


                // The age suffix is built from the displayed, possibly shortened, text. For
                // example, a 16-character name becomes its first 14 characters plus "…", and the
                // age is formatted after that.
                setNameWithEllipsis(anotherName, name);
                if (scriptedPartnerAge > 0 && anotherName != null) {
                    String nm = name;
                    if (nm != null && !nm.trim().isEmpty()) {

                        String base = anotherName.getText() == null ? name : anotherName.getText().toString();
                        anotherName.setText(getString(R.string.call_partner_name_age, base, scriptedPartnerAge));
                    }
                }
                LetterAvatar.bind(imageAcceptProfile, name);
                LetterAvatar.bind(anotherDp, name);
                if (anotherGender != null) {
                    StringBuilder sb = new StringBuilder();
                    String g = IdentityText.genderLabel(this, historyPartnerGender);
                    String c = CountryResolver.displayName(historyPartnerCountry);
                    for (String part : new String[] {g, c}) {
                        String val = part == null ? "" : part.trim();
                        if (val.isEmpty()) continue;
                        if (sb.length() > 0) sb.append(" · ");
                        sb.append(val);
                    }
                    anotherGender.setText(sb.toString());
                    anotherGender.setVisibility(sb.length() == 0 ? View.GONE : View.VISIBLE);
                }

                // Set Image URL
                if (image != null && !image.trim().isEmpty() && anotherDp != null) {
                    // Smaller 36 dp letter placeholder for the in-call avatar; Glide still
                    // requests the photo at 256 px.
                    int size = Math.round(36 * getResources().getDisplayMetrics().density);
                    BitmapDrawable ph = new BitmapDrawable(getResources(), LetterAvatar.create(this, name, size));
                    RequestBuilder<Drawable> glide = Glide.with(this)
                            .load(image.trim())
                            .override(256)
                            .centerCrop();
                    glide.placeholder(ph).error(ph).into(anotherDp);
                }
                Uri video = Uri.parse(vid);
                videoView.setVideoURI(video);
                videoView.requestFocus();

            } else {
                Log.e("VIDEO_URL", "❌ Video URL is NULL or EMPTY!");
            }
        } catch (Exception e) {
            Log.e("VIDEO_URL", "❌ Exception: " + e.getMessage());
        }
    }

    /**
     * Names longer than 14 characters are cut to 14 plus "…". A null name shows the unknown-user
     * string. Exceptions, such as a null TextView, are swallowed.
     */
    public void setNameWithEllipsis(TextView tv, String name) {
        try {
            if (name != null && name.length() > 14) {
                String ellipsizedName = name.substring(0, 14) + "…";
                tv.setText(ellipsizedName);
            } else if (name != null) {
                tv.setText(name);
            } else {
                tv.setText(R.string.unknown_user);
            }
        } catch (Exception e) {
        }
    }


    /**
     * Report sheet with six rows that act as a single choice. Each row stores its reportText entry
     * and marks only its own image. finalText is a one-element array so the anonymous listeners
     * can replace the chosen reason. The default is reportText[0].
     */
    private void showDialogAlert() {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(
                this, com.google.android.material.R.style.Theme_Design_BottomSheetDialog);

        bottomSheetDialog.setContentView(R.layout.bottom_sheet_report);
        ReportSheetUi.bind(bottomSheetDialog, null);
        bottomSheetDialog.setCancelable(true);

        RelativeLayout btnReportSpam = bottomSheetDialog.findViewById(R.id.btnReportNotGood);
        RelativeLayout btnReportAdu = bottomSheetDialog.findViewById(R.id.btnReportAbusive);
        RelativeLayout btnReportSel = bottomSheetDialog.findViewById(R.id.btnReportObscene);
        RelativeLayout btnReportOte = bottomSheetDialog.findViewById(R.id.btnReportSuspicious);
        RelativeLayout btnReportCopy = bottomSheetDialog.findViewById(R.id.btnReportCopyright);
        AppCompatButton btnSUm = bottomSheetDialog.findViewById(R.id.btnSub);
        RelativeLayout btnReportNit = bottomSheetDialog.findViewById(R.id.btnReportNudity);

        ImageView imgNotGood = bottomSheetDialog.findViewById(R.id.imgNotGood);
        ImageView imgAbusive = bottomSheetDialog.findViewById(R.id.imgAbusive);
        ImageView imgObscene = bottomSheetDialog.findViewById(R.id.imgObscene);
        ImageView imgEmail3 = bottomSheetDialog.findViewById(R.id.imgSuspicious);
        ImageView imgEmail = bottomSheetDialog.findViewById(R.id.imgCopyright);
        ImageView imgEmail1 = bottomSheetDialog.findViewById(R.id.imgNudity);

        final String[] reportText = {
                getString(R.string.not_interested_reason),
                getString(R.string.inappropriate_reason),
                getString(R.string.sexually_explicit_reason),
                getString(R.string.underage_reason),
                getString(R.string.suspicious_reason),
                getString(R.string.underwear_reason)
        };

        // Holds the currently chosen reason, which is read when the submit button is pressed.
        final String[] finalText = {reportText[0]};

        imgNotGood.setBackgroundResource(R.drawable.checked_gray);
        imgAbusive.setBackgroundResource(R.drawable.checkbox_off_background);
        imgObscene.setBackgroundResource(R.drawable.checkbox_off_background);
        imgEmail3.setBackgroundResource(R.drawable.checkbox_off_background);
        imgEmail.setBackgroundResource(R.drawable.checkbox_off_background);
        imgEmail1.setBackgroundResource(R.drawable.checkbox_off_background);

        if (btnReportSpam != null) {
            btnReportSpam.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finalText[0] = reportText[0];
                    imgNotGood.setBackgroundResource(R.drawable.checked_gray);
                    imgAbusive.setBackgroundResource(R.drawable.checkbox_off_background);
                    imgObscene.setBackgroundResource(R.drawable.checkbox_off_background);
                    imgEmail3.setBackgroundResource(R.drawable.checkbox_off_background);
                    imgEmail.setBackgroundResource(R.drawable.checkbox_off_background);
                    imgEmail1.setBackgroundResource(R.drawable.checkbox_off_background);
                }
            });
        }
        if (btnReportAdu != null) {
            btnReportAdu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finalText[0] = reportText[1];
                    imgNotGood.setBackgroundResource(R.drawable.checkbox_off_background);
                    imgAbusive.setBackgroundResource(R.drawable.checked_gray);
                    imgObscene.setBackgroundResource(R.drawable.checkbox_off_background);
                    imgEmail3.setBackgroundResource(R.drawable.checkbox_off_background);
                    imgEmail.setBackgroundResource(R.drawable.checkbox_off_background);
                    imgEmail1.setBackgroundResource(R.drawable.checkbox_off_background);
                }
            });
        }
        if (btnReportSel != null) {
            btnReportSel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finalText[0] = reportText[2];
                    imgNotGood.setBackgroundResource(R.drawable.checkbox_off_background);
                    imgAbusive.setBackgroundResource(R.drawable.checkbox_off_background);
                    imgObscene.setBackgroundResource(R.drawable.checked_gray);
                    imgEmail3.setBackgroundResource(R.drawable.checkbox_off_background);
                    imgEmail.setBackgroundResource(R.drawable.checkbox_off_background);
                    imgEmail1.setBackgroundResource(R.drawable.checkbox_off_background);
                }
            });
        }
        if (btnReportOte != null) {
            btnReportOte.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finalText[0] = reportText[3];
                    imgNotGood.setBackgroundResource(R.drawable.checkbox_off_background);
                    imgAbusive.setBackgroundResource(R.drawable.checkbox_off_background);
                    imgObscene.setBackgroundResource(R.drawable.checkbox_off_background);
                    imgEmail3.setBackgroundResource(R.drawable.checked_gray);
                    imgEmail.setBackgroundResource(R.drawable.checkbox_off_background);
                    imgEmail1.setBackgroundResource(R.drawable.checkbox_off_background);
                }
            });
        }
        if (btnReportCopy != null) {
            btnReportCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finalText[0] = reportText[4];
                    imgNotGood.setBackgroundResource(R.drawable.checkbox_off_background);
                    imgAbusive.setBackgroundResource(R.drawable.checkbox_off_background);
                    imgObscene.setBackgroundResource(R.drawable.checkbox_off_background);
                    imgEmail3.setBackgroundResource(R.drawable.checkbox_off_background);
                    imgEmail.setBackgroundResource(R.drawable.checked_gray);
                    imgEmail1.setBackgroundResource(R.drawable.checkbox_off_background);
                }
            });
        }
        if (btnReportNit != null) {
            btnReportNit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finalText[0] = reportText[5];
                    imgNotGood.setBackgroundResource(R.drawable.checkbox_off_background);
                    imgAbusive.setBackgroundResource(R.drawable.checkbox_off_background);
                    imgObscene.setBackgroundResource(R.drawable.checkbox_off_background);
                    imgEmail3.setBackgroundResource(R.drawable.checkbox_off_background);
                    imgEmail.setBackgroundResource(R.drawable.checkbox_off_background);
                    imgEmail1.setBackgroundResource(R.drawable.checked_gray);
                }
            });
        }
        // Submit posts a notification, sends the report with the clip URL, name and chosen reason,
        // and logs the reason token. It then stops the clip, records REPORT and goes to
        // ReadyCallActivity.
        if (btnSUm != null) {
            btnSUm.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    showNotification(getString(R.string.report_title), getString(R.string.report_body));
                    CallReportSubmitter.submit(MatchedCallActivity.this, vid, name, finalText[0], "matched_call");
                    AppAnalytics.logUserReport(MatchedCallActivity.this,
                            FeatureAdoption.reportReasonToken(reportText, finalText[0]), "call");
                    stopVideoThen(() -> {
                        logCallEndOnce("report");
                        saveCallHistory("REPORT");
                        Intent intent = new Intent(MatchedCallActivity.this, ReadyCallActivity.class);
                        startActivity(intent);
                        finish();
                        Toast.makeText(MatchedCallActivity.this, R.string.report_title, Toast.LENGTH_SHORT).show();
                        bottomSheetDialog.dismiss();
                    });
                }
            });
        }

        DialogMotion.apply(bottomSheetDialog);
        bottomSheetDialog.show();

    }

    /**
     * Creates the channel on Android O and later; recreating an existing channel id has no effect.
     * Both this method and showNotificationBlock post with id 1, so a newer one replaces the older
     * one.
     */
    final void showNotification(String title, String message) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        String CHANNEL_ID = "report_channel";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "Report Notifications", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_appicon)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT);

        int notificationId = 1;
        notificationManager.notify(notificationId, builder.build());
    }


    /**
     * Non-cancelable dialog. Close goes to ReadyCallActivity in both branches but dismisses the
     * dialog only in the non-premium one. Get premium opens AppPurchaseActivity and leaves the
     * dialog open.
     */
    private void showPremiumDialog() {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_premium_replay);
        dialog.setCancelable(false);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Copies the dialog window's current attributes, then widens it to full width with
        // wrap-content height; the result is applied just before show().
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        TextView btnReplay = dialog.findViewById(R.id.btnPremiumReplayAux);
        TextView btnGetPremium = dialog.findViewById(R.id.btnGetPremiumNAux);

        ImageView btnClose = dialog.findViewById(R.id.btnClose);
        btnClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (sharedPref.getPremium()) {
                    Intent intent = new Intent(MatchedCallActivity.this, ReadyCallActivity.class);
                    startActivity(intent);
                    finish();
                    timerStarted = false;
                } else {
                    Intent intent = new Intent(MatchedCallActivity.this, ReadyCallActivity.class);
                    startActivity(intent);
                    finish();
                    timerStarted = false;

                    dialog.dismiss();
                }

            }
        });

        btnGetPremium.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(MatchedCallActivity.this, AppPurchaseActivity.class);
                startActivity(intent);
            }
        });
        try {
            dialog.getWindow().setAttributes(lp);
            DialogMotion.apply(dialog);
            dialog.show();
        } catch (Exception e) {
        }

    }

    /**
     * Builds the block confirmation as an AlertDialog. Its buttons are looked up after show(),
     * once the dialog's content view has been installed.
     */
    private void blockUser() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        ViewGroup viewGroup = findViewById(android.R.id.content);

        View dialog = LayoutInflater.from(this).inflate(R.layout.popup_block_swipe, viewGroup, false);

        builder.setView(dialog);
        final AlertDialog alertDialog = builder.create();
        if (alertDialog.getWindow() != null) {
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        DialogMotion.apply(alertDialog);
        alertDialog.show();
        AppCompatButton btnClose = alertDialog.findViewById(R.id.btnBlockClose);
        AppCompatButton btnBlk = alertDialog.findViewById(R.id.btnPublish);

        if (btnClose != null) {
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });

        }

        if (btnBlk != null) {

            btnBlk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Writes to Blocked/<current uid>/<partner name>. Skipped when no user is
                    // signed in or the name cannot be used as a database key.
                    String otherUserId = name;
                    if (FirebaseAuth.getInstance().getCurrentUser() != null && otherUserId != null
                            && !otherUserId.isEmpty() && !otherUserId.matches(".*[.#$\\[\\]].*")) {
                        String myId = FirebaseAuth.getInstance().getCurrentUser().getUid();
                        DatabaseReference blockRef = FirebaseDatabase.getInstance().getReference("Blocked").child(myId).child(otherUserId);

                        Map<String, Object> blockData = new HashMap<>();
                        blockData.put("name", name);
                        blockData.put("timestamp", System.currentTimeMillis());

                        blockRef.setValue(blockData).addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(@NonNull Task<Void> task) {
                                if (task.isSuccessful()) {
                                    AppAnalytics.logUserBlock(MatchedCallActivity.this, "call");
                                    Toast.makeText(MatchedCallActivity.this, R.string.user_blocked, Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                    // These steps run whether or not the database write was attempted or
                    // succeeded: end analytics, a BLOCK history row, a notification and a toast,
                    // then the post-call screen. A successful write adds its own analytics event
                    // and a second toast.
                    logCallEndOnce("block");
                    saveCallHistory("BLOCK");
                    showNotificationBlock(getString(R.string.user_blocked), getString(R.string.blocked_user_swipe_next_or_reconnect));
                    Toast.makeText(MatchedCallActivity.this, R.string.user_blocked, Toast.LENGTH_SHORT).show();
                    alertDialog.dismiss();
                    endToPostCallAfterBlock();
                }
            });

        }

    }

    /**
     * The first caller's reason wins, and later calls return at once. Duration is whole seconds
     * since callHistoryStartMs, or 0 if the clip never prepared.
     */
    final void logCallEndOnce(String reason) {
        if (callEndLogged) return;
        callEndLogged = true;
        long duration = callHistoryStartMs > 0 ? Math.max(0, (System.currentTimeMillis() - callHistoryStartMs) / 1000) : 0;
        AppAnalytics.logCallEnd(this, "fake", duration, FeatureAdoption.callEndReason(reason));
    }

    /**
     * Detach the video listeners and pause playback, then run {@code next}
     * if the activity is still alive.
     */
    final void stopVideoThen(@Nullable Runnable next) {
        // The field is cleared before the teardown, so re-entrant or later calls see null. next is
        // skipped once the activity is finishing, so a follow-up after finish() does not run.
        VideoView vv = videoView;
        videoView = null;
        if (vv != null) {
            try {
                vv.setOnErrorListener(null);
                vv.setOnPreparedListener(null);
                vv.setOnCompletionListener(null);
                if (vv.isPlaying()) {
                    vv.pause();
                }
            } catch (Exception ignored) {
            }
        }
        if (next != null && !isFinishing() && !isDestroyed()) {
            next.run();
        }
    }

    /**
     * Needs a live previewTexture. It bumps the session, detaches the old camera and releases it
     * on its own thread, then opens the requested facing on another thread with portrait rotation.
     * The opened camera is posted back to the main thread and kept only if the session and texture
     * still match. For example, two quick toggles give sessions 2 and 3, and the open for 2, if it
     * finishes later, releases its camera.
     */
    private void openCameraFacing(int cameraId) {
        SurfaceTexture texture = previewTexture;
        if (texture == null) return;
        final int session;
        synchronized (cameraLock) {
            session = ++cameraSession;
            Camera old = camera;
            camera = null;
            if (old != null) {
                new Thread(() -> releaseCameraQuietly(old), "MatchedCallCameraRelease").start();
            }
        }
        new Thread(() -> {
            Camera opened = null;
            try {
                opened = Camera.open(cameraId);
                // Fixed 90-degree rotation for the portrait preview.
                opened.setDisplayOrientation(90);
                opened.setPreviewTexture(texture);
                opened.startPreview();
                final Camera toRegister = opened;
                retryHandler.post(() -> {
                    synchronized (cameraLock) {
                        if (session != cameraSession || isFinishing() || isDestroyed()
                                || previewTexture == null || previewTexture != texture) {
                            releaseCameraQuietly(toRegister);
                        } else {
                            camera = toRegister;
                        }
                    }
                });
            } catch (Exception e) {
                // A failed open is logged, and any camera that did open is released. The camera
                // field stays null, so a later size change tries again.
                Log.e(getString(R.string.tag), "failed to open Camera", e);
                releaseCameraQuietly(opened);
            }
        }, "MatchedCallCameraStart").start();
    }

    /**
     * Always opens the front camera, whatever isFront holds.
     */
    private void startCamera() {
        openCameraFacing(Camera.CameraInfo.CAMERA_FACING_FRONT);
    }

    /**
     * Switching to the back camera paints the texture view's background black, and switching to
     * the front makes it transparent. isFront is updated before the open, so a reopen after a size
     * change uses the new facing.
     */
    private void toggleMatchedCameraFacing() {
        if (isFront) {
            btnCameraChanged.setImageResource(R.drawable.baseline_cameraswap_24);
            try {
                surfaceView.setBackgroundColor(Color.BLACK);
            } catch (Exception ignored) {
            }
            isFront = false;
            openCameraFacing(Camera.CameraInfo.CAMERA_FACING_BACK);
        } else {
            btnCameraChanged.setImageResource(R.drawable.baseline_cameraswap_24);
            try {
                surfaceView.setBackgroundColor(Color.TRANSPARENT);
            } catch (Exception ignored) {
            }
            isFront = true;
            openCameraFacing(Camera.CameraInfo.CAMERA_FACING_FRONT);
        }
    }

    /**
     * Set when the surface becomes available and cleared when it is destroyed. openCameraFacing
     * returns early while it is null, and a pending open compares against it before registering.
     */
    private SurfaceTexture previewTexture;

    /**
     * Stores the texture before startCamera, because openCameraFacing reads it from the field.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i1) {
        previewTexture = surfaceTexture;
        startCamera();
    }

    /**
     * Reopens only when no camera is registered. This also happens while an open is still in
     * flight, and the newer session then makes that earlier open release its camera.
     */
    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {
        if (camera == null) {
            openCameraFacing(isFront ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK);
        }
    }

    /**
     * Releasing bumps the session, and clearing the texture makes any pending open drop its
     * camera. Returning true lets the TextureView release the SurfaceTexture itself.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        releaseCamera();
        previewTexture = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }

    /**
     * Re-applies transparent bars and the inset fallback each time the window regains focus, for
     * example after a dialog closes.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            EdgeToEdgeHelper.showTransparentBarsOverMedia(this);
            applyCallChromeInsetsFallback();
        }
    }

    /**
     * Reopens the camera with the current facing, through the same session check as every other
     * open.
     */
    public void resetCamera() {
        openCameraFacing(isFront ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK);
    }

    /**
     * The session bump invalidates any open still in flight even when no camera is registered. The
     * registered camera is released off the main thread.
     */
    private void releaseCamera() {
        Camera old;
        synchronized (cameraLock) {
            cameraSession++;
            old = camera;
            camera = null;
        }
        if (old == null) return;
        new Thread(() -> releaseCameraQuietly(old), "MatchedCallCameraRelease").start();
    }

    /**
     * Stopping the preview and releasing are tried separately, so release still runs when
     * stopPreview throws. A null camera is ignored.
     */
    private static void releaseCameraQuietly(Camera c) {
        if (c == null) return;
        try {
            c.stopPreview();
        } catch (Exception ignored) {
        }
        try {
            c.release();
        } catch (Exception ignored) {
        }
    }

    /**
     * Skipped once a row has been saved, or when the clip never prepared, so a call that ends
     * before playback leaves no row. The duration in seconds goes to NotificationPrimer, and the
     * chat count, plus whether it is above zero, goes into the row.
     */
    final void saveCallHistory(@NonNull String endReason) {
        if (callHistorySaved || callHistoryStartMs <= 0) return;
        callHistorySaved = true;
        long endMs = System.currentTimeMillis();
        NotificationPrimer.onCallEnded(this, (endMs - callHistoryStartMs) / 1000L);
        int msgs = inCallChat != null ? inCallChat.getChatCount() : 0;
        CallHistoryStore.recordFinishedCall(this, null, name, historyPartnerPhoto,
                historyPartnerGender, historyPartnerCountry, callHistoryStartMs, endMs,
                endReason, msgs > 0, msgs);
    }

    /** After block: open the post-call screen with end reason BLOCK. */
    private void endToPostCallAfterBlock() {
        countDownTimer.cancel();
        countDownTimer1.cancel();
        stopVideoThen(() -> {
            long dur = callHistoryStartMs > 0
                    ? Math.max(0, (System.currentTimeMillis() - callHistoryStartMs) / 1000) : 0;
            Intent again = new Intent(MatchedCallActivity.this, ReconnectActivity.class)
                    .putExtra("post_partner_name", name)
                    .putExtra("post_partner_gender", historyPartnerGender)
                    .putExtra("post_partner_country", CountryResolver.displayName(historyPartnerCountry))
                    .putExtra("post_partner_photo", historyPartnerPhoto)
                    .putExtra("post_partner_age", scriptedPartnerAge)
                    .putExtra("post_duration_sec", (int) dur)
                    .putExtra("post_end_reason", "BLOCK");
            startActivity(again);
            finish();
        });
    }

    /**
     * Same as showNotification but on the block channel. It posts with the same id 1, so it
     * replaces a report notification that is still showing.
     */
    private void showNotificationBlock(String title, String message) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        String CHANNEL_ID = "block_channel";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "Block Notifications", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_appicon)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT);

        int notificationId = 1;
        notificationManager.notify(notificationId, builder.build());
    }

    /**
     * Starts the in-call billing flow. On unlock the camera is switched and a toast confirms it.
     * On failure the given message, or a generic fallback when it is blank, is toasted. Each
     * callback first checks that the activity is still alive, since the result can arrive after it
     * has ended.
     */
    private void subsDialog() {
        if (isFinishing() || isDestroyed()) return;
        InCallPremiumBilling.start(this, new InCallPremiumBilling.Callback() {
            @Override
            public void onPremiumUnlocked() {
                if (isFinishing() || isDestroyed()) return;
                toggleMatchedCameraFacing();
                Toast.makeText(MatchedCallActivity.this, R.string.call_camera_switched, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailed(@Nullable String message) {
                if (isFinishing() || isDestroyed()) return;
                String msg = message == null || message.trim().isEmpty()
                        ? getString(R.string.error_update_failed, "")
                        : message;
                Toast.makeText(MatchedCallActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled() {
                // User dismissed the purchase sheet; do not toast.
            }
        });
    }

}
