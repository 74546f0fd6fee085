/*
 * Runs one chat screen between the signed-in user and the peer named in the intent. onCreate
 * checks the session, builds the views and the ChatSyncManager, and prepares the database
 * references. onStart attaches the profile and block listeners and loads messages; onStop detaches
 * them along with the thread sync; onDestroy cancels a ringing invite and detaches everything. The
 * block listener drives attachment: applyBlocked attaches the thread sync only while the screen is
 * started and not blocked. toggleCall, cancelInvite and stopRinging share inviteRef, which is
 * non-null exactly while a call is ringing.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;
import jaltavo.randomlivecall.videocall.livechat.live.call.activities.BaseActivity;
import jaltavo.randomlivecall.videocall.livechat.live.call.databinding.ActivityChatBinding;
import jaltavo.randomlivecall.videocall.livechat.live.call.databinding.ItemChatMessageInBinding;
import jaltavo.randomlivecall.videocall.livechat.live.call.databinding.ItemChatMessageOutBinding;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.AppAnalytics;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.LetterAvatar;

/**
 * One-to-one chat thread: the messages kept in Room, sent, typed and seen through
 * ChatSyncManager. Blocked/&lt;me&gt;/&lt;peer&gt; decides the block state and is mirrored into the
 * conversation row, which the sync manager checks before it writes. The video button rings the
 * peer through chatCallInvites/&lt;peer&gt;/&lt;me&gt; and starts the call once it is accepted.
 */
public class ChatActivity extends BaseActivity {

    /**
     * How long an invite rings with no answer before ringTimeout cancels it: 45 seconds.
     */
    private static final long RING_TIMEOUT_MS = 45_000L;

    /**
     * These three are package-visible and not final; bindPeerAvatar redraws the avatar from their
     * current values.
     */
    String peerUid = "";
    String peerName = "";
    String peerPhoto = "";
    private String myUid = "";
    private String threadId = "";
    private ActivityChatBinding b;
    @Nullable
    private ChatSyncManager sync;
    private final MessageAdapter adapter = new MessageAdapter();
    private final Handler main = new Handler(Looper.getMainLooper());
    private DatabaseReference peerRef;
    private DatabaseReference blockRef;
    private PeerProfileListener peerListener;
    /**
     * started follows onStart and onStop; attached is true while sync is attached to this thread;
     * blocked mirrors the last block snapshot.
     */
    private boolean started;
    private boolean attached;
    private boolean blocked;
    /**
     * inviteRef and inviteListener are set together while an invite rings, and stopRinging clears
     * both.
     */
    @Nullable
    private DatabaseReference inviteRef;
    @Nullable
    private ValueEventListener inviteListener;

    /**
     * Fires on the main handler RING_TIMEOUT_MS after ringing starts, unless stopRinging removed
     * it first.
     */
    private final Runnable ringTimeout = () -> {
        cancelInvite();
        Toast.makeText(this, R.string.chats_call_no_answer, Toast.LENGTH_SHORT).show();
    };

    private final ValueEventListener blockListener = new ValueEventListener() {
        @Override
        public void onDataChange(@NonNull DataSnapshot snapshot) {
            // Any value at Blocked/me/peer means blocked; its content is never read.
            boolean now = snapshot.exists();
            Context app = getApplicationContext();
            // The Room writes run off the main thread. The conversation row is ensured before the
            // block flag is stored on it, and the UI state is then applied back on the main
            // thread.
            ChatRepository.runIo(() -> {
                ChatRepository.ensureConversationNow(app, myUid, peerUid, peerName, peerPhoto);
                ChatRepository.setBlocked(app, peerUid, now);
                runOnUiThread(() -> applyBlocked(now));
            });
        }

        // A cancelled listener leaves the last known block state in place.
        @Override
        public void onCancelled(@NonNull DatabaseError error) {
        }
    };

