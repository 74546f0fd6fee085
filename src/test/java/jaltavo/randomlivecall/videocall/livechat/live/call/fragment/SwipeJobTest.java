/*
 * Seeds two streamVideos profiles and opens MainActivity in swipe mode to walk through the card
 * flow. settle waits for the first card, and the follow button moves it to the other profile. With
 * the premium flag set, the join button leads through SwipLoadActivity to SwipCallActivity. That
 * screen's end-call button opens ReconnectActivity, tagged with the swipe origin and the partner's
 * name. Each step takes the intent from the shadow activity and builds the next screen from it, so
 * the extras are checked as they pass along.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;
import jaltavo.randomlivecall.videocall.livechat.live.call.WEBrtc.ReconnectActivity;
import jaltavo.randomlivecall.videocall.livechat.live.call.activities.MainActivity;
import jaltavo.randomlivecall.videocall.livechat.live.call.swipe.SwipCallActivity;
import jaltavo.randomlivecall.videocall.livechat.live.call.swipe.SwipLoadActivity;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.SharedPref;

/** Swipe mode of the home host: a streamVideos card, like moves on, a premium join reaches the call. */
@RunWith(RobolectricTestRunner.class)
public class SwipeJobTest {

    @Test
    public void cardLikeMovesOnAndPremiumJoinEndsInReconnect() throws Exception {
        FirebaseDatabase.getInstance().getReference().removeValue();
        FirebaseAuth.getInstance().signInAnonymously();
        // Two profiles give the card something to move to. The order of the two is not fixed, so
        // the later age check picks 22 or 27 from the name shown.
        profile("s1", "Ana", 22);
        profile("s2", "Bea", 27);

        MainActivity home = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra(MainActivity.EXTRA_CHECK, MainActivity.CHECK_SWIPE)).setup().get();
        TextView name = home.findViewById(R.id.content_name);
        // An empty "before" accepts any first name.
        String first = settle(home, name, "");
        // btn_follow is the like button; settle then waits for a name other than the first.
        home.findViewById(R.id.btn_follow).performClick();
        String second = settle(home, name, first);
        assertNotEquals(first, second);

        // Stands in for the premium flag that the app's purchase path persists.
        new SharedPref(home).setPremium(true);
        // Earlier starts are dropped so the next started activity is the one the join click opens.
        shadowOf(home).clearNextStartedActivities();
        home.findViewById(R.id.btn_join).performClick();
        Intent load = shadowOf(home).getNextStartedActivity();
        assertEquals(SwipLoadActivity.class.getName(), load.getComponent().getClassName());
        assertEquals(second, load.getStringExtra("name"));
        // A join sends the card's own age, 22 for Ana and 27 for Bea.
        assertEquals(second.equals("Ana") ? 22 : 27, load.getIntExtra("age", 0));

        Activity connecting = Robolectric.buildActivity(SwipLoadActivity.class, load).setup().get();
        // Four seconds of looper time let SwipLoadActivity's delayed move to the call run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent callIntent = shadowOf(connecting).getNextStartedActivity();
        assertEquals(SwipCallActivity.class.getName(), callIntent.getComponent().getClassName());
        // The card's image extra arrives in the call screen as picUrl.
        assertEquals(load.getStringExtra("image"), callIntent.getStringExtra("picUrl"));
        Activity call = Robolectric.buildActivity(SwipCallActivity.class, callIntent).setup().get();
        call.findViewById(R.id.endcallbutton).performClick();
        Intent post = shadowOf(call).getNextStartedActivity();
        assertEquals(ReconnectActivity.class.getName(), post.getComponent().getClassName());
        // The end-call intent names "swipe" as its origin and carries the partner's name, not a
        // new profile.
        assertEquals("swipe", post.getStringExtra("post_origin"));
        assertEquals(second, post.getStringExtra("post_partner_name"));
    }

    private static void profile(String key, String name, int age) {
        Map<String, Object> p = new HashMap<>();
        p.put("name", name);
        p.put("age", age);
        p.put("country", "Chile");
        // The image is a bundled drawable behind an android.resource URI, so the card's image load
        // ends without any network fetch.
        p.put("image", "android.resource://jaltavo.randomlivecall.videocall.livechat.live.call/" + R.drawable.avatar);
        p.put("video", "https://cdn.example/" + key + ".mp4");
        // The nanoTime suffix keeps the two keys distinct even across repeated runs.
        FirebaseDatabase.getInstance().getReference("streamVideos").child(key + System.nanoTime()).setValue(p);
    }

    /** Idles until the card shows a name other than before and its image load has ended (buttons enabled). */
    private static String settle(MainActivity home, TextView name, String before) throws InterruptedException {
        // At most 100 rounds of 500 ms looper time, about 50 s in all. The short real sleep gives
        // work on other threads time to post back. If nothing settles, the current text is
        // returned and the following assertions fail.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            String now = name.getText().toString();
            if (!now.isEmpty() && !now.equals(before) && home.findViewById(R.id.btn_follow).isEnabled()) return now;
            Thread.sleep(50);
        }
        return name.getText().toString();
    }
}
