/*
 * Collects a date of birth on three spinners, shows the resulting age live and gates onward
 * progress on it. Continue first blocks anyone under 18 locally, then asks AgeVerificationHelper.
 * Only an allowed result reaches createAccount, which signs in anonymously and writes the profile
 * before opening MainActivity. Any failure there shows the error banner and re-enables Continue,
 * so the whole step can be retried. All state beyond the spinners lives in the JaltaVo shared
 * preferences written by the earlier onboarding steps.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.annotation.Nullable;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.FirebaseDatabase;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;
import jaltavo.randomlivecall.videocall.livechat.live.call.age.AgeBlockActivity;
import jaltavo.randomlivecall.videocall.livechat.live.call.age.AgeUnknownActivity;
import jaltavo.randomlivecall.videocall.livechat.live.call.age.AgeVerificationHelper;
import jaltavo.randomlivecall.videocall.livechat.live.call.databinding.ActivityAgeGateBinding;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.AppAnalytics;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.CountryResolver;

/**
 * Last onboarding step: date of birth gives the age. Adults get their account here (anonymous
 * sign-in, then Users/<uid> from the pending onboarding prefs) and go home; minors are blocked.
 */
public class AgeGateActivity extends BaseActivity {
    private static final int ADULT_AGE = 18;
    /**
     * The year spinner lists this many years, newest first, so the oldest choice is 99 years
     * before the current year.
     */
    private static final int YEARS_SHOWN = 100;

    private ActivityAgeGateBinding binding;
    private SharedPreferences prefs;

