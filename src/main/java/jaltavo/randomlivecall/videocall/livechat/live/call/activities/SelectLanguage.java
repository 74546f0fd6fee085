/*
 * Lets the user choose the app's display language from seventeen flagged rows, then applies it and
 * moves on. onCreate binds the rows and gives them one shared click listener. Each tap maps the
 * row's view id to a language code and highlights the row through onLanguageSelected, which also
 * stores the row's resource entry name in "MyPrefsFile". At start-up the highlighted row comes
 * from AppLocale.current() first, then the stored entry name, then the device language. Done
 * stores the row's label, applies the code through AppLocale, and goes to onboarding or to
 * settings depending on whether a Firebase user was signed in when the screen was created. The
 * back press follows the same split.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.Locale;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.AppAnalytics;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.AppLocale;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.MotionUtils;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.SharedPref;

public class SelectLanguage extends AppCompatActivity {

    /**
     * Holds "selectedLanguage", the resource entry name of the last highlighted row (for example
     * "germanText"), which onCreate reads back to restore the highlight.
     */
    private static final String PREFS_NAME = "MyPrefsFile";

    SharedPref sharedPref;

    private FirebaseAuth mAuth;
    /**
     * Read once in onCreate and never refreshed. Null selects the onboarding behaviour for the
     * back button's visibility, the Done routing and onBackPressed.
     */
    private FirebaseUser currentUser;

    private TextView    englishTextView, hindiTextView, indonesiaTextView,
            koreaText, arabicText, spanishText, portuguesText, germanText, frenchText,
            italianText, hebrewText, japaneseText, malayText, romanianText,
            russianText, turkishText, vietnameseText;

    /**
     * This is the only row that resetTextViews un-highlights, so it must point at the row that
     * carries the check mark; that keeps a single row highlighted at a time.
     */
    private TextView  selectedTextView;   // reassigned as user taps
    private Button    btnDone;

    // Track selection state
    private String  selectedLangCode  = "";
    /**
     * Visible label of the chosen row, stored in "AppSettings" on Done. An empty selectedLangCode
     * above means nothing is chosen yet, which keeps Done disabled and makes its click return
     * early.
     */
    private String  selectedLangName  = "";

    /**
     * Resource id of the restored or preselected row, or 0 when getIdentifier finds no match. Taps
     * do not update it.
     */
    int selectedId;

    /* ─────────────────────────────────────────────────────────────────────────
     *  LIFECYCLE
     * ───────────────────────────────────────────────────────────────────────── */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_select_language);

        sharedPref = new SharedPref(this);
        mAuth      = FirebaseAuth.getInstance();
        currentUser = mAuth.getCurrentUser();



        // Logged on every creation, whether or not a user is signed in.
        AppAnalytics.logOnboardingScreenView(this, "language", "language");

        // ── Bind views ────────────────────────────────────────────────────────
        englishTextView   = findViewById(R.id.englishTextView);
        hindiTextView      = findViewById(R.id.hindiTextView);
        indonesiaTextView  = findViewById(R.id.indonesiaTextView);
        koreaText          = findViewById(R.id.koreaText);
        arabicText         = findViewById(R.id.arabicText);
        spanishText        = findViewById(R.id.spanishText);
        portuguesText      = findViewById(R.id.portuguesText);
        germanText         = findViewById(R.id.germanText);
        frenchText         = findViewById(R.id.frenchText);
        italianText        = findViewById(R.id.italianText);
        hebrewText         = findViewById(R.id.hebrewText);
        japaneseText       = findViewById(R.id.japaneseText);
        malayText          = findViewById(R.id.malayText);
        romanianText       = findViewById(R.id.romanianText);
        russianText        = findViewById(R.id.russianText);
        turkishText        = findViewById(R.id.turkishText);
        vietnameseText     = findViewById(R.id.vietnameseText);
        btnDone            = findViewById(R.id.btnDone);

        /* The rows sit in a ScrollView; drop any view layer on it. */
        View languageScrollView = findViewById(R.id.languageScrollView);
        if (languageScrollView != null) {
            languageScrollView.setLayerType(View.LAYER_TYPE_NONE, null);
        }

        View backBtn = findViewById(R.id.backBtn);
        if (backBtn != null) {
            backBtn.setOnClickListener(v -> onBackPressed());
            // Back is shown only to a signed-in user; without one, onBackPressed would close the
            // whole task.
            backBtn.setVisibility(currentUser == null ? View.GONE : View.VISIBLE);
            MotionUtils.attachPressScale(backBtn);
        }

        /* Hide and stop the Lottie view if the layout has one. */
        LottieAnimationView lottieAnimationView = findViewById(R.id.lottieAnimationView1);
        if (lottieAnimationView != null) {
            lottieAnimationView.setVisibility(View.GONE);
            lottieAnimationView.cancelAnimation();
        }

        // ── Set leading flags via code ──
        englishTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                ContextCompat.getDrawable(this, R.drawable.flag_en), null, null, null);
        // The start-slot flag set here is what onLanguageSelected and resetTextViews read back
        // from slot 0 and keep. These calls must therefore run before any row is selected, as they
        // do ahead of the restore step below.
        hindiTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                ContextCompat.getDrawable(this, R.drawable.flag_hi), null, null, null);
        indonesiaTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                ContextCompat.getDrawable(this, R.drawable.flag_id), null, null, null);
        koreaText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                ContextCompat.getDrawable(this, R.drawable.flag_ko), null, null, null);
        arabicText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                ContextCompat.getDrawable(this, R.drawable.flag_ar), null, null, null);
        spanishText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                ContextCompat.getDrawable(this, R.drawable.flag_es), null, null, null);
        portuguesText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                ContextCompat.getDrawable(this, R.drawable.flag_pt), null, null, null);
        germanText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                ContextCompat.getDrawable(this, R.drawable.flag_de), null, null, null);
        frenchText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                ContextCompat.getDrawable(this, R.drawable.flag_fr), null, null, null);
        italianText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                ContextCompat.getDrawable(this, R.drawable.flag_it), null, null, null);
        hebrewText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                ContextCompat.getDrawable(this, R.drawable.flag_iw), null, null, null);
        japaneseText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                ContextCompat.getDrawable(this, R.drawable.flag_ja), null, null, null);
        malayText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                ContextCompat.getDrawable(this, R.drawable.flag_ms), null, null, null);
        romanianText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                ContextCompat.getDrawable(this, R.drawable.flag_ro), null, null, null);
        russianText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                ContextCompat.getDrawable(this, R.drawable.flag_ru), null, null, null);
        turkishText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                ContextCompat.getDrawable(this, R.drawable.flag_tr), null, null, null);
        vietnameseText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                ContextCompat.getDrawable(this, R.drawable.flag_vi), null, null, null);

        // ── Done button starts disabled (no selection yet) ────────────────────
        btnDone.setEnabled(false);
        // This disabled style matches enableDoneButton's else branch. Because the button starts
        // disabled, the first enableDoneButton call with a code sees a state change and pulses.
        btnDone.setBackgroundResource(R.drawable.bg_btn_disabled_pill);
        btnDone.setTextColor(ContextCompat.getColor(this, R.color.md_theme_onSurfaceVariant));

        // ── Shared click listener for every language row ──────────────────────
        // One listener serves all rows; the language code is derived from the
        // tapped row's view id.
        View.OnClickListener languageClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast holds because this listener is attached only to the seventeen TextView
                // rows below.
                TextView tv = (TextView) v;

                // Store label for settings display
                selectedLangName = tv.getText().toString();

                // Map view id → language code
                selectedLangCode = getLangCodeFromId(tv.getId());

                // Visually update which row is selected
                onLanguageSelected(tv);
                // Logs the code, not the label; the Indonesian row reports "in".
                AppAnalytics.logLanguageSelect(SelectLanguage.this, selectedLangCode);

                // Enable and show the Done button
                enableDoneButton();
                btnDone.setVisibility(View.VISIBLE);

                // Keep the Lottie view hidden
                if (lottieAnimationView != null) {
                    lottieAnimationView.setVisibility(View.GONE);
                }
            }
        };

        // ── Attach the shared listener to every row ───────────────────────────
        englishTextView   .setOnClickListener(languageClickListener);
        hindiTextView      .setOnClickListener(languageClickListener);
        indonesiaTextView  .setOnClickListener(languageClickListener);
        koreaText          .setOnClickListener(languageClickListener);
        arabicText         .setOnClickListener(languageClickListener);
        spanishText        .setOnClickListener(languageClickListener);
        portuguesText      .setOnClickListener(languageClickListener);
        germanText         .setOnClickListener(languageClickListener);
        frenchText         .setOnClickListener(languageClickListener);
        italianText        .setOnClickListener(languageClickListener);
        hebrewText         .setOnClickListener(languageClickListener);
        japaneseText       .setOnClickListener(languageClickListener);
        malayText          .setOnClickListener(languageClickListener);
        romanianText       .setOnClickListener(languageClickListener);
        russianText        .setOnClickListener(languageClickListener);
        turkishText        .setOnClickListener(languageClickListener);
        vietnameseText     .setOnClickListener(languageClickListener);

        // ── Restore previously saved language selection ───────────────────────
        SharedPreferences sharedPreferences =
                getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        // An empty default means no row has ever been stored.
        String savedLang = sharedPreferences.getString("selectedLanguage", "");
        // The current app locale takes precedence over the saved pref; with
        // neither, fall back to the device language.
        String appLocale = AppLocale.current();
        // Example: if AppLocale.current() gives "iw", languageRowForCode returns R.id.hebrewText,
        // and getResourceEntryName turns that into "hebrewText", which replaces savedLang. An
        // unknown code yields 0 and leaves savedLang as stored.
        if (appLocale != null) {
            int rowId = languageRowForCode(appLocale);
            if (rowId != 0) savedLang = getResources().getResourceEntryName(rowId);
        }
        if (!savedLang.isEmpty()) {
            // savedLang was stored as the resource entry name,
            // so we look up the id from that name
            selectedId = getResources().getIdentifier(savedLang, "id", getPackageName());
            if (selectedId != 0) {
                TextView savedTv = findViewById(selectedId);
                if (savedTv != null) {
                    // Assigned before onLanguageSelected, so resetTextViews clears this same row
                    // and it is then highlighted again. onLanguageSelected also rewrites the same
                    // entry name to MyPrefsFile.
                    selectedTextView = savedTv;
                    onLanguageSelected(savedTv);

                    // Re-enable Done since there is already a selection
                    selectedLangCode = getLangCodeFromId(selectedId);
                    selectedLangName = savedTv.getText().toString();
                    enableDoneButton();
                    btnDone.setVisibility(View.VISIBLE);
                    // Scrolls the restored row into view if it lies below the visible area.
                    revealSelectedRow(savedTv);
                }
            }
        } else {
            // Nothing saved: preselect the device language.
            preselectDeviceLanguage();
        }

        // Also switches the system bars to the light appearance.
        applyWindowInsets();

        MotionUtils.attachPressScale(btnDone);
        MotionUtils.enterContent(
                findViewById(R.id.header),
                findViewById(R.id.languageScrollView),
                btnDone);

        // ── Done button saves effective locale and continues ─────────────────
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A guard for the click itself, on top of the disabled state, so an empty code
                // never reaches AppLocale.apply.
                if (selectedLangCode == null || selectedLangCode.isEmpty()) return;

                // Save display name (shown in settings)
                SharedPreferences settingsPrefs =
                        getSharedPreferences("AppSettings", MODE_PRIVATE);
                SharedPreferences.Editor editor = settingsPrefs.edit();
                // Stores the label text as shown in the current UI language, not the code.
                editor.putString("selected_language", selectedLangName);
                editor.apply();

                // Apply the chosen locale
                AppLocale.apply(SelectLanguage.this, selectedLangCode);

                // Report the chosen UI language to Analytics.
                AppAnalytics.setLanguageProperty(SelectLanguage.this, selectedLangCode);

                if (currentUser == null) {
                    // Onboarding flow — continue to gender / onboarding
                    AppAnalytics.logStepContinue(SelectLanguage.this, "language", "language");
                    startActivity(new Intent(SelectLanguage.this, OnboardingGenderActivity.class));
                    // Finishing removes this screen from the back stack, so back from the gender
                    // screen does not return here.
                    finish();
                } else {
                    // Settings flow — go back to Settings
                    startActivity(new Intent(SelectLanguage.this, SetingActivity.class));
                    recreate(); // force re-inflate with the new locale's strings
                    finish();
                }
            }
        });
    }

    /**
     * Derives the enabled state from selectedLangCode rather than from its caller, and pulses only
     * when the enabled flag actually flips. Trace: on the first tap after the disabled start,
     * isEnabled is false and enableable is true, so the state changes and the button pulses. On a
     * second tap both are true, so there is no pulse.
     */
    private void enableDoneButton() {
        boolean enableable = selectedLangCode != null && !selectedLangCode.isEmpty();
        boolean changingEnabledState = btnDone.isEnabled() != enableable;
        if (enableable) {
            btnDone.setEnabled(true);
            btnDone.setBackgroundResource(R.drawable.bg_btn_pill);
            btnDone.setTextColor(ContextCompat.getColor(SelectLanguage.this, R.color.white));
        } else {
            btnDone.setEnabled(false);
            btnDone.setBackgroundResource(R.drawable.bg_btn_disabled_pill);
            btnDone.setTextColor(ContextCompat.getColor(SelectLanguage.this, R.color.md_theme_onSurfaceVariant));
        }
        if (changingEnabledState) MotionUtils.pulseStateChange(btnDone);
    }

    /**
     * Pads the header by the top bar inset and the bottom action by the
     * bottom bar inset, keeping their original padding as the base.
     */
    private void applyWindowInsets() {
        final View root = findViewById(R.id.root);
        final View header = findViewById(R.id.header);
        final View action = findViewById(R.id.bottomActionContainer);
        // Root hosts the insets listener and is required. Header and action are optional and are
        // padded only if present.
        if (root == null) return;

        // The base padding is captured once, outside the listener, and each dispatch adds the
        // inset to this base rather than to the current padding. Repeated dispatches therefore
        // don't add up: with a 16 px base and a 72 px status bar the top padding is 88 every time,
        // not 88 then 160.
        final int headerTop = header == null ? 0 : header.getPaddingTop();
        final int actionBottom = action == null ? 0 : action.getPaddingBottom();

        ViewCompat.setOnApplyWindowInsetsListener(root, (view, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());

            if (header != null) {
                header.setPadding(
                        header.getPaddingLeft(),
                        headerTop + bars.top,
                        header.getPaddingRight(),
                        header.getPaddingBottom());
            }

            if (action != null) {
                action.setPadding(
                        action.getPaddingLeft(),
                        action.getPaddingTop(),
                        action.getPaddingRight(),
                        actionBottom + bars.bottom);
            }
            // Consuming the insets stops child views from receiving and applying them a second
            // time.
            return WindowInsetsCompat.CONSUMED;
        });
        // Triggers the first dispatch so the padding is set without waiting for a later insets
        // change.
        ViewCompat.requestApplyInsets(root);
        applyLightBars();
    }

    /**
     * Requests the light appearance for the system bars.
     */
    private void applyLightBars() {
        WindowInsetsControllerCompat controller =
                WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        // The light appearance draws dark status and navigation icons, suited to a light
        // background.
        controller.setAppearanceLightStatusBars(true);
        controller.setAppearanceLightNavigationBars(true);
    }

    private void revealSelectedRow(@NonNull View row) {
        final ScrollView scroll = findViewById(R.id.languageScrollView);
        if (scroll == null) return;
        final SelectLanguage activity = this;
        // Posting defers the measurement until after layout. Called from onCreate, the row's
        // position and the scroll height would still be zero.
        scroll.post(() -> {
            final Rect rect = new Rect();
            row.getDrawingRect(rect);
            // Converts the row's own rectangle into the scroll view's content coordinates, so it
            // can be compared with the scroll offset.
            scroll.offsetDescendantRectToMyCoords(row, rect);
            // Example: with scrollY 0, height 1200 and no bottom padding, visibleBottom is 1200. A
            // row ending at 1350 on a 2.75-density screen scrolls by 150 + round(22.0) = 172 px.
            // Rows already visible, or above the view, cause no scrolling; this only ever scrolls
            // down.
            final int visibleBottom = scroll.getScrollY()
                    + scroll.getHeight() - scroll.getPaddingBottom();
            if (rect.bottom > visibleBottom) {
                final int margin = Math.round(activity.getResources()
                        .getDisplayMetrics().density * 8f);
                scroll.scrollBy(0, rect.bottom - visibleBottom + margin);
            }
        });
    }

    /**
     * Selects the row matching the device language; languages without a row
     * fall back to English.
     */
    private void preselectDeviceLanguage() {
        // languageRowForDeviceLocale never returns 0, so row is null only if the layout lacks that
        // row, in which case nothing is preselected.
        final int rowId = languageRowForDeviceLocale();
        final TextView row = findViewById(rowId);
        if (row == null) return;

        // Unlike the restore path, this assigns the fields itself and then highlights;
        // onLanguageSelected also stores this row's entry name, so the next launch restores it.
        selectedId = rowId;
        selectedTextView = row;
        onLanguageSelected(row);
        selectedLangCode = getLangCodeFromId(rowId);
        selectedLangName = row.getText().toString();
        enableDoneButton();
        btnDone.setVisibility(View.VISIBLE);
        revealSelectedRow(row);
    }

    private int languageRowForDeviceLocale() {
        final String language = Locale.getDefault().getLanguage();
        if (language == null) return R.id.englishTextView;
        // Lowercased with Locale.ROOT so matching doesn't depend on the device's case rules. Both
        // the legacy and current ISO codes for Indonesian and Hebrew are matched, since Locale may
        // report either form.
        switch (language.toLowerCase(Locale.ROOT)) {
            case "ar": return R.id.arabicText;
            case "de": return R.id.germanText;
            case "es": return R.id.spanishText;
            case "fr": return R.id.frenchText;
            case "hi": return R.id.hindiTextView;
            case "in":
            case "id": return R.id.indonesiaTextView;
            case "it": return R.id.italianText;
            case "iw":
            case "he": return R.id.hebrewText;
            case "ja": return R.id.japaneseText;
            case "ko": return R.id.koreaText;
            case "ms": return R.id.malayText;
            case "pt": return R.id.portuguesText;
            case "ro": return R.id.romanianText;
            case "ru": return R.id.russianText;
            case "tr": return R.id.turkishText;
            case "vi": return R.id.vietnameseText;
            case "en":
            // Any language without a row, for example "zh", lands on English.
            default: return R.id.englishTextView;
        }
    }

    /**
     * Maps a language code to its row id, accepting both the old and new
     * codes for Hebrew and Indonesian. Returns 0 for unknown codes.
     */
    private int languageRowForCode(@NonNull String code) {
        // Matching here is exact and case-sensitive, unlike the device lookup, so "EN" returns 0
        // and leaves the stored selection in force.
        switch (code) {
            case "ar": return R.id.arabicText;
            case "de": return R.id.germanText;
            case "en": return R.id.englishTextView;
            case "es": return R.id.spanishText;
            case "fr": return R.id.frenchText;
            case "he":
            case "iw": return R.id.hebrewText;
            case "hi": return R.id.hindiTextView;
            case "id":
            case "in": return R.id.indonesiaTextView;
            case "it": return R.id.italianText;
            case "ja": return R.id.japaneseText;
            case "ko": return R.id.koreaText;
            case "ms": return R.id.malayText;
            case "pt": return R.id.portuguesText;
            case "ro": return R.id.romanianText;
            case "ru": return R.id.russianText;
            case "tr": return R.id.turkishText;
            case "vi": return R.id.vietnameseText;
            default:   return 0;
        }
    }

    /* ─────────────────────────────────────────────────────────────────────────
     *  HELPERS
     * ───────────────────────────────────────────────────────────────────────── */

    /**
     * Resets the currently selected row back to its default background and
     * removes its check indicator.
     */
    private void resetTextViews() {
        // Acts only when a row was highlighted before. The flag in slot 0 is kept and the check
        // mark in the end slot is dropped.
        if (selectedTextView != null) {
            selectedTextView.setBackgroundResource(R.drawable.bg_language_row);
            selectedTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    selectedTextView.getCompoundDrawablesRelative()[0],
                    null, null, null);
            MotionUtils.deselectRow(selectedTextView);
        }
    }

    /**
     * Maps a language row's view id to its language code; returns an empty
     * string for unknown ids.
     */
    private String getLangCodeFromId(int viewId) {
        // Indonesian and Hebrew map to the legacy codes "in" and "iw"; languageRowForCode accepts
        // both forms, so a code read back through AppLocale still finds its row.
        if      (viewId == R.id.englishTextView)  return "en";
        else if (viewId == R.id.hindiTextView)     return "hi";
        else if (viewId == R.id.indonesiaTextView) return "in";
        else if (viewId == R.id.koreaText)         return "ko";
        else if (viewId == R.id.arabicText)        return "ar";
        else if (viewId == R.id.spanishText)       return "es";
        else if (viewId == R.id.portuguesText)     return "pt";
        else if (viewId == R.id.germanText)        return "de";
        else if (viewId == R.id.frenchText)        return "fr";
        else if (viewId == R.id.italianText)       return "it";
        else if (viewId == R.id.hebrewText)        return "iw"; // "iw" = Android locale code for Hebrew
        else if (viewId == R.id.japaneseText)      return "ja";
        else if (viewId == R.id.malayText)         return "ms";
        else if (viewId == R.id.romanianText)      return "ro";
        else if (viewId == R.id.russianText)       return "ru";
        else if (viewId == R.id.turkishText)       return "tr";
        else if (viewId == R.id.vietnameseText)    return "vi";

        // An unknown id yields "", which leaves enableDoneButton in its disabled branch and makes
        // the Done click return early.
        return "";
    }

    /**
     * Marks the given row as selected and saves its resource entry name.
     */
    public void onLanguageSelected(TextView v) {
        // Reset comes first so the previous row loses its check mark before the new row gets one.
        resetTextViews();

        try {
            // Highlight the tapped row with the "selected" background pill
            v.setBackgroundResource(R.drawable.bg_selected_language_row);

            // Add a dark checkmark to the trailing side (right in LTR, left in RTL thanks to drawableEnd)
            Drawable icon = ContextCompat.getDrawable(this, R.drawable.ic_checkmark_dark);
            v.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    v.getCompoundDrawablesRelative()[0], null,
                    icon,
                    null);

            // Save the resource entry name (used to restore selection on next launch).
            // getResources().getResourceEntryName() converts the integer id back to its
            // XML name string (e.g. 2131362484 → "englishTextView").
            SharedPreferences sharedPreferences =
                    getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // Runs on every selection, including restore and preselection, not just on Done. A row
            // tapped but never confirmed is therefore restored on the next launch unless the app
            // locale points elsewhere.
            editor.putString("selectedLanguage", getResources().getResourceEntryName(v.getId()));
            editor.apply();

            selectedTextView = v;
            MotionUtils.selectRow(v);

        } catch (Exception e) {
            // If any step above throws, only the stack trace is printed and selectedTextView still
            // points at the old row. The click listener still goes on to set the code and enable
            // Done.
            e.printStackTrace();
        }
    }

    /* ─────────────────────────────────────────────────────────────────────────
     *  BACK INTERCEPTION
     *    • If no user is logged in (first onboarding run) → exit the whole app
     *    • If user is logged in → go back to Settings
     * ───────────────────────────────────────────────────────────────────────── */
    @Override
    public void onBackPressed() {
        // Uses the user captured in onCreate, so signing in or out while this screen is open does
        // not change the branch.
        if (currentUser == null) {
            // First-run onboarding — exit the whole task.
            finishAffinity();
            return;
        }

        // Starts a fresh settings screen instead of popping back, and applies no locale. A row
        // tapped but not confirmed stays stored in MyPrefsFile.
        startActivity(new Intent(SelectLanguage.this, SetingActivity.class));
        finish();
    }

}
