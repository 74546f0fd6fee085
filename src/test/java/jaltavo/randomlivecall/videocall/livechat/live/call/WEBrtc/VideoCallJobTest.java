/*
 * Runs a full match over the onlineusers queue. A waiting partner node is seeded, the search
 * claims it and opens VideoCallActivity as the caller, and a second VideoCallActivity plays the
 * claimed side. Each activity's page load is finished by hand, and calls on each one's JavaScript
 * bridge drive the peer events: the callee's peer id reaches the server and the caller's page,
 * then the caller's call closes. Both activities share Robolectric's record of started activities,
 * so the test collects every Intent, checks one for each side, and checks that the partner's node
 * is deleted.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.WEBrtc;

import static jaltavo.randomlivecall.videocall.livechat.live.call.ServerSteps.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoCallJobTest {
    /**
     * uid of the waiting partner; it differs from the signed-in uid, so the search claims someone
     * other than itself.
     */
    private static final String PARTNER = "zzzzzzzzzzzzzzzzzzzzzzzzzzzzzz";

    @Test
    public void matchPublishesPeerIdStartsCallAndEndsOnPartnerLeft() {
        // The whole tree is cleared, so the only waiter in onlineusers is the one seeded below.
        FirebaseDatabase.getInstance().getReference().removeValue();
        FirebaseAuth.getInstance().signInAnonymously();
        String me = FirebaseAuth.getInstance().getUid();
        // A waiter whose incoming and createdBy both name itself, available with status 0, a
        // female interested in male; the Intent that the search below opens names the searcher as
        // incoming and this waiter as createdBy.
        Map<String, Object> waiter = new HashMap<>();
        waiter.put("incoming", PARTNER);
        waiter.put("createdBy", PARTNER);
        waiter.put("isAvailable", true);
        waiter.put("status", 0);
        waiter.put("gender", "female");
        waiter.put("interestedIn", "male");
        FirebaseDatabase.getInstance().getReference("onlineusers").child(PARTNER).setValue(waiter);
        idle(1);

        // The legacy queue claims the waiter and opens the call as its caller.
        LoadRealCallActivity.visit = 0;
        LoadRealCallActivity search = Robolectric.buildActivity(LoadRealCallActivity.class,
                new Intent().putExtra("male_or_female", "female")).setup().get();
        // Five seconds is well inside the search's wait, so the call opens from a match and not
        // from a fallback.
        idle(5);
        Intent callIntent = shadowOf(search).getNextStartedActivity();
        assertEquals(VideoCallActivity.class.getName(), callIntent.getComponent().getClassName());
        assertEquals(me, callIntent.getStringExtra("incoming"));
        assertEquals(PARTNER, callIntent.getStringExtra("createdBy"));
        VideoCallActivity caller = Robolectric.buildActivity(VideoCallActivity.class, callIntent).setup().get();
        loadPage(caller);

        // The claimed side, started as LoadRealCallActivity starts it, publishes its peer id.
        VideoCallActivity callee = Robolectric.buildActivity(VideoCallActivity.class, new Intent()
                .putExtra("username", PARTNER).putExtra("incoming", me).putExtra("createdBy", PARTNER)
                .putExtra("partnerUserId", me).putExtra("isAvailable", true)).setup().get();
        loadPage(callee);
        // onPeerOpen hands the callee's peer id to the activity, which writes it as connId under
        // the partner's node; the caller then loads startCall with that id into its page.
        bridge(callee).onPeerOpen("peer-b");
        idle(2);
        assertEquals("peer-b", read("onlineusers/" + PARTNER + "/connId"));
        assertEquals("javascript:startCall(\"peer-b\")",
                shadowOf(caller.binding.webViewCall).getLastLoadedUrl());

        // Only the caller receives the remote stream, so only it counts as connected when the call
        // closes.
        bridge(caller).onRemoteStream();
        idle(1);
        bridge(caller).onCallClosed();
        idle(1);
        // The started-activity queue is app-wide: the caller (connected) goes to the post-call
        // screen; the callee, which never got the remote stream, sees the node go and re-queues.
        Map<String, Intent> next = new HashMap<>();
        // Drains every recorded Intent into a map keyed by class name, because the caller's and
        // callee's starts share one queue, and the checks should not depend on their order.
        for (Intent i; (i = shadowOf(caller).getNextStartedActivity()) != null; ) next.put(i.getComponent().getClassName(), i);
        assertEquals("PARTNER_LEFT", next.get(ReconnectActivity.class.getName())
                .getStringExtra(ReconnectActivity.EXTRA_END_REASON));
        assertTrue(next.get(LoadRealCallActivity.class.getName())
                .getBooleanExtra(LoadRealCallActivity.EXTRA_PARTNER_LOST, false));
        // Ending the call removes the partner's whole onlineusers node; that removal is what the
        // callee sees before it re-queues.
        assertEquals(null, read("onlineusers/" + PARTNER));
    }

    /**
     * Checks that the activity loaded PAGE_URL, then fires onPageFinished on its WebViewClient by
     * hand, because Robolectric's WebView never finishes a load itself, and idles one second for
     * the work that queues.
     */
    private static void loadPage(VideoCallActivity activity) {
        WebView web = activity.binding.webViewCall;
        assertEquals(VideoCallActivity.PAGE_URL, shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().onPageFinished(web, VideoCallActivity.PAGE_URL);
        idle(1);
    }

    /**
     * Fetches the object the activity registered under JS_BRIDGE, so the test can call the methods
     * the page's script would call.
     */
    private static VideoCallActivity.CallBridge bridge(VideoCallActivity activity) {
        return (VideoCallActivity.CallBridge) shadowOf(activity.binding.webViewCall)
                .getJavascriptInterface(VideoCallActivity.JS_BRIDGE);
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
