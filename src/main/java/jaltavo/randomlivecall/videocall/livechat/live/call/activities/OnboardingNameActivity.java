/*
 * Collects the user's display name during onboarding. On creation it reads the stored UI gender
 * and the resolved country, fills the field with a suggested name, and then keeps a live preview,
 * a counter, the hint colour and the Continue button in sync through updateUiState on every text
 * change. The refresh button swaps in a new suggestion. Continue saves the trimmed name and a step
 * flag to the JaltaVo preferences, logs whether the name was kept, edited or typed relative to the
 * last suggestion, and opens AgeGateActivity. Fields such as motionReady, randomizePending,
 * lastSuggested and clearedSinceSuggestion carry state between these callbacks.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import java.util.Random;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.AppAnalytics;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.CountryResolver;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.LetterAvatar;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.MotionUtils;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.NamePoolProvider;

/**
 * Onboarding name step: suggested or typed full name, stored as
 * {@link #KEY_FULL_NAME}. Trimmed length 2–30 unlocks Continue.
 */
public class OnboardingNameActivity extends BaseActivity {
    /**
     * Public so other screens can read the saved step; both keys are written together on Continue
     * in the JaltaVo preferences file.
     */
    public static final String KEY_NAME_STEP_PASSED = "nameStepPassed";
    public static final String KEY_FULL_NAME = "pendingFullName";
    /**
     * Bounds on the trimmed name length; MAX_LEN also sets the input filter, the counter's
     * denominator and the cap passed to the name pool.
     */
    private static final int MIN_LEN = 2;
    private static final int MAX_LEN = 30;

    private AppCompatEditText etName;
    private TextView tvNameHint;
    private TextView tvNameCount;
    private TextView tvInitial;
    private TextView tvDisplayName;
    private AppCompatButton btnContinue;
    /**
     * Last state given to the button, kept so setContinueEnabled can tell a real change from a
     * repeated call.
     */
    private boolean continueEnabled = false;
    /**
     * Stays false until setUpMotion runs at the end of onCreate, so the text updates made while
     * the screen is being created apply without animation.
     */
    private boolean motionReady = false;
    /**
     * Set by the refresh button just before it replaces the text, so the next updateUiState
     * crossfades the preview; every updateUiState call clears it.
     */
    private boolean randomizePending = false;
    /**
     * Null at start so the first computed initial always counts as a change.
     */
    private String lastInitial = null;

    /**
     * One generator reused for every pool suggestion.
     */
    private final Random nameRandom = new Random();
    private String nameCountry;
    private String nameUiGender;
    /**
     * Analytics label for the country's pool, "unknown" when the provider returns none.
     */
    private String namePoolId = "unknown";
    /**
     * lastSuggested and clearedSinceSuggestion decide the source label logged on Continue;
     * lastSuggestedSource labels the randomize event.
     */
    private String lastSuggested = null;
    private String lastSuggestedSource = "legacy_fallback";
    private boolean clearedSinceSuggestion = false;

    /** Generates a short legacy fallback display name. */
    private static String generateRandomName(int minCharacters) {
        try {
            String[] firstNames = {"Alex", "Chris", "Sam", "Dan", "Jord", "Tay", "Cam", "Dev", "Ray", "Max",
                    "Kai", "Leo", "Luca", "Aria", "Mila", "Zara", "Noah", "Elia", "Nico", "Theo",
                    "Ari", "Rem", "Luc", "Ben", "Cas", "Fin", "Eli", "Oli", "Liam", "Kian",
                    "Sera", "Nora", "Vera", "Lena", "Clau", "Dami", "Gabr", "Isa", "Jona"};
            String[] middleNames = {"Ander", "Well", "Son", "Ton", "Den", "Lyn", "Ley", "Ren", "Vin", "Dric",
                    "Lian", "Anna", "Etta", "Aria", "Ella", "Iona", "Mar", "Riel", "Tian", "Ias",
                    "Ciel", "Dell", "Vian", "Thas", "Mine", "Lora", "Niel", "Lise", "Luna"};
            String[] endings = {"Son", "Ton", "Ley", "Rin", "Ver", "Den", "Lin", "Ric", "Lia", "Ine",
                    "Ra", "Don", "Ria", "Tis", "Ius", "Ion", "Iel", "Mon", "Ith", "As",
                    "Ar", "Or", "El", "En", "An", "Al", "Ta", "Ra"};
            // Joins a first, middle and ending part with spaces. With probability 3/10 it then
            // appends a space and a capital letter A to Z, and with probability 2/10 a space and a
            // digit 0 to 9.
            Random random = new Random();
            StringBuilder sb = new StringBuilder();
            sb.append(firstNames[random.nextInt(firstNames.length)]).append(" ");
            sb.append(middleNames[random.nextInt(middleNames.length)]).append(" ");
            sb.append(endings[random.nextInt(endings.length)]);
            if (random.nextInt(10) < 3) {
                sb.append(" ").append((char) (random.nextInt(26) + 65));
            }
            if (random.nextInt(10) < 2) {
                sb.append(" ").append(random.nextInt(10));
            }
            String name = sb.toString().trim();
            // Pads with a space and a lowercase letter until the count of non-space characters
            // reaches minCharacters. The shortest parts, e.g. "Sam Son Ra", already give 8, so the
            // call with 7 never enters the loop.
            while (name.replace(" ", "").length() < minCharacters) {
                char randomChar = (char) (random.nextInt(26) + 97);
                name = name + " " + randomChar;
            }
            // The longest possible result (a 4-letter first part, "Ander", a 3-letter ending and
            // both suffixes) is 18 characters, so with these lists the cut to 30 never applies.
            if (name.length() > 30) {
                name = name.substring(0, 30).trim();
            }
            return name;
        } catch (Exception e) {
            return "User";
        }
    }

