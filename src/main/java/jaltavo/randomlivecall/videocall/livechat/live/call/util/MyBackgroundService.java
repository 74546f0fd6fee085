/*
 * Runs a sticky background service that, 90 seconds after a start command, opens a full-screen
 * incoming-call activity if the app is in the foreground and the screen is usable. Premium users
 * get the VIP call screen. Other users get the regular screen six times, then the VIP one, tracked
 * by a static counter. A per-instance flag lets each instance launch at most once.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.util;

import android.app.KeyguardManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;

import jaltavo.randomlivecall.videocall.livechat.live.call.discovery.CallComming;
import jaltavo.randomlivecall.videocall.livechat.live.call.discovery.VIPCallComming;

public class MyBackgroundService extends Service {
    private Handler handler = new Handler();
    private Runnable runnable;
    /**
     * Static, so the count outlives service instances within the process. Values 0 to 5 pick the
     * regular screen, and 6 picks the VIP screen and resets the count to 0.
     */
    private static int callCounter = 0; // CallComming counter
    /**
     * Cleared after any launch and in onDestroy, so later checks on this instance do nothing.
     */
    private boolean bgControlHandler = true;

    SharedPref sharedPref;
    private PowerManager powerManager;
    private KeyguardManager keyguardManager;
    @Override
    public void onCreate() {
        super.onCreate();
        sharedPref = new SharedPref(this);
        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startTimer();
        return START_STICKY; // Service will restart if killed by the system
    }

    /**
     * The runnable never reposts itself, so each start command yields one delayed check, and a
     * failed check is dropped without retry.
     */
    private void startTimer() {
        runnable = new Runnable() {
            @Override
            public void run() {
                if (isAppInForeground() && !isScreenLocked() && bgControlHandler) {
                    if (sharedPref.getPremium()){                        
                        Intent intent = new Intent(getApplicationContext(), VIPCallComming.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        sendBroadcast(new Intent("your.package.name.FINISH_ACTIVITY"));
                        bgControlHandler = false;
                    }


                    else if (callCounter < 6) {
                        // For example, with the counter at 5 this shows the regular screen and
                        // raises it to 6, so the next launch takes the VIP branch.
                        Intent intent = new Intent(getApplicationContext(), CallComming.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        sendBroadcast(new Intent("your.package.name.FINISH_ACTIVITY"));
                        bgControlHandler = false;
                        callCounter++;
                    } else {
                        Intent intent = new Intent(getApplicationContext(), VIPCallComming.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        sendBroadcast(new Intent("your.package.name.FINISH_ACTIVITY"));
                        bgControlHandler = false;
                        callCounter = 0; // Reset the counter
                    }
                }

            }
        };
        // Run once after 90 seconds
        handler.postDelayed(runnable, 90*1000);
    }

    /**
     * Counts as locked only when the screen is off and the keyguard is active together, so a lit
     * lock screen does not count.
     */
    private boolean isScreenLocked() {
        return !powerManager.isInteractive() && keyguardManager.inKeyguardRestrictedInputMode();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        bgControlHandler = false;
        handler.removeCallbacks(runnable); // Stop the runnable
        stopSelf();
    }

    private boolean isAppInForeground() {
        return AppForeground.isInForeground();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, and the service works only through start
        // commands.
        return null;
    }
}
