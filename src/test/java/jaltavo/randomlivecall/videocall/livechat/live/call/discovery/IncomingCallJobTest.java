/*
 * Runs MyBackgroundService's timed incoming call from start to end under Robolectric. ringFrom
 * seeds one caller in the Realtime Database, moves the process lifecycle to started, starts the
 * service, advances the main looper and returns the ring activity the service launched. Each test
 * builds that ring screen from the intent and presses accept or reject. assertAccepted checks the
 * CallAccept intent and builds that activity for further checks. The process lifecycle is shared
 * by every test, so @After always moves it back to stopped.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.discovery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.MyBackgroundService;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.SharedPref;

/** The background service's scripted incoming calls: ring screen, accept to CallAccept, reject restarts it. */
@RunWith(RobolectricTestRunner.class)
public class IncomingCallJobTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();

    @After
    public void toBackground() {
        // Without ON_STOP the next test would begin with the app already counted as foreground.
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }

    @Test
    public void freeUserGetsPopularCallerAcceptOpensCallRejectRestartsService() throws Exception {
        // The static callCounter is set to zero by reflection so the service counts from zero,
        // whatever an earlier test left in it.
        Field counter = MyBackgroundService.class.getDeclaredField("callCounter");
        counter.setAccessible(true);
        counter.setInt(null, 0);
        Intent ring = ringFrom("popularField", "Lena", 23);
        // A user without the premium flag gets CallComming for a caller seeded under popularField.
        assertEquals(CallComming.class.getName(), ring.getComponent().getClassName());

        Activity screen = Robolectric.buildActivity(CallComming.class, ring).setup().get();
        // Three seconds of looper time pass before the call view is checked as visible.
        idle(3);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.call).getVisibility());
        assertEquals("Lena", ((TextView) screen.findViewById(R.id.name)).getText().toString());
        screen.findViewById(R.id.accept).performClick();
        // Accepting forwards the seeded record's name, video URL and age to CallAccept.
        assertAccepted(shadowOf(screen).getNextStartedActivity(), "Lena", 23);

        // A second ring screen built from the same intent checks the reject path.
        Activity again = Robolectric.buildActivity(CallComming.class, ring).setup().get();
        idle(3);
        // Started services are cleared first, so getNextStartedService can only return a service
        // that the reject click started.
        shadowOf(app).clearStartedServices();
        again.findViewById(R.id.reject).performClick();
        assertEquals(MyBackgroundService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void premiumUserGetsNewFieldVipCallerAndAcceptOpensCall() {
        // Stands in for the premium flag that the app's purchase path persists.
        new SharedPref(app).setPremium(true);
        // With the premium flag set, the caller comes from newField and the service opens
        // VIPCallComming.
        Intent ring = ringFrom("newField", "Noa", 26);
        assertEquals(VIPCallComming.class.getName(), ring.getComponent().getClassName());

        Activity screen = Robolectric.buildActivity(VIPCallComming.class, ring).setup().get();
        idle(3);
        assertEquals("Noa", ((TextView) screen.findViewById(R.id.namevip)).getText().toString());
        screen.findViewById(R.id.acceptvip).performClick();
        VideoView clip = assertAccepted(shadowOf(screen).getNextStartedActivity(), "Noa", 26).findViewById(R.id.videoViewaccept);
        // The shadow VideoView does not prepare media on its own, so the test calls the prepared
        // listener itself with a new MediaPlayer.
        shadowOf(clip).getOnPreparedListener().onPrepared(new MediaPlayer());
        // Past the free 25 s the premium call's clip still plays.
        idle(30);
        // START means start() was the last play-state change recorded on the shadow, so nothing
        // stopped or paused the clip in those 30 seconds.
        assertEquals(ShadowVideoView.START, shadowOf(clip).getCurrentVideoState());
    }

    /** Writes one caller under the node, starts the service as MainActivity does and waits out its 90 s. */
    private Intent ringFrom(String node, String name, int age) {
        // The whole tree is cleared so the node holds only the caller written here.
        FirebaseDatabase.getInstance().getReference().removeValue();
        FirebaseAuth.getInstance().signInAnonymously();
        Map<String, Object> p = new HashMap<>();
        p.put("name", name);
        p.put("country", "Peru");
        p.put("image", "https://cdn.example/" + name + ".jpg");
        p.put("video", "https://cdn.example/" + name + ".mp4");
        p.put("age", age);
        // System.nanoTime makes a new child key on every call.
        FirebaseDatabase.getInstance().getReference(node).child("c" + System.nanoTime()).setValue(p);
        // The app is in the foreground, as while home shows; the service rings only then.
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        // startCommand(0, 1) calls onStartCommand with flags 0 and startId 1, as a plain
        // startService would.
        Robolectric.buildService(MyBackgroundService.class, new Intent(app, MyBackgroundService.class))
                .create().startCommand(0, 1);
        // Earlier starts are dropped so the intent returned is the one the service launches during
        // the wait.
        shadowOf(app).clearNextStartedActivities();
        // 91 seconds is one more than the service's wait, so its delayed ring is due and runs
        // inside this idle.
        idle(91);
        return shadowOf(app).getNextStartedActivity();
    }

    private static Activity assertAccepted(Intent accepted, String name, int age) {
        assertEquals(CallAccept.class.getName(), accepted.getComponent().getClassName());
        assertEquals(name, accepted.getStringExtra("name"));
        assertEquals("https://cdn.example/" + name + ".mp4", accepted.getStringExtra("video"));
        assertEquals(age, accepted.getIntExtra("age", 0));
        return Robolectric.buildActivity(CallAccept.class, accepted).setup().get();
    }

    private static void idle(int seconds) {
        // The main looper is paused under Robolectric; idleFor moves its clock ahead and runs only
        // what falls due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
