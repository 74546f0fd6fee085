/*
 * Builds the settings screen, where most rows log an analytics event and then open a web page,
 * another activity, a dialog or the system notification settings. Three switches (privacy blur,
 * blur myself, mute all chats) are bound in onCreate and bound again in each onResume, and the
 * last two are gated by the premium flag from SharedPref. Account deletion runs through a
 * full-screen dialog in which a confirm checkbox unlocks the delete button. That button first
 * clears the user's record under "Users" in Firebase Realtime Database, then deletes the Firebase
 * Auth user, then restarts onboarding. The signed-in user is captured once in onCreate, and the
 * deletion dialog reuses that capture.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.core.view.WindowCompat;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.FirebaseDatabase;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;
import jaltavo.randomlivecall.videocall.livechat.live.call.WEBrtc.BlockActivity;
import jaltavo.randomlivecall.videocall.livechat.live.call.chat.ChatDialogs;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.AppAnalytics;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.BlurMyselfPrefs;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.EdgeToEdgeHelper;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.NotificationStatus;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.PrivacyBlurPrefs;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.SafeExternalIntent;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.SharedPref;

/**
 * View references are looked up once in onCreate and reused by the listeners and by onResume, so
 * onCreate must finish before any of them run.
 */
public class SetingActivity extends BaseActivity {

    ImageView back;
    LinearLayout share;
    /**
     * The managesubs row is made visible only for premium users, and nothing here hides it, so for
     * other users it keeps the visibility set in the layout.
     */
    LinearLayout block, guidlines, privacy, term, deletAc, managesubs, childSafety, refundPolicy;
    LinearLayout deleteGuide;
    LinearLayout notifHelp;
    TextView notifHelpSubtitle;
    View notifHelpDot;
    /**
     * Stays null when no user was signed in at onCreate, and it is shown unchanged as the ID in
     * the delete dialog.
     */
    String currentUserId;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    SharedPref sharedPref;
    private FirebaseUser currentUser;
    private FirebaseAuth mAuth;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * sharedPref is created before the switch binders run because their listeners and premium
     * checks read it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        back = findViewById(R.id.back);
        share = findViewById(R.id.shareLl);
        block = findViewById(R.id.block);
        guidlines = findViewById(R.id.guidlines);
        privacy = findViewById(R.id.privacy);
        term = findViewById(R.id.term);
        deletAc = findViewById(R.id.deletAc);
        managesubs = findViewById(R.id.managesubs);
        childSafety = findViewById(R.id.childSafety);
        refundPolicy = findViewById(R.id.refundPolicy);
        deleteGuide = findViewById(R.id.deleteGuide);
        notifHelp = findViewById(R.id.notifHelp);
        notifHelpDot = findViewById(R.id.notifHelpDot);
        notifHelpSubtitle = findViewById(R.id.notifHelpSubtitle);
        AppAnalytics.logScreenView(this, "settings");
        sharedPref = new SharedPref(this);

        mAuth = FirebaseAuth.getInstance();
        currentUser = mAuth.getCurrentUser();
        mAuth = FirebaseAuth.getInstance();
        currentUser = mAuth.getCurrentUser();
        // With no signed-in user the screen still opens, only a toast is shown, and currentUserId
        // stays null; the delete button checks currentUser again before doing anything.
        if (currentUser == null) {
            Toast.makeText(this, "ID is empty Register again", Toast.LENGTH_SHORT).show();
        } else
            currentUserId = FirebaseAuth.getInstance().getCurrentUser().getUid();

        // The stored language is shown as saved, with "English" when nothing is stored; for
        // example, a saved "Hindi" renders as "App Language  (Hindi)".
        SharedPreferences prefs = getSharedPreferences("AppSettings", MODE_PRIVATE);
        String language = prefs.getString("selected_language", "English");
        TextView lang = findViewById(R.id.selectedLanguageText);
        lang.setText("App Language  (" + language + ")");

        bindPrivacyBlurSwitch();
        bindBlurMyselfSwitch();

