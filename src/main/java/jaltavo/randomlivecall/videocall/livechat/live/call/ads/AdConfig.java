/*
 * Reads the ads_enabled Remote Config flag for every ad check in the package.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.ads;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/** The global ads switch (Remote Config {@code ads_enabled}, on unless the server turns it off). */
public final class AdConfig {

    static final String RC_ADS_ENABLED = "ads_enabled";

    private AdConfig() {
    }

    public static boolean isAdsEnabled() {
        try {
            FirebaseRemoteConfig rc = FirebaseRemoteConfig.getInstance();
            // STATIC means neither a fetched value nor a default exists, so ads stay on; any
            // runtime exception also leaves them on.
            if (rc.getValue(RC_ADS_ENABLED).getSource() == FirebaseRemoteConfig.VALUE_SOURCE_STATIC) {
                return true;
            }
            return rc.getBoolean(RC_ADS_ENABLED);
        } catch (RuntimeException e) {
            return true;
        }
    }
}