    private String getTrimmedName() {
        // Treats a null Editable as empty so callers always get a non-null string.
        if (etName.getText() == null) return "";
        return etName.getText().toString().trim();
    }

    private void onContinue() {
        SharedPreferences prefs = getSharedPreferences("JaltaVo", Context.MODE_PRIVATE);
        // Without a passed gender step the user is sent back to that screen and nothing is saved.
        if (!prefs.getBoolean("genderStepPassed", false)) {
            startActivity(new Intent(OnboardingNameActivity.this, OnboardingGenderActivity.class));
            finish();
            return;
        }
        String name = getTrimmedName();
        // Re-checks the length at the moment of saving; an invalid name only disables the button.
        if (name.length() < MIN_LEN || name.length() > MAX_LEN) {
            setContinueEnabled(false);
            return;
        }
        // apply() writes to disk asynchronously, but the new values are already visible in memory
        // to the next screen.
        prefs.edit()
                .putString(KEY_FULL_NAME, name)
                .putBoolean(KEY_NAME_STEP_PASSED, true)
                .apply();
        // Example: if the suggestion "Kai Son Ra" is kept, the label is suggested_kept; if it is
        // changed to "Kai Son" without the field ever being emptied, the label is
        // suggested_edited; if the field is emptied and retyped, the label is typed unless the
        // result equals the suggestion exactly.
        String source;
        if (lastSuggested != null && name.equals(lastSuggested))
            source = "suggested_kept";
        else if (!clearedSinceSuggestion && lastSuggested != null)
            source = "suggested_edited";
        else source = "typed";
        AppAnalytics.logStepContinueName(this, name.length(), namePoolId, source);
        startActivity(new Intent(OnboardingNameActivity.this, AgeGateActivity.class));
        finish();
    }

    private void setContinueEnabled(boolean enabled) {
        // The pulse runs only when the state actually flips and motion is ready; the background
        // and text colour are reapplied on every call.
        boolean changed = enabled != continueEnabled;
        continueEnabled = enabled;
        btnContinue.setEnabled(enabled);
        if (enabled) {
            btnContinue.setBackgroundResource(R.drawable.bg_btn_gradient_active);
            btnContinue.setTextColor(ContextCompat.getColor(this, R.color.white));
        } else {
            btnContinue.setBackgroundResource(R.drawable.bg_btn_inactive);
            btnContinue.setTextColor(ContextCompat.getColor(this, R.color.txt_color_btn_inactive));
        }
        if (changed && motionReady) {
            MotionUtils.pulseStateChange(btnContinue);
        }
    }

    private void setUpMotion() {
        // Set first, after the initial updateUiState calls in onCreate have already run without
        // animation.
        motionReady = true;
        MotionUtils.attachPressScale(findViewById(R.id.btn_back_name));
        MotionUtils.attachPressScale(findViewById(R.id.btn_random_refresh));
        MotionUtils.attachPressScale(btnContinue);
        MotionUtils.enterContent(
                findViewById(R.id.cardName),
                findViewById(R.id.sectionName),
                btnContinue);
        MotionUtils.advancePip(findViewById(R.id.tvStepPill));
    }

