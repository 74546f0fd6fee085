/*
 * Simulates an incoming random video call by playing a video whose URL, caller name and image come
 * from the launching intent, while the front camera previews the local user on a SurfaceView.
 * onCreate runs a one-shot query on the "userRandomIds" node and picks a random key, then calls
 * showUserDetails, which sets the video URI. When the VideoView is prepared, its callback starts
 * the elapsed-time loop and two countdowns and swaps the loading layout for the call layout. The
 * call ends on video completion, the end-call button, back press, a report or block choice, lost
 * network on resume, or the time limit in startTimer; each of these opens another activity and
 * finishes this one. The camera field is opened, restarted and released through the SurfaceHolder
 * callbacks and the camera-switch button.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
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
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.bumptech.glide.Glide;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import jaltavo.randomlivecall.videocall.livechat.live.call.App;
import jaltavo.randomlivecall.videocall.livechat.live.call.R;
import jaltavo.randomlivecall.videocall.livechat.live.call.WEBrtc.LoadRealCallActivity;
import jaltavo.randomlivecall.videocall.livechat.live.call.WEBrtc.ReconnectActivity;
import jaltavo.randomlivecall.videocall.livechat.live.call.module.FakeCallData;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.SharedPref;

/**
 * Registers itself as the SurfaceHolder callback in setupSurfaceHolder, so the surface lifecycle
 * drives opening the camera, restarting the preview and releasing the camera.
 */
public class FakeCallActivity extends AppCompatActivity implements SurfaceHolder.Callback {
    private SurfaceHolder surfaceHolder;

    ImageView btnCameraChanged;
    ImageView anotherDp, block, btnSound, report;
    TextView anotherName, lblLikesCount;
    ImageView endCall;
    TextView anotherGender, textTimer;
    RelativeLayout load, call;
    /**
     * Main-looper handler that runs the self-reposting elapsed-time runnable from startTimer;
     * onDestroy clears its queue.
     */
    private Handler handler;
    private long startTime;
    private SurfaceView surfaceView;
    private DatabaseReference blockRef;
    String vid;
    /**
     * Static, so the last picked position carries over into the next instance of this activity,
     * and the pick loop can avoid repeating it.
     */
    public static int index = 0;
    public static int count = 0;
    public static final String PREFS_NAME = "MyPrefsFile";
    int time = 0;
    private boolean soundEnabled = false;
    private boolean isFront = true;
    VideoView videoView;
    CountDownTimer countDownTimer, countDownTimer1;
    SharedPref sharedPref;
    /**
     * Filled from the times string array; onCreate indexes it with a value in 0..29, so the array
     * needs at least 30 entries, each parsable as an int.
     */
    String[] times = null;
    String ttime;
    /**
     * Null until the database listener picks a key; the listener acts only while it is still null,
     * so one instance picks at most one user.
     */
    String randomMatchedUser = null;
    ProgressDialog pd;
    /**
     * Handler for the delayed busy dialog; it is created during field initialisation on the UI
     * thread, so it posts to the main looper.
     */
    Handler h = new Handler();
    private Camera camera = null;
    /**
     * Set on the first prepared callback so that a repeated prepare cannot restart playback and
     * the timers.
     */
    private boolean timerStarted = false;
    CircleImageView imageAcceptProfile;
    /**
     * Seconds shown in textTimer, counted from 1 rather than 0; see startTimer.
     */
    private int elapsedTime = 1;
    TextView timeToDecline, calltimedown;
    LinearLayout timecard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake during the call and lets the activity show over the lock screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        setContentView(R.layout.activity_fake_call);
        sharedPref = new SharedPref(App.context);
        times = getResources().getStringArray(R.array.times);

        videoView = findViewById(R.id.videoView);
        anotherDp = findViewById(R.id.anotherDp);
        anotherName = findViewById(R.id.anotherName);
        anotherGender = findViewById(R.id.anotherGender);
        textTimer = findViewById(R.id.timer);
        endCall = findViewById(R.id.endCall);
        btnSound = findViewById(R.id.btnSound);
        btnCameraChanged = findViewById(R.id.btnCameraChanged);
        load = findViewById(R.id.load);
        call = findViewById(R.id.call);
        report = findViewById(R.id.report);
        block = findViewById(R.id.block);
        imageAcceptProfile = findViewById(R.id.imageAcceptProfile);
        timeToDecline = findViewById(R.id.endCallTimer);
        timecard = findViewById(R.id.timecard);
        calltimedown = findViewById(R.id.calltimedown);
        handler = new Handler(Looper.getMainLooper());

