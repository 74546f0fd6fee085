package jaltavo.randomlivecall.videocall.livechat.live.call.chat;

import static jaltavo.randomlivecall.videocall.livechat.live.call.ServerSteps.read;
import static jaltavo.randomlivecall.videocall.livechat.live.call.ServerSteps.settle;
import static jaltavo.randomlivecall.videocall.livechat.live.call.ServerSteps.signInAs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.FirebaseDatabase;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;

/** Two users on the in-process Firebase replacement; each opens ChatActivity as the app does. */
@RunWith(RobolectricTestRunner.class)
public class ChatThreadTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final String alice = "alice" + System.nanoTime();
    private final String bob = "bob" + System.nanoTime();

    @Test
    public void sentMessageReachesPeersThreadAndInbox() throws Exception {
        signInAs(alice);
        ActivityController<ChatActivity> a = open(bob);
        ((EditText) a.get().findViewById(R.id.messageInput)).setText("hello bob");
        a.get().findViewById(R.id.btnSend).performClick();
        settle();
        a.pause().stop().destroy();
        settle();

        // Bob's device: its own Room, the same server.
        ChatDatabase.getInstance(app).clearAllTables();
        signInAs(bob);
        ChatSyncManager inbox = new ChatSyncManager(app);
        inbox.attachInbox();
        settle();
        ChatConversationEntity row = ChatRepository.getConversation(app, alice);
        assertEquals("hello bob", row.lastMessageText);
        assertEquals(1, row.unreadCount);
        inbox.detachAll();

        ActivityController<ChatActivity> b = open(alice);
        RecyclerView list = b.get().findViewById(R.id.messageList);
        RecyclerView.Adapter adapter = list.getAdapter();
        assertEquals(1, adapter.getItemCount());
        RecyclerView.ViewHolder bubble = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(bubble, 0);
        assertEquals("hello bob", ((TextView) bubble.itemView.findViewById(R.id.bubbleText)).getText().toString());
        assertEquals(0L, read("chatIndex/" + bob + "/" + alice + "/unreadCount"));
        b.pause().stop().destroy();
    }

    @Test
    public void sendingBeforePullingKeepsPeersEarlierMessage() throws Exception {
        signInAs(bob);
        new ChatSyncManager(app).sendText(alice, "hi alice", null);
        settle();

        ChatDatabase.getInstance(app).clearAllTables();
        signInAs(alice);
        new ChatSyncManager(app).sendText(bob, "hi bob", null);
        settle();
        ActivityController<ChatActivity> a = open(bob);
        assertEquals(2, ((RecyclerView) a.get().findViewById(R.id.messageList)).getAdapter().getItemCount());
        a.pause().stop().destroy();
    }

    @Test
    public void peerSeenMarksOnlyMessagesSentBeforeIt() throws Exception {
        signInAs(alice);
        new ChatSyncManager(app).sendText(bob, "one", null);
        settle();

        ChatDatabase.getInstance(app).clearAllTables();
        signInAs(bob);
        open(alice).pause().stop().destroy();
        settle();
        Thread.sleep(5);

        ChatDatabase.getInstance(app).clearAllTables();
        signInAs(alice);
        new ChatSyncManager(app).sendText(bob, "two", null);
        settle();
        ActivityController<ChatActivity> a = open(bob);
        Map<String, String> status = new HashMap<>();
        for (ChatMessageEntity m : ChatRepository.getRecentMessages(app, ChatThreadId.build(alice, bob), 10)) {
            status.put(m.body, m.status);
        }
        assertEquals("seen", status.get("one"));
        assertNotEquals("seen", status.get("two"));
        a.pause().stop().destroy();
    }

    @Test
    public void blockedPeerCannotBeWrittenTo() throws Exception {
        signInAs(alice);
        FirebaseDatabase.getInstance().getReference("Blocked").child(alice).child(bob).child("name").setValue("Bob");
        ActivityController<ChatActivity> a = open(bob);
        assertEquals(View.VISIBLE, a.get().findViewById(R.id.blockedBanner).getVisibility());
        assertEquals(View.GONE, a.get().findViewById(R.id.composerBar).getVisibility());
        ((EditText) a.get().findViewById(R.id.messageInput)).setText("hi");
        a.get().findViewById(R.id.btnSend).performClick();
        new ChatSyncManager(app).sendText(bob, "hi", null);
        settle();
        String thread = ChatThreadId.build(alice, bob);
        assertNull(read("messages/" + thread));
        assertTrue(ChatRepository.getRecentMessages(app, thread, 10).isEmpty());
        a.pause().stop().destroy();
    }

    private ActivityController<ChatActivity> open(String peer) throws InterruptedException {
        Intent intent = new Intent(app, ChatActivity.class)
                .putExtra("peerUid", peer).putExtra("peerName", "Peer").putExtra("analyticsSource", "chats_tab");
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        settle();
        return controller;
    }
}