    static String firstNonEmpty(@Nullable String... values) {
        return ChatListFragment.firstNonEmpty(values);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        myUid = user != null ? user.getUid() : "";
        peerUid = firstNonEmpty(intent.getStringExtra("peerUid"));
        // Finishes at once when chat is off, no one is signed in, no peer was given, or the peer
        // is the user; the toast tells the chat-disabled case apart from the others.
        if (!ChatConfig.isChatEnabled() || myUid.isEmpty() || peerUid.isEmpty() || peerUid.equals(myUid)) {
            Toast.makeText(this, ChatConfig.isChatEnabled() ? R.string.chat_error_session
                    : R.string.chat_disabled_toast, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        peerName = firstNonEmpty(intent.getStringExtra("peerName"));
        peerPhoto = firstNonEmpty(intent.getStringExtra("peerPhoto"));
        // Room and the sync manager key the thread by both uids; the "threadId" extra is that id.
        threadId = ChatThreadId.build(myUid, peerUid);
        String source = intent.getStringExtra("analyticsSource");
        // Without an analyticsSource extra, the open is logged as coming from a notification.
        AppAnalytics.logChatThreadOpen(this, source != null && !source.isEmpty()
                ? source : AppAnalytics.CHAT_SRC_NOTIFICATION);

        b = ActivityChatBinding.inflate(getLayoutInflater());
        setContentView(b.getRoot());
        // These parts of the shared layout are not used on this screen and are hidden up front.
        b.chatTitle.setVisibility(View.GONE);
        b.chatMenu.setVisibility(View.GONE);
        b.quickMessagesScroll.setVisibility(View.GONE);
        b.typingStatus.setVisibility(View.GONE);
        b.typingStatus.setText(R.string.other_chat_preview_typing);
        b.btnVideoCallPulse.setVisibility(View.GONE);
        b.blockedBannerText.setText(R.string.chat_error_blocked);
        // blocked is still false here, so this shows the composer and hides the banner until the
        // block listener reports.
        applyBlockedViews();
        TextView nameView = findViewById(R.id.chatPeerName);
        if (nameView != null) nameView.setText(ChatListAdapter.displayName(nameView, peerName));
        bindPeerAvatar();
        b.back.setOnClickListener(v -> finish());
        b.btnSend.setOnClickListener(v -> send());
        b.btnVideoCall.setOnClickListener(v -> toggleCall());
        // Unblocking only removes the database value; the block listener then sees no value and
        // reattaches the thread.
        b.btnUnblockBanner.setOnClickListener(v -> blockRef.removeValue());
        b.messageInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text counts as not typing. The check on attached keeps this from
                // reaching sync, which is created further down, before the thread is attached.
                if (attached) sync.setTyping(peerUid, s.toString().trim().length() > 0);
            }
        });
        LinearLayoutManager layout = new LinearLayoutManager(this);
        // Stacking from the end keeps a short thread at the bottom of the list.
        layout.setStackFromEnd(true);
        b.messageList.setLayoutManager(layout);
        b.messageList.setAdapter(adapter);

