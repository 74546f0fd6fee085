/*
 * Runs a scripted discovery call, in which a video named by the "video" extra plays in place of a
 * live partner while the device camera preview draws into a TextureView. onCreate reads the
 * partner's name, age, country and photo from intent extras and wires every control, then the
 * video's first onPrepared starts the call: startTimer, both CountDownTimers and the switch from
 * the loading layout to the call layout. capTick runs on a main-looper handler, and pauseCapTimer
 * and resumeCapTimer bracket each dialog so that paused time is left out of the duration. Every
 * end path goes through logCallEndOnce, which records one end reason, and then endToPostCall,
 * which opens ReconnectActivity with the partner details and the duration. The camera follows the
 * texture callbacks: it opens when the surface becomes available, is rebound when the size changes
 * and is released when the surface is destroyed.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.discovery;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.view.ViewOutlineProvider;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.app.NotificationCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Random;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;
import jaltavo.randomlivecall.videocall.livechat.live.call.WEBrtc.InCallChatController;
import jaltavo.randomlivecall.videocall.livechat.live.call.WEBrtc.ReconnectActivity;
import jaltavo.randomlivecall.videocall.livechat.live.call.activities.AppPurchaseActivity;
import jaltavo.randomlivecall.videocall.livechat.live.call.activities.BaseActivity;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.AppAnalytics;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.BlurMyselfPrefs;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.CallExitGuard;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.CallMotion;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.CallReportSubmitter;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.ConnectCanvas;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.CountryResolver;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.DialogMotion;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.DiscoverNavigation;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.EdgeToEdgeHelper;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.FeatureAdoption;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.IdentityText;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.InCallChromeAutoHide;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.LetterAvatar;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.NotificationPrimer;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.ReportSheetUi;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.SafeImages;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.SharedPref;

/**
 * Implements SurfaceTextureListener so the preview TextureView reports its surface lifecycle here;
 * the camera is opened, rebound and released only from those callbacks.
 */
public class DiscoveyCallActivity extends BaseActivity implements TextureView.SurfaceTextureListener {
    int time=0;
    SharedPreferences.Editor editor1;
    TextView loadingage, calltimedown, countryprofile,timetodecline, loadingcountry, loadingname, nameprofile, ageaccept;
    VideoView video;
    ImageView endcallbutton, crossButton, btnCameraChanged, micon , imageAcceptProfileuser, picture,
            imageAcceptProfile, bgimageAcceptProfileuser, bgimageAcceptProfile, bgimageaccept, camerablur,report;
    /**
     * Partner details are copied from the launch intent in onCreate and read again later by
     * endToPostCall, which forwards them to the post-call screen.
     */
    private int partnerAge;
    private String partnerCountry;
    private String partnerName;
    private String partnerPhoto;
    /**
     * Kept so that the retry button on the error card can reload the same video after a playback
     * failure.
     */
    private String scriptVideoUrl;
    TextView textTimer;
    /**
     * Set on the video's first onPrepared. It stops a later preparation (after a retry) from
     * restarting the timers, and until it is set every reported duration is 0.
     */
    boolean timerStarted = false;
    /**
     * Taken from elapsedRealtime, a monotonic clock, so changes to the wall clock do not affect
     * the shown duration.
     */
    private long startTime;
    /**
     * Counts from 1 rather than 0, so the first tick shows "1 sec". This value is the duration
     * logged and passed to ReconnectActivity.
     */
    private int elapsedTime = 1;
    /**
     * Sum of all paused intervals in milliseconds; capTick subtracts it so that time spent in
     * dialogs does not count toward the limit.
     */
    private long pausedTotalMs;
    private long pausedAtMs;
    /**
     * Keeps pause and resume paired. A second pause would overwrite pausedAtMs, and a second
     * resume would add the same interval twice.
     */
    private boolean capPaused;
    /**
     * Stays null until startTimer runs, which turns pause and resume into no-ops while the call is
     * still loading.
     */
    private Runnable capTick;
    CircleImageView profile_img;
    RelativeLayout load, call;
    /**
     * Filled from R.array.tt in onCreate, which then reads one random entry out of it.
     */
    String[] times = null;
    SharedPreferences sharedPreferences1;
    LinearLayout timecard;
    /**
     * Built on the first onPrepared. Before that dispatchTouchEvent skips it, because the field is
     * null.
     */
    InCallChromeAutoHide chromeAutoHide;
    /**
     * Marks that the report chooser closed because Report or Block was picked, so its dismiss
     * listener leaves the tick paused for the follow-up dialog.
     */
    boolean chooserActionTaken;

    InCallChatController inCallChat;
    /**
     * Makes both system bars transparent with light icons for the dark call screen, and draws the
     * content edge to edge. The posted block applies the same settings again after the decor
     * view's queued work has run, unless the activity is finishing or destroyed by then. It runs
     * from onCreate and onResume, and again when the call layout appears.
     */
    final void applyDarkCallSystemBars() {
        EdgeToEdgeHelper.enable(this, false);
        Window w = getWindow();
        if (w == null) {
            return;
        }
        // 0 is a fully transparent ARGB colour, so the video shows through behind both bars.
        w.setStatusBarColor(0);
        w.setNavigationBarColor(0);
        // Turning off decor fitting lets the layout draw under the bars. onCreate pads the top and
        // bottom overlays through applyMediaChromeInsets in its place.
        WindowCompat.setDecorFitsSystemWindows(w, false);
        WindowInsetsControllerCompat ic = WindowCompat.getInsetsController(w, w.getDecorView());
        if (ic != null) {
            ic.setAppearanceLightStatusBars(false);
            ic.setAppearanceLightNavigationBars(false);
        }
        View root = w.getDecorView();
        if (root != null) {
            root.post(() -> {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                EdgeToEdgeHelper.enable(this, false);
                WindowInsetsControllerCompat ic2 = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
                if (ic2 != null) {
                    ic2.setAppearanceLightStatusBars(false);
                    ic2.setAppearanceLightNavigationBars(false);
                }
            });
        }
    }
    /**
     * Returns false because this screen applies its own insets to the gradient overlays in
     * onCreate.
     */
    @Override
    protected boolean appliesDefaultSystemBarInsets() {
        return false;
    }

