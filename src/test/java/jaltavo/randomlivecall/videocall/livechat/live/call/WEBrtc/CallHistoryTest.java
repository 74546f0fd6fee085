/*
 * Covers call history grouping and the history screen. The first test runs
 * CallHistoryGroupedItem.group directly on built entities. The second records finished calls
 * through CallHistoryStore and lets the chat inbox seed its threads. It then opens
 * CallHistoryActivity and checks the rows, the chat opened by a tap and deletion through the
 * long-press dialog. settle runs the store's and the chat's IO executors, and row binds rows
 * without needing a laid-out list.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.WEBrtc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;
import jaltavo.randomlivecall.videocall.livechat.live.call.chat.ChatActivity;
import jaltavo.randomlivecall.videocall.livechat.live.call.chat.ChatRepository;
import jaltavo.randomlivecall.videocall.livechat.live.call.history.CallHistoryEntity;
import jaltavo.randomlivecall.videocall.livechat.live.call.history.CallHistoryGroupedItem;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.CallHistoryStore;

@RunWith(RobolectricTestRunner.class)
public class CallHistoryTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void groupsByUidElseNameAndPhotoNewestFirst() {
        // The uid is the grouping key when present: older and newer share u1 even though their
        // names differ.
        CallHistoryEntity older = call("u1", "Ann", "", 1), bob = call(null, "Bob", "p", 3), newer = call("u1", "Ann B", "", 4);
        // The test expects " bob " with photo p to join Bob with photo p, so names match trimmed
        // and case-insensitively; Bob with photo q forms a group of its own.
        CallHistoryEntity bobAgain = call(null, " bob ", "p", 2), otherBob = call(null, "Bob", "q", 5);
        List<CallHistoryGroupedItem> groups = CallHistoryGroupedItem.group(Arrays.asList(older, bob, newer, bobAgain, otherBob));
        // Groups are ordered by their newest call: otherBob at 5, the u1 group at 4, then Bob with
        // photo p at 3. Calls inside a group are newest first.
        assertEquals(3, groups.size());
        assertEquals(Arrays.asList(otherBob), groups.get(0).allCalls);
        assertEquals(Arrays.asList(newer, older), groups.get(1).allCalls);
        assertEquals(Arrays.asList(bob, bobAgain), groups.get(2).allCalls);
    }

    @Test
    public void finishedCallIsListedOpensChatAndIsDeleted() throws Exception {
        // Idling delivers the anonymous sign-in, so getUid() has a value below.
        FirebaseAuth.getInstance().signInAnonymously();
        shadowOf(Looper.getMainLooper()).idle();
        // A fresh uid keeps rows left by other runs from matching.
        String peer = "peer" + System.nanoTime();
        long now = System.currentTimeMillis();
        CallHistoryStore.deleteAll(app, null);
        CallHistoryStore.recordFinishedCall(app, peer, "Peer", "", null, null, now - 3000, now - 2500, "HANGUP", false, 0);
        CallHistoryStore.recordFinishedCall(app, peer, "Peer", "", null, null, now - 2000, now - 1000, "PARTNER_LEFT", true, 2);
        // A call with no partner uid; it is still listed as a row of its own.
        CallHistoryStore.recordFinishedCall(app, null, "Clip", "x", "female", "US", now - 900, now, "HANGUP", false, 0);
        settle();
        // The chat inbox seeds a thread for each real call partner when it attaches.
        ChatRepository.seedFromCallHistory(app, FirebaseAuth.getInstance().getUid());
        settle();

        CallHistoryActivity screen = Robolectric.buildActivity(CallHistoryActivity.class, new Intent(app, CallHistoryActivity.class)).setup().get();
        settle();
        RecyclerView list = screen.findViewById(R.id.historyList);
        assertEquals(3, list.getAdapter().getItemCount()); // day header, clip call, both calls with the peer
        // Row 2, because the Clip call, which ends at now, is newer than the peer calls and sorts
        // above them.
        RecyclerView.ViewHolder peerRow = row(list, 2);
        assertEquals("Peer (2)", ((TextView) peerRow.itemView.findViewById(R.id.partnerName)).getText().toString());

        // Tapping a row that has a partner uid opens ChatActivity for that uid.
        peerRow.itemView.performClick();
        settle();
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(peer, chat.getStringExtra("peerUid"));

        // A fresh holder is bound for the long press, and the positive button confirms deletion of
        // the peer row.
        row(list, 2).itemView.performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // Only the day header and the Clip row remain.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Clip", ((TextView) row(list, 1).itemView.findViewById(R.id.partnerName)).getText().toString());
    }

    private static CallHistoryEntity call(String uid, String name, String photo, long start) {
        CallHistoryEntity c = new CallHistoryEntity();
        c.partnerUid = uid;
        c.partnerName = name;
        c.partnerImageUrl = photo;
        c.startTimeMs = start;
        return c;
    }

    /**
     * Creates and binds a holder for the position directly, so the test does not depend on which
     * rows the RecyclerView has laid out.
     */
    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    /** Runs the main looper and both IO executors until nothing is left. */
    private static void settle() throws InterruptedException {
        // Runs five rounds: each idles the main looper, then waits up to 5 seconds for a marker on
        // both executors. A final idle delivers results posted by the last IO work.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            CountDownLatch io = new CountDownLatch(2);
            CallHistoryStore.runIo(io::countDown);
            ChatRepository.runIo(io::countDown);
            assertTrue(io.await(5, TimeUnit.SECONDS));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