        sync = new ChatSyncManager(this);
        sync.setCallbacks(new ChatSyncManager.Callbacks() {
            @Override
            public void onInboxChanged() {
            }

            @Override
            public void onThreadMessagesChanged(@NonNull String id) {
                // Changes in other threads are ignored; only this thread's changes reload.
                if (id.equals(threadId)) reload();
            }

            @Override
            public void onPeerTyping(@NonNull String id, @NonNull String uid, boolean typing) {
                // Typing from a blocked peer is never shown.
                b.typingStatus.setVisibility(typing && !blocked ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onSyncError(@NonNull String message) {
                // A failed send shows in its bubble's status.
            }
        });
        // The listeners are attached in onStart, not here, so nothing listens while the screen is
        // stopped.
        peerRef = FirebaseDatabase.getInstance().getReference("Users").child(peerUid);
        peerListener = new PeerProfileListener(this);
        blockRef = FirebaseDatabase.getInstance().getReference("Blocked").child(myUid).child(peerUid);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A notification of another peer reuses this screen (SINGLE_TOP): reopen on that thread.
        if (!peerUid.equals(firstNonEmpty(intent.getStringExtra("peerUid")))) {
            // recreate destroys this instance, so onDestroy cancels any ringing invite, and
            // onCreate then reads the new intent.
            setIntent(intent);
            recreate();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // sync is null only when onCreate returned early, and such a screen does nothing here.
        if (sync == null) return;
        started = true;
        peerRef.addValueEventListener(peerListener);
        blockRef.addValueEventListener(blockListener);
        // Messages load from Room at once; the thread sync itself is attached only after the block
        // listener reports not blocked.
        reload();
    }

    @Override
    protected void onStop() {
        started = false;
        if (sync != null) {
            peerRef.removeEventListener(peerListener);
            blockRef.removeEventListener(blockListener);
            // Messages and typing stop syncing while the screen is hidden; the block snapshot that
            // arrives after the next onStart reattaches them.
            sync.detachThread();
            attached = false;
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (sync != null) {
            // A ringing invite is marked cancelled so that it does not outlive this screen.
            cancelInvite();
            sync.detachAll();
        }
        super.onDestroy();
    }

    void bindPeerAvatar() {
        ChatListAdapter.bindAvatar(b.peerAvatar, ChatListAdapter.displayName(b.peerAvatar, peerName), peerPhoto);
    }

    private void applyBlocked(boolean now) {
        // Skips a result that reaches the main thread after the screen began closing.
        if (isFinishing() || isDestroyed()) return;
        blocked = now;
        applyBlockedViews();
        if (now) {
            cancelInvite();
            // Blocking cancels any ringing call and stops syncing the thread.
            sync.detachThread();
            attached = false;
        } else if (started && !attached) {
            sync.attachThread(peerUid);
            attached = true;
        }
    }

    private void applyBlockedViews() {
        b.blockedBanner.setVisibility(blocked ? View.VISIBLE : View.GONE);
        b.composerBar.setVisibility(blocked ? View.GONE : View.VISIBLE);
        // The call button also needs the online-chat switch to be on, and it is hidden while
        // blocked.
        b.btnVideoCallWrap.setVisibility(!blocked && ChatOnlineConfig.isOnlineChatEnabled()
                ? View.VISIBLE : View.GONE);
        if (blocked) b.typingStatus.setVisibility(View.GONE);
    }

    private void reload() {
        Context app = getApplicationContext();
        String id = threadId;
        ChatRepository.runIo(() -> {
            // The rows are shown in the reverse of the order Room returns them, at most
            // DEFAULT_RETENTION_PER_THREAD of them, and the list then scrolls to the last row.
            List<ChatMessageEntity> rows = new ArrayList<>(ChatRepository.getRecentMessages(
                    app, id, ChatRepository.DEFAULT_RETENTION_PER_THREAD));
            Collections.reverse(rows);
            runOnUiThread(() -> {
                // The load is async, so a destroyed screen ignores its result.
                if (isDestroyed()) return;
                adapter.setItems(rows);
                b.emptyThread.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
                if (!rows.isEmpty()) b.messageList.scrollToPosition(rows.size() - 1);
            });
        });
    }

    private void send() {
        String text = b.messageInput.getText().toString().trim();
        if (text.isEmpty() || sync == null) return;
        if (blocked) {
            Toast.makeText(this, R.string.chat_error_blocked, Toast.LENGTH_SHORT).show();
            return;
        }
        // The count includes this message: with 4 bubbles shown, 5 is logged, and only a count of
        // 1 is logged as the first message.
        int count = adapter.getItemCount() + 1;
        // The input is cleared at once, before the result of the send is known.
        b.messageInput.setText("");
        Context app = getApplicationContext();
        sync.sendText(peerUid, text, localId -> {
            // A non-positive local id means the message was not stored, so neither analytics nor
            // adoption is recorded.
            if (localId <= 0) {
                Toast.makeText(app, R.string.chat_error_send, Toast.LENGTH_SHORT).show();
                return;
            }
            AppAnalytics.logChatMessageSend(app, count == 1, count);
            ChatRepository.runIo(() -> ChatAdoption.onMessageSent(app, myUid, peerUid, threadId));
        });
    }

    /** Rings the peer, or cancels the ringing invite. */
    private void toggleCall() {
        // A tap while an invite rings cancels it instead of ringing again.
        if (inviteRef != null) {
            cancelInvite();
            return;
        }
        if (blocked) return;
        DatabaseReference root = FirebaseDatabase.getInstance().getReference();
        // push() makes a unique key on the device, which serves as the room id in both records.
        String roomId = root.child("callSessions").push().getKey();
        if (roomId == null) return;
        long now = System.currentTimeMillis();
        Map<String, Object> invite = new HashMap<>();
        invite.put("fromUid", myUid);
        invite.put("fromName", LetterAvatar.localUserName(this));
        invite.put("fromPhoto", "");
        invite.put("roomId", roomId);
        invite.put("status", "ringing");
        invite.put("createdAt", now);
        Map<String, Object> session = new HashMap<>();
        session.put("caller", myUid);
        session.put("callee", peerUid);
        session.put("ts", now);
        Map<String, Object> updates = new HashMap<>();
        updates.put("chatCallInvites/" + peerUid + "/" + myUid, invite);
        updates.put("callSessions/" + roomId, session);
        // One multi-path update writes the invite and the session together. Its result is not
        // awaited, so ringing starts at once.
        root.updateChildren(updates);
        AppAnalytics.logChatCallInvite(this);
        // The listener watches the invite at the path just written: the peer's uid first, then
        // ours.
        inviteRef = root.child("chatCallInvites").child(peerUid).child(myUid);
        inviteListener = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                String status = snapshot.child("status").getValue(String.class);
                // On accepted, ringing stops and the call is launched with the same room id the
                // session was written under.
                if ("accepted".equals(status)) {
                    stopRinging();
                    ChatDirectCallHelper.launchVideoCall(ChatActivity.this, myUid, peerUid, roomId,
                            true, peerName, peerPhoto, false);
                } else if (!snapshot.exists() || "declined".equals(status) || "cancelled".equals(status)) {
                    stopRinging();
                    if ("declined".equals(status)) {
                        Toast.makeText(ChatActivity.this, R.string.chats_call_declined, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // A read failure ends ringing on this side without writing any status.
                stopRinging();
            }
        };
        inviteRef.addValueEventListener(inviteListener);
        main.postDelayed(ringTimeout, RING_TIMEOUT_MS);
        b.btnVideoCallPulse.setVisibility(View.VISIBLE);
    }

    private void cancelInvite() {
        DatabaseReference ref = inviteRef;
        if (ref == null) return;
        // Ringing stops first, so the listener is gone before the cancelled status is written and
        // does not react to it.
        stopRinging();
        // Only status changes; the invite record and its callSessions entry stay in the database.
        ref.child("status").setValue("cancelled");
    }

    private void stopRinging() {
        // Can run more than once: after the first run the refs are null, and only the timeout
        // removal and the hiding of the pulse repeat.
        if (inviteRef != null && inviteListener != null) inviteRef.removeEventListener(inviteListener);
        inviteRef = null;
        inviteListener = null;
        main.removeCallbacks(ringTimeout);
        b.btnVideoCallPulse.setVisibility(View.GONE);
    }

    /** Bubbles: the peer's messages on item_chat_message_in, own ones on item_chat_message_out with their status. */
    final class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.Holder> {
        private final List<ChatMessageEntity> items = new ArrayList<>();

        void setItems(@NonNull List<ChatMessageEntity> rows) {
            items.clear();
            items.addAll(rows);
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // View type 1 is the user's own message and 0 the peer's, decided by the sender uid.
            return myUid.equals(items.get(position).senderUid) ? 1 : 0;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == 1) {
                ItemChatMessageOutBinding out = ItemChatMessageOutBinding.inflate(inflater, parent, false);
                return new Holder(out.getRoot(), out.bubbleText, out.bubbleMeta);
            }
            ItemChatMessageInBinding in = ItemChatMessageInBinding.inflate(inflater, parent, false);
            // The translation controls of the incoming layout are not used here and are hidden
            // when the holder is created.
            in.btnTranslate.setVisibility(View.GONE);
            in.translatedText.setVisibility(View.GONE);
            in.translationProgress.setVisibility(View.GONE);
            return new Holder(in.getRoot(), in.bubbleText, in.bubbleMeta);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            ChatMessageEntity m = items.get(position);
            holder.text.setText(m.body);
            String time = DateFormat.getTimeFormat(holder.itemView.getContext()).format(m.createdAt);
            // Own bubbles add the delivery status after the time, as the time, a middle dot and
            // the status label; the peer's bubbles show only the time.
            holder.meta.setText(getItemViewType(position) == 1 ? time + " · " + holder.itemView.getContext().getString(statusLabel(m.status)) : time);
        }

        private int statusLabel(@Nullable String status) {
            if ("seen".equals(status)) return R.string.chats_status_seen;
            if ("sent".equals(status)) return R.string.chats_status_sent;
            // Any other status, null included, reads as sending.
            return "failed".equals(status) ? R.string.chats_status_failed : R.string.chats_status_sending;
        }

        final class Holder extends RecyclerView.ViewHolder {
            final TextView text;
            final TextView meta;

            Holder(View root, TextView text, TextView meta) {
                super(root);
                this.text = text;
                this.meta = meta;
            }
        }
    }
}