    /**
     * Returns false so the status bar icons stay light over the dark video.
     */
    @Override
    protected boolean useLightStatusBarIcons() {
        return false;
    }

    SharedPref sharedPref;

    Dialog dialog;

    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private SurfaceTexture previewTexture;
    private TextureView surfaceView;
    /**
     * Null whenever no camera is held. startCamera refuses to open a second one while this is
     * non-null.
     */
    private Camera camera = null;
    /**
     * Tracks which camera the switch button opens next. startCamera sets it to false when the
     * device has no front-facing camera.
     */
    private boolean isFront = true;
    /**
     * Flipped by the mic button together with its icon.
     */
    private boolean soundEnabled = false;
    String ttime;
    /**
     * Bound to the main looper in onCreate, before anything posts capTick to it.
     */
    private Handler handler;
    private FirebaseUser currentUser;
    private FirebaseAuth mAuth;
    /**
     * countDownTimer is the 20 s free-call countdown and countDownTimer1 is the 10 s delay before
     * the end-call button is shown. Both are created at the end of onCreate and started on the
     * first onPrepared.
     */
    CountDownTimer countDownTimer,countDownTimer1;
    /**
     * Latch checked by logCallEndOnce, so hang-up, block, time limit, media error and destroy
     * record at most one end event between them.
     */
    private boolean callEndLogged = false;

    /**
     * Dismisses only a dialog that is showing, and swallows exceptions such as those from a window
     * that is already detached.
     */
    private void dismissPremiumDialog(Dialog dialog) {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Reports the elapsed seconds only if the call actually connected. finish() removes this
     * screen, so Back from the post-call screen does not return to a stopped call.
     */
    private void endToPostCall() {
        // A null reason is recorded only when no earlier caller has already logged a specific one.
        logCallEndOnce(null);
        NotificationPrimer.onCallEnded(this, timerStarted ? elapsedTime : 0L);
        startActivity(new Intent(this, ReconnectActivity.class)
                .putExtra("post_partner_name", partnerName)
                .putExtra("post_partner_gender", "female")
                .putExtra("post_partner_country", CountryResolver.displayName(partnerCountry))
                .putExtra("post_partner_photo", partnerPhoto)
                .putExtra("post_partner_age", partnerAge)
                .putExtra("post_duration_sec", timerStarted ? elapsedTime : 0)
                .putExtra("post_origin", "discover"));
        finish();
    }

    /**
     * The first caller wins. For example, Block calls it with "block", and the later call from
     * endToPostCall with null returns at once. The reason is mapped through
     * FeatureAdoption.callEndReason before it is logged.
     */
    private void logCallEndOnce(String reason) {
        if (callEndLogged) {
            return;
        }
        callEndLogged = true;
        AppAnalytics.logCallEnd(this, "discovery",
                timerStarted ? elapsedTime : 0L, FeatureAdoption.callEndReason(reason));
    }

    /**
     * Removes the pending tick, cancels the 20 s countdown and stamps the pause time. Before
     * startTimer, or when already paused, it does nothing.
     */
    final void pauseCapTimer() {
        if (capTick == null || capPaused) {
            return;
        }
        handler.removeCallbacks(capTick);
        CountDownTimer cd = countDownTimer;
        if (cd != null) {
            cd.cancel();
        }
        pausedAtMs = SystemClock.elapsedRealtime();
        capPaused = true;
    }

    /**
     * Stops the preview before releasing the camera. The field is cleared only when both calls
     * succeed, and a failure is swallowed.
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
     * Adds the length of the pause to the running total and posts a tick at once. For example, a
     * pause at 12,000 ms and a resume at 17,000 ms add 5,000 ms, so the counter continues where it
     * stopped. It does nothing while the activity is finishing.
     */
    final void resumeCapTimer() {
        if (capTick == null || !capPaused || isFinishing()) {
            return;
        }
        pausedTotalMs += SystemClock.elapsedRealtime() - pausedAtMs;
        capPaused = false;
        handler.post(capTick);
    }

    /**
     * Registers this activity for texture callbacks and clips the preview container to its
     * background outline, so the camera image takes the background's shape.
     */
    private void setupSurfaceHolder() {
        surfaceView.setSurfaceTextureListener(this);
        View preview = findViewById(R.id.previewModeLayout);
        if (preview != null) {
            preview.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
            preview.setClipToOutline(true);
        }
    }

    /**
     * Shows the block confirmation. Cancel only closes it, while Block posts a notification, shows
     * a toast, logs the block and ends the call through the post-call screen.
     */
    final void showBlockConfirm() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        ViewGroup parentLayout= findViewById(android.R.id.content);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.report_dialog_report,parentLayout,false);
        builder.setView(view);
        final AlertDialog dialog = builder.create();

        // The transparent window background lets the inflated layout's own shape show in place of
        // the default dialog frame.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
        DialogMotion.apply(dialog);
        dialog.show();