        // "Mute all chats" is premium-gated; locked users get an upsell dialog.
        bindMuteAllChatsSwitch(findViewById(R.id.muteAllChatsSwitch));

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppAnalytics.logSettingsAction(SetingActivity.this, "settings_back");
                finish();
            }
        });

        // Premium status is read only here, so a premium change during the visit does not change
        // this row until the activity is created again.
        if (sharedPref.getPremium())
            managesubs.setVisibility(View.VISIBLE);


        managesubs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppAnalytics.logSettingsAction(SetingActivity.this, "settings_manage_sub");
                SafeExternalIntent.openUrl(SetingActivity.this, "https://play.google.com/store/account/subscriptions");
            }
        });

        childSafety.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppAnalytics.logSettingsAction(SetingActivity.this, "settings_child_safety");
                SafeExternalIntent.openUrl(SetingActivity.this,
                        "https://app-info.example/child-safety.html");
            }
        });


        // Despite its name, this row opens language selection. Finishing means a later return
        // builds a new instance, and that instance reads the label again in onCreate.
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppAnalytics.logSettingsAction(SetingActivity.this, "settings_language_tap");
                startActivity(new Intent(SetingActivity.this, SelectLanguage.class));
                finish();
            }
        });

        // Finishes as well, so leaving the block list starts a fresh settings screen instead of
        // resuming this one.
        block.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppAnalytics.logSettingsAction(SetingActivity.this, "settings_blocklist_tap");
                startActivity(new Intent(SetingActivity.this, BlockActivity.class));
                finish();
            }
        });


        guidlines.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppAnalytics.logSettingsAction(SetingActivity.this, "settings_guidelines");
                communityGuidlines();
            }
        });

        privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppAnalytics.logSettingsAction(SetingActivity.this, "settings_privacy_policy");
                SafeExternalIntent.openUrl(SetingActivity.this,
                        "https://app-info.example/privacy-policy.html");
            }
        });

        term.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppAnalytics.logSettingsAction(SetingActivity.this, "settings_terms");
                SafeExternalIntent.openUrl(SetingActivity.this,
                        "https://app-info.example/terms-of-use.html");
            }
        });

        refundPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppAnalytics.logSettingsAction(SetingActivity.this, "settings_refund_policy");
                SafeExternalIntent.openUrl(SetingActivity.this,
                        "https://app-info.example/refund-policy.html");
            }
        });


        deleteGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppAnalytics.logSettingsAction(SetingActivity.this, "settings_delete_guide");
                SafeExternalIntent.openUrl(SetingActivity.this,
                        "https://app-info.example/how-to-delete-your-data.html");
            }
        });

        // One-tap path to the OS app-notification settings.
        notifHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppAnalytics.logNotifSettingsOpen(SetingActivity.this, "settings");
                NotificationStatus.openSystemSettings(SetingActivity.this);
            }
        });

        // Unlike the other rows, no analytics event is logged on the tap; logging happens only
        // when deletion succeeds.
        deletAc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteData();
            }
        });

    }

    /**
     * onResume also runs right after onCreate, so on first display the switches are bound twice.
     * Each binder clears its listener before setting the checked state, so a rebind never triggers
     * a write.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Re-bind the switches so a premium change made elsewhere is picked up.
        bindPrivacyBlurSwitch();
        bindBlurMyselfSwitch();

        // The view is null-checked here, while onCreate passes the same lookup straight to the
        // @NonNull parameter.
        SwitchMaterial muteAllChats = findViewById(R.id.muteAllChatsSwitch);
        if (muteAllChats != null) bindMuteAllChatsSwitch(muteAllChats);
        // Notification status may have been changed in the OS since the last visit.
        refreshNotifHelpRow();
    }

    // Shows a dot and an alert subtitle when app notifications are blocked.
    private void refreshNotifHelpRow() {
        // Returns early so layouts without these views are tolerated.
        if (notifHelpDot == null || notifHelpSubtitle == null) return;
        boolean blocked = NotificationStatus.isBlocked(this);
        notifHelpDot.setVisibility(blocked ? View.VISIBLE : View.GONE);
        notifHelpSubtitle.setText(blocked
                ? R.string.settings_notif_subtitle_alert_v1_4_0
                : R.string.settings_notif_subtitle_v1_4_0);
    }

    // Binds the "Blur myself" switch; flipping it persists to BlurMyselfPrefs.
    private void bindBlurMyselfSwitch() {
        SwitchMaterial blurSwitch = findViewById(R.id.blurMyselfSwitch);
        if (blurSwitch == null) return;
        BlurMyselfPrefs prefs = new BlurMyselfPrefs(this);
        blurSwitch.setOnCheckedChangeListener(null); // avoid re-entry while syncing
        // Any stored flag is cleared when the user is no longer premium, before the state is read,
        // so a lapsed subscription shows the switch off.
        prefs.clearIfNotPremium();
        blurSwitch.setChecked(prefs.isEffectivelyEnabled());
        // For a non-premium user, turning the switch on fires this listener with true.
        // setChecked(false) then fires it again with false, which writes false and skips the
        // dialog, so the upsell opens only from the outer call.
        blurSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Non-premium users get an upsell dialog instead of the switch flipping.
            if (!sharedPref.getPremium()) {
                buttonView.setChecked(false);
                prefs.setEnabled(false);
                // The upsell appears only when the user tried to turn the feature on, never on the
                // reverting callback.
                if (isChecked) showBlurMyselfPremiumDialog();
                return;
            }
            prefs.setEnabled(isChecked);
        });
    }

    // Binds the "Mute all chats" switch with the same premium gate and upsell as the blur switch.
    private void bindMuteAllChatsSwitch(@NonNull SwitchMaterial muteAllChatsSwitch) {
        muteAllChatsSwitch.setOnCheckedChangeListener(null); // avoid re-entry while syncing
        // A non-premium user never keeps the flag set.
        if (!sharedPref.getPremium() && sharedPref.getChatMuteAll()) {
            sharedPref.setChatMuteAll(false);
        }
        // The switch shows checked only when both the premium flag and the stored mute flag are
        // true.
        muteAllChatsSwitch.setChecked(sharedPref.getPremium() && sharedPref.getChatMuteAll());
        // Premium users have the new state saved directly. A non-premium tap is reverted to
        // unchecked and the upsell is opened instead of saving anything.
        muteAllChatsSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!sharedPref.getPremium()) {
                buttonView.setChecked(false);
                showMuteAllPremiumDialog();
                return;
            }
            sharedPref.setChatMuteAll(isChecked);
        });
    }

    // Wires the "Privacy (blurred)" switch to PrivacyBlurPrefs.
    private void bindPrivacyBlurSwitch() {
        SwitchMaterial privacyBlurSwitch = findViewById(R.id.privacyBlurSwitch);
        if (privacyBlurSwitch == null) return;
        // The state handling is delegated to PrivacyBlurPrefs.bindSwitch; the callback supplied
        // here only logs the new checked state to analytics.
        new PrivacyBlurPrefs(this).bindSwitch(privacyBlurSwitch, (buttonView, isChecked) ->
                AppAnalytics.logSettingsPrivacyBlur(SetingActivity.this, isChecked));
    }

    /**
     * Builds a full-screen confirmation dialog in which deletion can start only after the checkbox
     * is ticked.
     */
    private void deleteData() {
        final Dialog dialog = new Dialog(this, R.style.FullScreenDialog);
        dialog.setContentView(R.layout.delete_account_dialog);
        dialog.setCancelable(true);

        // Window styling is skipped when the dialog has no window; the content views below are
        // still wired.
        Window window = dialog.getWindow();
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

            // Draw edge-to-edge behind transparent system bars.
            WindowCompat.setDecorFitsSystemWindows(window, false);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
            // Contrast enforcement for system bars exists from API 29 (Q), so older devices skip
            // these calls.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                window.setStatusBarContrastEnforced(false);
                window.setNavigationBarContrastEnforced(false);
            }

            // Light appearance asks for dark bar icons, which suits light content drawn behind the
            // transparent bars.
            WindowInsetsControllerCompat wic =
                    WindowCompat.getInsetsController(window, window.getDecorView());
            if (wic != null) {
                wic.setAppearanceLightStatusBars(true);
                wic.setAppearanceLightNavigationBars(true);
            }
        }

        // The decor no longer fits system windows, so this padding keeps the dialog content out
        // from under the status and navigation bars.
        View content = dialog.findViewById(R.id.deleteDialogContent);
        if (content != null) {
            EdgeToEdgeHelper.applySystemBarPadding(content);
        }

        TextView userIdText      = dialog.findViewById(R.id.userIdText);
        AppCompatButton cancelBtn        = dialog.findViewById(R.id.cancelButton);
        AppCompatButton deleteBtn        = dialog.findViewById(R.id.deleteAccountButton);
        CheckBox         confirmCheckbox = dialog.findViewById(R.id.confirmCheckbox);
        ImageView        closeBtn        = dialog.findViewById(R.id.closeBtn);
        TextView         cancelSubsLink  = dialog.findViewById(R.id.cancelSubscriptionsLink);

        userIdText.setText(currentUserId);

        // Starts disabled and faded to 0.4 alpha. The checkbox listener switches between 0.4 and
        // 1.0 together with the enabled state.
        deleteBtn.setEnabled(false);
        deleteBtn.setAlpha(0.4f);

        confirmCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            deleteBtn.setEnabled(isChecked);
            deleteBtn.setAlpha(isChecked ? 1.0f : 0.4f);
        });

        closeBtn.setOnClickListener(v -> dialog.dismiss());
        cancelBtn.setOnClickListener(v -> dialog.dismiss());

        // Uses a plain VIEW intent; when no app can handle it, startActivity throws and a toast is
        // shown instead.
        cancelSubsLink.setOnClickListener(v -> {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/account/subscriptions")));
            } catch (Exception e) {
                Toast.makeText(SetingActivity.this, "Could not open Google Play", Toast.LENGTH_SHORT).show();
            }
        });

        deleteBtn.setOnClickListener(v -> {
            // Uses the user captured in onCreate rather than querying Firebase Auth again.
            if (currentUser == null) {
                Toast.makeText(SetingActivity.this, "ID is empty Register again", Toast.LENGTH_SHORT).show();
                return;
            }
            // Disabling both buttons stops a second tap from starting another deletion and keeps
            // the cancel button from closing the dialog while the requests run.
            deleteBtn.setEnabled(false);
            cancelBtn.setEnabled(false);
            deleteBtn.setText("Deleting...");

            // The two steps run in order. The database record is removed first, and the Auth user
            // is deleted only after that write succeeds. If the Auth deletion then fails, the
            // record is already gone but the account remains, and the buttons are restored so the
            // user can retry.
            FirebaseDatabase.getInstance().getReference()
                    .child("Users")
                    .child(currentUser.getUid())
                    .setValue(null)
                    .addOnSuccessListener(aVoid ->
                            currentUser.delete().addOnCompleteListener(task -> {
                                // On success the dialog is closed before onboarding restarts, and
                                // this activity finishes so back navigation cannot return to a
                                // screen for a deleted account.
                                if (task.isSuccessful()) {
                                    AppAnalytics.logSettingsAction(SetingActivity.this,
                                            "settings_delete_success");
                                    dialog.dismiss();
                                    // Account deleted: restart onboarding from scratch.
                                    AgeGateActivity.startFreshOnboarding(SetingActivity.this);
                                    finish();
                                } else {
                                    // The label is restored from the string resource, the same
                                    // text the button shows before "Deleting...".
                                    deleteBtn.setEnabled(true);
                                    cancelBtn.setEnabled(true);
                                    deleteBtn.setText(getString(R.string.delete_account));
                                    Toast.makeText(SetingActivity.this,
                                            "Failed to delete account. Try again.",
                                            Toast.LENGTH_SHORT).show();
                                }
                            })
                    )
                    .addOnFailureListener(e -> {
                        // The database write failed, so the Auth deletion was never attempted; the
                        // exception message is shown as it is.
                        deleteBtn.setEnabled(true);
                        cancelBtn.setEnabled(true);
                        deleteBtn.setText(getString(R.string.delete_account));
                        Toast.makeText(SetingActivity.this,
                                "Error: " + e.getMessage(),
                                Toast.LENGTH_SHORT).show();
                    });
        });

        dialog.show();
    }

    // Upsell shown when a non-premium user taps the locked "Mute all chats" switch.
    private void showMuteAllPremiumDialog() {
        // The upgrade and keep-free button labels are shared with the blur-myself upsell, and the
        // confirm action opens AppPurchaseActivity.
        ChatDialogs.showConfirm(
                this,
                getString(R.string.settings_mute_all_premium_title_v1_3_0),
                getString(R.string.settings_mute_all_premium_message_v1_3_0),
                getString(R.string.settings_blur_myself_upgrade_cta_v1_3_0),
                getString(R.string.settings_blur_myself_keep_free_v1_3_0),
                () -> startActivity(new Intent(SetingActivity.this, AppPurchaseActivity.class)));
    }

    // Upsell shown when a non-premium user turns on the "Blur myself" switch.
    private void showBlurMyselfPremiumDialog() {
        // Called only from the blur switch listener when a non-premium user tried to turn the
        // feature on.
        ChatDialogs.showConfirm(
                this,
                getString(R.string.settings_blur_myself_premium_title_v1_3_0),
                getString(R.string.settings_blur_myself_premium_message_v1_3_0),
                getString(R.string.settings_blur_myself_upgrade_cta_v1_3_0),
                getString(R.string.settings_blur_myself_keep_free_v1_3_0),
                () -> startActivity(new Intent(SetingActivity.this, AppPurchaseActivity.class)));
    }

    /**
     * Maps a short language code to a display name, and any unlisted code falls back to "English".
     * A null code would throw, because a switch on a String calls hashCode.
     */
    private String getLanguageName(String languageCode) {
        switch (languageCode) {
            case "en": return "English";
            case "hi": return "Hindi";
            case "es": return "Spanish";
            case "ar": return "Arabic";
            case "pt": return "Portuguese";
            case "ko": return "Korean";
            case "in": return "Indonesian";
            default:   return "English";
        }
    }

    /**
     * Shows a centered, untitled dialog that renders the R.string.policy resource as HTML, closed
     * by its close icon or by tapping outside.
     */
    public void communityGuidlines() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_guidlines);
        dialog.setCancelable(true);

        // The layout params copy the window's current attributes first, so only the width and
        // height change: full width, with the height fitting the content.
        final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        lp.copyFrom(window.getAttributes());
        lp.width  = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        ImageView close = dialog.findViewById(R.id.closeData);
        TextView data = dialog.findViewById(R.id.policyText);
        String privacyPolicyText = getResources().getString(R.string.policy);
        data.setText(Html.fromHtml(privacyPolicyText));
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // The attributes are applied just before showing. An exception from either call is caught,
        // and the dialog is then not displayed.
        try {
            dialog.getWindow().setAttributes(lp);
            dialog.show();
        } catch (Exception e) {
        }
    }

}
