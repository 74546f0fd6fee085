/*
 * Simulates an incoming call: a profile picked at random from the "newField" database node is
 * shown behind a loading view. After two seconds the loading view gives way to the call view and a
 * ringtone. Accepting opens CallAccept with the profile's fields when the stored premium flag is
 * set. Otherwise it opens a dialog that pairs the caller with the user's own picture and links to
 * the purchase screen. Rejecting, or fifteen seconds passing, closes the screen. The shared
 * controlHandler flag gates both delayed tasks, and the background service is stopped while the
 * screen is up and started again when it closes.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.discovery;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.airbnb.lottie.LottieAnimationView;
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
import jaltavo.randomlivecall.videocall.livechat.live.call.activities.AppPurchaseActivity;
import jaltavo.randomlivecall.videocall.livechat.live.call.activities.MainActivity;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.MyBackgroundService;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.SharedPref;

public class VIPCallComming extends AppCompatActivity {

    TextView username, age, usercountry;
    RelativeLayout call, load;
    LottieAnimationView accept;
    AppCompatButton reject;
    CircleImageView userprofile;
    ImageView userImage, userImage1, imageAcceptProfileuser;
    /**
     * Filled only by the single database read in onCreate; until that callback runs they keep
     * their defaults, and the accept handler passes whatever they hold at tap time.
     */
    private String name, country, picUrl, video;
    private int ageValue;
    private FirebaseAuth mAuth;
    private FirebaseUser currentUser;
    private DatabaseReference databaseReference;
    private DatabaseReference userProfileRef;
    private ValueEventListener userProfileListener;
    /**
     * Set only when onPause actually paused a playing ring, so onResume restarts the ring just in
     * that case and not for a ring that never started or was stopped.
     */
    private boolean ringPausedOnPause = false;
    /**
     * The first player is the ringtone started by the two-second task; the second plays the
     * call-drop sound on reject.
     */
    private MediaPlayer mediaPlayer,mediaPlayer1;
    /**
     * Read by both delayed Runnables posted in onCreate; accept, reject, the dialog path, onPause,
     * onStop and onDestroy set it to false, and nothing sets it back to true.
     */
    private Boolean controlHandler = true;
    SharedPref sharedPref;
    SharedPreferences profilePrefs;
    /**
     * Assigned only in the non-premium branch of the accept handler; onActivityResult writes the
     * picked image through it.
     */
    SharedPreferences.Editor prefsEditor;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vipcall_comming);
        mAuth = FirebaseAuth.getInstance();
        currentUser = mAuth.getCurrentUser();
        sharedPref = new SharedPref(this);
        // MediaPlayer.create returns null when the player cannot be prepared, which is why every
        // use of both players is null-checked.
        mediaPlayer = MediaPlayer.create(this, R.raw.ringtone);
        mediaPlayer1 = MediaPlayer.create(this, R.raw.call_drop);
        // Stops the service while the call screen is shown; reject and onDestroy start it again.
        stopBackgroundService();
        // Register the BroadcastReceiver
        IntentFilter filter = new IntentFilter("your.package.name.FINISH_ACTIVITY");
        // Lets another component close this screen by broadcasting this action; the receiver
        // simply calls finish.
        registerReceiver(finishReceiver, filter);
        databaseReference = FirebaseDatabase.getInstance().getReference("newField");
        userImage = findViewById(R.id.bgImagevip);
        userImage1 = findViewById(R.id.bgImage1vip);
        userprofile = findViewById(R.id.profileImagevip);
        username = findViewById(R.id.namevip);
        usercountry = findViewById(R.id.countryvip);;
        reject = findViewById(R.id.rejectvip);
        accept = findViewById(R.id.acceptvip);
        age = findViewById(R.id.agevip);
        load = findViewById(R.id.loadvip);
        call = findViewById(R.id.callvip);

        // Reads the whole node once; the timing tasks below are posted only after this data
        // arrives, not when the activity starts.
        databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    // Select a random child
                    DataSnapshot randomSnapshot = getRandomChild(dataSnapshot);

                    // Get data from the random child
                    name = randomSnapshot.child("name").getValue(String.class);
                    country = randomSnapshot.child("country").getValue(String.class);
                    picUrl = randomSnapshot.child("image").getValue(String.class);
                    video = randomSnapshot.child("video").getValue(String.class);
                    // Read as an Integer and unboxed into the int field, which the UI and the
                    // CallAccept extras both use.
                    ageValue = randomSnapshot.child("age").getValue(Integer.class);

                    username.setText(name);
                    usercountry.setText(country);
                    age.setText(Integer.toString(ageValue));

                    Glide.with(VIPCallComming.this).load(picUrl).into(userImage);
                    Glide.with(VIPCallComming.this).load(picUrl).into(userprofile);
                    // After 2000 ms the loading view is hidden, and the call view and ringtone
                    // appear, unless the gate was cleared in the meantime.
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

                    // Handler to navigate to HomeActivity after 15 seconds
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (controlHandler) {
                                // Both tasks are posted at the same moment, so with no user action
                                // the call view rings for about 13 s (15000 minus 2000 ms) before
                                // this opens MainActivity with check set to "discovery".
                                Intent intent = new Intent(VIPCallComming.this, MainActivity.class);
                                intent.putExtra("check", "discovery");
                                startActivity(intent);
                                finish();
                                // finish only schedules the close, so the ring still has to be
                                // stopped here or it would keep playing.
                                mediaPlayer.stop();
                            }

                        }
                    }, 15000);
                } else {
                    // No timeout is posted on this path, so the loading view stays until the user
                    // acts or the finish broadcast arrives.
                    load.setVisibility(View.VISIBLE);
                    call.setVisibility(View.GONE);
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                    }
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                load.setVisibility(View.VISIBLE);
                call.setVisibility(View.GONE);
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
            }
        });
        accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Premium users go straight into the call; everyone else gets the upgrade dialog.
                if (sharedPref.getPremium()){
                    try {
                        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                            mediaPlayer.stop();
                        }
                        stopBackgroundService();
                        Intent intent = new Intent(VIPCallComming.this, CallAccept.class);
                        intent.putExtra("name", name);
                        intent.putExtra("country", country);
                        intent.putExtra("picUrl", picUrl);
                        intent.putExtra("video", video);
                        intent.putExtra("age", ageValue);
                        startActivity(intent);
                        // Clearing the gate keeps the fifteen-second task from also opening
                        // MainActivity after the call has been accepted.
                        controlHandler = false;
                        finish();
                    }catch (Exception e){}
                }else {
                    // Initialize SharedPreferences
                    profilePrefs = getSharedPreferences("profile", Context.MODE_PRIVATE);
                    // Kept in a field so that onActivityResult can later store a chosen picture
                    // under "imageVideoCall".
                    prefsEditor = profilePrefs.edit();

                    Dialog dialog = new Dialog(VIPCallComming.this);
                    dialog.setContentView(R.layout.vip_call_dialog);

                    ImageView constdilogcross = dialog.findViewById(R.id.crossvip);
                    ImageView imageAcceptProfile = dialog.findViewById(R.id.imageAcceptProfile);
                    ImageView bgimageAcceptProfile = dialog.findViewById(R.id.bgimageAcceptProfile);
                    ImageView imageAcceptProfileuser = dialog.findViewById(R.id.imageAcceptProfileuser);
                    ImageView bgimageAcceptProfileuser = dialog.findViewById(R.id.bgimageAcceptProfileuser);
                    TextView nameloading = dialog.findViewById(R.id.loadingname);
                    TextView ageloading = dialog.findViewById(R.id.loadingage);
                    TextView countryloading = dialog.findViewById(R.id.loadingcountry);
                    RelativeLayout beVip = dialog.findViewById(R.id.becomevipbtn);
                    if (currentUser != null) {
                        String userId = currentUser.getUid();
                        final FirebaseDatabase database = FirebaseDatabase.getInstance();
                        DatabaseReference userRef = database.getReference().child("UsersProfile").child(userId);
                        // Each non-premium tap attaches a new listener, so any earlier one is
                        // removed first to leave only one active.
                        if (userProfileRef != null && userProfileListener != null) {
                            userProfileRef.removeEventListener(userProfileListener);
                        }
                        userProfileRef = userRef;
                        // A persistent listener: it fires again on every change to the user's
                        // profile until onDestroy or the next tap removes it.
                        userProfileListener = userRef.addValueEventListener(new ValueEventListener() {
                            @Override
                            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                if (dataSnapshot.exists()) {
                                    // Populate your UI with the retrieved data
                                    String assignedImageUrl = dataSnapshot.child("assignedImageUrl").getValue(String.class);
                                    // A non-empty "imageVideoCall" preference wins over the
                                    // profile's assignedImageUrl. For example, once a picture URI
                                    // has been saved, it is shown even if assignedImageUrl is set.
                                    if (profilePrefs.getString("imageVideoCall", "").equals("")){
                                        Glide.with(VIPCallComming.this).load(assignedImageUrl).into(imageAcceptProfileuser);
                                    }else {
                                        Glide.with(VIPCallComming.this).load(profilePrefs.getString("imageVideoCall",null)).into(imageAcceptProfileuser);
                                    }


                                }
                            }

                            @Override
                            public void onCancelled(@NonNull DatabaseError databaseError) {
                                Log.w("TAG", "Failed to read value.", databaseError.toException());
                            }
                        });
                    }

                    // The purchase screen opens on top; this activity is not finished, so
                    // returning lands back on the dialog.
                    beVip.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(VIPCallComming.this, AppPurchaseActivity.class);
                            startActivity(intent);
                        }
                    });

                    constdilogcross.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    imageAcceptProfile.startAnimation(AnimationUtils.loadAnimation(VIPCallComming.this, R.anim.slide));
                    bgimageAcceptProfile.startAnimation(AnimationUtils.loadAnimation(VIPCallComming.this, R.anim.slide));
                    imageAcceptProfileuser.startAnimation(AnimationUtils.loadAnimation(VIPCallComming.this, R.anim.slide_righttoleft));
                    bgimageAcceptProfileuser.startAnimation(AnimationUtils.loadAnimation(VIPCallComming.this, R.anim.slide_righttoleft));

                    Glide.with(VIPCallComming.this).load(picUrl).into(imageAcceptProfile);
                    nameloading.setText(name);
                    countryloading.setText(country);
                    ageloading.setText(Integer.toString(ageValue));
                    // A transparent window background lets the dialog layout's own shape show
                    // instead of the default dialog frame.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    try {
                        dialog.show();
                    }catch (Exception e){}
                    // Once the dialog opens, neither delayed task runs, so the timeout no longer
                    // closes the screen.
                    controlHandler = false;

                }

            }
        });

        reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Plays the drop sound before the screen closes; the player belongs to this
                // activity, so the sound is not stopped first.
                if (mediaPlayer1 != null){
                    mediaPlayer1.start();
                }
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }

                // Restarts the service stopped in onCreate and onResume; onDestroy starts it again
                // as well.
                restartBackgroundService();
                controlHandler = false;
                finish();
            }
        });
    }
    private BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Close this activity
            finish();
        }
    };
    /**
     * Walks the children in iteration order and returns the one at a random position, because the
     * snapshot offers no direct index lookup.
     */
    private DataSnapshot getRandomChild(DataSnapshot dataSnapshot) {
        int childCount = (int) dataSnapshot.getChildrenCount();
        // Math.random is in [0, 1), so the index runs from 0 to childCount - 1. For example, with
        // 5 children and a draw of 0.73, 0.73 × 5 = 3.65 truncates to 3, so the fourth child is
        // returned.
        int randomChildIndex = (int) (Math.random() * childCount);

        int currentIndex = 0;
        for (DataSnapshot childSnapshot : dataSnapshot.getChildren()) {
            if (currentIndex == randomChildIndex) {
                return childSnapshot;
            }
            currentIndex++;
        }

        // If no random child is found (shouldn't happen), return the first child.
        return dataSnapshot.getChildren().iterator().next();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Stops the service again after any pause, since something run while paused may have
        // started it.
        stopBackgroundService();
        // Only a ring paused by onPause is resumed; the flag is then cleared whether or not a ring
        // resumed.
        if (ringPausedOnPause && mediaPlayer != null) {
            mediaPlayer.start();
        }
        ringPausedOnPause = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the gate on pause also stops the timeout if the screen is merely covered, not
        // just closed. A playing ring is paused here and resumes in onResume.
        controlHandler = false;
        // Pausing rather than stopping keeps the player ready, so onResume can call start again.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            ringPausedOnPause = true;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the gate so that any pending delayed task does nothing once the activity is gone.
        controlHandler = false;
        // Detaches the profile listener from the dialog path; without this it would keep firing
        // Glide loads into a destroyed activity.
        if (userProfileRef != null && userProfileListener != null) {
            userProfileRef.removeEventListener(userProfileListener);
        }
        // Restarts the service on every way out, including the timeout and accept paths that did
        // not restart it themselves.
        restartBackgroundService();
    }
    @Override
    protected void onStop() {
        super.onStop();
        // Also clears the gate here, so a screen that is fully hidden neither shows the call view
        // nor times out.
        controlHandler = false;
    }

    @Override
    public void onBackPressed() {
        // Disable back button
        Toast.makeText(this, "Please Accept OR Reject call", Toast.LENGTH_SHORT).show();
    }
    private void restartBackgroundService() {
        // Starts or re-delivers to the same service class that stopBackgroundService stops.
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
        // Stores the returned URI as a trimmed string under "imageVideoCall", where the profile
        // listener reads it on its next run in preference to assignedImageUrl.
        if(resultCode == Activity.RESULT_OK){
            Uri uri = data.getData();
            prefsEditor.putString("imageVideoCall", uri.toString().trim());
            prefsEditor.commit();
            imageAcceptProfileuser.setImageURI(uri);

        }
    }
}