        AppCompatButton cancel = dialog.findViewById(R.id.cancelReport);
        AppCompatButton block = dialog.findViewById(R.id.btnBlock);
        if (cancel != null) {
            cancel.setOnClickListener(v -> dialog.dismiss());
        }
        // Attached after show(). Any close, whether from Cancel, Block or a tap outside, resumes
        // the paused tick unless the activity is already finishing.
        dialog.setOnDismissListener(d -> {
            if (!isFinishing()) {
                resumeCapTimer();
            }
        });
        if (block != null) {
            block.setOnClickListener(v -> {
                dialog.dismiss();
                showNotificationBlock("User Blocked", "User Blocked Successfully"); // Show Block Success Notification
                Toast.makeText(this, R.string.user_blocked_toast, Toast.LENGTH_SHORT).show();
                AppAnalytics.logUserBlock(DiscoveyCallActivity.this, "call");

                // Logging "block" first means the null reason from endToPostCall is ignored.
                logCallEndOnce("block");
                countDownTimer.cancel();
                video.stopPlayback();
                endToPostCall();
            });
        }
    }

    /**
     * The auto-hide controller sees each touch first, and when it consumes the touch no child view
     * receives it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (chromeAutoHide != null && chromeAutoHide.onTouch(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * On RESULT_OK only, stores the returned URI string under "imageVideoCall" through both
     * editors and shows it in both avatar views, with the default avatar as fallback. The code
     * reads data.getData() without a null check.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            Uri willBeImage = data.getData();
            String stringImages = willBeImage.toString().trim();
            editor1.putString("imageVideoCall", stringImages);
            editor1.commit();
            SafeImages.loadAvatarUri(imageAcceptProfileuser, willBeImage, R.drawable.user_avtar_new);
            editor.putString("imageVideoCall", stringImages);
            editor.commit();
            SafeImages.loadAvatarUri(profile_img, willBeImage, R.drawable.user_avtar_new);
        }
    }

    /**
     * During a connected call, Back pauses the tick and asks for confirmation. Confirming taps the
     * end-call button and cancelling resumes the tick. While the call is still loading, Back ends
     * it at once through the same button.
     */
    @Override
    public void onBackPressed() {
        if (timerStarted && call != null && call.getVisibility() == View.VISIBLE) {
            pauseCapTimer();
            CallExitGuard.confirmEnd(this,
                    () -> endcallbutton.performClick(),
                    this::resumeCapTimer);
            return;
        }
        endcallbutton.performClick();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window transition is suppressed before the layout is set, then the call window flags
        // and dark bars are applied once the content view exists.
        CallMotion.suppressWindowTransition(this);
        setContentView(R.layout.activity_discoveycall);
        applyCallScreenWindowFlags();
        applyDarkCallSystemBars();
        View rootDiscover = findViewById(R.id.root);
        View topGradient = findViewById(R.id.camera_blur);
        View bottomGradient = findViewById(R.id.tabs);
        // Pads the top gradient (camera_blur) and the bottom controls (tabs) by the system bar
        // insets, because the window no longer fits them itself.
        if (rootDiscover != null) {
            EdgeToEdgeHelper.applyMediaChromeInsets(rootDiscover, topGradient, bottomGradient);
        }
        mAuth = FirebaseAuth.getInstance();
        currentUser = mAuth.getCurrentUser();
        sharedPref = new SharedPref(this);

        AppAnalytics.markFeatureUsed(this, "discover");
        Intent intt = getIntent();

        // The extras read are "name", "country", "image", "video" and "age". A missing age becomes
        // 0, which hides the age in the name line.
        String RpartnerName = intt.getStringExtra("name");
        String RpartnerCountry = intt.getStringExtra("country");
        String RpartnerPhoto = intt.getStringExtra("image");
        String RscriptVideoUrl = intt.getStringExtra("video");
        int RpartnerAge = intt.getIntExtra("age", 0);
        partnerName = RpartnerName;
        partnerCountry = RpartnerCountry;
        partnerPhoto = RpartnerPhoto;
        partnerAge = RpartnerAge;
        scriptVideoUrl = RscriptVideoUrl;
        // Binds the connecting canvas with the partner data. Its cancel action is onBackPressed,
        // which ends the call while it is still loading.
        ConnectCanvas.bind(this, RpartnerName, RpartnerAge, "female", RpartnerCountry, RpartnerPhoto, this::onBackPressed);

        nameprofile = findViewById(R.id.loadingname);

        countryprofile = findViewById(R.id.countryprofile);
        picture = findViewById(R.id.picture);

        video = findViewById(R.id.video);
        textTimer = findViewById(R.id.textTimer);
        calltimedown = findViewById(R.id.calltimedown);
        ageaccept = findViewById(R.id.ageaccept);
        load = findViewById(R.id.load);
        call = findViewById(R.id.call);
        bgimageaccept = findViewById(R.id.bgimageaccept);

        report = findViewById(R.id.report);
        timecard = findViewById(R.id.timecard);
        timetodecline=findViewById(R.id.timetodecline);
        endcallbutton = findViewById(R.id.endcallbutton);
        btnCameraChanged = findViewById(R.id.btnCameraChanged);
        micon = findViewById(R.id.miconview);

        times = getResources().getStringArray(R.array.tt);


        surfaceView = findViewById(R.id.previewTextureView);
        // The preview, the press feedback on the call controls and the self-blur overlay are set
        // up only when the layout has the texture view. The overlay is shown when BlurMyselfPrefs
        // reports blur as effectively enabled.
        if (surfaceView != null) {
            setupSurfaceHolder();
            CallMotion.pressFeedbackAll(true, findViewById(R.id.miconview), findViewById(R.id.endcallbutton), findViewById(R.id.report), findViewById(R.id.wambe), findViewById(R.id.wamb), findViewById(R.id.emoji6), findViewById(R.id.emoji2), findViewById(R.id.emoji1), findViewById(R.id.emoji3), findViewById(R.id.emoji5), findViewById(R.id.emoji4));
            View blur = findViewById(R.id.blur);
            if (blur != null) {
                blur.setVisibility(new BlurMyselfPrefs(this).isEffectivelyEnabled()
                        ? View.VISIBLE
                        : View.GONE);
            }
        }


        String cn = IdentityText.genderLabel(this, "female");

        // Joins the non-blank gender label and country name with a middle dot. Two non-blank parts
        // "A" and "B" give "A · B", one blank part leaves only the other, and two blank parts give
        // an empty string, which hides the country line.
        StringBuilder sub = new StringBuilder();
        for (String part : new String[]{cn, CountryResolver.displayName(RpartnerCountry)}) {
            String clean = part == null ? "" : part.trim();
            if (!clean.isEmpty()) {
                if (sub.length() > 0) sub.append(" \u00b7 ");
                sub.append(clean);
            }
        }
        String desc = sub.toString();
        // Formats name plus age only when the age is positive and the name is not blank. Otherwise
        // the raw name, possibly null, is shown.
        String ageLine = RpartnerAge > 0 && RpartnerName != null && !RpartnerName.trim().isEmpty()
                ? getString(R.string.profile_name_age, RpartnerName, RpartnerAge)
                : RpartnerName;
        nameprofile.setText(ageLine);
        countryprofile.setText(desc);
        countryprofile.setVisibility(desc.length() == 0 ? View.GONE : View.VISIBLE);
        ageaccept.setVisibility(View.GONE);
        // A letter avatar sized to 36 dp in pixels, for example 108 px at density 3.0. It serves
        // as both the placeholder and the error image for the partner photo.
        BitmapDrawable placeholderAvatar = new BitmapDrawable(getResources(),
                LetterAvatar.create(this, RpartnerName,
                        Math.round(36f * getResources().getDisplayMetrics().density)));
        Glide.with(this).load(RpartnerPhoto)
                .placeholder(placeholderAvatar)
                .error(placeholderAvatar)
                .into(picture);
        // The blurred background copy loads the same photo with no placeholder, so it stays empty
        // if the load fails.
        Glide.with(this).load(RpartnerPhoto).into(bgimageaccept);

        handler = new Handler(Looper.getMainLooper());

        LinearLayout chatContainer = findViewById(R.id.chat_container);
        TextView chatTitle = findViewById(R.id.chat);
        TextView chatStatus = findViewById(R.id.status);
        View msgRow = findViewById(R.id.msg_conv);
        View etMsg = findViewById(R.id._img_msg);
        LinearLayout chatTray = findViewById(R.id.chat_tray);
        View wambView = findViewById(R.id.wamb);
        View wambViewError = findViewById(R.id.wambe);
        // The chat is built only when every chat view exists. Otherwise inCallChat stays null and
        // each later use is skipped.
        if (chatContainer != null && chatTitle != null && chatStatus != null
                && msgRow != null && etMsg != null && chatTray != null
                && wambView != null && wambViewError != null) {
            // Scripted call: nothing is sent anywhere, every send succeeds locally
            inCallChat = new InCallChatController(this, chatContainer, chatTitle, chatStatus,
                    msgRow, etMsg, chatTray, wambView, wambViewError, new InCallChatController.Transport() {
                @Override
                public void sendText(String msg, InCallChatController.ResultCallback cb) {
                    cb.onResult(true);
                }

                @Override
                public void sendEmoji(String emoji, InCallChatController.ResultCallback cb) {
                    cb.onResult(true);
                }

                @Override
                public void sendTyping(boolean typing, InCallChatController.ResultCallback cb) {
                    cb.onResult(true);
                }
            });
            inCallChat.setPersistentTray(true);
        }
        // Any exception in this block is swallowed, so the listeners after the call that failed
        // are never attached.
        try {

            Uri ms = Uri.parse(RscriptVideoUrl);
            video.setVideoURI(ms);
            video.requestFocus();
            // Returning true marks the error as handled, so VideoView shows neither its own error
            // dialog nor calls the completion listener. The custom error card appears in their
            // place.
            video.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    showScriptErrorCard();
                    return true;
                }
            });
            // Only the first preparation starts the call: playback, the elapsed tick, the 20 s
            // countdown, the auto-hide chrome and the 10 s decline countdown, followed by the
            // switch from the loading layout to the call layout. A retry prepares the video again
            // and falls through here without restarting anything.
            video.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(final MediaPlayer mp) {


                    if (!timerStarted) {
                        video.start();
                        startTimer();
                        timerStarted =true  ;
                        countDownTimer.start();
                        // The auto-hide is created once. Its blocker keeps the controls visible
                        // while the message row is open, so they do not hide while the user is
                        // typing.
                        if (chromeAutoHide == null) {
                            chromeAutoHide = new InCallChromeAutoHide(DiscoveyCallActivity.this)
                                    .top(findViewById(R.id.camera_blur))
                                    .bottom(findViewById(R.id.tabs), findViewById(R.id.chat_tray))
                                    .blocker(() -> {
                                        View mc = findViewById(R.id.msg_conv);
                                        return mc != null && mc.getVisibility() == View.VISIBLE;
                                    });
                        }
                        chromeAutoHide.onMediaConnected();
                        // The 10,000 ms given here matches countDownTimer1, so the reveal
                        // animation and the numeric countdown finish together.
                        CallMotion.endCallReveal(timetodecline, 10000);
                        countDownTimer1.start();
                        try {
                            call.setVisibility(View.VISIBLE);

                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            load.setVisibility(View.INVISIBLE);
                            // The bars are applied again because the call layout has just become
                            // visible in place of the loading layout.
                            applyDarkCallSystemBars();
                            if (inCallChat != null) {
                                inCallChat.onCallConnected();
                            }
                        } catch (Exception ignored) {
                        }
                    }
                }
            });
            // Restarting on completion makes the video loop for as long as the call lasts.
            video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(final MediaPlayer mp) {
                    video.start();
                }
            });
        } catch (Exception ignored) {
        }
        // Hang-up logs "user_hangup" before endToPostCall, cancels the 20 s countdown and stops
        // playback.
        endcallbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logCallEndOnce("user_hangup");

                countDownTimer.cancel();
                video.stopPlayback();
                endToPostCall();


            }
        });
        // Opening the report chooser cancels the 20 s countdown and pauses the tick. The tick
        // resumes when the chooser closes without a choice, or when the dialog that follows
        // closes.
        report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    countDownTimer.cancel();
                pauseCapTimer();

                final Dialog dialog = new Dialog(DiscoveyCallActivity.this);
                dialog.setContentView(R.layout.bottom_sheet);
                final TextView cross = dialog.findViewById(R.id.crossButton);
                final TextView reprt = dialog.findViewById(R.id.reprt);
                final TextView blk = dialog.findViewById(R.id.blk);
                reprt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Set before dismiss() so that the dismiss listener leaves the tick
                        // paused. showDialogReport resumes it when the report sheet closes.
                        chooserActionTaken = true;
                            dialog.dismiss();
                        showDialogReport();


                    }
                });
                blk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        chooserActionTaken = true;
                        dialog.dismiss();
                        showBlockConfirm();
                    }
                });
                cross.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                            dialog.dismiss();
                    }
                });
                // Resets the flag on every close, so each opening of the chooser starts clear.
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
        micon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each tap swaps the mic icon and flips soundEnabled.
                if (soundEnabled) {
                    micon.setImageResource(R.drawable.mic_on);
                    soundEnabled = false;
                } else {
                    micon.setImageResource(R.drawable.mic_off);
                    soundEnabled = true;


                }
            }
        });
        btnCameraChanged.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Premium users switch cameras. For everyone else the tap opens an upgrade dialog.
                if(sharedPref.getPremium()) {
                    // Opens camera id 0 when isFront is true and id 1 otherwise, at a fixed 90°
                    // display orientation. A preview failure releases the new camera again.
                    // isFront flips after the attempt whether or not it succeeded.
                    if (isFront) {
                        btnCameraChanged.setImageResource(R.drawable.switch_cavbvb);
                        try {
                            releaseCamera();
                            camera = Camera.open(0);
                            camera.setDisplayOrientation(90);
                            surfaceView.setOpaque(true);
                            try {
                                camera.setPreviewTexture(previewTexture);
                                camera.startPreview();
                            } catch (Exception previewError) {
                                Log.e("Camera", "camera flip failed: " + previewError.getMessage());
                                releaseCamera();
                            }
                        } catch (Exception exception) {
                            Log.e(getString(R.string.app_name), "failed to open Camera");
                            exception.printStackTrace();
                        }
                        isFront = false;
                    } else {
                        btnCameraChanged.setImageResource(R.drawable.switch_cavbvb);
                        try {
                            releaseCamera();
                            camera = Camera.open(1);
                            camera.setDisplayOrientation(90);
                            surfaceView.setOpaque(true);
                            try {
                                camera.setPreviewTexture(previewTexture);
                                camera.startPreview();
                            } catch (Exception previewError) {
                                Log.e("Camera", "camera flip failed: " + previewError.getMessage());
                                releaseCamera();
                            }
                        } catch (Exception exception) {
                            Log.e(getString(R.string.app_name), "failed to open Camera");
                            exception.printStackTrace();
                        }
                        isFront = true;
                    }
                }else {

                    // The upgrade dialog's purchase link opens AppPurchaseActivity without
                    // dismissing the dialog, and its cross button only dismisses it.
                    final Dialog dialog = new Dialog(DiscoveyCallActivity.this);

                    dialog.setContentView(R.layout.af);
                    final ImageView acceptbtn = dialog.findViewById(R.id.crossButton);

                    final TextView skip = dialog.findViewById(R.id.getprem);

                    skip.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            startActivity(new Intent(DiscoveyCallActivity.this, AppPurchaseActivity.class));
                        }
                    });

                    acceptbtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    // Makes the dialog full width, as tall as its content, and centred on the
                    // screen.
                    WindowManager.LayoutParams windo = dialog.getWindow().getAttributes();
                    windo.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    windo.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    windo.gravity = Gravity.CENTER;
                    dialog.getWindow().setAttributes(windo);
                    try {
                        DialogMotion.apply(dialog);
                        dialog.show();
                    } catch (Exception ignored) {
                    }
                }
            }
        });

        // With 1 s ticks the display counts down from 9. The int cast binds before the division,
        // which gives the same whole seconds for values this small. When it finishes, the number
        // is hidden and the end-call button is shown and armed.
        countDownTimer1 = new CountDownTimer(10000 , 1000) {
            @SuppressLint({"SetTextI18n", "DefaultLocale"})
            public void onTick(long millisUntilFinished) {
                int seconds = (int) millisUntilFinished / 1000;
                timetodecline.setText(String.valueOf(seconds));

            }
            public void onFinish() {

                timetodecline.setVisibility(View.INVISIBLE);
                endcallbutton.setVisibility(View.VISIBLE);
                CallMotion.endCallArm(endcallbutton);

            }
        };
        Random rand = new Random();

        // Picks an index from 0 to 34, so R.array.tt needs at least 35 entries. The chosen entry
        // must parse as an int, or onCreate throws.
        int randomIndex = rand.nextInt(35);

        ttime = times[randomIndex];


        int timer = Integer.parseInt(ttime);
        // A one-element array so the anonymous timer can increment a count that is captured from
        // this scope.
        final int[] timez = {1};
        // The 20 s countdown. Each tick formats minutes and seconds, for example 15,400 ms gives
        // "00:15". On finish it stops the video for non-premium users only.
        countDownTimer = new CountDownTimer(20000, 1000) {
            @SuppressLint({"SetTextI18n", "DefaultLocale"})
            public void onTick(long millisUntilFinished) {
                int seconds = (int) (millisUntilFinished / 1000) % 60;
                int minutes = (int) ((millisUntilFinished / (1000 * 60)) % 60);
                String text = String.format("%02d:%02d", minutes, seconds);
                timez[0]++;
            }
            public void onFinish() {
                countDownTimer.cancel();
                // The 20 s cut is the free limit; premium calls run to capTick's 300 s.
                if (!sharedPref.getPremium()) video.stopPlayback();
            }
        };
    }

    /**
     * Stops the auto-hide and removes any pending tick so that none runs after destruction. It
     * then logs "destroyed" only if no end reason has been recorded yet.
     */
    @Override
    protected void onDestroy() {
        if (chromeAutoHide != null) {
            chromeAutoHide.stop();
        }
        if (handler != null && capTick != null) {
            handler.removeCallbacks(capTick);
        }
        logCallEndOnce("destroyed");
        super.onDestroy();
    }
    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * The bars are applied again on every resume, for example after returning from the purchase
     * screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        applyDarkCallSystemBars();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Shows the report sheet with six reasons, the first one preselected. Submitting files the
     * report, logs it, posts a notification and shows a success banner. Closing the sheet in any
     * way resumes the tick unless the activity is finishing.
     */
    final void showDialogReport() {
        BottomSheetDialog bottomSheetDialogReport = new BottomSheetDialog(this, R.style.SheetDialog);

        bottomSheetDialogReport.setContentView(R.layout.call_option_dialog_report);
        // ReportSheetUi receives a block action that closes this sheet and opens the block
        // confirmation.
        ReportSheetUi.bind(bottomSheetDialogReport, () -> {
            bottomSheetDialogReport.dismiss();
            showBlockConfirm();
        });
        bottomSheetDialogReport.setCancelable(true);
        bottomSheetDialogReport.setOnDismissListener(d -> {
            if (!isFinishing()) {
                resumeCapTimer();
            }
        });
        RelativeLayout layout1 = bottomSheetDialogReport.findViewById(R.id.sexual_content_layout);
        RelativeLayout layout2 = bottomSheetDialogReport.findViewById(R.id.abuse_layout);
        RelativeLayout layout3 = bottomSheetDialogReport.findViewById(R.id.spam_layout);
        RelativeLayout layout4 = bottomSheetDialogReport.findViewById(R.id.underage_layout);
        RelativeLayout layout5 = bottomSheetDialogReport.findViewById(R.id.dontlike_layout);
        AppCompatButton submitBtn5 = bottomSheetDialogReport.findViewById(R.id.submit);
        RelativeLayout layout6 = bottomSheetDialogReport.findViewById(R.id.other_issues_layout);
        final ImageView sexualContent = bottomSheetDialogReport.findViewById(R.id.ic_check_gender);
        final ImageView abuse = bottomSheetDialogReport.findViewById(R.id.ic_check_abuse);
        final ImageView spam = bottomSheetDialogReport.findViewById(R.id.ic_check_underage);
        final ImageView underage = bottomSheetDialogReport.findViewById(R.id.ic_check_dserv);
        final ImageView dontlike = bottomSheetDialogReport.findViewById(R.id.ic_dontlike);
        final ImageView others = bottomSheetDialogReport.findViewById(R.id.ic_check_issu);

        // A one-element array so the row click handlers can replace the selected reason from
        // inside their anonymous classes.
        final String[] stringi = new String[1];
        final String[] data = {
                getString(R.string.report_reason_sexual),
                getString(R.string.report_reason_abuse),
                getString(R.string.report_reason_spam),
                getString(R.string.report_reason_underage),
                getString(R.string.report_reason_childlike),
                getString(R.string.report_reason_other)
        };
        // The first reason is preselected and highlighted, so Submit always sends a non-null
        // reason.
        stringi[0] = data[0];
        sexualContent.setBackgroundResource(R.drawable.bg_circle_selected);
        abuse.setBackgroundResource(R.drawable.bg_round_unseleted);
        spam.setBackgroundResource(R.drawable.bg_round_unseleted);
        underage.setBackgroundResource(R.drawable.bg_round_unseleted);
        dontlike.setBackgroundResource(R.drawable.bg_round_unseleted);
        others.setBackgroundResource(R.drawable.bg_round_unseleted);


        // Each row stores its own reason and sets the selected background on its own check only,
        // with the five others unselected. The six handlers differ only in the index and in which
        // view is highlighted.
        if (layout1 != null) {
            layout1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    stringi[0] = data[0];


                    sexualContent.setBackgroundResource(R.drawable.bg_circle_selected);
                    abuse.setBackgroundResource(R.drawable.bg_round_unseleted);
                    spam.setBackgroundResource(R.drawable.bg_round_unseleted);
                    underage.setBackgroundResource(R.drawable.bg_round_unseleted);
                    dontlike.setBackgroundResource(R.drawable.bg_round_unseleted);
                    others.setBackgroundResource(R.drawable.bg_round_unseleted);

                }
            });
        }
        if (layout2 != null) {
            layout2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    stringi[0] = data[1];


                    sexualContent.setBackgroundResource(R.drawable.bg_round_unseleted);
                    abuse.setBackgroundResource(R.drawable.bg_circle_selected);
                    spam.setBackgroundResource(R.drawable.bg_round_unseleted);
                    underage.setBackgroundResource(R.drawable.bg_round_unseleted);
                    dontlike.setBackgroundResource(R.drawable.bg_round_unseleted);
                    others.setBackgroundResource(R.drawable.bg_round_unseleted);


                }
            });
        }
        if (layout3 != null) {
            layout3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    stringi[0] = data[2];

                    sexualContent.setBackgroundResource(R.drawable.bg_round_unseleted);
                    abuse.setBackgroundResource(R.drawable.bg_round_unseleted);
                    spam.setBackgroundResource(R.drawable.bg_circle_selected);
                    underage.setBackgroundResource(R.drawable.bg_round_unseleted);
                    dontlike.setBackgroundResource(R.drawable.bg_round_unseleted);
                    others.setBackgroundResource(R.drawable.bg_round_unseleted);


                }
            });
        }
        if (layout4 != null) {
            layout4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    stringi[0] = data[3];

                    sexualContent.setBackgroundResource(R.drawable.bg_round_unseleted);
                    abuse.setBackgroundResource(R.drawable.bg_round_unseleted);
                    spam.setBackgroundResource(R.drawable.bg_round_unseleted);
                    underage.setBackgroundResource(R.drawable.bg_circle_selected);
                    dontlike.setBackgroundResource(R.drawable.bg_round_unseleted);
                    others.setBackgroundResource(R.drawable.bg_round_unseleted);


                }
            });
        }
        if (layout5 != null) {
            layout5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    stringi[0] = data[4];

                    sexualContent.setBackgroundResource(R.drawable.bg_round_unseleted);
                    abuse.setBackgroundResource(R.drawable.bg_round_unseleted);
                    spam.setBackgroundResource(R.drawable.bg_round_unseleted);
                    underage.setBackgroundResource(R.drawable.bg_round_unseleted);
                    dontlike.setBackgroundResource(R.drawable.bg_circle_selected);
                    others.setBackgroundResource(R.drawable.bg_round_unseleted);


                }
            });
        }
        if (layout6 != null) {
            layout6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    stringi[0] = data[5];


                    sexualContent.setBackgroundResource(R.drawable.bg_round_unseleted);
                    abuse.setBackgroundResource(R.drawable.bg_round_unseleted);
                    spam.setBackgroundResource(R.drawable.bg_round_unseleted);
                    underage.setBackgroundResource(R.drawable.bg_round_unseleted);
                    dontlike.setBackgroundResource(R.drawable.bg_round_unseleted);
                    others.setBackgroundResource(R.drawable.bg_circle_selected);

                }
            });
        }


        if (submitBtn5 != null) {
            submitBtn5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the "video" and "name" extras from the intent again rather than from
                    // the fields, and tags the report with the source "discovery_call".
                    CallReportSubmitter.submit(
                            DiscoveyCallActivity.this,
                            getIntent().getStringExtra("video"),
                            getIntent().getStringExtra("name"),
                            stringi[0], "discovery_call");
                    // FeatureAdoption.reportReasonToken maps the chosen text back against the same
                    // data array, so the order of that array matters.
                    AppAnalytics.logUserReport(DiscoveyCallActivity.this,
                            FeatureAdoption.reportReasonToken(data, stringi[0]), "call");

                    showNotification("Report Submitted", "Your report has been successfully submitted."); // Show Report Success Notification
                    CallMotion.reportBanner(findViewById(R.id.rep_success));
                    // Dismissing the sheet here runs its dismiss listener, which resumes the
                    // paused tick.
                    bottomSheetDialogReport.dismiss();
                }
            });
        }
        DialogMotion.apply(bottomSheetDialogReport);
        bottomSheetDialogReport.show();

    }

    // Report Success Notification
    private void showNotification(String title, String message) {
        // From Android O on, a notification needs a channel. Creating a channel whose id already
        // exists does not reset the user's settings for it. The id 1 is shared with the block
        // notification, so each one replaces the other. Priority 0 is the default level on
        // versions before channels.
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("report_channel", "Report Notifications", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "report_channel")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setPriority(0);
        notificationManager.notify(1, builder.build());
    }

    // Block Success Notification
    private void showNotificationBlock(String title, String message) {
        // Same as the report notification but on "block_channel". The shared id 1 means it
        // replaces a report notification that is still showing.
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("block_channel", "Block Notifications", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "block_channel")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setPriority(0);
        notificationManager.notify(1, builder.build());
    }

    /**
     * Posts the dialog to the decor view and checks again for finishing or destroyed, since the
     * capTick that calls it may run while the activity is closing. The dialog cannot be cancelled.
     * Its cross ends the call into the post-call screen, and its purchase link opens
     * AppPurchaseActivity without ending the call. Any failure while building it is logged and
     * dropped.
     */
    private void showPremiumDialog() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        getWindow().getDecorView().post(() -> {
            if (isFinishing() || isDestroyed()) {
                return;
            }
            try {
                final Dialog dialog = new Dialog(DiscoveyCallActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_prem_end);
                dialog.setCancelable(false);
                if (dialog.getWindow() != null) {
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    WindowManager.LayoutParams windo = dialog.getWindow().getAttributes();
                    windo.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    windo.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    windo.gravity = Gravity.CENTER;
                    dialog.getWindow().setAttributes(windo);
                }
                final TextView skip = dialog.findViewById(R.id.getprem_end);
                final ImageView acceptbtn = dialog.findViewById(R.id.crossButton);

                if (acceptbtn != null) {
                    acceptbtn.setOnClickListener(v -> {
                        dismissPremiumDialog(dialog);
                        endToPostCall();
                        timerStarted = false;
                    });
                }
                if (skip != null) {
                    skip.setOnClickListener(v -> {
                        dismissPremiumDialog(dialog);
                        startActivity(new Intent(DiscoveyCallActivity.this, AppPurchaseActivity.class));
                    });
                }
                DialogMotion.apply(dialog);
                dialog.show();
            } catch (Exception e) {
                Log.e("DiscoveyCallActivity", "Failed to show premium dialog: " + e.getMessage());
            }
        });
    }

    /**
     * Returns at once if the card is missing or already visible, so repeated media errors do not
     * rebind it. Retry hides the card and reloads the same URI; playback restarts directly only
     * once the call has connected, and before that the first onPrepared starts it. Go back logs
     * "media_error" and returns to the discover screen.
     */
    private void showScriptErrorCard() {
        View errorLayout = findViewById(R.id.script_error_card);
        if (errorLayout == null || errorLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        ImageView thumbnail = findViewById(R.id.error_thumbnail);
        TextView title = findViewById(R.id.error_title);
        TextView msg = findViewById(R.id.error_message);
        TextView retryBtn = findViewById(R.id.error_retry);
        TextView goBackBtn = findViewById(R.id.error_go_back);

        if (thumbnail != null) thumbnail.setImageResource(R.drawable.error_image);
        if (title != null) title.setText(R.string.error_video_unavailable_title);
        if (msg != null) msg.setText(R.string.error_video_unavailable_message);

        if (retryBtn != null) {
            retryBtn.setText(R.string.error_retry);
            retryBtn.setOnClickListener(v -> {
                errorLayout.setVisibility(View.GONE);

                try {
                    video.setVideoURI(Uri.parse(scriptVideoUrl));
                    video.requestFocus();
                    if (timerStarted) video.start();
                } catch (Exception ignored) {}
            });
        }
        if (goBackBtn != null) {
            goBackBtn.setText(R.string.error_go_back);
            goBackBtn.setOnClickListener(v -> {
                logCallEndOnce("media_error");
                DiscoverNavigation.returnToDiscover(this);
            });
        }

        errorLayout.setVisibility(View.VISIBLE);
        // Animates the thumbnail's parent container when that parent is a View, together with the
        // text and both buttons.
        CallMotion.cardEntrance(
                thumbnail != null && thumbnail.getParent() instanceof View ? (View) thumbnail.getParent() : null,
                title, msg, retryBtn, goBackBtn);
    }

    /**
     * Refuses to run while finishing or destroyed, without a preview texture, or while a camera is
     * already open. It picks the first front-facing camera, otherwise falls back to id 0 and sets
     * isFront to false. Every failure is logged, and the camera field keeps whatever was assigned
     * before the failure.
     */
    private void startCamera() {
        if (isFinishing() || isDestroyed() || previewTexture == null || camera != null) {
            return;
        }
        try {
            int numberOfCameras = Camera.getNumberOfCameras();
             if (numberOfCameras == 0){
                Log.e("Camera","No camera available on this device");
                 return;
            }

            int cameraId = -1;
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();

             for (int i=0;i<numberOfCameras;i++){
                 Camera.getCameraInfo(i,cameraInfo);
                 if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT){
                     cameraId = i;
                     break;
                 }
             }

             if (cameraId != -1){
                 camera = Camera.open(cameraId);
             } else {
                 camera = Camera.open(0);
                 isFront = false;
             }
             camera.setDisplayOrientation(90);
             camera.setPreviewTexture(previewTexture);
             camera.startPreview();
        } catch (Exception e) {
            Log.e("Camera", "Failed to open camera: " + e.getMessage());
            e.printStackTrace();
        }
    }



    /**
     * The texture is stored before the finishing check so that later callbacks can see it. Posting
     * startCamera runs it after this callback returns.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        previewTexture = surface;
        if (isFinishing() || isDestroyed()) {
            return;
        }
        surfaceView.post(this::startCamera);
    }

    /**
     * A size change rebinds the open camera to the same texture through resetCamera.
     */
    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

        resetCamera();

    }

    /**
     * Does nothing without both a texture and an open camera. A failure to stop the preview is
     * ignored, while a failure to rebind releases the camera.
     */
    public void resetCamera(){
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
            Log.e("Camera", "resetCamera failed: " + e.getMessage());
            releaseCamera();
        }
    }

       /**
        * Returning true tells the TextureView to release the SurfaceTexture itself. The camera is
        * released first, and the field is cleared so startCamera will not bind to a dead texture.
        */
       @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        releaseCamera();
        previewTexture= null;
          return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    /**
     * Makes the elapsed label visible and posts capTick, which reschedules itself every second.
     * Each tick works out elapsedTime = (now − startTime − pausedTotalMs)/1000 + 1, so 4,300 ms
     * shows "5 sec". Non-premium users also see 20 − whole seconds, for example 00:16. A
     * non-premium call ends when elapsedTime reaches 20 (19,000 ms elapsed) with the premium
     * dialog, and a premium call ends at 300 through the post-call screen.
     */
    final void startTimer() {
        startTime = SystemClock.elapsedRealtime();
        textTimer.setVisibility(View.VISIBLE);
        capTick = new Runnable() {
            @Override
            public void run() {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                long elapsed = SystemClock.elapsedRealtime() - startTime - pausedTotalMs;
                elapsedTime = (int) (elapsed / 1000) + 1;
                textTimer.setText(elapsedTime + " sec");

                if (calltimedown != null && !sharedPref.getPremium()) {
                    int remain = Math.max(0, 20 - (int) (elapsed / 1000));
                    calltimedown.setText(String.format(java.util.Locale.US, "%02d:%02d",
                            remain / 60, remain % 60));
                }
                if (sharedPref.getPremium()) {
                    // While a premium call runs, the countdown card is hidden again on every tick.
                    if (elapsedTime < 300) {
                        timecard.setVisibility(View.INVISIBLE);
                        handler.postDelayed(this, 1000);
                    } else {
                        logCallEndOnce("time_limit");
                        video.stopPlayback();
                        endToPostCall();
                    }
                } else if (elapsedTime < 20) {
                    handler.postDelayed(this, 1000);
                } else {
                    logCallEndOnce("time_limit");
                    showPremiumDialog();

                    video.stopPlayback();

                }
            }
        };
        handler.post(capTick);
    }

    /**
     * Pads one-digit values with a leading zero, for example 7 gives "07" and 12 gives "12".
     */
    public  String checkDigit(int number) {
        return number <= 9 ? "0" + number : String.valueOf(number);
    }
}
