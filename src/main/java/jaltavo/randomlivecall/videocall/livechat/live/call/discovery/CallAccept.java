/*
 * Plays the video at the intent's "video" URI on a call-style screen, beside a live preview from
 * the device's camera in a SurfaceView. onCreate reads the caller's name, country, age and picture
 * URL from the intent, shows a connecting dialog and wires up the buttons. When the video reports
 * prepared, it starts an elapsed-seconds timer and two countdowns, and swaps the dialog for the
 * call layout. Non-premium users are cut off at 25 seconds with an upgrade dialog, premium users
 * at 300. The exit paths start MainActivity with check=discovery and finish. The camera is opened
 * and released through the SurfaceHolder.Callback methods.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.discovery;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.Random;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;
import jaltavo.randomlivecall.videocall.livechat.live.call.activities.AppPurchaseActivity;
import jaltavo.randomlivecall.videocall.livechat.live.call.activities.MainActivity;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.MyBackgroundService;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.SharedPref;

/**
 * Registers itself as the surface callback in setupSurfaceHolder, so opening and releasing the
 * camera follow the preview surface rather than the activity lifecycle.
 */
public class CallAccept extends AppCompatActivity implements SurfaceHolder.Callback{
    /**
     * Connecting dialog built by showCallDialog; onPrepared dismisses it once the video is ready.
     */
    Dialog dialog;
    TextView nameprofile, countryprofile, ageaccept,loadingname, loadingage, loadingcountry,textTimer, calltimedown,timetodecline;
    ImageView picture,imageAcceptProfile,imageAcceptProfileuser,bgimageAcceptProfileuser,
            crossButton,bgimageAcceptProfile;
    VideoView video ;
    ImageView endcallbutton;
    ImageView camerablur;
    ImageView btnCameraChanged, micon;
    RelativeLayout call, load;
    /**
     * The 25-second countdown shown in calltimedown; it is built at the end of onCreate and
     * started only from onPrepared.
     */
    CountDownTimer countDownTimer;
    private long startTime;
    private Handler handler;
    int time = 0;
    ImageView bgimageaccept;
    /**
     * The 10-second countdown shown in timetodecline, after which endcallbutton is made visible.
     */
    CountDownTimer countDownTimer1;
    /**
     * Loaded from R.array.times; onCreate picks one entry at random.
     */
    String[] times = null;
    String ttime;
    ImageView report;
    LinearLayout timecard;
    SharedPref sharedPref;
    /**
     * The currently open legacy camera, or null. startCamera and the lens-switch handler assign
     * it, and releaseCamera closes it and sets it back to null.
     */
    private android.hardware.Camera camera =null;
    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    /**
     * Tracks which lens is open; startCamera opens the front one, so it starts true.
     */
    private boolean isFront = true;
    /**
     * Flipped by the mic button; its only use is choosing which icon micon shows.
     */
    private boolean soundEnabled = false;
    /**
     * Guards onPrepared so that a second prepare callback does not restart the timers.
     */
    private boolean timerStarted = false;
    /**
     * Seconds shown in textTimer; startTimer counts from 1 rather than 0.
     */
    private int elapsedTime = 1;
    /**
     * Kept together with profileListener so onDestroy can detach the Firebase listener added in
     * showCallDialog; both stay null when no user is signed in.
     */
    private DatabaseReference profileRef;
    private ValueEventListener profileListener;
    CircleImageView profile_img;

    /**
     * editor/sharedPreferences and editor1/sharedPreferences1 both open the same "profile"
     * preferences file, and onActivityResult writes the picked image through each pair.
     */
    private SharedPreferences.Editor editor;
    private SharedPreferences sharedPreferences;


    private FirebaseAuth mAuth;
    private FirebaseUser currentUser;

    SharedPreferences.Editor editor1;

