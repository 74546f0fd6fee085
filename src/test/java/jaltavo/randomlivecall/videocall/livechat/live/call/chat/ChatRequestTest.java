/*
 * Tests chat requests between two users who share one server but keep separate local Room
 * databases. signIn switches the signed-in uid. It also uses reflection to set ChatDatabase's
 * static instance to that uid's in-memory database, created once and cached in rooms, so switching
 * back brings the same local rows. Every server action is followed by settle() so writes and
 * listeners finish before assertions. After each test the static instance is set back to null.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.chat;

import static jaltavo.randomlivecall.videocall.livechat.live.call.ServerSteps.read;
import static jaltavo.randomlivecall.videocall.livechat.live.call.ServerSteps.settle;
import static jaltavo.randomlivecall.videocall.livechat.live.call.ServerSteps.signInAs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Room;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Chat requests between two uids on the Firebase replacement; each side reads its own Room rows. */
@RunWith(RobolectricTestRunner.class)
public class ChatRequestTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final String alice = "alice" + System.nanoTime();
    private final String bob = "bob" + System.nanoTime();

    /**
     * Maps each uid to its in-memory database; computeIfAbsent reuses it, so a user's local rows
     * survive switching away and back.
     */
    private final Map<String, ChatDatabase> rooms = new HashMap<>();

    @After
    public void dropRooms() throws Exception {
        // Resets the static instance so no in-memory database from this test stays installed.
        use(null);
    }

    @Test
    public void acceptedRequestOpensOneThreadForBoth() throws Exception {
        signIn(alice);
        assertEquals(Boolean.TRUE, send(bob)[0]);
        // Server request rows are keyed by recipient, then sender.
        assertEquals("pending", read("chatRequests/" + bob + "/" + alice + "/status"));

        signIn(bob);
        ChatRequestHelper inbox = new ChatRequestHelper(app);
        // Attaching Bob's inbox pulls the incoming request into his Room as direction "in" and
        // status "pending".
        inbox.attachIncoming();
        settle();
        ChatRequestEntity in = ChatRepository.getRequest(app, alice);
        assertEquals("in", in.direction);
        assertEquals("pending", in.status);
        String[] accepted = new String[1];
        inbox.acceptRequest(alice, new ChatRequestHelper.AcceptCallback() {
            @Override
            public void onAccepted(@NonNull String peerUid, @NonNull String threadId,
                                   @Nullable String peerName, @Nullable String peerPhoto) {
                accepted[0] = threadId;
            }

            @Override
            public void onFailed(@NonNull String error) {
            }
        });
        settle();
        inbox.detachAll();
        // build gives the same id in either order, so both sides reach one shared thread.
        String thread = ChatThreadId.build(alice, bob);
        assertEquals(thread, ChatThreadId.build(bob, alice));
        assertEquals(thread, accepted[0]);
        assertEquals(thread, read("chatRequests/" + bob + "/" + alice + "/threadId"));
        assertEquals(thread, ChatRepository.getConversation(app, alice).threadId);

        // Alice's next inbox attach syncs her outgoing request and opens the same thread.
        signIn(alice);
        new ChatRequestHelper(app).attachIncoming();
        settle();
        ChatRequestEntity out = ChatRepository.getRequest(app, bob);
        assertEquals("accepted", out.status);
        assertEquals(thread, out.threadId);
        assertEquals(thread, ChatRepository.getConversation(app, bob).threadId);
    }

    @Test
    public void declinedRequestEndsOnBothSides() throws Exception {
        signIn(alice);
        send(bob);
        signIn(bob);
        ChatRequestHelper inbox = new ChatRequestHelper(app);
        inbox.attachIncoming();
        settle();
        Object[] result = new Object[1];
        // The Object[] holder keeps the callback's result, and settle runs before it is read.
        inbox.declineRequest(alice, (ok, error) -> result[0] = ok);
        settle();
        assertEquals(Boolean.TRUE, result[0]);
        assertEquals("declined", read("chatRequests/" + bob + "/" + alice + "/status"));
        assertEquals("declined", ChatRepository.getRequest(app, alice).status);
        inbox.detachAll();

        signIn(alice);
        new ChatRequestHelper(app).attachIncoming();
        settle();
        assertEquals("declined", ChatRepository.getRequest(app, bob).status);
        assertNull(ChatRepository.getConversation(app, bob));
    }

    @Test
    public void pendingAndDailyLimitRefuseASend() throws Exception {
        signIn(alice);
        assertEquals(Boolean.TRUE, send(bob)[0]);
        // A second send to the same peer is refused while the first is still pending, with an
        // error mentioning "pending".
        Object[] again = send(bob);
        assertFalse((Boolean) again[0]);
        assertTrue(((String) again[1]).contains("pending"));
        // The loop starts at 1 because the send to bob already counts. With a limit of 5, bob plus
        // bob_1 to bob_4 make five sends, and carol is refused with a "limit" error.
        for (int i = 1; i < ChatOnlineConfig.dailyRequestLimit(); i++) {
            assertEquals(Boolean.TRUE, send(bob + "_" + i)[0]);
        }
        Object[] over = send("carol" + System.nanoTime());
        assertFalse((Boolean) over[0]);
        assertTrue(((String) over[1]).contains("limit"));
    }

    /**
     * Returns {ok, error} from the send callback, read only after settle.
     */
    private Object[] send(String peer) throws InterruptedException {
        Object[] result = new Object[2];
        new ChatRequestHelper(app).sendRequest(peer, "Peer", null, (ok, error) -> {
            result[0] = ok;
            result[1] = error;
        });
        settle();
        return result;
    }

    /** Signs uid in on its own device: the same server, its own chat Room. */
    private void signIn(String uid) throws Exception {
        signInAs(uid);
        // allowMainThreadQueries lets the repository query the database from the test thread.
        use(rooms.computeIfAbsent(uid, u -> Room.inMemoryDatabaseBuilder(app, ChatDatabase.class)
                .allowMainThreadQueries().build()));
    }

    private static void use(ChatDatabase room) throws Exception {
        // Reflection writes the private static "instance" field, which is how each simulated
        // device gets its own database.
        Field instance = ChatDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, room);
    }
}
