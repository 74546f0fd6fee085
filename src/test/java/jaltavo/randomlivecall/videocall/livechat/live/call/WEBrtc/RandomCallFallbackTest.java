/*
 * Drives LoadRealCallActivity's women-only search against a cleared database and checks where it
 * goes once its wait runs out. Every test shares the database root cleared in emptyServer, the
 * static visit counter reset to 0, and a main looper that idle advances in simulated seconds.
 * search builds the activity, runs the looper 25 s and returns the first Intent it started. With a
 * userRandom profile seeded, that Intent opens MatchedCallActivity; with none, it opens
 * TimeoutActivity. Each test then builds the target screen from that Intent to follow the chain on
 * to ReconnectActivity, a retry, or home.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.WEBrtc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.VideoView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;
import jaltavo.randomlivecall.videocall.livechat.live.call.TimeoutActivity;
import jaltavo.randomlivecall.videocall.livechat.live.call.activities.MainActivity;
import jaltavo.randomlivecall.videocall.livechat.live.call.activities.MatchedCallActivity;

/** No partner within the search's wait: the scripted userRandom call, or the timeout screen. */
@RunWith(RobolectricTestRunner.class)
public class RandomCallFallbackTest {
    /**
     * One reference to the database root, used both to wipe it before each test and to seed the
     * userRandom and userRandomIds nodes.
     */
    private final DatabaseReference root = FirebaseDatabase.getInstance().getReference();

    @Before
    public void emptyServer() {
        // Wiping the whole tree leaves the queue empty, so no live partner can match and only the
        // fallback paths can be reached.
        root.removeValue();
        FirebaseAuth.getInstance().signInAnonymously();
        // visit is a static field, so without this reset a count left by an earlier test would
        // carry into the next search.
        LoadRealCallActivity.visit = 0;
        // One simulated second lets the removal and sign-in callbacks queued on the main looper
        // run before the test body starts.
        idle(1);
    }

    @Test
    public void noPartnerShowsUserRandomProfileThenReconnect() {
        Map<String, Object> mia = new HashMap<>();
        mia.put("name", "Mia");
        mia.put("gender", "female");
        mia.put("country", "US");
        mia.put("image", "");
        mia.put("video", "https://example.invalid/mia.mp4");
        // This is the only userRandom entry, so the profile the search offers can only be this
        // one, which the name and video checks below confirm.
        root.child("userRandom").child("m1").setValue(mia);
        // The clip plays once MatchedCallActivity's userRandomIds gate picks a key.
        root.child("userRandomIds/user1/user").setValue("user1");
        root.child("userRandomIds/user2/user").setValue("user2");

        Intent matched = search();
        assertEquals(MatchedCallActivity.class.getName(), matched.getComponent().getClassName());
        assertEquals("Mia", matched.getStringExtra("name"));
        // Robolectric records a started activity without launching it, so the test builds the
        // matched screen itself from the recorded Intent.
        MatchedCallActivity call = Robolectric.buildActivity(MatchedCallActivity.class, matched).setup().get();
        idle(1);
        VideoView clip = call.findViewById(R.id.remoteVideo);
        assertEquals("https://example.invalid/mia.mp4", shadowOf(clip).getVideoURIString());

        // Calling the stored completion listener directly simulates the clip reaching its end,
        // which is what moves the call on to ReconnectActivity.
        shadowOf(clip).getOnCompletionListener().onCompletion(null);
        idle(1);
        Intent end = shadowOf(call).getNextStartedActivity();
        assertEquals(ReconnectActivity.class.getName(), end.getComponent().getClassName());
        assertEquals("PARTNER_LEFT", end.getStringExtra(ReconnectActivity.EXTRA_END_REASON));
        assertEquals("Mia", end.getStringExtra(ReconnectActivity.EXTRA_PARTNER_NAME));
    }

    @Test
    public void noPartnerNorProfileTimesOutThenRetryOrHome() {
        // With no userRandom data at all, the same search ends on TimeoutActivity instead of a
        // profile call.
        Intent timeout = search();
        assertEquals(TimeoutActivity.class.getName(), timeout.getComponent().getClassName());

        // The one timeout Intent is reused for two fresh TimeoutActivity instances, so each button
        // is checked from the same starting state.
        TimeoutActivity retry = Robolectric.buildActivity(TimeoutActivity.class, timeout).setup().get();
        retry.findViewById(R.id.btnRetry).performClick();
        idle(1);
        Intent again = shadowOf(retry).getNextStartedActivity();
        assertEquals(LoadRealCallActivity.class.getName(), again.getComponent().getClassName());
        // Retry restarts the search with the same female filter that the first search was given.
        assertEquals("female", again.getStringExtra("male_or_female"));

        TimeoutActivity home = Robolectric.buildActivity(TimeoutActivity.class, timeout).setup().get();
        home.findViewById(R.id.btnHome).performClick();
        idle(1);
        assertEquals(MainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchLeftAndReturnedToGoesOn() {
        ActivityController<LoadRealCallActivity> search = Robolectric.buildActivity(LoadRealCallActivity.class,
                new Intent().putExtra("male_or_female", "female")).setup();
        idle(5);
        // Five seconds into the search, the activity goes through pause, stop, restart, start and
        // resume, as when the user leaves and comes back; 25 more seconds must still end on the
        // timeout screen, so the test fails if that round trip cancels the search.
        search.pause().stop().restart().start().resume();
        idle(25);
        Intent timeout = shadowOf(search.get()).getNextStartedActivity();
        assertEquals(TimeoutActivity.class.getName(), timeout.getComponent().getClassName());
    }

    /** A women-only search on an empty queue, run past its 18 s wait; returns what it opens. */
    private static Intent search() {
        LoadRealCallActivity search = Robolectric.buildActivity(LoadRealCallActivity.class,
                new Intent().putExtra("male_or_female", "female")).setup().get();
        // 25 s covers the 18 s wait, with room for the callbacks queued behind it.
        idle(25);
        return shadowOf(search).getNextStartedActivity();
    }

    private static void idle(int seconds) {
        // idleFor moves the paused main looper's clock forward and runs every task due within that
        // span, so timers fire without any real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
