// Stand-in for the CAS ad SDK's entry point: settings and the manager builder (no ad network here).
package com.cleversolutions.ads.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.cleversolutions.ads.AdsSettings;
import com.cleversolutions.ads.InitialConfiguration;
import com.cleversolutions.ads.InitializationListener;
import com.cleversolutions.ads.MediationManager;

public final class CAS {
    public static final AdsSettings settings = new AdsSettings();

    private CAS() {}

    public static ManagerBuilder buildManager() { return new ManagerBuilder(); }

    public static final class ManagerBuilder {
        private InitializationListener listener;

        /**
         * The id is ignored here; the CAS SDK uses it to pick the app's mediation configuration.
         */
        public ManagerBuilder withManagerId(String casId) { return this; }

        public ManagerBuilder withCompletionListener(InitializationListener listener) { this.listener = listener; return this; }

        public MediationManager build(Context context) {
            MediationManager manager = new MediationManager();
            InitializationListener l = listener;
            if (l != null) new Handler(Looper.getMainLooper()).post(() -> l.onCASInitialized(new InitialConfiguration(manager)));
            return manager;
        }
    }
}
