/*
 * Decides the first screen at launch. onCreate may hand off to a recreated instance for the
 * locale. Otherwise it shows the layout, passes the launch intent to LocalPush and starts a Remote
 * Config fetch. The completion listener copies the config strings into Constants and then calls
 * route. route reads the Firebase sign-in, the stored premium flag and the onboarding gender flag
 * to pick the next screen. go starts that screen and finishes the splash.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import jaltavo.randomlivecall.videocall.livechat.live.call.databinding.ActivitySplashBinding;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.AppAnalytics;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.AppLocale;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.Constants;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.LocalPush;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.SharedPref;

/**
 * Launcher. Fills Constants from Remote Config, then routes: signed-in premium users home,
 * other signed-in users to the paywall (which closes into home), guests part-way through
 * onboarding to SelectAvatar, and new guests to the fast-login panel that starts onboarding
 * with the first-run paywall.
 */
public class SplashActivity extends BaseActivity {
    private ActivitySplashBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A migrated locale recreates this activity; the new instance does the routing.
        if (AppLocale.onLauncherActivityCreated(this)) {
            return;
        }
        binding = ActivitySplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        LocalPush.onLauncherIntent(this, getIntent());
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        // The listener is bound to this activity, so it is dropped if the activity stops before
        // the fetch ends. It runs on success and failure alike, so routing never depends on the
        // network result. The values read are whatever Remote Config has activated, or its
        // defaults.
        config.fetchAndActivate().addOnCompleteListener(this, task -> {
            Constants.change1 = config.getString("change1");
            Constants.change2 = config.getString("change2");
            Constants.change3 = config.getString("change3");
            Constants.latestVersion = config.getString("latestVersion");
            Constants.buttonText = config.getString("buttonText");
            Constants.isShowMonthlyPlan = config.getString("isShowMonthlyPlan");
            // Only records whether this fetch succeeded; the six fields above are filled either
            // way.
            Constants.isValueGet = task.isSuccessful();
            route();
        });
    }

    private void route() {
        // Guards the async callback, since the splash may have been closed before the fetch
        // finished.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            if (new SharedPref(this).getPremium()) {
                go(new Intent(this, MainActivity.class));
            } else {
                // "checkk"="a" makes the paywall close into MainActivity.
                go(new Intent(this, AppPurchaseActivity.class).putExtra("checkk", "a"));
            }
        } else if (getSharedPreferences("JaltaVo", MODE_PRIVATE)
                .getBoolean(OnboardingGenderActivity.KEY_GENDER_STEP_PASSED, false)) {
            // SelectAvatar resumes at the first missing onboarding step.
            go(new Intent(this, SelectAvatar.class));
        } else {
            // New guests stay on the splash: the spinner is swapped for the login panel, and
            // routing waits for the fast-login tap.
            AppAnalytics.logOnboardingScreenView(this, "splash", null);
            binding.loading.setVisibility(View.GONE);
            binding.loginLayout.setVisibility(View.VISIBLE);
            binding.btnFastLogin.setOnClickListener(v -> {
                AppAnalytics.logFastLogin(this);
                go(new Intent(this, PurchaseSplashActivity.class));
            });
        }
    }

    /**
     * Finishing right after the start takes the splash off the back stack, so Back from the next
     * screen doesn't run routing again.
     */
    private void go(Intent intent) {
        startActivity(intent);
        finish();
    }
}
