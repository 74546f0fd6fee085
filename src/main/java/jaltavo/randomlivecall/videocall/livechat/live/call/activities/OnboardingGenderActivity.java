/*
 * Lets a user who is not yet signed in pick a gender from three rows, with Continue disabled until
 * a choice exists. Users who are already signed in go straight to MainActivity. selectChoice is
 * the single path for every selection. It records the choice, restyles the rows and enables
 * Continue, and it logs analytics and animates only for real taps. onContinue writes the choice to
 * the "JaltaVo" preferences and opens OnboardingNameActivity. restorePreviousChoiceIfAny reads the
 * same keys back when the user returns here.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import com.google.firebase.auth.FirebaseAuth;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.AppAnalytics;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.MotionUtils;

/**
 * Onboarding step — Gender.
 * Male / Female / Prefer-not to say.
 *
 * Persists screen choice + backend-compatible gender string into SharedPreferences
 * for later onboarding steps:
 *   pendingBackendGender  → "male" | "female"
 *   pendingUiGender       → "male" | "female" | "prefer_not"
 */
public class OnboardingGenderActivity extends BaseActivity {

    public static final String KEY_BACKEND_GENDER = "pendingBackendGender";
    public static final String KEY_UI_GENDER = "pendingUiGender";
    public static final String KEY_GENDER_STEP_PASSED = "genderStepPassed";

    private static final int CHOICE_NONE = -1;
    private static final int CHOICE_MALE = 0;
    private static final int CHOICE_FEMALE = 1;
    private static final int CHOICE_PREFER_NOT = 2;

    private LinearLayout optionMale;
    private LinearLayout optionFemale;
    private LinearLayout optionPreferNot;
    private ImageView checkMale;
    private ImageView checkFemale;
    private ImageView checkPreferNot;
    private AppCompatButton btnContinue;
    private View backBtn;

