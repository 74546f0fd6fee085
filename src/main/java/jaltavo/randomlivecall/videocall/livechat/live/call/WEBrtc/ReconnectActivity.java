/*
 * Post-call screen that reads the ended call's partner details from intent extras and shows a
 * name, a detail line and an end reason. It offers reconnect, back and upgrade buttons. Reconnect
 * returns to the screen the call came from, or otherwise starts a new match with the last filter.
 * For non-premium users, reconnect and the back button first go through an interstitial step. The
 * system back press goes to ReadyCallActivity, while the back button goes to MainActivity.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.WEBrtc;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Locale;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;
import jaltavo.randomlivecall.videocall.livechat.live.call.activities.AppPurchaseActivity;
import jaltavo.randomlivecall.videocall.livechat.live.call.activities.BaseActivity;
import jaltavo.randomlivecall.videocall.livechat.live.call.activities.MainActivity;
import jaltavo.randomlivecall.videocall.livechat.live.call.ads.CASInterstitialManager;
import jaltavo.randomlivecall.videocall.livechat.live.call.ads.ReconnectCallInterstitial;
import jaltavo.randomlivecall.videocall.livechat.live.call.chat.ChatLauncher;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.AppAnalytics;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.CallHistoryStore;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.CallMotion;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.IdentityText;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.LastMatchStore;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.LetterAvatar;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.RatingManager;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.SafeImages;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.SharedPref;

public class ReconnectActivity extends BaseActivity {

    /**
     * Intent extra keys read by this screen; callers must launch it using these names.
     */
    public static final String EXTRA_END_REASON = "post_end_reason";
    public static final String EXTRA_PARTNER_NAME = "post_partner_name";
    public static final String EXTRA_PARTNER_GENDER = "post_partner_gender";
    public static final String EXTRA_PARTNER_COUNTRY = "post_partner_country";
    public static final String EXTRA_PARTNER_AGE = "post_partner_age";
    public static final String EXTRA_PARTNER_PHOTO = "post_partner_photo";
    public static final String EXTRA_DURATION_SEC = "post_duration_sec";
    public static final String EXTRA_ORIGIN = "post_origin";
    /**
     * The EXTRA_ORIGIN values that startNextCall recognises; any other value, or none, starts a
     * fresh call instead.
     */
    public static final String ORIGIN_DISCOVER = "discover";
    public static final String ORIGIN_SWIPE = "swipe";

    ImageView back;
    AppCompatButton reconnect;
    int time;
    CircleImageView profile_img;
    /**
     * The "profile" preferences and their editor, opened in onCreate and used to store a picked
     * image URI.
     */
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    TextView duration;
    CardView premuim;
    SharedPref sharedPref;

    /**
     * Fills the summary views from the extras. Each view is skipped when the layout lacks it, and
     * missing string extras arrive as empty strings through trimmedExtra.
     */
    private void bindPostCallSummary() {
        TextView name = findViewById(R.id.post_call_name);
        TextView details = findViewById(R.id.post_call_details);
        TextView endReason = findViewById(R.id.post_call_end_reason);
        String partnerName = trimmedExtra(EXTRA_PARTNER_NAME);
        String partnerGender = trimmedExtra(EXTRA_PARTNER_GENDER);
        String partnerCountry = trimmedExtra(EXTRA_PARTNER_COUNTRY);
        String partnerPhotoUrl = trimmedExtra(EXTRA_PARTNER_PHOTO);
        int durationSec = getIntent().getIntExtra(EXTRA_DURATION_SEC, 0);
        String reason = trimmedExtra(EXTRA_END_REASON);

        // Treat the "Unknown" placeholder name as empty.
        if ("Unknown".equalsIgnoreCase(partnerName)) partnerName = "";
        if (name != null) {
            int partnerAge = getIntent().getIntExtra(EXTRA_PARTNER_AGE, 0);
            // The age is appended only when there is a name and a positive age, so a name N with
            // age 24 gives "N, 24". With no name, the view is hidden.
            String displayName = (!partnerName.isEmpty() && partnerAge > 0)
                    ? partnerName + ", " + partnerAge : partnerName;
            name.setText(displayName);
            name.setVisibility(partnerName.isEmpty() ? View.GONE : View.VISIBLE);
        }

        String durationText = "";
        // Shows minutes and zero-padded seconds, so 125 s gives "2:05". A zero or negative
        // duration adds no duration part.
        if (durationSec > 0) {
            durationText = String.format(Locale.US, "%d:%02d",
                    durationSec / 60, durationSec % 60);
        }
        StringBuilder detailBuilder = new StringBuilder();
        // Parts that come out empty are skipped and the rest are joined with a middle dot, so "",
        // "X" and "2:05" give "X · 2:05".
        for (String s : new String[]{
                IdentityText.genderLabel(this, partnerGender),
                partnerCountry,
                durationText}) {
            if (!s.isEmpty()) {
                if (detailBuilder.length() > 0) detailBuilder.append(" \u00b7 ");
                detailBuilder.append(s);
            }
        }
        if (details != null) {
            details.setText(detailBuilder.toString());
            details.setVisibility(detailBuilder.length() == 0 ? View.GONE : View.VISIBLE);
        }

        // The photo URL takes precedence. A named partner without a photo gets a letter avatar;
        // otherwise the layout's image stays.
        if (profile_img != null) {
            if (!partnerPhotoUrl.isEmpty()) {
                SafeImages.loadAvatar(profile_img, partnerPhotoUrl, R.drawable.imagephoto);
            } else if (!partnerName.isEmpty()) {
                LetterAvatar.bind(profile_img, partnerName);
            }
        }

        if (endReason != null) {
            String msg = null;
            // PARTNER_LEFT names the partner when the name is known, and ERROR reuses the generic
            // partner-left text. Any other reason hides the line.
            if ("PARTNER_LEFT".equals(reason)) {
                msg = partnerName.isEmpty()
                        ? getString(R.string.call_end_reason_peer_left)
                        : getString(R.string.call_end_reason_partner_left_named, partnerName);
            } else if ("ERROR".equals(reason)) {
                msg = getString(R.string.call_end_reason_peer_left);
            }
            if (msg != null) {
                endReason.setText(msg);
                endReason.setVisibility(View.VISIBLE);
            } else {
                endReason.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Logs the tap, then routes by origin. Swipe and discover return to MainActivity with the
     * matching "check" value, and the flags reuse an existing MainActivity and clear the screens
     * above it. Any other origin starts LoadRealCallActivity with the last used filter. Every
     * branch finishes this screen.
     */
    private void startNextCall() {
        AppAnalytics.logCallReconnectTap(this);
        String origin = trimmedExtra(EXTRA_ORIGIN);
        if (ORIGIN_SWIPE.equals(origin)) {
            startActivity(new Intent(this, MainActivity.class).putExtra("check", "swipe")
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
            finish();
        } else if (ORIGIN_DISCOVER.equals(origin)) {
            startActivity(new Intent(this, MainActivity.class).putExtra("check", "discovery")
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
            finish();
        } else {
            startActivity(
                    new Intent(this, LoadRealCallActivity.class)
                            .putExtra("male_or_female", LastMatchStore.lastFilter(this)));
            finish();
        }
    }

    @NonNull
    private String trimmedExtra(@NonNull String key) {
        String v = getIntent().getStringExtra(key);
        return v == null ? "" : v.trim();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On an OK result, the returned URI is saved under "imageVideoCall" with a synchronous
        // commit and shown in profile_img. Other results change nothing.
        if (resultCode == RESULT_OK) {
            Uri selectImageUri = data.getData();

            editor.putString("imageVideoCall", data.getData().toString().trim());
            editor.commit();
            SafeImages.loadAvatarUri(profile_img, selectImageUri, R.drawable.imagephoto);
        }
    }

    @Override
    public void onBackPressed() {
        // This differs from the on-screen back button, which goes to MainActivity.
        startActivity(new Intent(ReconnectActivity.this, ReadyCallActivity.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CallMotion.suppressWindowTransition(this);
        applyKeepScreenOnFlag();
        setContentView(R.layout.activity_reconnect);
        View calendarRoot = findViewById(R.id.callReconnectRoot);
        // Animates the reconnect root if the layout has one, and otherwise the generic root view.
        CallMotion.enterCanvas(calendarRoot != null ? calendarRoot : findViewById(R.id.root));
        CallHistoryStore.bindHistoryButton(this);

        ChatLauncher.bindChatButton(this);
        sharedPref = new SharedPref(this);

        // profile_img must be looked up before bindPostCallSummary runs, because that method loads
        // the avatar into it.
        profile_img = findViewById(R.id.profile_img);
        sharedPreferences = getSharedPreferences("profile", 0);
        editor = sharedPreferences.edit();
        bindPostCallSummary();
        // A second entrance animation targets the reconnect root's parent; when there is no
        // reconnect root, null is passed.
        CallMotion.enterCanvas(calendarRoot != null ? (View) calendarRoot.getParent() : null);

        View reconnectHeroCard = findViewById(R.id.premuim);
        if (reconnectHeroCard != null) {
            reconnectHeroCard.setVisibility(View.VISIBLE);
        }

        // Post screen visible → log analytics after first frame.
        View rcRoot = findViewById(android.R.id.content);
        // Posting to the content view delays the screen-view event until after layout, and the
        // check drops it if the screen closed first.
        rcRoot.post(() -> {
            if (!isFinishing() && !isDestroyed()) {
                AppAnalytics.logScreenView(this, "call_reconnect");
            }
        });

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Premium users leave at once. Others see the interstitial tagged
                // "reconnect_back", and navigation happens in its callback.
                if (sharedPref.getPremium()) {
                    startActivity(new Intent(ReconnectActivity.this, MainActivity.class));
                    finish();
                } else {
                    CASInterstitialManager.getInstance().show(
                            ReconnectActivity.this, "reconnect_back",
                            () -> {
                                startActivity(new Intent(ReconnectActivity.this, MainActivity.class));
                                finish();
                            });
                }
            }
        });

        findViewById(R.id.premuim).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The VIP tap is logged only for non-premium users or when preferences are
                // missing. The purchase screen opens either way, and this screen stays open behind
                // it.
                if (sharedPref == null || !sharedPref.getPremium()) AppAnalytics.logCallVipTap(ReconnectActivity.this, "call_reconnect");
                startActivity(new Intent(ReconnectActivity.this, AppPurchaseActivity.class));
            }
        });


        CallMotion.pressFeedbackAll(false,
                findViewById(R.id.reconnect),
                findViewById(R.id.back));
        findViewById(R.id.reconnect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Premium users reconnect at once. Others go through ReconnectCallInterstitial,
                // which is given startNextCall as the step to continue with.
                if (sharedPref.getPremium() ) {
                    startNextCall();
                } else {
                    ReconnectCallInterstitial.maybeShowThenContinue(ReconnectActivity.this,
                            () -> startNextCall());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including a return from the purchase screen; whether a dialog
        // actually appears is left to RatingManager.
        RatingManager.showRatingDialogIfNeeded(this);
    }
}