        // The caller image appears on the accept screen right away, before any user is picked;
        // showUserDetails loads it again together with the name and video.
        String imageUrl = getIntent().getStringExtra("image");
        Glide.with(this).load(imageUrl).into(imageAcceptProfile);

        // Ten-second countdown started with playback. It writes the seconds left into
        // timeToDecline, and when it runs out it hides that text and shows the end-call button.
        countDownTimer1 = new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds left, rounded down: a tick at 8999 ms shows 8.
                int secondsRemaining = (int) millisUntilFinished / 1000;
                timeToDecline.setText(String.valueOf(secondsRemaining));
            }

            @Override
            public void onFinish() {
                timeToDecline.setVisibility(View.INVISIBLE);
                endCall.setVisibility(View.VISIBLE);
            }
        };

        surfaceView = findViewById(R.id.camera);
        // The camera preview is set up only when the layout contains the camera SurfaceView.
        if (surfaceView != null) {
            setupSurfaceHolder();
        }

        // Picks one entry of times at random; nextInt(30) returns 0 to 29.
        Random rand = new Random();
        int t = rand.nextInt(30);
        ttime = times[t];
        // Integer.parseInt throws NumberFormatException if the picked entry is not a plain
        // integer, and that would fail onCreate.
        int tk = Integer.parseInt(ttime);
        final int[] c = {1};

        // Twenty-five-second countdown shown in calltimedown as mm:ss. It is started together with
        // playback in the prepared callback.
        countDownTimer = new CountDownTimer(25000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // A tick at 24500 ms gives 24 seconds, so minutes is 0, seconds is 24 and the text
                // reads 00:24.
                long totalSeconds = millisUntilFinished / 1000;
                int minutes = (int) TimeUnit.SECONDS.toMinutes(totalSeconds);
                int seconds = (int) (totalSeconds % 60);
                String timeText = String.format("%02d:%02d", minutes, seconds);
                calltimedown.setText(timeText);
                c[0]++;
            }

            @Override
            public void onFinish() {
                countDownTimer.cancel();
            }
        };
        // Reads up to 50 keys of userRandomIds ordered by their user child, starting at
        // randomMatchedUser, which is still null at this point. The single-value listener fires
        // once.
        final List<String> userInfoRanIds = new ArrayList<>();
        FirebaseDatabase.getInstance().getReference("userRandomIds").orderByChild("user").startAt(randomMatchedUser).limitToFirst(50).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // If the node is empty or a user was already picked, nothing happens and the
                // loading layout stays up.
                if (snapshot.exists() && randomMatchedUser == null) {
                    if (snapshot.getChildrenCount() > 0) {
                        for (DataSnapshot s : snapshot.getChildren()) {
                            String key = s.getKey();
                            userInfoRanIds.add(key.toString());
                        }
                        if (userInfoRanIds.size() > 0) {
                            Random random = new Random();
                            // temp holds the previous pick, which may come from an earlier
                            // instance because index is static.
                            int temp = index;
                            index = random.nextInt(userInfoRanIds.size());
                            // Pick a different user than last time when there is more than one
                            while (index == temp && userInfoRanIds.size() > 1) {
                                index = random.nextInt(userInfoRanIds.size());
                            }
                            randomMatchedUser = userInfoRanIds.get(index).toString();
                            // The number after the first "r" in the key decides the path: a key
                            // such as "user12" splits into "use" and "12", giving 12. A key with
                            // no "r", or with a non-numeric tail, throws inside this listener.
                            String id = randomMatchedUser.split("r")[1];

                            int ranId = Integer.parseInt(id);
                            // Ids up to 50 load the caller at once. Larger ids wait 8 seconds,
                            // then offer a busy dialog: Try again still loads the same caller, and
                            // Cancel returns to MainActivity.
                            if (ranId <= 50) {
                                showUserDetails(randomMatchedUser);
                            } else {
                                h.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {

                                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(FakeCallActivity.this);
                                        alertDialogBuilder.setTitle("User Busy");
                                        alertDialogBuilder.setMessage("All User are busy. Try Again!");
                                        alertDialogBuilder.setCancelable(true);
                                        alertDialogBuilder.setPositiveButton("Try again", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                dialog.cancel();
                                                showUserDetails(randomMatchedUser);
                                            }
                                        });
                                        alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                startActivity(new Intent(FakeCallActivity.this, MainActivity.class));
                                                dialog.dismiss();
                                                finish();
                                            }
                                        });
                                        // The dialog is shown only if the activity is still alive
                                        // after the 8-second delay, since showing a dialog on a
                                        // finishing activity can fail.
                                        if (!isFinishing()) {
                                            alertDialogBuilder.show();
                                        }
                                    }
                                }, 8000);

                            }

                        }
                    }
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Toast.makeText(FakeCallActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

        // Any playback error ends the call and returns to MainActivity. Returning true marks the
        // error as handled, so VideoView does not show its default error dialog.
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Toast.makeText(FakeCallActivity.this, "Unable to play video", Toast.LENGTH_SHORT).show();
                goDisconnect(MainActivity.class);
                return true;
            }
        });

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Runs only once. The elapsed-time loop, playback and both countdowns start
                // together so their displays stay in step.
                if (!timerStarted) {

                    startTimer();
                    videoView.start();
                    timerStarted = true;
                    countDownTimer.start();
                    countDownTimer1.start();
                    try {

                        // Swaps the loading layout for the call layout. Any exception from these
                        // view calls or from setVolume is caught, so playback continues.
                        call.setVisibility(View.VISIBLE);
                        load.setVisibility(View.INVISIBLE);
                        mp.setVolume(3.0f, 3.0f);

                    } catch (Exception e) {
                    }
                }
            }
        });

        // When the video plays to its end, both countdowns stop and the call hands off to
        // LoadRealCallActivity with male_or_female set to female.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                countDownTimer.cancel();
                countDownTimer1.cancel();
                videoView.stopPlayback();
                Intent intent = new Intent(FakeCallActivity.this, LoadRealCallActivity.class);
                intent.putExtra("male_or_female", "female");
                startActivity(intent);
                finish();

            }
        });

        // End call stops the countdowns and playback, then goes to ReconnectActivity; the
        // elapsed-time runnable is removed later in onDestroy.
        endCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                countDownTimer.cancel();
                countDownTimer1.cancel();
                videoView.stopPlayback();
                Intent intent = new Intent(FakeCallActivity.this, ReconnectActivity.class);
                startActivity(intent);
                finish();
            }
        });

        // Toggles only the icon and soundEnabled. The flag starts false, so the first tap shows
        // mic_off.
        btnSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (soundEnabled)
                {
                    btnSound.setImageResource(R.drawable.mic_on);
                    soundEnabled = false;
                }
                else
                {
                    btnSound.setImageResource(R.drawable.mic_off);
                    soundEnabled = true;
                }
            }
        });

        // Switching cameras is a premium feature; other users get the subscription dialog. isFront
        // starts true because startCamera opens the front camera.
        btnCameraChanged.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sharedPref.getPremium()) {

                    if (isFront)
                    {
                        btnCameraChanged.setImageResource(R.drawable.camera_off);
                        int newCameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
                        try {
                            // The current camera must be released before another can be opened.
                            // Camera.open throws if the camera is still held, and the outer catch
                            // logs that failure.
                            releaseCamera();
                            camera = Camera.open(newCameraId);
                            camera.setDisplayOrientation(90);
                            surfaceView.setBackgroundColor(Color.BLACK);
                            try {
                                camera.setPreviewDisplay(surfaceHolder);
                                camera.startPreview();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } catch (Exception exception) {
                            Log.e(getString(R.string.app_name), "failed to open Camera");
                            exception.printStackTrace();
                        }

                        // isFront flips even when opening failed, so the next tap tries the other
                        // camera.
                        isFront = false;
                    }
                    else {
                        btnCameraChanged.setImageResource(R.drawable.camera_off);
                        int newCameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
                        try {
                            releaseCamera();
                            camera = Camera.open(newCameraId);
                            camera.setDisplayOrientation(90);
                            surfaceView.setBackgroundColor(Color.TRANSPARENT);
                            try {
                                camera.setPreviewDisplay(surfaceHolder);
                                camera.startPreview();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } catch (Exception exception) {
                            Log.e(getString(R.string.app_name), "failed to open Camera");
                            exception.printStackTrace();
                        }

                        isFront = true;
                    }
                } else {
                    subsDialog();
                }
            }
        });


        // Report stops the 25-second countdown and opens a dialog offering block, report or close.
        // Block returns to MainActivity, and report opens the reason dialog.
        report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                countDownTimer.cancel();
                final Dialog dialog = new Dialog(FakeCallActivity.this);
                dialog.setContentView(R.layout.report_dialog);
                final TextView crossButton = dialog.findViewById(R.id.crossButton);
                TextView blockuser = dialog.findViewById(R.id.blockuser);
                TextView reportuser = dialog.findViewById(R.id.reportuser);

                blockuser.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        goDisconnect(MainActivity.class);
                        Toast.makeText(FakeCallActivity.this, "User Blocked", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                        countDownTimer.cancel();
                    }
                });

                reportuser.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        showDialogAlert();

                    }
                });

                crossButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                // The transparent window background lets the layout's own shape show. show is
                // wrapped so that an exception from showing on a finishing activity is caught.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                try {
                    dialog.show();
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * True only when an active network exists and reports connected; a null NetworkInfo counts as
     * offline.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) (getSystemService(Context.CONNECTIVITY_SERVICE));
        NetworkInfo n = cm.getActiveNetworkInfo();
        return n != null && n.isConnected();
    }

    /**
     * Subscription offer for non-premium users. Tapping the image stops both countdowns and
     * playback and opens AppPurchaseActivity with check set to a, while this activity stays open.
     */
    private void subsDialog() {
        final Dialog dialog = new Dialog(FakeCallActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.vip_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(true);
        final ImageView imageView = dialog.findViewById(R.id.vip);
        final ImageView cross = dialog.findViewById(R.id.close);
        cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                countDownTimer.cancel();
                countDownTimer1.cancel();
                videoView.stopPlayback();
                startActivity(new Intent(FakeCallActivity.this, AppPurchaseActivity.class).putExtra("check", "a"));
            }
        });

        dialog.show();
    }

    /**
     * Name, image and video URL all come from the launching intent. Setting the URI starts
     * preparing the video, and playback begins in the prepared callback. Any exception here is
     * caught and leaves the loading layout in place.
     */
    private void showUserDetails(String userKey) {
        try {
            String name = getIntent().getStringExtra("name");
            String imageUrl = getIntent().getStringExtra("image");
            vid = getIntent().getStringExtra("video");
            anotherName.setText(name);
            Glide.with(this).load(imageUrl).into(imageAcceptProfile);
            Glide.with(this).load(imageUrl).into(anotherDp);
            Uri videoUri = Uri.parse(vid);
            videoView.setVideoURI(videoUri);
            videoView.requestFocus();

        } catch (Exception e) {

        }
    }

    /**
     * Shared exit path: it stops both countdowns, opens the given activity and finishes this one.
     * The handler loop and playback stop later in onDestroy.
     */
    public void goDisconnect(Class myClass) {
        countDownTimer.cancel();
        countDownTimer1.cancel();
        startActivity(new Intent(this, myClass));
        finish();
    }

    /**
     * Zero-pads values up to 9: 7 gives "07" and 12 gives "12". Negative values also get the
     * leading zero, so -3 gives "0-3".
     */
    public String checkDigit(int number) {
        return number <= 9 ? "0" + number : String.valueOf(number);
    }


    /**
     * Opens the front camera only once the surface exists, because the preview needs a live
     * holder.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        startCamera();
    }

    private void setupSurfaceHolder() {
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
    }

    /**
     * Opens the front camera rotated 90 degrees for portrait and starts its preview. Any failure
     * is only printed, leaving the camera unopened or without a preview.
     */
    private void startCamera() {
        int cameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
        try {
            camera = Camera.open(cameraId);
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        resetCamera();
    }

    /**
     * Restarts the preview on the current surface after a size or format change. It returns early
     * when the surface is gone and does nothing when no camera is open.
     */
    public void resetCamera() {
        if (surfaceHolder.getSurface() == null) {
            return;
        }

        if (camera != null) {
            camera.stopPreview();
            try {
                camera.setPreviewDisplay(surfaceHolder);
            } catch (IOException e) {
                e.printStackTrace();
            }
            camera.startPreview();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    /**
     * Stops the preview and frees the camera so it can be reopened. camera is set to null only
     * when release succeeds.
     */
    private void releaseCamera() {
        if (camera != null) {
            try {
                camera.stopPreview();
                camera.release();
                camera = null;
            } catch (Exception e) {

            }
        }
    }


    /**
     * Records the start time and posts a runnable that reposts itself every second. Non-premium
     * users are stopped when the count reaches 25 and premium users at 300; in both cases the
     * runnable stops reposting.
     */
    private void startTimer() {
        startTime = SystemClock.elapsedRealtime();
        textTimer.setVisibility(View.VISIBLE);
        handler.post(new Runnable() {
            @Override
            public void run() {
                long currentTime = SystemClock.elapsedRealtime();
                long timeDiff = currentTime - startTime;
                // The +1 makes the first tick read 1 sec: a difference of 0 ms gives 1, and 24000
                // ms gives 25, which is when non-premium calls end.
                elapsedTime = (int) (timeDiff / 1000) + 1;
                textTimer.setText(elapsedTime + " sec");

                if (!sharedPref.getPremium()) {
                    if (elapsedTime < 25) {
                        handler.postDelayed(this, 1000);
                    } else {
                        showPremiumDialog();
                        videoView.stopPlayback();
                    }
                } else {
                    // Premium users never see the time card, which is hidden on every tick. After
                    // about five minutes the call returns to MainActivity.
                    if (elapsedTime < 300) {
                        timecard.setVisibility(View.INVISIBLE);
                        handler.postDelayed(this, 1000);
                    } else {
                        Intent intent = new Intent(FakeCallActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                        videoView.stopPlayback();
                    }
                }
            }

        });
    }

    /**
     * Non-cancelable dialog shown when the free time runs out; playback stops right after it
     * opens. Its close button returns to MainActivity in both branches, and the VIP text opens
     * AppPurchaseActivity without finishing this activity.
     */
    private void showPremiumDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_vip);
        dialog.setCancelable(false);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The window attributes are copied before width and height are changed. They are applied
        // just before show, so the dialog spans the screen width.
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        ImageView btnWatchVideo = dialog.findViewById(R.id.btnWatchVideo);
        TextView vip = dialog.findViewById(R.id.become_vip);
        final ImageView crossButton = dialog.findViewById(R.id.crossButton);
        crossButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sharedPref.getPremium()) {
                    Intent intent = new Intent(FakeCallActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                    timerStarted = false;
                } else {
                    Intent intent = new Intent(FakeCallActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();

                    timerStarted = false;
                    dialog.dismiss();
                }
            }
        });
        vip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FakeCallActivity.this, AppPurchaseActivity.class));
            }
        });
        try {
            dialog.getWindow().setAttributes(lp);
            dialog.show();
        } catch (Exception e) {

        }
    }

    /**
     * Checked on every resume, so losing the network while away ends the call and returns to
     * MainActivity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!isNetworkAvailable()) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    /**
     * Removes the pending elapsed-time runnable so it cannot touch views after the activity is
     * gone, then stops playback.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        try {
            videoView.stopPlayback();
        } catch (Exception e) {

        }
    }

    /**
     * Back ends the call through goDisconnect and goes to MainActivity instead of the previous
     * screen.
     */
    @Override
    public void onBackPressed() {
        goDisconnect(MainActivity.class);
    }

    /**
     * Shows the report-reason dialog. The child views are looked up after show because the
     * AlertDialog installs its content only then, and before that the lookups could return null.
     */
    private void showDialogAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(FakeCallActivity.this);
        ViewGroup viewGroup = findViewById(android.R.id.content);

        View dialogView = LayoutInflater.from(FakeCallActivity.this).inflate(R.layout.report_dailoge, viewGroup, false);
        builder.setView(dialogView);

        AlertDialog alertDialog = builder.create();
        alertDialog.show();

        TextView gender = alertDialog.findViewById(R.id.gender);
        TextView six = alertDialog.findViewById(R.id.six);
        TextView age = alertDialog.findViewById(R.id.age);
        TextView rude = alertDialog.findViewById(R.id.rude);
        AppCompatButton cancel = alertDialog.findViewById(R.id.cancel);
        if (gender != null) {
            gender.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Every reason writes the same record under a new push key in ReportUser: a
                    // FakeCallData holding the current video URL. The call then ends and returns
                    // to MainActivity.
                    blockRef = FirebaseDatabase.getInstance().getReference().child("ReportUser");
                    FakeCallData m = new FakeCallData();
                    m.setVideo(vid);
                    String keyans = blockRef.push().getKey();
                    blockRef.child(keyans).setValue(m);
                    Toast.makeText(FakeCallActivity.this, "Your report submitted successfully", Toast.LENGTH_SHORT).show();

                    videoView.stopPlayback();
                    Intent intent = new Intent(FakeCallActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                    alertDialog.dismiss();
                }
            });
        }


        if (six != null) {
            six.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    blockRef = FirebaseDatabase.getInstance().getReference().child("ReportUser");
                    FakeCallData m = new FakeCallData();
                    m.setVideo(vid);
                    String keyans = blockRef.push().getKey();
                    blockRef.child(keyans).setValue(m);
                    Toast.makeText(FakeCallActivity.this, "Your report submitted successfully Thanks", Toast.LENGTH_SHORT).show();
                    videoView.stopPlayback();
                    Intent intent = new Intent(FakeCallActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();

                    alertDialog.dismiss();
                }
            });
        }

        if (age != null) {
            age.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    blockRef = FirebaseDatabase.getInstance().getReference().child("ReportUser");
                    FakeCallData m = new FakeCallData();
                    m.setVideo(vid);
                    String keyans = blockRef.push().getKey();
                    blockRef.child(keyans).setValue(m);
                    Toast.makeText(FakeCallActivity.this, "Blocked successfully Thanks", Toast.LENGTH_SHORT).show();
                    videoView.stopPlayback();
                    Intent intent = new Intent(FakeCallActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                    alertDialog.dismiss();
                }
            });
        }

        if (rude != null) {
            rude.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    blockRef = FirebaseDatabase.getInstance().getReference().child("ReportUser");
                    FakeCallData m = new FakeCallData();
                    m.setVideo(vid);
                    String keyans = blockRef.push().getKey();
                    blockRef.child(keyans).setValue(m);
                    Toast.makeText(FakeCallActivity.this, "Your report submitted successfully Thanks", Toast.LENGTH_SHORT).show();
                    videoView.stopPlayback();
                    Intent intent = new Intent(FakeCallActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();

                    alertDialog.dismiss();
                }
            });
        }
        if (cancel != null) {
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    alertDialog.dismiss();
                }
            });
        }
    }

    /**
     * Block confirmation dialog; confirming ends the call through goDisconnect, which goes to
     * MainActivity.
     */
    private void blockUser() {
        AlertDialog.Builder builder = new AlertDialog.Builder(FakeCallActivity.this);
        ViewGroup viewGroup = findViewById(android.R.id.content);

        View dialogView = LayoutInflater.from(FakeCallActivity.this).inflate(R.layout.block_users, viewGroup, false);
        builder.setView(dialogView);

        AlertDialog alertDialog = builder.create();
        alertDialog.show();

        AppCompatButton cancel = alertDialog.findViewById(R.id.cancel);
        AppCompatButton blocked = alertDialog.findViewById(R.id.blocked);

        if (cancel != null) {
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    alertDialog.dismiss();
                }
            });
        }
        if (blocked != null) {
            blocked.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    goDisconnect(MainActivity.class);
                    Toast.makeText(FakeCallActivity.this, "User Blocked", Toast.LENGTH_SHORT).show();
                    alertDialog.dismiss();
                    countDownTimer.cancel();
                }
            });
        }

    }

    /**
     * Non-cancelable dialog whose yes and no buttons both just dismiss it.
     */
    private void blurDialog(){
        final Dialog dialog = new Dialog(FakeCallActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.blur_dialog);
        dialog.setCancelable(false);

        AppCompatButton yes = dialog.findViewById(R.id.yess);
        AppCompatButton noo = dialog.findViewById(R.id.noo);

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        noo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        dialog.show();
    }
}
