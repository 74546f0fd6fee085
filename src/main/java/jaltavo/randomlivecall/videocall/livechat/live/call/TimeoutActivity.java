/*
 * Shows a retry screen with the user's saved avatar and three actions: retry the match, go home,
 * or open the purchase screen. The avatar URI is kept as a string in the private "profile"
 * preferences under "imageVideoCall". onCreate reads it and onActivityResult writes it. Retry and
 * home both check premium status first. Premium users navigate at once, and everyone else
 * navigates only from the callback handed to the shared interstitial manager. Back always replaces
 * this screen with ReadyCallActivity instead of popping the stack.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import de.hdodenhof.circleimageview.CircleImageView;

import jaltavo.randomlivecall.videocall.livechat.live.call.WEBrtc.LoadRealCallActivity;
import jaltavo.randomlivecall.videocall.livechat.live.call.WEBrtc.ReadyCallActivity;
import jaltavo.randomlivecall.videocall.livechat.live.call.activities.AppPurchaseActivity;
import jaltavo.randomlivecall.videocall.livechat.live.call.activities.BaseActivity;
import jaltavo.randomlivecall.videocall.livechat.live.call.activities.MainActivity;
import jaltavo.randomlivecall.videocall.livechat.live.call.ads.CASInterstitialManager;
import jaltavo.randomlivecall.videocall.livechat.live.call.ads.CustomCASBannerView;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.CallMotion;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.LastMatchStore;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.SafeImages;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.SharedPref;

public class TimeoutActivity extends BaseActivity {

    CircleImageView profile_img;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    int pos;
    private int retryAttempt;
    SharedPref sharedPref;
    /**
     * Looked up in loadBanner during onCreate and released in onDestroy.
     */
    private CustomCASBannerView bannerView;

    @Override
    protected void onDestroy() {
        // findViewById yields null when the layout has no bannerView, so destroy is skipped in
        // that case.
        if (bannerView != null) {
            bannerView.destroy();
        }
        super.onDestroy();
    }

    private void loadBanner() {
        bannerView = findViewById(R.id.bannerView);
    }

    @Override
    public void onActivityResult(int i, int i9, Intent intent) {
        super.onActivityResult(i, i9, intent);
        // -1 is RESULT_OK; on cancel or any other code the stored avatar is left unchanged.
        if (i9 == -1) {
            Uri data = intent.getData();
            // The trimmed string is the same value onCreate later passes to Glide, so it must stay
            // a loadable URI string; commit writes synchronously before the image is shown.
            this.editor.putString("imageVideoCall", data.toString().trim());
            this.editor.commit();
            SafeImages.loadAvatarUri(this.profile_img, data, R.drawable.ic_person_place_holder);
        }
    }

    @Override
    public void onBackPressed() {
        // Instead of returning to whatever launched this screen, back starts ReadyCallActivity and
        // closes this one.
        startActivity(new Intent(this, ReadyCallActivity.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CallMotion.suppressWindowTransition(this);
        // The screen stays awake while this activity is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView((int) R.layout.activity_timeout);
        sharedPref = new SharedPref(this);
        loadBanner();
        CallMotion.cardEntrance(
                findViewById(R.id.gradientRect),
                findViewById(R.id.timeoutTitle),
                findViewById(R.id.timeoutHint),
                findViewById(R.id.btnRetry),
                findViewById(R.id.btnHome)
        );
        profile_img = findViewById(R.id.profile_img);
        SharedPreferences profilePrefs;
        // Both profilePrefs and the sharedPreferences field point at the same private (mode 0)
        // "profile" file; the editor created here is the one onActivityResult writes through.
        this.editor = (profilePrefs = this.sharedPreferences = getSharedPreferences("profile", 0)).edit();
        // A missing key and an empty value both read as "", which shows the placeholder; otherwise
        // Glide loads the saved URI at a 256-pixel size, center-cropped.
        if (profilePrefs.getString("imageVideoCall", "").equals("")) {
            this.profile_img.setImageResource(R.drawable.ic_person_place_holder);
        } else {
            ((RequestBuilder) ((RequestBuilder) Glide.with(this).load(this.sharedPreferences.getString("imageVideoCall", null)).override(256)).centerCrop()).into(this.profile_img);
        }
        findViewById(R.id.btnUpgradeNow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TimeoutActivity.this.startActivity(new Intent(TimeoutActivity.this, AppPurchaseActivity.class));
            }
        });
        // Press feedback is attached only to retry and home, matching the two buttons that
        // navigate away.
        CallMotion.pressFeedbackAll(false, findViewById(R.id.btnRetry), findViewById(R.id.btnHome));
        findViewById(R.id.btnRetry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TimeoutActivity.this.pos = 0;
                // Premium users skip the interstitial and go straight to a new match.
                if (TimeoutActivity.this.sharedPref.getPremium()) {
                    // The last used filter from LastMatchStore is passed as "male_or_female", so a
                    // retry repeats the previous search settings.
                    TimeoutActivity.this.startActivity(new Intent(TimeoutActivity.this, LoadRealCallActivity.class).putExtra("male_or_female", LastMatchStore.lastFilter(TimeoutActivity.this)));
                    TimeoutActivity.this.finish();
                    return;
                }
                // For non-premium users, the navigation and finish run only in the callback under
                // placement "timeout_retry_call", so this screen stays open until the ad manager
                // invokes it.
                CASInterstitialManager.getInstance().show(TimeoutActivity.this, "timeout_retry_call", () -> {
                    TimeoutActivity.this.startActivity(new Intent(TimeoutActivity.this, LoadRealCallActivity.class).putExtra("male_or_female", LastMatchStore.lastFilter(TimeoutActivity.this)));
                    TimeoutActivity.this.finish();
                });
            }
        });
        // Captured once so the home lambda and its nested ad callback refer to this activity.
        TimeoutActivity activity = TimeoutActivity.this;
        findViewById(R.id.btnHome).setOnClickListener(view -> {
            activity.pos = 1;
            if (activity.sharedPref.getPremium()) {
                activity.startActivity(new Intent(activity, MainActivity.class));
                activity.finish();
                return;
            }
            // Same premium-or-ad pattern as retry, with placement "timeout_home", ending in
            // MainActivity.
            CASInterstitialManager.getInstance().show(activity, "timeout_home", () -> {
                Log.e("CAS Sample", "Interstitial Ad " + " not ready to show");
                activity.startActivity(new Intent(activity, MainActivity.class));
                activity.finish();
            });
        });
    }

}
