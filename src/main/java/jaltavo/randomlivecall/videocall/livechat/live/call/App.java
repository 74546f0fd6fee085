/*
 * Initialises the process-wide services once per app start, in a fixed order. The static context
 * is set first so later static helpers can use it, and Firebase is initialised before the Remote
 * Config defaults and the bootstrap that depend on it; then the start-up hooks run. The CAS
 * manager is built last. Its completion listener is the only place casSdkInitialized turns true,
 * and only after that are the data-processing options applied and the rewarded manager
 * initialised, so code that needs the SDK ready checks isCasSdkInitialized first.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import com.cleversolutions.ads.MediationManager;
import com.cleversolutions.ads.android.CAS;

import jaltavo.randomlivecall.videocall.livechat.live.call.ads.CASRewardedManager;
import jaltavo.randomlivecall.videocall.livechat.live.call.ads.MetaAudienceNetworkHelper;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.AnrExitReporter;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.FirebaseBootstrap;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.LocalPush;

/**
 * The application: keeps the application context, runs the start-up hooks (Firebase collection,
 * the last ANR report, the local reminders' lifecycle hooks) and initialises the CAS ad SDK, after
 * which the Meta data-processing options are applied and the rewarded ad is set up.
 */
public class App extends Application {

    private static final String TAG = "App";
    /**
     * Passed as the CAS manager id; it is the same string as the package name.
     */
    private static final String CAS_ID = "jaltavo.randomlivecall.videocall.livechat.live.call";

    /** The application context, for code that has no context of its own. */
    @SuppressLint("StaticFieldLeak")
    public static Context context;

    /** The CAS mediation manager (interstitials, and the legacy rewarded screen). */
    public static MediationManager adManager;

    /**
     * volatile so that the write made in the completion listener is seen by any thread reading it
     * through isCasSdkInitialized; it never goes back to false.
     */
    private static volatile boolean casSdkInitialized;

    /** True once the CAS SDK finished initialising; ad views retry until then. */
    public static boolean isCasSdkInitialized() {
        return casSdkInitialized;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        FirebaseApp.initializeApp(this);
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults);
        FirebaseBootstrap.init(this);
        AnrExitReporter.reportLatest(this);
        LocalPush.install(this);
        adManager = CAS.buildManager()
                .withManagerId(CAS_ID)
                .withCompletionListener(config -> {
                    casSdkInitialized = true;
                    Log.d(TAG, "evt=cas_sdk_initialized");
                    MetaAudienceNetworkHelper.applyDataProcessingOptions();
                    CASRewardedManager.getInstance().initialize(this);
                })
                .build(this);
    }
}
