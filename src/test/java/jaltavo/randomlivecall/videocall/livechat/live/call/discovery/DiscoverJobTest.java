/*
 * Walks the Discover flow end to end. It clears the whole database and seeds one profile under
 * popularField. It then opens MainActivity on the Discover tab and taps the feed tile into
 * Open_Profile, and taps the first picture into FullScreenImageActivity. With the premium flag set
 * it starts the voice call into DiscoveyCallActivity, and ending that call opens ReconnectActivity
 * with post-call extras. Each screen is built from the intent its predecessor started, so the
 * extras are checked as they pass from screen to screen.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;
import jaltavo.randomlivecall.videocall.livechat.live.call.WEBrtc.ReconnectActivity;
import jaltavo.randomlivecall.videocall.livechat.live.call.activities.MainActivity;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.SharedPref;

/** Discover tab from the home host: feed tile, profile, picture, premium call, post-call screen. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverJobTest {

    @Test
    public void feedTileOpensProfilePictureAndPremiumCallEndsInReconnect() {
        // Clearing the root leaves the feed with exactly the one profile seeded below.
        FirebaseDatabase.getInstance().getReference().removeValue();
        FirebaseAuth.getInstance().signInAnonymously();
        Map<String, Object> p = new HashMap<>();
        p.put("name", "Mila");
        p.put("country", "Spain");
        p.put("image", "https://cdn.example/mila.jpg");
        p.put("video", "https://cdn.example/mila.mp4");
        p.put("age", 24);
        p.put("like", 310);
        p.put("pictures", Arrays.asList("https://cdn.example/p1.jpg"));
        p.put("sec_pictures", Arrays.asList("https://cdn.example/s1.jpg"));
        // The nanoTime key keeps the seeded profile's node unique.
        FirebaseDatabase.getInstance().getReference("popularField").child("p" + System.nanoTime()).setValue(p);

        // The way CallComming's timeout and DiscoverNavigation open the Discover tab.
        MainActivity home = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra(MainActivity.EXTRA_CHECK, MainActivity.CHECK_DISCOVER)).setup().get();
        idle();
        RecyclerView feed = home.findViewById(R.id.notiPopular);
        assertEquals(1, feed.getAdapter().getItemCount());
        View tile = feed.getLayoutManager().findViewByPosition(0);
        // Only the prefix is checked, because the tile text begins with the name.
        assertTrue(((TextView) tile.findViewById(R.id.name)).getText().toString().startsWith("Mila"));
        // Drops anything started during setup, so the next read is the tile's own intent.
        shadowOf(home).clearNextStartedActivities();
        tile.performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(Open_Profile.class.getName(), open.getComponent().getClassName());
        assertEquals(24, open.getIntExtra("age", 0));
        assertEquals(310, open.getIntExtra("like", 0));
        assertEquals("https://cdn.example/mila.mp4", open.getStringExtra("video"));

        Open_Profile profile = Robolectric.buildActivity(Open_Profile.class, open).setup().get();
        idle();
        assertEquals("Mila", ((TextView) profile.findViewById(R.id.name)).getText().toString());
        RecyclerView pictures = profile.findViewById(R.id.recyclerView);
        pictures.getLayoutManager().findViewByPosition(0).performClick();
        Intent full = shadowOf(profile).getNextStartedActivity();
        assertEquals(FullScreenImageActivity.class.getName(), full.getComponent().getClassName());
        assertEquals("https://cdn.example/p1.jpg", full.getStringExtra("imageUrl"));
        // FullScreenImageActivity is only built, which checks that it starts from that intent.
        Robolectric.buildActivity(FullScreenImageActivity.class, full).setup();

        // Stands in for the premium flag that the app's purchase path persists.
        new SharedPref(profile).setPremium(true);
        profile.findViewById(R.id.voice_call_rel).performClick();
        Intent call = shadowOf(profile).getNextStartedActivity();
        assertEquals(DiscoveyCallActivity.class.getName(), call.getComponent().getClassName());
        Activity discoverCall = Robolectric.buildActivity(DiscoveyCallActivity.class, call).setup().get();
        VideoView clip = discoverCall.findViewById(R.id.video);
        // The prepared callback is invoked by hand so the activity's on-prepared code runs on the
        // clip.
        shadowOf(clip).getOnPreparedListener().onPrepared(new MediaPlayer());
        // Past the free 20 s the premium call's clip still plays.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25));
        assertEquals(ShadowVideoView.START, shadowOf(clip).getCurrentVideoState());
        discoverCall.findViewById(R.id.endcallbutton).performClick();
        Intent post = shadowOf(discoverCall).getNextStartedActivity();
        assertEquals(ReconnectActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("discover", post.getStringExtra("post_origin"));
        assertEquals("Mila", post.getStringExtra("post_partner_name"));
        assertEquals(24, post.getIntExtra("post_partner_age", 0));
        // The clock moved 25 s during the call, so the reported duration is at least 25 s.
        assertTrue(post.getIntExtra("post_duration_sec", 0) >= 25);
    }

    private static void idle() {
        // One second of clock runs posted and short delayed work, such as feed loads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
