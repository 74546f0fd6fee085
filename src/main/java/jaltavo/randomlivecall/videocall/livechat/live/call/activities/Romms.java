/*
 * Shows a room-selection screen only to signed-in users. With no current Firebase user, it opens
 * SelectAvatar and stops before any view setup. Otherwise it fills three text views with randomly
 * generated "Online:" counts, refreshed by a Handler loop. It gates each call room on the premium
 * flag from SharedPref and records "A" under "check_activity" in the "MyPrefs" preferences. The
 * refresh loop started in onCreate runs until onDestroy clears the Handler's queue.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.Random;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;
import jaltavo.randomlivecall.videocall.livechat.live.call.WEBrtc.ReadyCallActivity;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.SharedPref;

public class Romms extends AppCompatActivity {
    ImageView back;
    RelativeLayout callRoom1;
    RelativeLayout callRoom2;
    RelativeLayout callRoom3;
    CardView prime;
    FirebaseAnalytics firebaseAnalytics;
    TextView text1, text2, text3;
    ImageView proBtn;

    private FirebaseAuth mAuth;
    FirebaseUser currentUser;
    /**
     * Static, so every instance of this activity shares one SharedPref, which is replaced on each
     * onCreate using the newest activity as its context.
     */
    private static SharedPref sharedPref;
    /**
     * Stays null when onCreate returns early for a missing user, which is why onDestroy checks it
     * before clearing callbacks.
     */
    Handler  handler;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_romms);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        sharedPref = new SharedPref(this);
        mAuth = FirebaseAuth.getInstance();
        currentUser=mAuth.getCurrentUser();
// finish() alone does not end onCreate, so the return is what keeps the view lookups, listeners
// and preference write from running for a signed-out user.
if(currentUser==null){
    startActivity(new Intent(Romms.this, SelectAvatar.class));
    finish();
    return;
}
        text1 = findViewById(R.id.a);
        text2 = findViewById(R.id.b);
        text3 = findViewById(R.id.c);
        proBtn = findViewById(R.id.proBtn);
        // Premium users see the start drawable on proBtn; others keep whatever image the layout
        // declares.
        if (sharedPref.getPremium()) {
            proBtn.setImageResource(R.drawable.start);
        }
        handler =new Handler();
        Runnable dynamicViewsCounter = new Runnable() {
            @Override
            public void run() {

                int countA = (new Random().nextInt(899)) + 400; // Random number between 400-1298
                int countB = (new Random().nextInt(899)) + 500; // Random number between 500-1398
                int countC = (new Random().nextInt(899)) + 2300; // Random number between 2300-3198

                // Set the counts to respective TextViews
                text1.setText("Online:" + countA);
                text2.setText("Online:" + countB);
                text3.setText("Online:" + countC);

                // Repeat every second
                handler.postDelayed(this, 1000);
            }
        };
        // The first update comes 2000 ms after onCreate, and each run then reposts itself with a
        // 1000 ms delay. So counts change every second until onDestroy removes the callbacks, and
        // the layout's own text shows before the first run.
        handler.postDelayed(dynamicViewsCounter, 2000);




        // Both this button and the system back action start MainActivity and finish this screen,
        // instead of simply popping the back stack.
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Romms.this, MainActivity.class));
                finish();
            }
        });

        findViewById(R.id.prime).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Romms.this, AppPurchaseActivity.class));
            }
        });

        findViewById(R.id.callRoom1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rooms 1 and 2 act only for premium users, and a tap from anyone else does
                // nothing. Room 3 sends non-premium users to AppPurchaseActivity instead. All
                // three rooms pass the same "room" extra value "A".
                if (sharedPref.getPremium()) {
                    startActivity(new Intent(Romms.this, ReadyCallActivity.class)
                            .putExtra("room", "A"));
                    // Finishing removes this screen from the back stack, so leaving
                    // ReadyCallActivity does not return here.
                    finish();
                }
            }
        });

        findViewById(R.id.callRoom2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sharedPref.getPremium()) {
                    startActivity(new Intent(Romms.this, ReadyCallActivity.class)
                            .putExtra("room", "A"));
                    finish();
                }
            }
        });

        findViewById(R.id.callRoom3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sharedPref.getPremium()) {
                    startActivity(new Intent(Romms.this, ReadyCallActivity.class)
                            .putExtra("room", "A"));
                    finish();
                } else {
                    startActivity(new Intent(Romms.this, AppPurchaseActivity.class));
                }
            }
        });
        // Store data in SharedPreferences
        SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        // Written on every onCreate that passes the user check; apply() saves to disk
        // asynchronously without blocking the main thread.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("check_activity", "A");
        editor.apply();
    }



    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            // Passing null removes every pending post, including the self-reposting counter, so
            // the loop cannot touch this activity's views after it is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }







    @Override
    public void onBackPressed() {
        startActivity(new Intent(Romms.this, MainActivity.class));
        finish();
    }



}