    /**
     * CHOICE_NONE until a row is tapped or a saved choice is restored. onContinue refuses to
     * proceed while it stays at that value.
     */
    private int selectedChoice = CHOICE_NONE;
    private boolean continueEnabled = false;
    /**
     * Stays false during the restore in onCreate, so the pulse in setContinueEnabled fires only
     * after setUpMotion has run.
     */
    private boolean motionReady = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding_gender);

        // The return stops view binding for signed-in users, who skip onboarding.
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            return;
        }

        optionMale       = findViewById(R.id.optionMale);
        optionFemale     = findViewById(R.id.optionFemale);
        optionPreferNot  = findViewById(R.id.optionPreferNot);
        checkMale        = findViewById(R.id.checkMale);
        checkFemale      = findViewById(R.id.checkFemale);
        checkPreferNot   = findViewById(R.id.checkPreferNot);
        btnContinue      = findViewById(R.id.btnContinue);
        backBtn          = findViewById(R.id.backBtn);

        backBtn.setOnClickListener(v -> onBackPressed());
        optionMale.setOnClickListener(v -> selectChoice(CHOICE_MALE, true));
        optionFemale.setOnClickListener(v -> selectChoice(CHOICE_FEMALE, true));
        optionPreferNot.setOnClickListener(v -> selectChoice(CHOICE_PREFER_NOT, true));
        btnContinue.setOnClickListener(v -> onContinue());
        AppAnalytics.logOnboardingScreenView(this, "gender", "gender");
        // Order matters: the restore may select a row and enable Continue before motionReady is
        // set, so nothing animates on entry. setContinueEnabled then disables Continue only when
        // nothing was restored.
        restorePreviousChoiceIfAny();
        setContinueEnabled(selectedChoice != CHOICE_NONE);
        setUpMotion();
    }

    private void setUpMotion() {
        motionReady = true;
        MotionUtils.attachPressScale(backBtn);
        MotionUtils.attachPressScale(optionMale);
        MotionUtils.attachPressScale(optionFemale);
        MotionUtils.attachPressScale(optionPreferNot);
        MotionUtils.attachPressScale(btnContinue);
        MotionUtils.enterContent(findViewById(R.id.tvHeading),
                findViewById(R.id.optionsList),
                btnContinue);
        MotionUtils.advancePip(findViewById(R.id.pipTwo));
    }

    /**
     * animate false is used only by the restore and skips both analytics and animation. For
     * example, a saved "female" restyles the rows and enables Continue silently.
     */
    private void selectChoice(int choice, boolean animate) {
        int previous = selectedChoice;
        selectedChoice = choice;
        applySelectionUi();
        setContinueEnabled(true);
        if (animate) {
            AppAnalytics.logGenderSelect(this,
                    toBackendGender(choice), toUiGender(choice));
        }
        if (animate) animateSelectionChange(previous, choice);
    }

    private void applySelectionUi() {
        styleRow(optionMale, checkMale, selectedChoice == CHOICE_MALE);
        styleRow(optionFemale, checkFemale, selectedChoice == CHOICE_FEMALE);
        styleRow(optionPreferNot, checkPreferNot, selectedChoice == CHOICE_PREFER_NOT);
    }

    private void styleRow(View row, ImageView check, boolean selected) {
        row.setBackgroundResource(selected ? R.drawable.bg_option_row_selected : R.drawable.bg_option_row);
        check.setImageResource(selected ? R.drawable.ic_check_filled : R.drawable.ic_check_circle);
    }

    private void setContinueEnabled(boolean enabled) {
        // The pulse plays only on a real toggle. Selecting a second row while Continue is already
        // enabled gives no pulse.
        boolean changed = enabled != continueEnabled;
        continueEnabled = enabled;
        btnContinue.setEnabled(enabled);
        if (enabled) {
            btnContinue.setBackgroundResource(R.drawable.bg_button);
            btnContinue.setTextColor(ContextCompat.getColor(this, R.color.buttonText1));
        } else {
            btnContinue.setBackgroundResource(R.drawable.bg_button_disabled);
            btnContinue.setTextColor(ContextCompat.getColor(this, R.color.disabledText));
        }
        if (changed && motionReady) {
            MotionUtils.pulseStateChange(btnContinue);
        }
    }

    private void animateSelectionChange(int previous, int next) {
        // Tapping the already selected row gives no animation. From CHOICE_NONE there is no row to
        // deselect.
        if (previous == next) return;
        MotionUtils.selectRow(rowFor(next));
        MotionUtils.popCheck(checkFor(next));
        if (previous != CHOICE_NONE) {
            MotionUtils.deselectRow(rowFor(previous));
        }
    }

    /**
     * Any value other than female or prefer-not falls back to the male row. selectChoice never
     * passes CHOICE_NONE here.
     */
    private View rowFor(int choice) {
        if (choice == CHOICE_FEMALE) return optionFemale;
        if (choice == CHOICE_PREFER_NOT) return optionPreferNot;
        return optionMale;
    }

    private ImageView checkFor(int choice) {
        if (choice == CHOICE_FEMALE) return checkFemale;
        if (choice == CHOICE_PREFER_NOT) return checkPreferNot;
        return checkMale;
    }

    private void onContinue() {
        // Guards the write even though the button is disabled while nothing is selected.
        if (selectedChoice == CHOICE_NONE) return;

        // Later steps read these keys from the "JaltaVo" preferences file. apply() writes
        // asynchronously, so the next activity is started before the write may be on disk.
        SharedPreferences prefs = getSharedPreferences("JaltaVo", MODE_PRIVATE);
        String backend = toBackendGender(selectedChoice);
        String ui = toUiGender(selectedChoice);
        prefs.edit()
                .putString(KEY_BACKEND_GENDER, backend)
                .putString(KEY_UI_GENDER, ui)
                .putBoolean(KEY_GENDER_STEP_PASSED, true)
                // Also store the backend gender under the "Gender" key.
                .putString("Gender", backend)
                .apply();

        AppAnalytics.logStepContinue(this, "gender", "gender");
        AppAnalytics.setGenderProperty(this, ui);

        startActivity(new Intent(this, OnboardingNameActivity.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        // Always goes to SelectLanguage, whatever the back stack holds.
        startActivity(new Intent(this, SelectLanguage.class));
        finish();
    }

    private void restorePreviousChoiceIfAny() {
        SharedPreferences prefs = getSharedPreferences("JaltaVo", MODE_PRIVATE);
        // A missing or unknown value matches none of the branches, so nothing is selected and
        // Continue stays disabled.
        String ui = prefs.getString(KEY_UI_GENDER, "");
        if ("female".equals(ui)) selectChoice(CHOICE_FEMALE, false);
        else if ("prefer_not".equals(ui)) selectChoice(CHOICE_PREFER_NOT, false);
        else if ("male".equals(ui)) selectChoice(CHOICE_MALE, false);
    }

    /**
     * Only female maps to "female". Prefer-not (2) maps to "male" here, while toUiGender keeps
     * "prefer_not" for it.
     */
    static String toBackendGender(int choice) {
        if (choice == CHOICE_FEMALE) return "female";
        return "male";
    }

    static String toUiGender(int choice) {
        if (choice == CHOICE_FEMALE) return "female";
        if (choice == CHOICE_PREFER_NOT) return "prefer_not";
        return "male";
    }
}