    /**
     * Suggests a name from the country name pool, falling back to the legacy
     * generator. Bounded to MAX_LEN.
     */
    private String suggestName(String previousTrimmed) {
        // Passes the previous trimmed text, MAX_LEN and the shared generator to the pool; a null
        // result selects the legacy generator.
        String pooled = NamePoolProvider.generate(
                this, nameCountry, nameUiGender, previousTrimmed, MAX_LEN, nameRandom);
        String name;
        if (pooled != null) {
            name = pooled;
            lastSuggestedSource = "pool";
        } else {
            name = generateRandomName(7);
            // Only an exact repeat of the previous name gets a single retry.
            if (previousTrimmed != null && previousTrimmed.equals(name)) {
                name = generateRandomName(7);
            }
            lastSuggestedSource = "legacy_fallback";
        }
        // Recording the suggestion and clearing the flag here resets the Continue source
        // classification for each new suggestion, including the first one.
        lastSuggested = name;
        clearedSinceSuggestion = false;
        return name;
    }

    private void updateUiState() {
        // Runs on every text change, including programmatic setText calls.
        String trimmed = getTrimmedName();
        int len = trimmed.length();
        // Once the field has been emptied, Continue reports typed unless the final text equals the
        // suggestion.
        if (len == 0) clearedSinceSuggestion = true;
        // The input filter caps raw text at MAX_LEN characters, so after trimming only the lower
        // bound can fail here.
        boolean valid = len >= MIN_LEN && len <= MAX_LEN;

        tvNameCount.setText(len + "/" + MAX_LEN);

        // Empty input shows a placeholder string and "?" as the initial.
        String display = len == 0 ? getString(R.string.bottom_nav_profile) : trimmed;
        String initial = len == 0 ? "?" : LetterAvatar.firstLetter(trimmed);
        // Only the first-letter transition should pop; typing/backspace keeps the face calm.
        boolean initialChanged = !initial.equals(lastInitial);
        lastInitial = initial;
        // The refresh path swaps both texts inside a crossfade; other edits set them directly and
        // pop the initial only when its letter changed.
        if (randomizePending && motionReady) {
            randomizePending = false;
            MotionUtils.crossfadeSwap(
                    () -> {
                        tvDisplayName.setText(display);
                        tvInitial.setText(initial);
                    },
                    tvDisplayName, tvInitial);
        } else {
            randomizePending = false;
            tvDisplayName.setText(display);
            tvInitial.setText(initial);
            if (initialChanged && motionReady)
                MotionUtils.popInitial(tvInitial);
        }

        // The warning colour is used only for non-empty invalid text; an empty field keeps the
        // neutral colour.
        if (len != 0 && !valid) {
            tvNameHint.setTextColor(0xFFB23A5C);
        } else {
            tvNameHint.setTextColor(0xFF9A9095);
        }

        setContinueEnabled(valid);
    }

    @Override
    public void onBackPressed() {
        // Back always opens the gender screen and closes this one instead of returning to whatever
        // is below it on the stack.
        startActivity(new Intent(OnboardingNameActivity.this, OnboardingGenderActivity.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding_name);

        etName = (AppCompatEditText) findViewById(R.id.etName);
        tvNameHint = findViewById(R.id.tvNameHint);
        tvNameCount = findViewById(R.id.tvNameCount);
        tvInitial = findViewById(R.id.tvInitial);
        tvDisplayName = findViewById(R.id.tvDisplayName);
        btnContinue = findViewById(R.id.btnContinueName);

        findViewById(R.id.btn_back_name).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.btn_random_refresh).setOnClickListener(v -> {
            String next = suggestName(getTrimmedName());
            AppAnalytics.logNameRandomize(
                    this, namePoolId, lastSuggestedSource, next.length());
            // Must be set before setText, because the watcher runs updateUiState inside that call;
            // the cursor is then moved to the end of the new text.
            randomizePending = true;
            etName.setText(next);
            etName.setSelection(etName.getText() != null ? etName.getText().length() : 0);
        });
        btnContinue.setOnClickListener(v -> onContinue());

        AppAnalytics.logOnboardingScreenView(this, "name", "name");

        // The length filter counts raw characters, spaces included.
        InputFilter[] filters = new InputFilter[]{new InputFilter.LengthFilter(MAX_LEN)};
        etName.setFilters(filters);
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateUiState();
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Gender and country must be read before the first suggestName call, which uses them.
        SharedPreferences prefs = getSharedPreferences("JaltaVo", Context.MODE_PRIVATE);
        nameUiGender = prefs.getString("pendingUiGender", "");
        nameCountry = CountryResolver.resolve(this).code;
        String poolId = NamePoolProvider.poolIdForCountry(this, nameCountry);
        namePoolId = poolId != null ? poolId : "unknown";
        // This setText already triggers updateUiState through the watcher; the explicit call after
        // it also runs before setUpMotion, so neither update animates.
        etName.setText(suggestName(null));
        updateUiState();
        setUpMotion();
    }
}
