/*
 * Plays one clip from a string-array resource as a simulated incoming video call, and shows a name
 * and picture chosen at the same random index. It also runs a seconds counter while the clip
 * plays. onCreate picks the index, builds a CountDownTimer from that entry's time string and hands
 * the URL to the VideoView; the timer starts only once the player reports it is prepared. Timer
 * expiry, clip completion, a playback error, the end button, the back button or any report choice
 * all leave the same way: stop playback, open ReadyCallActivity and finish this activity. The
 * report dialog writes a record naming the clip to the ReportUser node in Firebase Realtime
 * Database.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.Random;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;
import jaltavo.randomlivecall.videocall.livechat.live.call.WEBrtc.ReadyCallActivity;
import jaltavo.randomlivecall.videocall.livechat.live.call.module.MatchedCallData;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.AppAnalytics;

public class Video_Call extends AppCompatActivity  {
    ImageView report;

    ImageView image;
    TextView name;
    TextView textTimer;
    public SharedPreferences sharedPreferences;
    public SharedPreferences.Editor editor;
    VideoView videoView;
    ImageButton end;
    /**
     * URL of the chosen clip, set once in onCreate; it is both the playback source and the only
     * data the report dialog uploads.
     */
    String videolist;
    /**
     * Parallel string-array resources read in onCreate, where entry i of videos, times and
     * girlnames describes the same call; each times entry is parsed as a whole number of
     * milliseconds.
     */
    String[] videos,times;
    String ttime;
    RelativeLayout load, call;
    ImageView btnSound;
    ImageView btnCameraChanged;
    /**
     * These two flags only decide which icon the sound and camera toggle buttons show next.
     */
    private boolean soundEnabled = false;
    private boolean isFront = true;
    Context ctx;
    boolean flag = false;
    String[] girlnames = null;
    /**
     * Reassigned to the ReportUser node on every report click.
     */
    private DatabaseReference blockRef;



    // profile pictures, picked with the same index as the names, videos and times arrays
    int images[] = {2131230781, 2131230933, 2131231289, 2131231377, 2131231401, 2131231517, 2131231532, 2131231537,
            2131231542, 2131231701, 2131231704, 2131231706, 2131231713, 2131232061, 2131232076, 2131232084, 2131232096,
            2131232097, 2131232127, 2131232145, 2131232268, 2131232298, 2131232311, 2131232320, 2131232321, 2131232322,
            2131230781, 2131230933, 2131231289, 2131231377, 2131231401, 2131231517, 2131231532, 2131231537, 2131231542,
            2131231701, 2131231704, 2131231706, 2131231713, 2131232061, 2131232076, 2131232084, 2131232096, 2131232097,
            2131232127, 2131232145, 2131232268, 2131232298, 2131232311, 2131232320, 2131232321, 2131232322, 2131230781,
            2131232076, 2131232084, 2131232096, 2131232097, 2131232127, 2131232145, 2131232268, 2131232298, 2131232311,
            2131232320, 2131232321, 2131232322, 2131230781

    };


    /**
     * Shows the report sheet. Its four reason buttons run the same steps: push a new
     * MatchedCallData under ReportUser whose only set field is the clip URL, show a toast, stop
     * playback, open ReadyCallActivity and finish. They differ only in toast text, so the chosen
     * reason is not stored by this code.
     */
    private void showDialogAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        ViewGroup viewGroup = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.layout_report, viewGroup, false);
        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();


        // The buttons are looked up on the dialog after show(), because they live in the dialog's
        // own window and an activity-level lookup would not find them.
        TextView btnNoAdult = alertDialog.findViewById(R.id.btnNoAdult);
        TextView btnInappropriateDress = alertDialog.findViewById(R.id.btnInappropriateDress);
        TextView btnBlock = alertDialog.findViewById(R.id.btnBlock);
        TextView btnOtherReason = alertDialog.findViewById(R.id.btnOtherReason);
        TextView btnCancel = alertDialog.findViewById(R.id.btnCancel);






        // Each listener is attached only if the inflated layout holds that id, so a missing button
        // is skipped instead of throwing.
        if (btnNoAdult != null) {
            btnNoAdult.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    blockRef = FirebaseDatabase.getInstance().getReference()
                            .child("ReportUser");

                    MatchedCallData users = new MatchedCallData();

                    users.setVideo(videolist);


                    // push() generates a fresh unique child key, so repeated reports never
                    // overwrite one another; setValue writes asynchronously and the toast does not
                    // wait for the write to succeed.
                    String BlockID = blockRef.push().getKey();
                    blockRef.child(BlockID).setValue(users);

                    Toast.makeText(Video_Call.this, "Your report submitted successfully",
                            Toast.LENGTH_SHORT).show();



                    // Playback is stopped before leaving so the clip does not keep running while
                    // the next screen opens.
                    videoView.stopPlayback();
                    Intent intent = new Intent(Video_Call.this, ReadyCallActivity.class);
                    startActivity(intent);
                    finish();

                    // The dialog is dismissed after finish() so it is not left attached to the
                    // finishing activity's window.
                    alertDialog.dismiss();
                }
            });
        }



        if (btnInappropriateDress != null) {
            btnInappropriateDress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    blockRef = FirebaseDatabase.getInstance().getReference()
                            .child("ReportUser");

                    MatchedCallData users = new MatchedCallData();

                    users.setVideo(videolist);


                    String BlockID = blockRef.push().getKey();
                    blockRef.child(BlockID).setValue(users);
                    Toast.makeText(Video_Call.this, "Your report submitted successfully Thanks",
                            Toast.LENGTH_SHORT).show();



                    videoView.stopPlayback();
                    Intent intent = new Intent(Video_Call.this, ReadyCallActivity.class);
                    startActivity(intent);
                    finish();
                    alertDialog.dismiss();
                }
            });
        }

        if (btnBlock != null) {
            btnBlock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    blockRef = FirebaseDatabase.getInstance().getReference()
                            .child("ReportUser");

                    MatchedCallData users = new MatchedCallData();

                    users.setVideo(videolist);


                    String BlockID = blockRef.push().getKey();
                    blockRef.child(BlockID).setValue(users);

                    Toast.makeText(Video_Call.this, "Blocked successfully Thanks",
                            Toast.LENGTH_SHORT).show();

                    videoView.stopPlayback();
                    Intent intent = new Intent(Video_Call.this, ReadyCallActivity.class);
                    startActivity(intent);
                    finish();
                    alertDialog.dismiss();
                }
            });
        }

        if (btnOtherReason != null) {
            btnOtherReason.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    blockRef = FirebaseDatabase.getInstance().getReference()
                            .child("ReportUser");

                    MatchedCallData users = new MatchedCallData();

                    users.setVideo(videolist);


                    String BlockID = blockRef.push().getKey();
                    blockRef.child(BlockID).setValue(users);

                    Toast.makeText(Video_Call.this, "Your report submitted successfully Thanks",
                            Toast.LENGTH_SHORT).show();


                    videoView.stopPlayback();
                    Intent intent = new Intent(Video_Call.this, ReadyCallActivity.class);
                    startActivity(intent);
                    finish();

                    alertDialog.dismiss();
                }
            });
        }


        // Cancel only closes the dialog; the clip and the counter keep running.
        if (btnCancel != null) {
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });
        }


    }

    /**
     * Pads single-digit values with a leading zero: 7 gives "07", while 12 stays "12".
     */
    public String checkDigit(int number) {
        return number <= 9 ? "0" + number : String.valueOf(number);
    }

    /**
     * Seconds shown by the counter; it counts up from zero once per tick, independent of how much
     * countdown time remains.
     */
    int time = 0;

    @Override
    public void onBackPressed() {


        // Back leaves the same way as the end button but does not log the disconnect event.
        countDownTimer.cancel();
        videoView.stopPlayback();
        startActivity(new Intent(Video_Call.this, ReadyCallActivity.class));
        finish();


    }


    /**
     * Built in onCreate and started only from onPrepared; every exit path cancels it so its
     * callbacks stop once the call has ended.
     */
    CountDownTimer countDownTimer ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.call_video);

        image = findViewById(R.id.iv_userProfile);
        name = findViewById(R.id.name);
        textTimer = findViewById(R.id.textTimer);
        videoView = findViewById(R.id.videoView);
        end = findViewById(R.id.end_call);
        btnSound = findViewById(R.id.btnSound);
        btnCameraChanged = findViewById(R.id.btnCameraChanged);
        load = findViewById(R.id.load);
        call = findViewById(R.id.call);
        report = findViewById(R.id.report);
        sharedPreferences = getSharedPreferences("adsCount", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();


        girlnames = getResources().getStringArray(R.array.values2);
        videos = getResources().getStringArray(R.array.videos);
        times = getResources().getStringArray(R.array.times);

        Random random = new Random();
        // nextInt(64) yields 0 to 63 and the same index reads all four arrays, so each must hold
        // at least 64 entries or an index error is thrown here; with rnd = 5 the screen shows
        // images[5] and girlnames[5] and plays videos[5] for times[5] milliseconds.
        int rnd = random.nextInt(64);
        image.setImageResource(images[rnd]);
        videolist = videos[rnd];
        name.setText(girlnames[rnd]);
        ttime = times[rnd];



          // The total duration is the chosen times entry in milliseconds, ticking every 1000 ms,
          // and a non-numeric entry makes parseInt throw. With "30000" the counter shows roughly
          // 00:00 up to 00:29 before onFinish runs.
          countDownTimer = new CountDownTimer(Integer.parseInt(ttime), 1000) { // adjust the milli seconds here

            public void onTick(long millisUntilFinished) {

                // Both branches display the current count and then increment it, so the first
                // tick, which arrives right after start, shows 00:00.
                if (time < 10) {
                    textTimer.setText("00:" + checkDigit(time));
                    time++;
                } else {
                    textTimer.setText("00:" + checkDigit(time));
                    time++;

                }


            }

            // Timer expiry is one of two normal ends, the other being clip completion; whichever
            // comes first closes the call.
            public void onFinish() {
                AppAnalytics.logCallDisconnect(Video_Call.this,"call_active","real");
                countDownTimer.cancel();

                videoView.stopPlayback();
                Intent intent = new Intent(Video_Call.this, ReadyCallActivity.class);
                startActivity(intent);
                finish();

            }
        };

        // Playback is only requested here; starting the video and the counter waits for
        // onPrepared.
        Uri uri = Uri.parse(videolist);
        videoView.setVideoURI(uri);
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Cancelling is harmless when the timer never started, which is the case when
                // preparation itself failed.
                countDownTimer.cancel();
                videoView.stopPlayback();
                // Swaps the loading and call layouts, swallowing any exception from doing so,
                // before the screen is left anyway.
                try {

                    call.setVisibility(View.VISIBLE);
                    load.setVisibility(View.INVISIBLE);
                } catch (Exception e) {

                }
                Intent intent = new Intent(Video_Call.this, ReadyCallActivity.class);
                startActivity(intent);
                finish();

                // Returning true tells MediaPlayer the error was handled, so it does not go on to
                // call the completion listener as well.
                return true;

            }
        });

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Video and counter start together, so the displayed seconds track playback from
                // its first frame rather than from when the screen opened.
                videoView.start();
                countDownTimer.start();

                try {

                    // Hides the loading layout and reveals the call layout once the clip is ready
                    // to play.
                    call.setVisibility(View.VISIBLE);
                    load.setVisibility(View.INVISIBLE);
                } catch (Exception e) {

                }

            }
        });


        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // A clip shorter than its times entry ends the call here; a longer clip is cut off
                // by onFinish instead.
                countDownTimer.cancel();
                videoView.stopPlayback();
                Intent intent = new Intent(Video_Call.this, ReadyCallActivity.class);
                startActivity(intent);
                finish();
            }
        });




        end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logs the disconnect with the same arguments as timer expiry before leaving.
                AppAnalytics.logCallDisconnect(Video_Call.this,"call_active","real");
                countDownTimer.cancel();
                videoView.stopPlayback();
                Intent intent = new Intent(Video_Call.this, ReadyCallActivity.class);
                startActivity(intent);
                finish();
            }
        });

        btnSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips only the icon and the flag; nothing here changes the VideoView's audio.
                if (soundEnabled) {
                    btnSound.setImageResource(R.drawable.baseline_volume_off_24);

                    soundEnabled = false;
                } else {
                    btnSound.setImageResource(R.drawable.baseline_volume_up_24);

                    soundEnabled = true;
                }
            }
        });
        btnCameraChanged.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Likewise swaps only the icon and the flag; no camera is opened by this code.
                if (isFront) {
                    btnCameraChanged.setImageResource(R.drawable.baseline_camera_rear_24);
                    isFront = false;
                } else {
                    btnCameraChanged.setImageResource(R.drawable.baseline_camera_front_24);
                    isFront = true;
                }
            }
        });

        report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialogAlert();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancelling again here covers exits that bypass the listeners, such as the system
        // destroying the activity; cancelling an already cancelled timer has no further effect.
        countDownTimer.cancel();
    }
}