    SharedPreferences sharedPreferences1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_accept);
        mAuth = FirebaseAuth.getInstance();
        currentUser = mAuth.getCurrentUser();
        sharedPref = new SharedPref(this);
        // Stopped here and again in onStart, onResume and onPause, so the service stays down while
        // this screen is in front; stopping a service that is not running has no effect.
        stopBackgroundService();

        // Shown before the views below are looked up. It reads the same intent extras itself and
        // stays up until the video reports prepared.
        showCallDialog();
        Intent intent = getIntent();
        String name = intent.getStringExtra("name");
        String country = intent.getStringExtra("country");
        String picUrl = intent.getStringExtra("picUrl");
        String videoFilePath = intent.getStringExtra("video");
        // A missing age extra falls back to 0, which is then displayed as "0".
        int age = intent.getIntExtra("age",0);
        nameprofile = findViewById(R.id.name);
        countryprofile = findViewById(R.id.country);
        picture = findViewById(R.id.profilepicture);
        video = findViewById(R.id.videoViewaccept);
        textTimer = findViewById(R.id.accepttimer);
        calltimedown = findViewById(R.id.calltimedown);
        ageaccept = findViewById(R.id.age);
        load = findViewById(R.id.load);
        call = findViewById(R.id.call);
        bgimageaccept = findViewById(R.id.bgImageaccept);
        report = findViewById(R.id.acceptreport);
        timecard = findViewById(R.id.timecard);
        timetodecline = findViewById(R.id.endCallTimer);
        endcallbutton = findViewById(R.id.endCallButton);
        crossButton = findViewById(R.id.crossButton);
        btnCameraChanged = findViewById(R.id.cameraOff);
        micon = findViewById(R.id.micOn);

        // The array must hold at least 35 entries, each a decimal integer, because onCreate
        // indexes it with nextInt(35) and parses the entry it picks.
        times = getResources().getStringArray(R.array.times);



        surfaceView = findViewById(R.id.camera);


        // The preview is wired only when the layout has the camera SurfaceView; the camera itself
        // is opened later, in surfaceCreated.
        if(surfaceView!=null){
            setupSurfaceHolder();
        }


        nameprofile.setText(name);
        countryprofile.setText(country);
        ageaccept.setText(Integer.toString(age));

        Glide.with(this).load(picUrl).into(picture);
        Glide.with(this).load(picUrl).into(bgimageaccept);


        // Main-looper handler that drives startTimer's once-a-second runnable; onDestroy clears
        // it.
        handler = new Handler(Looper.getMainLooper());
        try {
            // If anything in this block throws, the catch below swallows it. Listeners not yet set
            // stay unset, and without a prepared callback the connecting dialog stays up and no
            // timers start.
            Uri uri = Uri.parse(videoFilePath);
            video.setVideoURI(uri);
            video.requestFocus();
            video.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // return true so it doesn't call onCompletion listener.
                    return true;
                }
            });
            video.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // On the first prepare only, this starts playback, the elapsed timer and both
                    // countdowns, then swaps the layouts. Both countdowns must therefore already
                    // be built by onCreate.
                    if (!timerStarted) {
                        video.start();
                        startTimer();
                        timerStarted = true;
                        countDownTimer.start();
                        countDownTimer1.start();
                        // If dismiss throws, the exception is swallowed and the load layout is not
                        // hidden, while the call layout has already been shown.
                        try {
                            call.setVisibility(View.VISIBLE);
                            dialog.dismiss();
                            load.setVisibility(View.INVISIBLE);
                        }catch (Exception e){

                        }

                    }
                }
            });
            // Reaching the end of the video ends the call the same way the end button does.
            video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // video has finished playing.
                    Intent intent = new Intent(CallAccept.this, MainActivity.class);
                    intent.putExtra("check", "discovery");
                    startActivity(intent);
                    finish();
                }
            });
        } catch (Exception e) {
        }


        endcallbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the 25-second countdown is cancelled here; onDestroy removes the handler's
                // runnable once the activity is finished.
                countDownTimer.cancel();
                video.stopPlayback();
                Intent intent = new Intent(CallAccept.this, MainActivity.class);
                intent.putExtra("check", "discovery");
                startActivity(intent);
                finish();
            }
        });

        report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the report menu cancels the 25-second countdown, so its onFinish no
                // longer stops playback.
                countDownTimer.cancel();
                Dialog dialog;
                dialog = new Dialog(CallAccept.this);
                dialog.setContentView(R.layout.report_dialog);
                TextView crossButton = dialog.findViewById(R.id.crossButton);
                TextView block = dialog.findViewById(R.id.blockuser);
                TextView report = dialog.findViewById(R.id.reportuser);
                block.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Block shows a toast and then leaves the call the same way the end button
                        // does.
                        Toast.makeText(CallAccept.this, "Successfully block this user", Toast.LENGTH_SHORT).show();
                        countDownTimer.cancel();
                        video.stopPlayback();
                        Intent intent = new Intent(CallAccept.this, MainActivity.class);
                        intent.putExtra("check", "discovery");
                        startActivity(intent);
                        finish();
                    }
                });
                report.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The small dialog closes before the bottom sheet of reasons opens.
                        dialog.dismiss();
                        showDialogReport();
                    }
                });
                crossButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                    }
                });
                dialog.getWindow().setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT));
                try {
                    dialog.show();
                }catch (Exception e) {

                }
            }
        });

        micon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                // Switching lenses is for premium users only; everyone else gets
                // camera_close_dialog instead.
                if (sharedPref.getPremium()) {
                    if (isFront) {
                        // Switch to back camera
                        btnCameraChanged.setImageResource(R.drawable.camera_off);
                        try {
                            // The legacy Camera API allows one client per camera, so the current
                            // camera is released before the other lens is opened.
                            releaseCamera();
                            camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
                            // Rotates the preview 90 degrees for the portrait layout, matching
                            // startCamera.
                            camera.setDisplayOrientation(90);
                            // The surface background is black while the back camera shows and 0
                            // (transparent) for the front camera.
                            surfaceView.setBackgroundColor(Color.BLACK);
                            try {
                                camera.setPreviewDisplay(surfaceHolder);
                                camera.startPreview();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            Log.e(getString(R.string.app_name), "failed to open Camera");
                            e.printStackTrace();
                        }
                        // The flag flips even when opening failed, so the next tap tries the
                        // opposite lens.
                        isFront = false;
                    } else {
                        btnCameraChanged.setImageResource(R.drawable.camera_off);
                        // Switch to front camera
                        try {
                            releaseCamera();
                            camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT);
                            camera.setDisplayOrientation(90);
                            surfaceView.setBackgroundColor(0);
                            try {
                                camera.setPreviewDisplay(surfaceHolder);
                                camera.startPreview();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            Log.e(getString(R.string.app_name), "failed to open Camera");
                            e.printStackTrace();
                        }
                        isFront = true;
                    }
                } else {
                    Dialog dialog = new Dialog(CallAccept.this);
                    dialog.setContentView(R.layout.camera_close_dialog);
                    // In this layout the crossButton view is an ImageView, and tapping it only
                    // closes the dialog.
                    ImageView goPremium = dialog.findViewById(R.id.crossButton);
                    goPremium.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                           dialog.dismiss();
                        }
                    });
                    dialog.getWindow().setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT));
                    try {
                        dialog.show();
                    } catch (Exception e) {

                    }

                }
            }
        });


        // Runs 10 s in 1 s ticks. Integer division drops the fraction, so 9,600 ms left shows 9
        // and the first tick, near 10,000 ms, shows 10.
        countDownTimer1 = new CountDownTimer(10000, 1000) {
            public void onTick(long millisUntilFinished) {
                int seconds = (int) (millisUntilFinished / 1000);
                timetodecline.setText(String.valueOf(seconds));
            }

            // The end button appears only after the 10 s have run out.
            public void onFinish() {
                timetodecline.setVisibility(View.INVISIBLE);
                endcallbutton.setVisibility(View.VISIBLE);
            }
        };
        // nextInt(35) yields 0 to 34. A non-numeric entry makes parseInt throw
        // NumberFormatException, which ends onCreate there.
        Random random = new Random();
        int n = random.nextInt(35);
        ttime = times[n];
        int foo = Integer.parseInt(ttime);
        int[] n1 = {1};


        // Runs 25 s in 1 s ticks, formatted as mm:ss. For example, 23,400 ms left gives 23 s and 0
        // min, shown as "00:23".
        countDownTimer = new CountDownTimer(25000, 1000) {
            public void onTick(long millisUntilFinished) {
                int seconds = (int) (millisUntilFinished / 1000) % 60;
                int minutes = (int) ((millisUntilFinished / (1000 * 60)) % 60);

                String finalTime = String.format("%02d:%02d", minutes, seconds);
                calltimedown.setText(finalTime);

                // The counter sits in a one-element array because an anonymous class cannot
                // reassign a captured local variable.
                n1[0]++;

            }

            public void onFinish() {
                countDownTimer.cancel();
                // The 25 s cut is the free limit; premium calls run to startTimer's 300 s.
                if (!sharedPref.getPremium()) video.stopPlayback();
            }
        };

    }

    /**
     * Records the start on the elapsed-realtime clock, which ignores wall-clock changes, then
     * posts a runnable that re-posts itself every second until the limit is reached.
     */
    private void startTimer() {
        startTime = SystemClock.elapsedRealtime();
        textTimer.setVisibility(View.VISIBLE);
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The count is recomputed from startTime on each run rather than incremented, so
                // late runs do not drift it. For example, 24,300 ms gives 24 + 1 = 25.
                long elapsedMillis = SystemClock.elapsedRealtime() - startTime;
                elapsedTime = (int) (elapsedMillis / 1000) + 1; // add 1 to include 0th second
                textTimer.setText(elapsedTime + " sec");
                // For premium users the timer keeps going while the count is under 300, so the
                // call ends on the first run after 299,000 ms have elapsed; timecard is hidden on
                // every run.
                if (sharedPref.getPremium()) {
                    if (elapsedTime < 300) {
                        // continue running the timer
                        timecard.setVisibility(View.INVISIBLE);
                        handler.postDelayed(this, 1000);
                    } else {
                        Intent intent = new Intent(CallAccept.this, MainActivity.class);
                        intent.putExtra("check", "discovery");
                        startActivity(intent);
                        finish();
                        video.stopPlayback();
                    }
                } else {
                    // For free users it stops once elapsedTime reaches 25, about 24 s of real
                    // time. The runnable is not re-posted after that, so the label stays at "25
                    // sec".
                    if (elapsedTime < 25) {
                        // continue running the timer
                        handler.postDelayed(this, 1000);
                    } else {
                        // free time is over, offer premium
                        showPremiumDialog();
                        video.stopPlayback();
                    }
                }
            }

        });
    }

    /**
     * setCancelable(false) blocks the back button and outside taps, so this dialog stays until its
     * cross button finishes the activity.
     */
    private void showPremiumDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_vip);
        dialog.setCancelable(false);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // copyFrom copies the window's current attributes first, so setAttributes below changes
        // only the width and height.
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;


        ImageView watch_ad = dialog.findViewById(R.id.btnWatchVideo);
        TextView vipDialog = dialog.findViewById(R.id.become_vip);
        ImageView crossbutton = dialog.findViewById(R.id.crossButton);

        crossbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches start MainActivity's discovery view and finish; the non-premium
                // branch also dismisses the dialog.
                if (sharedPref.getPremium()) {
                    Intent intent = new Intent(CallAccept.this, MainActivity.class);
                    intent.putExtra("check", "discovery");
                    startActivity(intent);
                    finish();
                    timerStarted = false;
                } else {
                    Intent intent = new Intent(CallAccept.this, MainActivity.class);
                    intent.putExtra("check", "discovery");
                    startActivity(intent);
                    finish();
                    timerStarted = false;
                    dialog.dismiss();

                }
            }
        });
        vipDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the purchase screen on top without finishing this one, so the dialog is
                // still showing on return.
                Intent intent = new Intent(CallAccept.this, AppPurchaseActivity.class);
                startActivity(intent);
            }
        });
        try {
            dialog.getWindow().setAttributes(layoutParams);
            dialog.show();
        } catch (Exception e) {

        }
    }

    /**
     * Builds the connecting dialog: the caller on one side and the local user's picture on the
     * other, both sliding in, with a cross button that gets a new role after 5 s.
     */
    private void showCallDialog(){
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.call_dialog);

        sharedPreferences1 = getSharedPreferences("profile", Context.MODE_PRIVATE);
        editor1 = sharedPreferences1.edit();
        profile_img = dialog.findViewById(R.id.imageAcceptProfileuserd);
        sharedPreferences = getSharedPreferences("profile", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        // An empty or absent imageVideoCall value means no custom picture was chosen, so the
        // placeholder shows until Firebase answers below.
        if (sharedPreferences.getString("imageVideoCall", "").equals("")) {

            profile_img.setImageResource(R.drawable.profile_placeholder);

        } else {

            Glide.with(CallAccept.this).load(sharedPreferences.getString("imageVideoCall", null)).into(profile_img);

        }


        Intent intent = getIntent();
        String name = intent.getStringExtra("name");
        String country = intent.getStringExtra("country");
        String picUrl = intent.getStringExtra("picUrl");
        String videoFilePath = intent.getStringExtra("video");
        int age = intent.getIntExtra("age",0);

        ImageView crossvip = dialog.findViewById(R.id.crossvip);
        CircleImageView imageAcceptProfile = dialog.findViewById(R.id.imageAcceptProfile);
        CircleImageView bgimageAcceptProfile = dialog.findViewById(R.id.bgimageAcceptProfile);
        CircleImageView imageAcceptProfileuser = dialog.findViewById(R.id.imageAcceptProfileuserd);
        CircleImageView bgimageAcceptProfileuser = dialog.findViewById(R.id.bgimageAcceptProfileuser);
        TextView dialo_name = dialog.findViewById(R.id.loadingname);
        TextView dialog_age = dialog.findViewById(R.id.loadingage);
        TextView dialog_country = dialog.findViewById(R.id.loadingcountry);


        // After 5 s this shows crossvip and replaces the dismiss-only listener set further down
        // with one that abandons the call and returns to discovery.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                crossvip.setVisibility(View.VISIBLE);
                crossvip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(CallAccept.this, MainActivity.class);
                        intent.putExtra("check", "discovery");
                        startActivity(intent);
                        finish();
                    }
                });


            }
        }, 5000);
        // Signed-out users skip the lookup and keep the picture set above.
        if (currentUser != null) {
            String uid = currentUser.getUid();
            FirebaseDatabase database = FirebaseDatabase.getInstance();
            DatabaseReference ref = database.getReference();
            // Reads UsersProfile/<uid>. addValueEventListener calls onDataChange again on every
            // change until onDestroy removes the listener.
            profileRef = ref.child("UsersProfile").child(uid);
            profileListener = new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    if (snapshot.exists()) {
                        String imageUrl = snapshot.child("assignedImageUrl").getValue(String.class);
                        // A locally chosen imageVideoCall picture takes precedence over the
                        // server's assignedImageUrl.
                        if (sharedPreferences1.getString("imageVideoCall", "").equals("")) {

                            Glide.with(CallAccept.this).load(imageUrl).into(imageAcceptProfileuser);

                        } else {
                            Glide.with(CallAccept.this).load(sharedPreferences1.getString("imageVideoCall", null)).into(imageAcceptProfileuser);
                        }

                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {
                    // Failed to read value
                    Log.w("TAG", "Failed to read value.", error.toException());
                }
            };
            profileRef.addValueEventListener(profileListener);
        }
        // This listener is set before the 5 s callback runs, so until then a tap only closes the
        // dialog.
        crossvip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();


            }
        });

        // The caller's images slide in with R.anim.slide, and the user's slide in from the other
        // side with slide_righttoleft.
        imageAcceptProfile.startAnimation(AnimationUtils.loadAnimation(CallAccept.this, R.anim.slide));
        bgimageAcceptProfile.startAnimation(AnimationUtils.loadAnimation(CallAccept.this, R.anim.slide));

        imageAcceptProfileuser.startAnimation(AnimationUtils.loadAnimation(CallAccept.this, R.anim.slide_righttoleft));
        bgimageAcceptProfileuser.startAnimation(AnimationUtils.loadAnimation(CallAccept.this, R.anim.slide_righttoleft));

        Glide.with(this).load(picUrl).into(imageAcceptProfile);
        dialo_name.setText(name);
        dialog_country.setText(country);
        dialog_age.setText(Integer.toString(age));

        dialog.getWindow().setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT));
        try {
            dialog.show();
        }catch (Exception e){

        }
    }
    /**
     * Pads to two digits: 7 becomes "07" and 12 stays "12".
     */
    public String checkDigit(int number) {
        return number <= 9 ? "0" + number : String.valueOf(number);
    }

    /**
     * Registers this activity for surface callbacks; the camera opens in surfaceCreated, not here.
     */
    private void setupSurfaceHolder() {
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
    }



    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Initialize camera and set the preview display
        startCamera();
    }

    /**
     * Opens the front lens. Errors are printed and otherwise ignored, so a failure leaves the
     * preview empty.
     */
    private void startCamera() {
        try {
            camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT);
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
        // Runs after surfaceCreated and again on every size or format change.
        resetCamera();
    }
    /**
     * Restarts the preview on the current holder. The preview is stopped first because the display
     * is reattached while it is not running.
     */
    public void resetCamera() {
        // If surface is null, do nothing
        if (surfaceHolder.getSurface() == null) {
            return;
        }

        // If camera is not null, restart the preview on the holder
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
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        // Release the camera when the surface is destroyed
        releaseCamera();
    }

    /**
     * A second call is harmless because the field is set to null, e.g. after the lens switch has
     * already released the camera and surfaceDestroyed follows.
     */
    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }






    /**
     * Bottom sheet of six report reasons with one indicator ticked at a time; the first reason is
     * preselected.
     */
    private void showDialogReport() {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, R.style.NewDialog);
        bottomSheetDialog.setContentView(R.layout.bottom_report_sheet);
        bottomSheetDialog.setCancelable(true);

        RelativeLayout ads = bottomSheetDialog.findViewById(R.id.ads);
        RelativeLayout harass = bottomSheetDialog.findViewById(R.id.harass);
        RelativeLayout copycat = bottomSheetDialog.findViewById(R.id.copycat);
        RelativeLayout criminal = bottomSheetDialog.findViewById(R.id.criminal);
        RelativeLayout sexual = bottomSheetDialog.findViewById(R.id.sexual);
        AppCompatButton confirm = bottomSheetDialog.findViewById(R.id.confirm);
        RelativeLayout other = bottomSheetDialog.findViewById(R.id.other);

        ImageView one = bottomSheetDialog.findViewById(R.id.one);
        ImageView two = bottomSheetDialog.findViewById(R.id.two);
        ImageView three = bottomSheetDialog.findViewById(R.id.three);
        ImageView four = bottomSheetDialog.findViewById(R.id.four);
        ImageView five = bottomSheetDialog.findViewById(R.id.five);
        ImageView six = bottomSheetDialog.findViewById(R.id.six);

        one.setBackgroundResource(R.drawable.chick);
        two.setBackgroundResource(R.drawable.unchick);
        three.setBackgroundResource(R.drawable.unchick);
        four.setBackgroundResource(R.drawable.unchick);
        five.setBackgroundResource(R.drawable.unchick);
        six.setBackgroundResource(R.drawable.unchick);

        // Each row ticks its own indicator and unticks the other five, and is wired only if its
        // view was found.
        if (ads != null) {
            ads.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    one.setBackgroundResource(R.drawable.chick);
                    two.setBackgroundResource(R.drawable.unchick);
                    three.setBackgroundResource(R.drawable.unchick);
                    four.setBackgroundResource(R.drawable.unchick);
                    five.setBackgroundResource(R.drawable.unchick);
                    six.setBackgroundResource(R.drawable.unchick);
                }
            });
        }
        if (harass != null) {
            harass.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    one.setBackgroundResource(R.drawable.unchick);
                    two.setBackgroundResource(R.drawable.chick);
                    three.setBackgroundResource(R.drawable.unchick);
                    four.setBackgroundResource(R.drawable.unchick);
                    five.setBackgroundResource(R.drawable.unchick);
                    six.setBackgroundResource(R.drawable.unchick);
                }
            });
        }
        if (copycat != null) {
            copycat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    one.setBackgroundResource(R.drawable.unchick);
                    two.setBackgroundResource(R.drawable.unchick);
                    three.setBackgroundResource(R.drawable.chick);
                    four.setBackgroundResource(R.drawable.unchick);
                    five.setBackgroundResource(R.drawable.unchick);
                    six.setBackgroundResource(R.drawable.unchick);
                }
            });
        }
        if (criminal != null) {
            criminal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    one.setBackgroundResource(R.drawable.unchick);
                    two.setBackgroundResource(R.drawable.unchick);
                    three.setBackgroundResource(R.drawable.unchick);
                    four.setBackgroundResource(R.drawable.chick);
                    five.setBackgroundResource(R.drawable.unchick);
                    six.setBackgroundResource(R.drawable.unchick);
                }
            });
        }
        if (sexual != null) {
            sexual.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    one.setBackgroundResource(R.drawable.unchick);
                    two.setBackgroundResource(R.drawable.unchick);
                    three.setBackgroundResource(R.drawable.unchick);
                    four.setBackgroundResource(R.drawable.unchick);
                    five.setBackgroundResource(R.drawable.chick);
                    six.setBackgroundResource(R.drawable.unchick);
                }
            });
        }
        if (other != null) {
            other.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    one.setBackgroundResource(R.drawable.unchick);
                    two.setBackgroundResource(R.drawable.unchick);
                    three.setBackgroundResource(R.drawable.unchick);
                    four.setBackgroundResource(R.drawable.unchick);
                    five.setBackgroundResource(R.drawable.unchick);
                    six.setBackgroundResource(R.drawable.chick);
                }
            });
        }
        // Confirm shows a toast and closes the sheet.
        if (confirm != null) {
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(CallAccept.this, "Report submitted successfully", Toast.LENGTH_SHORT).show();
                    bottomSheetDialog.dismiss();
                }
            });
        }

        bottomSheetDialog.show();
    }



    @Override
    protected void onResume() {
        super.onResume();
        stopBackgroundService();
    }

    @Override
    protected void onStart() {
        super.onStart();
        stopBackgroundService();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopBackgroundService();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the elapsed timer's pending runnable so it cannot run against the destroyed
        // activity or start MainActivity afterwards.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // Detaches the Firebase listener; otherwise it would keep calling back into the destroyed
        // activity.
        if (profileRef != null && profileListener != null) {
            profileRef.removeEventListener(profileListener);
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back button only shows the toast, and leaving takes one of
        // the on-screen buttons.
        Toast.makeText(this, "Click on disconnect button", Toast.LENGTH_SHORT).show();
    }
    /**
     * Starts MyBackgroundService again; the counterpart of stopBackgroundService.
     */
    private void restartBackgroundService() {
        Intent serviceIntent = new Intent(this, MyBackgroundService.class);
        startService(serviceIntent);
    }

    private void stopBackgroundService() {
        Intent serviceIntent = new Intent(this, MyBackgroundService.class);
        stopService(serviceIntent);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            Uri uri = data.getData();

            editor1.putString("imageVideoCall", uri.toString().trim());
            // commit writes synchronously, so the value is saved before the view is updated.
            editor1.commit();
            imageAcceptProfileuser.setImageURI(uri);

            editor.putString("imageVideoCall", uri.toString().trim());
            editor.commit();
            profile_img.setImageURI(uri);
        }
    }


}
