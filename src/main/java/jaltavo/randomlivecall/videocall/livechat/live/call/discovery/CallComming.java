/*
 * Shows a simulated incoming call from a profile picked at random in the Firebase node
 * popularField. onCreate prepares a ringtone and a call-drop sound, stops MyBackgroundService,
 * registers a broadcast receiver that closes the screen, and wires the accept and reject buttons.
 * Each onResume reads the node once, fills the name, country, age and images, then posts two
 * delayed runnables. After 2 seconds the loading view is swapped for the call view and the
 * ringtone starts. After 15 seconds the screen gives up and opens MainActivity. Both runnables
 * check controlHandler first, so accepting, rejecting or leaving the screen stops them.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.discovery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import de.hdodenhof.circleimageview.CircleImageView;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;
import jaltavo.randomlivecall.videocall.livechat.live.call.activities.MainActivity;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.MyBackgroundService;

public class CallComming extends AppCompatActivity {

    RelativeLayout call,load;
    AppCompatButton reject;
    TextView username,usercountry,age;
    /**
     * Filled by the read in onResume and forwarded by accept; before that read completes the
     * strings are null and age1 is 0.
     */
    private  String name,country,picUrl,video;
    private int age1;
    LottieAnimationView accept;
    ImageView userImage,userImage1;
    CircleImageView userprofile;
    private DatabaseReference databaseReference;
    private MediaPlayer mediaPlayer,mediaPlayer1;
    /**
     * Gate for both delayed runnables. It is set false on accept, reject, pause, stop and destroy,
     * and onResume sets it true again, so runnables posted by a later onResume still run.
     */
    private Boolean controlHandler=true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_comming);


        // MediaPlayer.create returns null when the resource cannot be prepared, which is why every
        // later use checks for null first.
        mediaPlayer = MediaPlayer.create(this, R.raw.ringtone);
        mediaPlayer1 = MediaPlayer.create(this, R.raw.call_drop);
        // The service is stopped while the call screen is up; reject starts it again, and accept
        // stops it once more before leaving.
        stopBackgroundService();
        // Any component that broadcasts this action closes the screen through finishReceiver;
        // onDestroy unregisters it.
        IntentFilter filter = new IntentFilter("your.package.name.FINISH_ACTIVITY");
        registerReceiver(finishReceiver, filter);
        databaseReference= FirebaseDatabase.getInstance().getReference("popularField");
        userImage=findViewById(R.id.bgImage);
        userImage1=findViewById(R.id.bgImage1);
        userprofile=findViewById(R.id.profileImage);
        username=findViewById(R.id.name);
        usercountry=findViewById(R.id.country);
        reject=findViewById(R.id.reject);
        accept=findViewById(R.id.accept);
        age=findViewById(R.id.age);
        load=findViewById(R.id.load);
        call=findViewById(R.id.call);
        accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              try {
                  if (mediaPlayer != null&&mediaPlayer.isPlaying()) { // Check if mediaPlayer is not null
                      mediaPlayer.stop();
                  }

                  stopBackgroundService();
                  Intent intent = new Intent(CallComming.this, CallAccept.class);
                  intent.putExtra("name", name);
                  intent.putExtra("country", country);
                  intent.putExtra("picUrl", picUrl);
                  intent.putExtra("video", video);
                  // These extras carry the randomly chosen profile to CallAccept under the keys
                  // name, country, picUrl, video and age.
                  intent.putExtra("age", age1);
                  startActivity(intent);
                  // Clearing the gate makes the pending 2-second and 15-second runnables do
                  // nothing, so no ringtone starts and MainActivity is not opened after the
                  // accept.
                  controlHandler=false;
                  finish();
              }catch (Exception e){

              }


            }
        });
        reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mediaPlayer1 != null) {

                    // The drop sound is started and the activity finishes immediately afterwards.
                    mediaPlayer1.start();
                }
                if (mediaPlayer != null&&mediaPlayer.isPlaying()) { // Check if mediaPlayer is not null
                    mediaPlayer.stop();
                }

                // The service is brought back because onCreate stopped it when the call screen
                // opened.
                restartBackgroundService();
                controlHandler=false;

                finish();
            }
        });
    }


    /**
     * Picks a child uniformly by position. With 5 children and Math.random() returning 0.73,
     * randomIndex is (int) 3.65 = 3, so the fourth child is returned. It is called only after
     * exists() is true, so there is at least one child.
     */
    private DataSnapshot getRandomChild(DataSnapshot parentSnapshot) {
        int childCount = (int) parentSnapshot.getChildrenCount();
        int randomIndex = (int) (Math.random() * childCount);

        int currentIndex = 0;
        for (DataSnapshot child : parentSnapshot.getChildren()) {
            if (currentIndex == randomIndex) {
                return child;
            }
            currentIndex++;
        }

        // Fallback to the first child if we couldn't find a random one (shouldn't happen)
        return parentSnapshot.getChildren().iterator().next();
    }
    @Override
    protected void onResume() {
        // Reopening the gate on each resume lets the runnables posted by this resume run. Every
        // resume also starts a fresh read, so a new profile may replace the one shown.
        controlHandler=true;
        databaseReference= FirebaseDatabase.getInstance().getReference("popularField");

        // A one-time read, so later changes under popularField do not update a call already on
        // screen.
        databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if(dataSnapshot.exists()) {
                    DataSnapshot selectedChild = getRandomChild(dataSnapshot);

                    name = selectedChild.child("name").getValue(String.class);
                    country = selectedChild.child("country").getValue(String.class);
                    picUrl = selectedChild.child("image").getValue(String.class);
                    video = selectedChild.child("video").getValue(String.class);
                    // The age is read as Integer, and an age child is expected to be present on
                    // every chosen profile.
                    age1 = selectedChild.child("age").getValue(Integer.class);

                    username.setText(name);
                    usercountry.setText(country);

                    age.setText(Integer.toString(age1));
                    // Load the image using Glide
                    Glide.with(CallComming.this).load(picUrl).into(userImage);
                    Glide.with(CallComming.this).load(picUrl).into(userprofile);
                    // After 2 seconds the call view replaces the loading view and the ringtone
                    // begins, unless the gate was closed meanwhile.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (controlHandler) {

                            load.setVisibility(View.GONE);
                            call.setVisibility(View.VISIBLE);
                            if (mediaPlayer != null) {

                                mediaPlayer.start();
                            }
                        }
                        }
                    }, 2000);
                    // If the call is still unanswered after 15 seconds, the screen closes and
                    // MainActivity opens with check set to discovery.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (controlHandler) {

                            Intent intent = new Intent(CallComming.this, MainActivity.class);

                        intent.putExtra("check","discovery");
                        startActivity(intent);
                        finish();
                        mediaPlayer.stop();
                    }}
                    }, 15000);

                }else{

                    // With no profiles the loading view stays visible and any ringtone is stopped,
                    // so no call is shown and no runnables are posted.
                    load.setVisibility(View.VISIBLE);
                    call.setVisibility(View.GONE);
                    if (mediaPlayer != null&&mediaPlayer.isPlaying()) { // Check if mediaPlayer is not null
                        mediaPlayer.stop();
                    }
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

                // A failed or denied read is handled the same way as an empty node.
                load.setVisibility(View.VISIBLE);
                call.setVisibility(View.GONE);
                if (mediaPlayer != null&&mediaPlayer.isPlaying()) { // Check if mediaPlayer is not null
                    mediaPlayer.stop();
                }
            }
        });

        super.onResume();
    }


    @Override
    protected void onPause() {

        super.onPause();
        // Closing the gate on pause means a runnable that comes due while the screen is hidden
        // does nothing.
        controlHandler=false;
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(finishReceiver);
        if (mediaPlayer != null&&mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }

        controlHandler=false;
        super.onDestroy();
    }
    @Override
    protected void onStop() {
        super.onStop();
        controlHandler=false;
    }
    @Override
    public void onBackPressed() {
        // The toast is shown but the screen still closes, and unlike reject it does not restart
        // the background service.
        Toast.makeText(CallComming.this, "Please Accept OR Reject call", Toast.LENGTH_SHORT).show();
        finish();
    }
    // Restarts the background service
    private void restartBackgroundService() {
        Intent serviceIntent = new Intent(this, MyBackgroundService.class);
        startService(serviceIntent);
    }
    private void stopBackgroundService() {
        Intent serviceIntent = new Intent(this, MyBackgroundService.class);
        stopService(serviceIntent);
    }
    /**
     * Receives the action registered in onCreate and closes the call screen from outside.
     */
    private BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Finish the activity when the broadcast is received
            finish();
        }
    };
}