    /** Account deleted: clears the onboarding progress and starts over from the launcher. */
    public static void startFreshOnboarding(@Nullable Context context) {
        if (context == null) {
            return;
        }
        // Clears the whole JaltaVo file, not just some keys, so every saved onboarding step starts
        // over.
        context.getSharedPreferences("JaltaVo", Context.MODE_PRIVATE).edit().clear().apply();
        // NEW_TASK lets a non-activity context start this; CLEAR_TASK drops every screen of the
        // old session.
        context.startActivity(new Intent(context, SplashActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAgeGateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        prefs = getSharedPreferences("JaltaVo", MODE_PRIVATE);
        AppAnalytics.logOnboardingScreenView(this, "age", "age");
        binding.hiUser.setText(prefs.getString(OnboardingNameActivity.KEY_FULL_NAME, ""));

        List<String> days = new ArrayList<>();
        for (int d = 1; d <= 31; d++) days.add(String.valueOf(d));
        List<String> years = new ArrayList<>();
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        // Newest year first, so the spinner position equals the years since that birth year, which
        // age() relies on.
        for (int y = thisYear; y > thisYear - YEARS_SHOWN; y--) years.add(String.valueOf(y));
        binding.spinnerDay.setAdapter(new ArrayAdapter<>(this, R.layout.item_spinner_dob, days));
        binding.spinnerMonth.setAdapter(new ArrayAdapter<>(this, R.layout.item_spinner_dob,
                Arrays.copyOf(DateFormatSymbols.getInstance().getShortMonths(), 12)));
        binding.spinnerYear.setAdapter(new ArrayAdapter<>(this, R.layout.item_spinner_dob, years));
        AdapterView.OnItemSelectedListener onChange = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                showAge();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        };
        binding.spinnerDay.setOnItemSelectedListener(onChange);
        binding.spinnerMonth.setOnItemSelectedListener(onChange);
        binding.spinnerYear.setOnItemSelectedListener(onChange);
        // Sets the starting age and the Continue state before any selection event.
        showAge();

        binding.back.setOnClickListener(v -> onBackPressed());
        binding.btnContinue.setOnClickListener(v -> onContinue());
    }

    /** Whole years since the chosen date of birth; the current year is selected first, giving 0. */
    private int age() {
        Calendar now = Calendar.getInstance();
        int month = binding.spinnerMonth.getSelectedItemPosition();
        int day = binding.spinnerDay.getSelectedItemPosition() + 1;
        // The year position is the year difference; it drops by one when this year's birthday has
        // not come yet. Example: position 25, month 5 and day 10 with the current month 3 give 24;
        // with the current month 5 and day 10 or later, the age stays 25.
        int age = binding.spinnerYear.getSelectedItemPosition();
        if (now.get(Calendar.MONTH) < month
                || (now.get(Calendar.MONTH) == month && now.get(Calendar.DAY_OF_MONTH) < day)) {
            age--;
        }
        // Clamps the -1 that comes from choosing the current year with a later birthday.
        return Math.max(age, 0);
    }

    private void showAge() {
        int age = age();
        binding.tvAgeValue.setText(String.valueOf(age));
        // Continue waits until a birth year has been picked.
        binding.btnContinue.setEnabled(age > 0);
        binding.btnContinue.setAlpha(age > 0 ? 1f : 0.5f);
    }

    private void onContinue() {
        int age = age();
        // An age under 18 never reaches the external check or account creation.
        if (age < ADULT_AGE) {
            AppAnalytics.logAgeBlocked(this, age);
            startActivity(new Intent(this, AgeBlockActivity.class));
            finish();
            return;
        }
        AppAnalytics.logStepContinueAge(this, age);
        // Disabled until the check or the account step ends, so repeated taps start nothing twice;
        // fail turns it back on.
        binding.btnContinue.setEnabled(false);
        binding.errorBanner.setVisibility(View.GONE);
        // Play's age signals can still refuse an adult date of birth; they fail open.
        AgeVerificationHelper.checkAge(this, (allowed, reason) -> {
            if (allowed) {
                createAccount(age);
                return;
            }
            // Only the age_unknown reason has its own screen; any other refusal goes to the block
            // screen.
            startActivity(new Intent(this, "age_unknown".equals(reason) ? AgeUnknownActivity.class : AgeBlockActivity.class));
            finish();
        });
    }

    private void createAccount(int age) {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        auth.signInAnonymously().addOnCompleteListener(this, task -> {
            FirebaseUser user = auth.getCurrentUser();
            // A failed sign-in and a missing user after success are treated the same.
            if (!task.isSuccessful() || user == null) {
                fail(AppAnalytics.ERROR_AUTH);
                return;
            }
            // Falls back to male when the gender step stored nothing.
            String gender = prefs.getString(OnboardingGenderActivity.KEY_BACKEND_GENDER, "male");
            String country = CountryResolver.resolve(this).code;
            Map<String, Object> profile = new HashMap<>();
            profile.put("fullName", prefs.getString(OnboardingNameActivity.KEY_FULL_NAME, ""));
            profile.put("gender", gender);
            profile.put("age", age);
            profile.put("country", country);
            // Locale.US keeps the date digits and format fixed across device languages.
            profile.put("lastLoginDate", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()));
            // setValue replaces the whole Users/<uid> record with these five fields.
            FirebaseDatabase.getInstance().getReference("Users").child(user.getUid()).setValue(profile)
                    .addOnCompleteListener(this, write -> {
                        if (!write.isSuccessful()) {
                            fail(AppAnalytics.ERROR_PROFILE);
                            return;
                        }
                        // Analytics and the home screen come only after the profile is stored, so
                        // on this path MainActivity starts with a profile in place.
                        AppAnalytics.logOnboardingComplete(this, gender, age);
                        AppAnalytics.setCountryProperty(this, country);
                        startActivity(new Intent(this, MainActivity.class));
                        finish();
                    });
        });
    }

    private void fail(String errorType) {
        AppAnalytics.logOnboardingFailed(this, errorType);
        binding.errorBanner.setVisibility(View.VISIBLE);
        // Re-enabled so that Continue retries the whole check and sign-in.
        binding.btnContinue.setEnabled(true);
    }

    @Override
    public void onBackPressed() {
        // Back returns to the name step, as the name step returns to gender.
        startActivity(new Intent(this, OnboardingNameActivity.class));
        // This screen is not kept under the name step.
        finish();
    }
}
