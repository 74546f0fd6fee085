/*
 * Opens VideoCallActivity against a freshly named peer, reports that peer through the report
 * sheet, then blocks them, checking each server write and how the call ends. The same peer is then
 * opened in ChatActivity, and a send through ChatSyncManager is refused. ServerSteps.settle runs
 * pending work between steps and read fetches a path's value, so each assertion sees what the
 * click before it wrote.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.WEBrtc;

import static jaltavo.randomlivecall.videocall.livechat.live.call.ServerSteps.read;
import static jaltavo.randomlivecall.videocall.livechat.live.call.ServerSteps.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;
import jaltavo.randomlivecall.videocall.livechat.live.call.chat.ChatActivity;
import jaltavo.randomlivecall.videocall.livechat.live.call.chat.ChatRepository;
import jaltavo.randomlivecall.videocall.livechat.live.call.chat.ChatSyncManager;
import jaltavo.randomlivecall.videocall.livechat.live.call.chat.ChatThreadId;

/** Report and block from the random call's report sheet; the chat then refuses that peer. */
@RunWith(RobolectricTestRunner.class)
public class ReportBlockFromCallTest {
    /**
     * Application context used to build the Intents, look up strings and create the
     * ChatSyncManager.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void reportAndBlockFromCallReachServerAndChat() throws Exception {
        // Only ReportUser is cleared, so that the later count of exactly one report is not thrown
        // off by earlier runs.
        FirebaseDatabase.getInstance().getReference("ReportUser").removeValue();
        FirebaseAuth.getInstance().signInAnonymously();
        settle();
        // nanoTime makes the peer uid new on every run, so no block or chat thread left on the
        // server by an earlier run can already exist for it.
        String me = FirebaseAuth.getInstance().getUid(), peer = "peer" + System.nanoTime();
        // The pair's signalling node, as the queue leaves it; the call ends when it goes.
        FirebaseDatabase.getInstance().getReference("onlineusers").child(peer).child("incoming").setValue(me);
        VideoCallActivity call = Robolectric.buildActivity(VideoCallActivity.class, new Intent(app, VideoCallActivity.class)
                .putExtra("username", me).putExtra("incoming", me).putExtra("createdBy", peer)
                .putExtra("partnerUserId", peer).putExtra("name", "Peer")).setup().get();
        ((VideoCallActivity.CallBridge) shadowOf(call.binding.webViewCall).getJavascriptInterface(VideoCallActivity.JS_BRIDGE)).onRemoteStream();
        // The report and block steps run only after the bridge has delivered the remote stream,
        // the same event that marks a side as connected in the call tests.
        settle();

        call.binding.report.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The abuse row picks the reason; the stored reason is compared with the
        // report_reason_abuse string rather than with a code.
        sheet.findViewById(R.id.abuse_layout).performClick();
        sheet.findViewById(R.id.submit).performClick();
        settle();
        Map<?, ?> reports = (Map<?, ?>) read("ReportUser");
        assertEquals(1, reports.size());
        // With exactly one report in the map, its single value is taken without knowing the key it
        // was written under.
        Map<?, ?> report = (Map<?, ?>) reports.values().iterator().next();
        assertEquals("Peer", report.get("peerName"));
        assertEquals(me, report.get("reporterUid"));
        assertEquals(app.getString(R.string.report_reason_abuse), report.get("reason"));

        call.binding.report.performClick();
        // This second opening of the sheet goes through its block link, which opens a further
        // dialog that holds btnBlock.
        ShadowDialog.getLatestDialog().findViewById(R.id.reportBlockLink).performClick();
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnBlock).performClick();
        settle();
        // Blocked is keyed by the blocker's uid and then the blocked uid, and it stores the peer's
        // display name.
        assertEquals("Peer", read("Blocked/" + me + "/" + peer + "/name"));
        Intent after = shadowOf(call).getNextStartedActivity();
        assertEquals(ReconnectActivity.class.getName(), after.getComponent().getClassName());
        // A block ends the call with reason BLOCK rather than PARTNER_LEFT.
        assertEquals("BLOCK", after.getStringExtra(ReconnectActivity.EXTRA_END_REASON));

        // The chat with that peer, opened as ChatPeerRouter opens it, takes the block and refuses to send.
        String thread = ChatThreadId.build(me, peer);
        Robolectric.buildActivity(ChatActivity.class, new Intent(app, ChatActivity.class)
                .putExtra("peerUid", peer).putExtra("threadId", thread).putExtra("peerName", "Peer")).setup();
        settle();
        // A one-element array lets the lambda store the id the callback reports; it starts at 0,
        // so a callback that never runs fails the -1 check.
        long[] sent = {0};
        new ChatSyncManager(app).sendText(peer, "hi", id -> sent[0] = id);
        settle();
        // The refused send reports -1, and nothing is written under messages for the thread.
        assertEquals(-1L, sent[0]);
        assertEquals(null, read("messages/" + thread));
    }
}
