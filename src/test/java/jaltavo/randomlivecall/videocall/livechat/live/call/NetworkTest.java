/*
 * Checks that a screen opened with no active network starts NetworkActivity. It then checks that
 * the retry button keeps that screen open until the ConnectivityManager reports a connected Wi-Fi
 * network. Robolectric's shadow of the connectivity service sets the network state between clicks.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import jaltavo.randomlivecall.videocall.livechat.live.call.activities.OnboardingGenderActivity;

/** Offline, a screen opens NetworkActivity; retry stays while offline and closes it once online. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    @Test
    public void offlineOpensNetworkScreenThatRetryClosesOnceOnline() {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null active network info makes the device look offline before the screen is created.
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity screen = Robolectric.buildActivity(OnboardingGenderActivity.class,
                new Intent(app, OnboardingGenderActivity.class)).setup().get();
        // Runs what the screen posted to the main looper, so the start of NetworkActivity is
        // recorded.
        shadowOf(Looper.getMainLooper()).idle();
        Intent offline = shadowOf(screen).getNextStartedActivity();
        assertEquals(NetworkActivity.class.getName(), offline.getComponent().getClassName());

        // Builds the network screen from the recorded intent, as Android would.
        Activity network = Robolectric.buildActivity(NetworkActivity.class, offline).setup().get();
        network.findViewById(R.id.retry_button).performClick();
        // Still offline, so retry must not close the screen.
        assertFalse(network.isFinishing());

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        network.findViewById(R.id.retry_button).performClick();
        assertTrue(network.isFinishing());
    }
}
