/*
 * Runs a call screen that plays a looping video from the URL in the launching intent as the
 * partner's feed, shows the device camera in a TextureView preview, and caps the call at 25
 * seconds for non-premium users or 300 for premium ones. onCreate binds views, listeners and two
 * CountDownTimers, but the cap, the decline countdown and the swap from the loading layout to the
 * call layout start only when the video's onPrepared fires. pauseCapTimer and resumeCapTimer share
 * pausedTotalMs and capPaused with the cap runnable, so the report menu, report sheet, block
 * confirm and back-press guard can freeze the count. End paths call logCallEndOnce, whose flag
 * lets analytics record at most one end reason per screen, and most of them then hand off to
 * ReconnectActivity through endToPostCall.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.swipe;

import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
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
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Random;
import java.util.concurrent.TimeUnit;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;
import jaltavo.randomlivecall.videocall.livechat.live.call.WEBrtc.InCallChatController;
import jaltavo.randomlivecall.videocall.livechat.live.call.WEBrtc.ReconnectActivity;
import jaltavo.randomlivecall.videocall.livechat.live.call.activities.AppPurchaseActivity;
import jaltavo.randomlivecall.videocall.livechat.live.call.activities.BaseActivity;
import jaltavo.randomlivecall.videocall.livechat.live.call.activities.MainActivity;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.AppAnalytics;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.BlurMyselfPrefs;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.CallExitGuard;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.CallMotion;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.CallReportSubmitter;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.ConnectCanvas;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.CountryResolver;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.DialogMotion;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.EdgeToEdgeHelper;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.FeatureAdoption;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.IdentityText;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.InCallChromeAutoHide;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.LetterAvatar;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.NotificationPrimer;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.ReportSheetUi;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.SafeImages;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.SharedPref;

public class SwipCallActivity extends BaseActivity implements TextureView.SurfaceTextureListener {

    ImageView bgimageaccept,bgimageAcceptProfileuser,bgimageAcceptProfile;
    ImageView  imageAcceptProfile;

    ImageView  imageAcceptProfileuser;

    TextView ageaccept,loadingage;
    RelativeLayout call, load;
    VideoView video;
    /**
     * Holds the entry picked at random from R.array.times in onCreate.
     */
    String ttime;
    Dialog dialog;
    TextView  countryprofile,loadingcountry;
    private String scriptVideoUrl;
    ImageView endcallbutton, micon, camerablur, crossButton, btnCameraChanged, picture;

    LinearLayout timecard;

    TextView timetodecline, calltimedown, nameprofile, loadingname, textTimer;
    ImageView report;
    private TextureView surfaceView;
    /**
     * countDownTimer runs 25 seconds and stops playback when it finishes; countDownTimer1 is the
     * 10-second countdown shown in timetodecline before the end-call button is armed.
     */
    CountDownTimer countDownTimer, countDownTimer1;
    int time = 0;
    String[] times = null;
    /**
     * The one open Camera, or null; releaseCamera clears it and the flip button replaces it.
     */
    private Camera camera = null;
    /**
     * Flipped by the camera button on every premium press, whether or not opening the camera
     * succeeds.
     */
    private boolean isFront = true;
    /**
     * Read and written only by the mic button listener, which swaps the icon between the on and
     * off drawables.
     */
    private boolean soundEnabled = false;

    /**
     * Set once the first onPrepared runs, so a later re-prepare (such as a retry from the error
     * card) does not start the timers again; also decides whether a real duration or 0 is
     * reported.
     */
    boolean timerStarted = false;
    private FirebaseAuth mAuth;
    SharedPref sharedPref;
    SharedPreferences sharedPreferences1;
    SharedPreferences.Editor editor1;
    private FirebaseUser currentUser;

    private int partnerAge;

    /**
     * Starts at 1 and is rewritten by each cap tick as whole seconds plus one, so the first second
     * already reads "1 sec".
     */
    private int elapsedTime = 1;
    private long startTime;
    /**
     * Latched by the first logCallEndOnce call; later calls return without logging.
     */
    private boolean callEndLogged = false;
    /**
     * Built lazily on the first onPrepared and stopped in onDestroy; dispatchTouchEvent checks it
     * for null before use.
     */
    InCallChromeAutoHide chromeAutoHide;
    /**
     * Set when the TextureView's surface becomes available and cleared when it is destroyed; every
     * camera start and reset reads it.
     */
    private SurfaceTexture previewTexture;
    @Override
    protected boolean appliesDefaultSystemBarInsets() {
        return false;
    }

    @Override
    protected boolean useLightStatusBarIcons() {
        return false;
    }

    /**
     * A negative t or b means leave that margin as it is, so the top chrome can pass -1 for bottom
     * and the bottom bar -1 for top. setLayoutParams runs only when a value differs, which avoids
     * a needless layout pass on repeated calls.
     */
    private static void setMarginIfChanged(@Nullable View v, int l, int t, int r, int b) {
        if (v == null || !(v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) return;
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        boolean changed = lp.leftMargin != l || lp.rightMargin != r;
        if (t >= 0) changed = changed || lp.topMargin != t;
        if (b >= 0) changed = changed || lp.bottomMargin != b;
        if (!changed) return;
        lp.leftMargin = l;
        lp.rightMargin = r;
        if (t >= 0) lp.topMargin = t;
        if (b >= 0) lp.bottomMargin = b;
        v.setLayoutParams(lp);
    }

    /**
     * Margins as inflated from the layout, before any system bar inset is added; the fallback adds
     * insets to these so repeated calls do not compound.
     */
    private int baseTopChromeMarginTop, baseTopChromeMarginLeft, baseTopChromeMarginRight;
    private int baseBottomBarMarginBottom, baseBottomBarMarginLeft, baseBottomBarMarginRight;
    /**
     * Sets each chrome margin to its base value plus the matching system bar inset; for example a
     * base top margin of 12 px and a 48 px status bar give 60 px. Returns early while finishing,
     * when there is no decor view, or before root insets have been dispatched, and is called again
     * after first layout, when the call layout appears and on focus gain.
     */
    final void applyCallChromeInsetsFallback() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        View decorView = getWindow() != null ? getWindow().getDecorView() : null;
        if (decorView == null) {
            return;
        }
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(decorView);
        if (insets == null) {
            return;
        }
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        setMarginIfChanged(findViewById(R.id.frameTopInfo),
                baseTopChromeMarginLeft + systemBars.left, baseTopChromeMarginTop + systemBars.top,
                baseTopChromeMarginRight + systemBars.right, -1);
        setMarginIfChanged(findViewById(R.id.bottomBarcall),
                baseBottomBarMarginLeft + systemBars.left, -1,
                baseBottomBarMarginRight + systemBars.right, baseBottomBarMarginBottom + systemBars.bottom);
        // Padding is assigned whole rather than added, so calling this again leaves the same
        // result.
        View loadView = findViewById(R.id.load);
        if (loadView != null) {
            loadView.setPadding(systemBars.left, systemBars.top,
                    systemBars.right, systemBars.bottom);
        }
    }
    /**
     * Set when Block or Report is picked from the menu, so the menu's dismiss listener leaves the
     * cap paused and the follow-up dialog resumes it on its own dismiss; reset after every menu
     * dismiss.
     */
    boolean chooserActionTaken;
    /**
     * Called in onCreate before the inset helpers are attached, capturing margins as inflated. A
     * missing view or one without margin params leaves its base values at 0.
     */
    private void captureCallChromeBaseMargins(@Nullable View topChrome, @Nullable View bottomBar) {
        if (topChrome != null && topChrome.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) topChrome.getLayoutParams();
            baseTopChromeMarginTop = lp.topMargin;
            baseTopChromeMarginLeft = lp.leftMargin;
            baseTopChromeMarginRight = lp.rightMargin;
        }
        if (bottomBar != null && bottomBar.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) bottomBar.getLayoutParams();
            baseBottomBarMarginBottom = lp.bottomMargin;
            baseBottomBarMarginLeft = lp.leftMargin;
            baseBottomBarMarginRight = lp.rightMargin;
        }
    }
    InCallChatController inCallChat;
    /**
     * Main-thread handler for the cap runnable; created in onCreate, and capTick only exists after
     * startTimer, so the pause and resume paths never use it before it is set.
     */
    private Handler handler;
    private Runnable capTick;
    /**
     * Sum of all paused spans, subtracted from wall time by each cap tick.
     */
    private long pausedTotalMs;
    private long pausedAtMs;
    /**
     * Guards pause and resume so a second pause does not reset pausedAtMs and a second resume does
     * not add the same span twice.
     */
    private boolean capPaused;
    private String partnerName, partnerCountry, partnerPhoto;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    CircleImageView profile_img;
    /**
     * The first reason wins: hanging up logs "user_hangup", and the null reason passed later by
     * endToPostCall is ignored. Duration is 0 if the video never prepared. The reason goes through
     * FeatureAdoption.callEndReason before it is stored.
     */
    private void logCallEndOnce(@Nullable String callEndReason) {
        if (callEndLogged) {
            return;
        }
        callEndLogged = true;
        long durationSec = timerStarted ? elapsedTime : 0L;
        String stored = FeatureAdoption.callEndReason(callEndReason);
        AppAnalytics.logCallEnd(this, "swipe", durationSec, stored);
    }
    /**
     * Logs with a null reason, which only takes effect if nothing was logged earlier, then starts
     * ReconnectActivity with the partner's details, a fixed "female" gender, the country turned
     * into a display name, the duration and the "swipe" origin, and finishes this screen.
     */
    private void endToPostCall() {
        logCallEndOnce(null);
        NotificationPrimer.onCallEnded(this,
                timerStarted ? (long) elapsedTime : 0L);
        Intent post = new Intent(this, ReconnectActivity.class);
        post.putExtra("post_partner_name", partnerName);
        post.putExtra("post_partner_gender", "female");
        post.putExtra("post_partner_country",
                CountryResolver.displayName(partnerCountry));
        post.putExtra("post_partner_photo", partnerPhoto);
        post.putExtra("post_partner_age", partnerAge);
        post.putExtra("post_duration_sec", timerStarted ? elapsedTime
                : 0);
        post.putExtra("post_origin", "swipe");
        startActivity(post);
        finish();
    }
    /**
     * camera is set to null only after both stopPreview and release return without throwing.
     */
    private void releaseCamera() {
        if (camera != null) {
            try {
                camera.stopPreview();
                camera.release();
                camera = null;
            } catch (Exception ignored) {
            }
        }
    }
    /**
     * Does nothing before startTimer has built capTick or while already paused. Removes the
     * pending tick, cancels the 25-second CountDownTimer and stamps the pause start;
     * resumeCapTimer reposts only capTick.
     */
    final void pauseCapTimer() {
        if (capTick != null && !capPaused) {
            handler.removeCallbacks(capTick);
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            pausedAtMs = android.os.SystemClock.elapsedRealtime();
            capPaused = true;
        }
    }
    /**
     * Adds the paused span: paused at 10 000 ms and resumed at 14 500 ms adds 4 500 to
     * pausedTotalMs. The tick is posted at once, so the display refreshes without waiting a
     * second. Skipped while finishing.
     */
    final void resumeCapTimer() {
        if (capTick != null && capPaused && !isFinishing()) {
            pausedTotalMs += android.os.SystemClock.elapsedRealtime() - pausedAtMs;
            capPaused = false;
            handler.post(capTick);
        }
    }
    /**
     * The camera opens from onSurfaceTextureAvailable once this listener is registered. The
     * contybg frame is clipped to its background's outline, so the preview inside takes that
     * shape.
     */
    private void setupSurfaceHolder() {
        surfaceView.setSurfaceTextureListener(this);

        View frame = findViewById(R.id.contybg);
        if (frame != null) {
            frame.setOutlineProvider(android.view.ViewOutlineProvider.BACKGROUND);
            frame.setClipToOutline(true);
        }
    }

    /**
     * Restarts the preview on the same texture, for example after a size change. It is a no-op
     * without a texture or an open camera, and a failure to restart releases the camera.
     */
    public void resetCamera() {
        if (previewTexture == null || camera == null) {
            return;
        }
        try {
            camera.stopPreview();
        } catch (Exception ignored) {
        }
        try {
            camera.setPreviewTexture(previewTexture);
            camera.startPreview();
        } catch (Exception e) {
            android.util.Log.e("SwipCall", "resetCamera failed: " + e.getMessage());
            releaseCamera();
        }
    }



    /**
     * On API 26 and later the "block_channel" channel is registered first; registering an existing
     * channel id again does not create a second one. Notification id 1 is shared with
     * showNotification, so a block notice replaces a report notice and the reverse.
     */
    private void showNotificationBlock(String title, String message) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    "block_channel",
                    "Block Notifications",
                    NotificationManager.IMPORTANCE_DEFAULT
            );
            notificationManager.createNotificationChannel(channel);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "block_channel")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setPriority(android.app.Notification.PRIORITY_DEFAULT);

        notificationManager.notify(1, builder.build());
    }


    /**
     * onCreate lays out the screen, reads partner details from the intent, builds the chat
     * controller and the video listeners, wires the buttons and creates both CountDownTimers;
     * nothing is timed until the video prepares.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        CallMotion.suppressWindowTransition(this);
        Window window = getWindow();
        // Keeps the screen on for the whole call without a wake lock.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_swip_call);
        applyCallScreenWindowFlags();
        EdgeToEdgeHelper.showTransparentBarsOverMedia(this);
        View callRoot = findViewById(R.id.call);
        View topInfo  = findViewById(R.id.frameTopInfo);
        View bottomBar = findViewById(R.id.bottomBarcall);
        // Base margins are captured before the inset helpers run.
        captureCallChromeBaseMargins(topInfo, bottomBar);
        if (callRoot != null) {
            EdgeToEdgeHelper.applyMediaChromeInsets(callRoot, topInfo, bottomBar);
        }

        View loadView = findViewById(R.id.load);
        if (loadView != null) {
            EdgeToEdgeHelper.applySystemBarPadding(loadView);
        }
        // Posted so it runs after the first layout pass, when root insets can be read; the guard
        // covers the screen closing before the post runs.
        window.getDecorView().post(() -> {
            if (isFinishing() || isDestroyed()) {
                return;
            }
            ViewCompat.requestApplyInsets(window.getDecorView());
            applyCallChromeInsetsFallback();
        });
        mAuth = FirebaseAuth.getInstance();
        currentUser = mAuth.getCurrentUser();
        sharedPref= new SharedPref(this);
        AppAnalytics.markFeatureUsed(this, "swipe");
        // Missing string extras come back null and a missing age comes back 0.
        Intent intent = getIntent();
        String name = intent.getStringExtra("name");
        String country = intent.getStringExtra("country");
        String photoUrl = intent.getStringExtra("image");
        String picUrl = intent.getStringExtra("picUrl");
        String videoUrl = intent.getStringExtra("video");
        int age = intent.getIntExtra("age", 0);

        // Kept in fields so endToPostCall can pass them to ReconnectActivity.
        partnerName = name;
        partnerCountry = country;
        partnerPhoto = photoUrl;
        partnerAge = age;
        scriptVideoUrl = videoUrl;

        ConnectCanvas.bind(this, name, age, "female", country,
                photoUrl, this::onBackPressed);

        nameprofile = findViewById(R.id.nameprofile);
        countryprofile = findViewById(R.id.countryprofile);

        picture = findViewById(R.id.pic);
        video = findViewById(R.id.video);
        textTimer = findViewById(R.id.textTimer);
        calltimedown = findViewById(R.id.calltimedown);

        ageaccept = findViewById(R.id.ageaccept);
        load = findViewById(R.id.load);
        call = findViewById(R.id.call);

        bgimageaccept = findViewById(R.id.bgimageaccept);
        report = findViewById(R.id.report);
        timecard = findViewById(R.id.timecard);
        timetodecline = findViewById(R.id.timetodecline);
        endcallbutton = findViewById(R.id.endcallbutton);



        btnCameraChanged = findViewById(R.id.btnCameraChanged);
        micon = findViewById(R.id.micon);

        // Must hold at least 35 entries, because the random index below can be as high as 34.
        times = getResources().getStringArray(R.array.times);
        surfaceView = findViewById(R.id.surfaceView);
        // Without the TextureView the listener is never registered, so no camera preview opens and
        // the press feedback and blur toggle are not set up either.
        if (surfaceView != null) {
            setupSurfaceHolder();
            CallMotion.pressFeedbackAll(true,
                    findViewById(R.id.micon),
                    findViewById(R.id.endcallbutton), findViewById(R.id.report),
                    findViewById(R.id.call_chat_btn_emoji),
                    findViewById(R.id.call_chat_btn_send),
                    findViewById(R.id.btnEmojiSift), findViewById(R.id.btnEmojiCloud),
                    findViewById(R.id.btnEmojiStar), findViewById(R.id.btnEmojiBooks),
                    findViewById(R.id.btnEmojiExplosion), findViewById(R.id.btnEmojiAngry));
            View blurMe = findViewById(R.id.swipeBlurToggle);
            if (blurMe != null) {
                // The blur toggle shows only when BlurMyselfPrefs reports the feature as in
                // effect.
                blurMe.setVisibility(new BlurMyselfPrefs(this).isEffectivelyEnabled()
                        ? View.VISIBLE : View.GONE);
            }

        }


        // Name and age are combined only when age is above 0 and the name is not blank; for a name
        // with age 24 the name_age_format string is used, while age 0 shows the bare name.
        boolean premium = age > 0 && name != null && !name.trim().isEmpty();
        nameprofile.setText(premium
                ? getString(R.string.name_age_format, name, age)
                : name);
        // Joins the non-blank gender label and country name with " · ". A lone part shows without
        // the separator, and if both are blank the line is hidden.
        StringBuilder sub = new StringBuilder();
        for (String part : new String[]{IdentityText.genderLabel(this, "female"),
                CountryResolver.displayName(country)}) {
            String t = part == null ? "" : part.trim();
            if (!t.isEmpty()) {
                if (sub.length() > 0) {
                    sub.append(" · ");
                }
                sub.append(t);
            }
        }
        countryprofile.setText(sub.toString());
        countryprofile.setVisibility(sub.length() == 0 ? View.GONE
                : View.VISIBLE);

        ageaccept.setVisibility(View.GONE);

        // The letter avatar is sized 36 dp converted to pixels, for example 36 × 2.75 density
        // rounds to 99 px, and is used both as the placeholder and on load failure.
        android.graphics.drawable.Drawable blurFallback =
                new BitmapDrawable(getResources(), LetterAvatar.create(this, name,
                        Math.round(36 * getResources().getDisplayMetrics().density)));
        Glide.with(this).load(photoUrl)
                .placeholder(blurFallback)
                .error(blurFallback)
                .into(picture);

        Glide.with(this).load(picUrl).into(bgimageaccept);
        handler = new Handler(Looper.getMainLooper());
        LinearLayout chatCard = findViewById(R.id.call_chat_card);
        TextView chatTitle = findViewById(R.id.call_chat_title);
        TextView chatPill = findViewById(R.id.call_chat_status_pill);
        View chatBlueTick = findViewById(R.id.call_chat_blue_tick);
        View chatList = findViewById(R.id.call_chat_list);
        LinearLayout chatTexts = findViewById(R.id.call_chat_texts);
        View sendBtn = findViewById(R.id.call_chat_btn_send);
        View emojiBtn = findViewById(R.id.call_chat_btn_emoji);
        // The chat controller is built only if all eight views exist; otherwise inCallChat stays
        // null and its later uses are guarded.
        if (chatCard != null && chatTitle != null && chatPill != null
                && chatList != null && chatBlueTick != null && chatTexts != null && sendBtn != null
                && emojiBtn != null) {
            inCallChat = new InCallChatController(this, chatCard, chatTitle,
                    chatPill, chatList, chatBlueTick, chatTexts,
                    sendBtn, emojiBtn,
                    new InCallChatController.Transport() {
                        @Override
                        public void sendText(@NonNull String text,
                                @NonNull InCallChatController.ResultCallback cb) {
                            cb.onResult(true);
                        }
                        @Override
                        public void sendEmoji(@NonNull String emoji,
                                @NonNull InCallChatController.ResultCallback cb) {
                            cb.onResult(true);
                        }
                        @Override
                        public void sendTyping(boolean typing,
                                @NonNull InCallChatController.ResultCallback cb) {
                            cb.onResult(true);
                        }
                    });
            inCallChat.setPersistentTray(true);
        }

        // If the "video" extra is missing, Uri.parse throws and the catch below skips every
        // listener, so onPrepared never runs and the loading layout stays up.
        try {
            Uri uri = Uri.parse(videoUrl);

            video.setVideoURI(uri);
            video.requestFocus();
            // Returning true marks the error as handled, so VideoView neither shows its own error
            // dialog nor calls the completion listener.
            video.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                    // Offer a retry card instead of a black screen.
                    showScriptErrorCard();
                    return true;
                }
            });

            // Fires on the main thread after onCreate has returned, so both CountDownTimers
            // assigned further down already exist here. It runs again after a retry, but
            // timerStarted keeps the start-up work to the first time.
            video.setOnPreparedListener((MediaPlayer.OnPreparedListener) new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (!timerStarted) {
                        video.start();
                        startTimer();
                        timerStarted = true;
                        countDownTimer.start();
                        // The blocker keeps the chrome from auto-hiding while the chat list is on
                        // screen.
                        if (chromeAutoHide == null) {
                            chromeAutoHide = new InCallChromeAutoHide(SwipCallActivity.this)
                                    .top(findViewById(R.id.frameTopInfo))
                                    .bottom(findViewById(R.id.bottomBarcall),
                                            findViewById(R.id.call_chat_texts))
                                    .blocker(() -> {
                                        View ov = findViewById(R.id.call_chat_list);
                                        return ov != null
                                                && ov.getVisibility() == View.VISIBLE;
                                    });
                        }
                        chromeAutoHide.onMediaConnected();
                        // The 10 000 ms reveal matches countDownTimer1's 10-second length started
                        // just after.
                        CallMotion.endCallReveal(timetodecline, 10000);
                        countDownTimer1.start();

                        try {

                            // Swaps the loading layout for the call layout only once media is
                            // actually playing.
                            call.setVisibility(View.VISIBLE);
                            load.setVisibility(View.INVISIBLE);
                            // re-apply insets once geometry is live.
                            call.post(SwipCallActivity.this::applyCallChromeInsetsFallback);
                            if (inCallChat != null) {
                                inCallChat.onCallConnected();
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            });

// Loop video playback
            video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Restart the video to loop indefinitely
                    video.start();
                }
            });




        } catch (Exception e) {

        }

        // "user_hangup" is logged before endToPostCall, so that reason is the one stored.
        endcallbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logCallEndOnce("user_hangup");
                countDownTimer.cancel();
                video.stopPlayback();
                endToPostCall();
            }
        });
        // The menu pauses the cap and cancels the 25-second timer while it is open.
        report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                countDownTimer.cancel();
                pauseCapTimer();
                Dialog dialog = new Dialog(SwipCallActivity.this);
                dialog.setContentView(R.layout.dialogmenu);
                TextView textViewCancel = dialog.findViewById(R.id.cross);
                TextView textViewBlock = dialog.findViewById(R.id.block);
                TextView textViewReport = dialog.findViewById(2131363677);
                textViewBlock.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        chooserActionTaken = true;
                        dialog.dismiss();
                        showBlockConfirm();
                    }
                });
                textViewReport.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        chooserActionTaken = true;
                        dialog.dismiss();
                        showDialogReport();
                    }
                });

                textViewCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                // Runs on every way of closing the menu; the cap resumes only when neither Block
                // nor Report was picked.
                dialog.setOnDismissListener(d -> {
                    if (!chooserActionTaken) {
                        resumeCapTimer();
                    }
                    chooserActionTaken = false;
                });

                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                try {
                    DialogMotion.apply(dialog);
                    dialog.show();
                } catch (Exception ignored) {
                }

            }
        });


        // Only the icon and the flag change; nothing else in this screen reads soundEnabled.
        micon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (soundEnabled) {
                    micon.setImageResource(R.drawable.on);
                    soundEnabled = false;

                } else {
                    micon.setImageResource(R.drawable.off);
                    soundEnabled = true;
                }
            }
        });
        // Premium users switch cameras: with isFront true camera id 0 opens and the flag clears,
        // otherwise id 1 opens and the flag sets. startCamera opens id 1, so the first press moves
        // to id 0.
        btnCameraChanged.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both branches set the same frontcameraa icon.
                if (sharedPref.getPremium()){
                    if (isFront) {
                        btnCameraChanged.setImageResource(R.drawable.frontcameraa);
                        try {
                            releaseCamera();
                            camera = Camera.open(0);
                            camera.setDisplayOrientation(90);
                            surfaceView.setOpaque(true);
                            try {
                                camera.setPreviewTexture(previewTexture);
                                camera.startPreview();
                            } catch (Exception e) {
                                android.util.Log.e("SwipCall",
                                        "camera flip failed: " + e.getMessage());
                                releaseCamera();
                            }
                        } catch (Exception e) {
                            Log.e(getString(R.string.app_name), "failed to open Camera");
                            e.printStackTrace();
                        }
                        isFront = false;
                    } else {
                        btnCameraChanged.setImageResource(R.drawable.frontcameraa);
                        try {
                            releaseCamera();
                            camera = Camera.open(1);
                            camera.setDisplayOrientation(90);
                            surfaceView.setOpaque(true);
                            try {
                                camera.setPreviewTexture(previewTexture);
                                camera.startPreview();
                            } catch (Exception e) {
                                android.util.Log.e("SwipCall",
                                        "camera flip failed: " + e.getMessage());
                                releaseCamera();
                            }
                        } catch (Exception e) {
                            Log.e(getString(R.string.app_name), "failed to open Camera");
                            e.printStackTrace();
                        }
                        isFront = true;
                    }

                }else {
                    Dialog dialog = new Dialog(SwipCallActivity.this);
                    dialog.setContentView(R.layout.cameraswitch);

                      ImageView cross = dialog.findViewById(R.id.cross);

                    TextView upgrade = dialog.findViewById(2131362004);

                    upgrade.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            startActivity(new Intent(SwipCallActivity.this,AppPurchaseActivity.class));
                        }
                    });
                    cross.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            dialog.dismiss();
                        }
                    });
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));





                    // Full width, content height, centred.
                    WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
                    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    layoutParams.gravity = Gravity.CENTER;
                    dialog.getWindow().setAttributes(layoutParams);
                    try {
                        DialogMotion.apply(dialog);
                        dialog.show();
                    }catch (Exception e){

                    }
                }
                }


        });

        // Ten seconds, one tick per second. The cast applies before the division, so 9 987 ms left
        // gives 9, which is the number shown.
        countDownTimer1 = new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                int secondsLeft = (int) millisUntilFinished / 1000;


                timetodecline.setText(String.valueOf(secondsLeft));
            }

            @Override
            public void onFinish() {
                // When the countdown ends its label is hidden and the end-call button is shown and
                // armed.
                timetodecline.setVisibility(View.INVISIBLE);
                endcallbutton.setVisibility(View.VISIBLE);
                CallMotion.endCallArm(endcallbutton);
            }
        };

        // nextInt(35) yields 0 to 34. parseInt throws if the chosen entry is not a whole number,
        // and its result is not kept.
        Random rand = new Random();

        int index = rand.nextInt(35);


        ttime = times[index];
        Integer.parseInt(ttime);


        // A one-element array so the anonymous timer below can change the count.
        final int[] timer = {1};
        // Twenty-five seconds with one-second ticks. Each tick formats the remaining time as mm:ss
        // (14 300 ms left gives "00:14") and bumps timer[0]; finishing stops playback.
        countDownTimer = new CountDownTimer(25000, 1000) {
            public void onTick(long millisUntilFinished) {
                String hms = String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));

                // Update the timer count
                timer[0]++;
            }

            public void onFinish() {
                countDownTimer.cancel();
                video.stopPlayback();
            }
        };


    }

    /**
     * The report sheet offers six reasons, with the first chosen by default; any dismissal resumes
     * the cap unless the screen is finishing. The block callback handed to ReportSheetUi closes
     * this sheet and opens the block confirm.
     */
    final void showDialogReport() {
        final BottomSheetDialog dialog = new BottomSheetDialog(SwipCallActivity.this, R.style.BottomSheetDialogTheme);
        dialog.setContentView(R.layout.reportbottomsheet);

        ReportSheetUi.bind(dialog, () -> {
            dialog.dismiss();
            showBlockConfirm();
        });

        dialog.setCancelable(true);
        dialog.setOnDismissListener(d -> {
            if (!isFinishing()) {
                resumeCapTimer();
            }
        });


        RelativeLayout teenager = dialog.findViewById(R.id.teenager);
        RelativeLayout spam = dialog.findViewById(R.id.spam);
        RelativeLayout sexual = dialog.findViewById(R.id.sexual);
        RelativeLayout selfharm = dialog.findViewById(R.id.selfharm);
        RelativeLayout otherr = dialog.findViewById(R.id.other);
        AppCompatButton ReportBtn = dialog.findViewById(R.id.ReportBtn);
        RelativeLayout illegal = dialog.findViewById(R.id.illegal);
        ImageView teenagertic = dialog.findViewById(R.id.teenagertic);
        ImageView spamtic = dialog.findViewById(R.id.spamtic);
        ImageView sexualtic = dialog.findViewById(R.id.sexualtic);
        ImageView selfharmtic = dialog.findViewById(R.id.selfharmm);
        ImageView othertic = dialog.findViewById(R.id.othertic);
        ImageView illigaltic = dialog.findViewById(R.id.illigaltic);


        // A one-element array so the row lambdas can change the choice.
        final String[] selectedReason = new String[1];
        String[] reasons = {
                getString(R.string.report_reason_raci),
                getString(R.string.report_reason_inapp),
                getString(R.string.report_reason_wronginfo),
                getString(R.string.report_reason_illegal),
                getString(R.string.report_reason_policy),
                getString(R.string.report_reason_other)
        };
        selectedReason[0] = reasons[0];

        // Row i selects reasons[i] and highlights checkIcons[i]; the index, not the view ids'
        // names, is what pairs each row with its reason.
        final ImageView[] checkIcons = new ImageView[]{
                teenagertic, spamtic, sexualtic, selfharmtic, othertic, illigaltic
        };

        // The first reason starts selected, matching selectedReason.
        for (int i = 0; i < checkIcons.length; i++) {
            if (i == 0) {
                checkIcons[i].setBackgroundResource(R.drawable.ak);
            } else {
                checkIcons[i].setBackgroundResource(R.drawable.ci);
            }
        }

        if (teenager != null) {
            teenager.setOnClickListener(v -> {
                selectedReason[0] = reasons[0];
                for (int i = 0; i < checkIcons.length; i++) {
                    if (i == 0) {
                        checkIcons[i].setBackgroundResource(R.drawable.ak);
                    } else {
                        checkIcons[i].setBackgroundResource(R.drawable.ci);
                    }
                }
            });
        }

        if (spam != null) {
            spam.setOnClickListener(v -> {
                selectedReason[0] = reasons[1];
                for (int i = 0; i < checkIcons.length; i++) {
                    if (i == 1) {
                        checkIcons[i].setBackgroundResource(R.drawable.ak);
                    } else {
                        checkIcons[i].setBackgroundResource(R.drawable.ci);
                    }
                }
            });
        }

        if (sexual != null) {
            sexual.setOnClickListener(v -> {
                selectedReason[0] = reasons[2];
                for (int i = 0; i < checkIcons.length; i++) {
                    if (i == 2) {
                        checkIcons[i].setBackgroundResource(R.drawable.ak);
                    } else {
                        checkIcons[i].setBackgroundResource(R.drawable.ci);
                    }
                }
            });
        }

        if (selfharm != null) {
            selfharm.setOnClickListener(v -> {
                selectedReason[0] = reasons[3];
                for (int i = 0; i < checkIcons.length; i++) {
                    if (i == 3) {
                        checkIcons[i].setBackgroundResource(R.drawable.ak);
                    } else {
                        checkIcons[i].setBackgroundResource(R.drawable.ci);
                    }
                }
            });
        }

        if (otherr != null) {
            otherr.setOnClickListener(v -> {
                selectedReason[0] = reasons[4];
                for (int i = 0; i < checkIcons.length; i++) {
                    if (i == 4) {
                        checkIcons[i].setBackgroundResource(R.drawable.ak);
                    } else {
                        checkIcons[i].setBackgroundResource(R.drawable.ci);
                    }
                }
            });
        }

        if (illegal != null) {
            illegal.setOnClickListener(v -> {
                selectedReason[0] = reasons[5];
                for (int i = 0; i < checkIcons.length; i++) {
                    if (i == 5) {
                        checkIcons[i].setBackgroundResource(R.drawable.ak);
                    } else {
                        checkIcons[i].setBackgroundResource(R.drawable.ci);
                    }
                }
            });
        }

        // Submits the report with the video URL and name from the launching intent, the chosen
        // reason and the "swipe_call" tag, logs a reason token, posts a notice, shows a banner and
        // closes the sheet, which resumes the cap.
        if (ReportBtn != null) {
            ReportBtn.setOnClickListener(v -> {
                CallReportSubmitter.submit(this,
                        getIntent().getStringExtra("video"),
                        getIntent().getStringExtra("name"),
                        selectedReason[0],
                        "swipe_call");
                AppAnalytics.logUserReport(this,
                        FeatureAdoption.reportReasonToken(reasons, selectedReason[0]),
                        "call");
                showNotification("Report Submitted",
                        "Your report has been successfully submitted.");
                CallMotion.reportBanner(findViewById(R.id.topcall));
                dialog.dismiss();
            });
        }

        DialogMotion.apply(dialog);
        dialog.show();
    }
    /**
     * Same pattern as showNotificationBlock but on "report_channel"; it shares notification id 1
     * with that method.
     */
    private void showNotification(String title, String message) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    "report_channel",
                    "Report Notifications",
                    NotificationManager.IMPORTANCE_DEFAULT
            );
            notificationManager.createNotificationChannel(channel);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "report_channel")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setPriority(android.app.Notification.PRIORITY_DEFAULT);

        notificationManager.notify(1, builder.build());
    }

    /**
     * The view is inflated against the content root for its layout params without being attached.
     * The buttons are looked up only after show(), once the dialog has installed that view.
     */
    final void showBlockConfirm() {
        AlertDialog.Builder builder = new AlertDialog.Builder(SwipCallActivity.this);
        ViewGroup contentRoot = findViewById(android.R.id.content);
        View bottomSheetView = LayoutInflater.from(this)
                .inflate(R.layout.blockdailogue, contentRoot, false);
        builder.setView(bottomSheetView);
        final AlertDialog dialog = builder.create();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        DialogMotion.apply(dialog);
        dialog.show();

        AppCompatButton no = dialog.findViewById(R.id.no);
        AppCompatButton yes = dialog.findViewById(R.id.yes);

        if (no != null) {
            no.setOnClickListener(v -> dialog.dismiss());
        }
        // The resume is skipped once the screen is finishing, as it is after Yes reaches
        // endToPostCall.
        dialog.setOnDismissListener(d -> {
            if (!isFinishing()) {
                resumeCapTimer();
            }
        });
        if (yes != null) {
            // Logs "block" before endToPostCall so block is the recorded end reason, stops the
            // timer and video, and leaves the screen.
            yes.setOnClickListener(v -> {
                dialog.dismiss();
                showNotificationBlock("User Blocked", "User Blocked Successfully");
                Toast.makeText(SwipCallActivity.this, R.string.user_blocked, Toast.LENGTH_SHORT).show();
                AppAnalytics.logUserBlock(this, "call");
                logCallEndOnce("block");
                countDownTimer.cancel();
                video.stopPlayback();
                endToPostCall();
            });
        }
    }

    /**
     * Shown when the free cap runs out. It cannot be cancelled, so the cross, which goes to the
     * post-call screen, is the only way out; Upgrade opens the purchase screen and leaves the
     * dialog up.
     */
    private void showPremiumDialog() {
        Dialog dialog = new Dialog(SwipCallActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.premiumdialog);
        dialog.setCancelable(false);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));




            // The window's current attributes are copied first, so only width, height and gravity
            // change.
            layoutParams.copyFrom(dialog.getWindow().getAttributes());
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.CENTER;

            TextView premium = dialog.findViewById(R.id.premium);
            TextView upgrade = dialog.findViewById(R.id.upgrade);

            ImageView cross = dialog.findViewById(R.id.cross);

            cross.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    endToPostCall();


                    // Cleared after endToPostCall, which has already read timerStarted for the
                    // reported duration.
                    timerStarted = false;
                     dialog.dismiss();
                }
            });

            upgrade.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(SwipCallActivity.this, AppPurchaseActivity.class));

                }
            });

            try {
                dialog.getWindow().setAttributes(layoutParams);
                DialogMotion.apply(dialog);
                dialog.show();
            } catch (Exception e) {

            }
    }

    /**
     * Shows the retry card on a playback error; a second error while the card is visible does
     * nothing.
     */
    private void showScriptErrorCard() {
        View card = findViewById(R.id.scriptErrorCard);
        if (card == null || card.getVisibility() == View.VISIBLE) {
            return;
        }
        ImageView icon = findViewById(R.id.scriptErrorIcon);
        TextView title = findViewById(R.id.scriptErrorTitle);
        TextView msg = findViewById(R.id.scriptErrorMessage);
        TextView retry = findViewById(R.id.scriptErrorRetry);
        TextView closeRow = findViewById(R.id.scriptErrorClose);
        if (icon != null) {
            icon.setImageResource(R.drawable.ic_report_media_error);
        }

        if (title != null) {
            title.setText(R.string.app_error_title);
        }
        if (msg != null) {
            msg.setText(R.string.app_error_delay_msg);
        }
        if (retry != null) {
            retry.setText(R.string.refresh_now);
            // Retry hides the card and reloads the same URL. Playback is started here only if the
            // call is already running; otherwise the first onPrepared will start it. VideoView
            // holds the start until the new source is prepared.
            retry.setOnClickListener(v -> {
                card.setVisibility(View.GONE);
                try {
                    video.setVideoURI(Uri.parse(scriptVideoUrl));
                    video.requestFocus();
                    if (timerStarted) {
                        video.start();
                    }
                } catch (Exception ignored) {
                }
            });
        }
        if (closeRow != null) {
            closeRow.setText(R.string.svr_nevermind);
            // Logs "media_error", then brings back MainActivity with check "swipe", clearing
            // activities above an existing instance and reusing it if it is on top, and closes
            // this screen.
            closeRow.setOnClickListener(v -> {
                logCallEndOnce("media_error");
                Intent i = new Intent(SwipCallActivity.this, MainActivity.class);
                i.putExtra("check", "swipe");
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
                finish();
            });
        }
        card.setVisibility(View.VISIBLE);
        // The icon's parent is animated as well when it is a View.
        View iconCircle = (icon != null && icon.getParent() instanceof View)
                ? (View) icon.getParent() : null;
        CallMotion.cardEntrance(iconCircle, title, msg, retry, closeRow);
    }

    /**
     * On a successful result the returned URI is stored under "imageVideoCall" in both preference
     * editors and loaded into both avatar views.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            Uri uri = data.getData();
            editor1.putString("imageVideoCall", uri.toString().trim()); // Store as a string
            editor1.commit();
            SafeImages.loadAvatarUri(imageAcceptProfileuser, uri, 2131232094);

                editor.putString("imageVideoCall", uri.toString().trim()); // Store as a string
            editor.commit();
                SafeImages.loadAvatarUri(profile_img, uri, 2131232094);



        }

    }

    /**
     * Opens camera id 1, rotates the preview by 90 degrees, binds it to the stored texture and
     * starts it; any failure releases the camera.
     */
    private void startCamera() {
        try {
            camera = Camera.open(1);
            camera.setDisplayOrientation(90);
            camera.setPreviewTexture(previewTexture);
            camera.startPreview();
        } catch (Exception e) {
            android.util.Log.e("SwipCall", "startCamera failed: " + e.getMessage());
            releaseCamera();
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // The texture is stored first because startCamera and later camera flips bind to it.
        previewTexture = surface;
        startCamera();

    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        // A size change restarts the preview on the same texture.
        resetCamera();
    }

    /**
     * Returning true tells the TextureView to release the SurfaceTexture itself; the camera is
     * released first and the field cleared so nothing binds to it again.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        releaseCamera();
        previewTexture = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    /**
     * While the call is showing, back pauses the cap and asks for confirmation: confirming clicks
     * end call and cancelling resumes the cap. Before the call layout appears, back ends the call
     * at once, with 0 seconds reported.
     */
    @Override
    public void onBackPressed() {
        if (timerStarted && call != null && call.getVisibility() == View.VISIBLE) {
            // pause the cap while the end-call decision is open
            pauseCapTimer();
            CallExitGuard.confirmEnd(this,
                    () -> endcallbutton.performClick(),
                    () -> resumeCapTimer());
            return;
        }
        endcallbutton.performClick();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Each tick works from the clock rather than counting ticks: startTime 100 000, now 112 400
     * and 2 000 ms paused give 10 400 ms, 10 seconds, elapsedTime 11 and "00:15" remaining. A free
     * call ends when elapsedTime reaches 25, after 24 full seconds; a premium call ends at 300.
     */
    final void startTimer() {
        startTime = SystemClock.elapsedRealtime();
        textTimer.setVisibility(View.VISIBLE);
        // pauseCapTimer() stops the tick and resumeCapTimer() continues
        // where it left off (minus the paused time).
        capTick = new Runnable() {
            @Override
            public void run() {
                // Stops the chain once the screen is closing, so no more ticks are scheduled.
                if (isFinishing() || isDestroyed()) return;
                long now = SystemClock.elapsedRealtime();
                long pausedMs = pausedTotalMs;
                long elapsedTimeMillis = now - startTime - pausedMs;
                long seconds = elapsedTimeMillis / 1000;
                elapsedTime = (int) seconds + 1;
                textTimer.setText(elapsedTime + " sec");

                // The countdown label is updated only for non-premium users and is kept at 0 or
                // above.
                if (calltimedown != null && !sharedPref.getPremium()) {
                    int remaining = Math.max(0, 25 - (int) seconds);
                    calltimedown.setText(String.format(java.util.Locale.US,
                            "%02d:%02d", remaining / 60, remaining % 60));
                }

                if (sharedPref.getPremium()) {
                    if (elapsedTime < 300) {
                        timecard.setVisibility(View.INVISIBLE);
                        // The premium path keeps the time card hidden and ticks again in a second
                        // until 300.
                        handler.postDelayed(this, 1000);
                    } else {
                        logCallEndOnce("time_limit");
                        video.stopPlayback();
                        endToPostCall();
                    }
                } else {
                    if (elapsedTime < 25) {
                        handler.postDelayed(this, 1000);
                    } else {
                        logCallEndOnce("time_limit");
                        // The free path ends in the premium dialog and stops playback; no further
                        // tick is scheduled, so the count stops there.
                        showPremiumDialog();
                        video.stopPlayback();
                    }
                }
            }
        };
        handler.post(capTick);
    }

    /**
     * Pads with a leading zero up to 9, so 7 gives "07" and 12 gives "12".
     */
    public String checkDigit(int number) {
        return number <= 9 ? "0" + number : String.valueOf(number);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The auto-hide helper sees every touch first; when it consumes one, the views below never
        // get it.
        if (chromeAutoHide != null && chromeAutoHide.onTouch(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // When focus returns the transparent bars are set again and the inset margins refreshed.
        if (hasFocus) {
            EdgeToEdgeHelper.showTransparentBarsOverMedia(this);
            applyCallChromeInsetsFallback();
        }
    }

    @Override
    protected void onDestroy() {
        if (chromeAutoHide != null) {
            chromeAutoHide.stop();
        }
        // Drops a pending tick so the cap runnable does not fire after destruction.
        if (handler != null && capTick != null) {
            handler.removeCallbacks(capTick);
        }
        // "destroyed" is stored only if no other end reason was logged before.
        logCallEndOnce("destroyed");
        super.onDestroy();
    }

}
