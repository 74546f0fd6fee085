package jaltavo.randomlivecall.videocall.livechat.live.call.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.FirebaseDatabase;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;

/**
 * Entry point — signed-in users go to {@link MainActivity}; guests are routed by
 * the onboarding SharedPreferences state to the first missing step
 * ({@link OnboardingGenderActivity} → {@link OnboardingNameActivity} → {@link AgeGateActivity}).
 */
public class SelectAvatar extends AppCompatActivity {

    private void updateLastLoginDate(String uid) {
        try {
            // The date uses the device's default locale and time zone.
            String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    .format(new Date());
            // The write is not awaited. The catch only covers exceptions thrown synchronously.
            FirebaseDatabase.getInstance()
                    .getReference("Users")
                    .child(uid)
                    .child("lastLoginDate")
                    .setValue(today);
        } catch (Exception e) {
            Log.e("SelectAvatar", "updateLastLoginDate: " + e.getMessage());
        }
    }

    private void go(Class<?> target) {
        startActivity(new Intent(SelectAvatar.this, target));
        // Finishing keeps this router off the back stack.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gender);

        // Already signed in -> skip onboarding straight to the main screen.
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user != null) {
            updateLastLoginDate(user.getUid());
            go(MainActivity.class);
            return;
        }

        SharedPreferences prefs = getSharedPreferences("JaltaVo", Context.MODE_PRIVATE);

        // Gender step — mandatory gate.
        if (!prefs.getBoolean("genderStepPassed", false)) {
            go(OnboardingGenderActivity.class);
            return;
        }

        // Gender passed, but name not yet saved -> back to name screen.
        String pendingName = prefs.getString(OnboardingNameActivity.KEY_FULL_NAME, "");
        // The name step counts as done only when the flag is set and a non-blank name was saved.
        if (!prefs.getBoolean(OnboardingNameActivity.KEY_NAME_STEP_PASSED, false)
                || pendingName == null
                || pendingName.trim().isEmpty()) {
            go(OnboardingNameActivity.class);
            return;
        }

        // Gender + name are ready -> age gate.
        go(AgeGateActivity.class);
    }
}
