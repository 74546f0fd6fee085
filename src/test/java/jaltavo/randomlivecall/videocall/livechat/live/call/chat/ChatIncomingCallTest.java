/*
 * Tests an incoming chat call on the in-process backend. ring() writes Alice's invite under
 * chatCallInvites/bob/alice and signs Bob in. It then starts ChatFirebaseMessagingService with the
 * push fields as extras and returns the notification found by callInviteNotificationId(alice,
 * room). One test accepts through the activity behind the notification's content intent, and the
 * other declines through the notification's first action. Each test then reads the invite status
 * back from the server.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.chat;

import static jaltavo.randomlivecall.videocall.livechat.live.call.ServerSteps.read;
import static jaltavo.randomlivecall.videocall.livechat.live.call.ServerSteps.signInAs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.database.FirebaseDatabase;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;
import jaltavo.randomlivecall.videocall.livechat.live.call.WEBrtc.VideoCallActivity;

/** Alice rings Bob: the chat_call_invite push reaches Bob's ChatFirebaseMessagingService in the background. */
@RunWith(RobolectricTestRunner.class)
public class ChatIncomingCallTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The nanoTime suffixes give each test instance its own uids and room, so shared server paths
     * from other tests never match.
     */
    private final String alice = "alice" + System.nanoTime();
    private final String bob = "bob" + System.nanoTime();
    private final String room = "room" + System.nanoTime();

    @Test
    public void acceptOpensTheCallOnTheInviteRoom() throws Exception {
        Notification call = ring();
        // getSavedIntent returns the intent the notification would launch, so the screen opens
        // just as a tap would open it.
        ChatIncomingCallActivity screen = Robolectric.buildActivity(ChatIncomingCallActivity.class,
                shadowOf(call.contentIntent).getSavedIntent()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.btnAccept).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The accept status is written to the invite node keyed by callee, then caller.
        assertEquals("accepted", read("chatCallInvites/" + bob + "/" + alice + "/status"));
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(VideoCallActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(room, started.getStringExtra("callRoomId"));
        assertEquals(bob, started.getStringExtra("username"));
        assertEquals(alice, started.getStringExtra("partnerUserId"));
        // The "incoming" extra carries the caller's uid, the same value as partnerUserId.
        assertEquals(alice, started.getStringExtra("incoming"));
        assertTrue(started.getBooleanExtra("useCallSession", false));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void declineFromTheNotificationWritesTheDecline() throws Exception {
        Notification call = ring();
        // The decline action is expected at index 0; the title check confirms it is the decline
        // action.
        Notification.Action decline = call.actions[0];
        assertEquals(app.getString(R.string.chat_call_decline), decline.title.toString());
        // Sending the PendingIntent runs the decline handler without opening any screen.
        decline.actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("declined", read("chatCallInvites/" + bob + "/" + alice + "/status"));
        // Declining also cancels the call notification under the same id.
        assertNull(shadowOf(app.getSystemService(NotificationManager.class))
                .getNotification(ChatFirebaseMessagingService.callInviteNotificationId(alice, room)));
    }

    /** Writes Alice's invite as ChatActivity does, signs Bob in and delivers the push built from it. */
    private Notification ring() throws Exception {
        Map<String, Object> invite = new HashMap<>();
        invite.put("fromUid", alice);
        invite.put("fromName", "Alice");
        invite.put("fromPhoto", "");
        invite.put("roomId", room);
        invite.put("status", "ringing");
        invite.put("createdAt", System.currentTimeMillis());
        // The invite is on the server before the push is handled, so the service and later screens
        // can find it.
        FirebaseDatabase.getInstance().getReference("chatCallInvites").child(bob).child(alice).setValue(invite);
        signInAs(bob);

        Intent push = new Intent(app, ChatFirebaseMessagingService.class).putExtra("type", "chat_call_invite");
        // Only these four fields go into the push, as strings; status and createdAt stay on the
        // server only.
        for (String key : new String[]{"fromUid", "fromName", "fromPhoto", "roomId"}) {
            push.putExtra(key, String.valueOf(invite.get(key)));
        }
        // startCommand delivers the intent to the service as if the push had just arrived.
        Robolectric.buildService(ChatFirebaseMessagingService.class, push).create().startCommand(0, 1);
        // Idling lets the service's posted work put up the notification before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Notification call = shadowOf(app.getSystemService(NotificationManager.class))
                .getNotification(ChatFirebaseMessagingService.callInviteNotificationId(alice, room));
        assertEquals("Alice", call.extras.getString(Notification.EXTRA_TITLE));
        return call;
    }
}
