/*
 * Keeps a local chat store, reached through ChatRepository, in step with the Firebase Realtime
 * Database nodes chatIndex, messages, chatState and typing. attachInbox listens to the user's
 * inbox index and starts a flush of queued outgoing messages. attachThread opens one conversation
 * at a time: it pulls missed messages, then listens live to new ones, the peer's typing flag and
 * the peer's seen time. Outgoing text is queued locally by sendText and uploaded by
 * flushDirtySends with exponential backoff. Every change is reported to the optional Callbacks by
 * posting to the main looper, so listeners run on the UI thread.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import jaltavo.randomlivecall.videocall.livechat.live.call.util.CrashKeys;

/**
 * Holds at most one inbox listener and one open thread; the active-thread fields below are shared
 * by the listeners and by the unread and seen logic, and each attach method first detaches what it
 * replaces.
 */
public final class ChatSyncManager {

    private static final String TAG = "ChatSyncManager";
    /**
     * The inbox query keeps only this many index rows, those with the largest lastMessageAt.
     */
    private static final int INBOX_LIMIT = 30;
    /**
     * Upper bound on messages fetched by one pullThread query; it takes the newest ones in the
     * window.
     */
    private static final int PULL_PAGE = 50;
    /**
     * A typing=true write is skipped if the last one was sent less than this long ago;
     * typing=false is never throttled.
     */
    private static final long TYPING_THROTTLE_MS = 2500L;
    private static final long RETRY_BACKOFF_BASE_MS = 5_000L;
    private static final long RETRY_BACKOFF_MAX_MS = 5 * 60_000L;
    /**
     * A queued message whose retryCount reaches this value is abandoned instead of being uploaded
     * again.
     */
    private static final int MAX_SEND_RETRIES = 8;

    /**
     * Every method here is invoked through main.post, so implementations run on the main thread.
     */
    public interface Callbacks {
        void onInboxChanged();
        void onThreadMessagesChanged(@NonNull String threadId);
        void onPeerTyping(@NonNull String threadId, @NonNull String peerUid, boolean typing);
        void onSyncError(@NonNull String message);
    }

    /**
     * Receives -1 when the sign-in or block check fails, otherwise the id returned by
     * enqueueOutgoingText, which is treated as a success only when positive.
     */
    public interface SendCallback {
        void onResult(long localId);
    }

    @NonNull
    final Context app;
    @Nullable
    private Callbacks callbacks;
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Set while a flush is running; a flushDirtySends call made meanwhile returns without doing
     * anything.
     */
    private final AtomicBoolean flushing = new AtomicBoolean(false);

    @Nullable
    private Query inboxQuery;
    @Nullable
    private ChildEventListener inboxListener;
    @Nullable
    private Query threadQuery;
    @Nullable
    private ChildEventListener threadChildListener;
    @Nullable
    private DatabaseReference peerTypingRef;
    @Nullable
    private ValueEventListener peerTypingListener;
    @Nullable
    private DatabaseReference peerSeenRef;
    @Nullable
    private ValueEventListener peerSeenListener;
    @Nullable
    private String activeThreadId;
    @Nullable
    private String activePeerUid;

    public ChatSyncManager(@NonNull Context context) {
        this.app = context.getApplicationContext();
    }

    public void setCallbacks(@Nullable Callbacks callbacks) {
        this.callbacks = callbacks;
    }

    /**
     * Without a signed-in user nothing is attached; otherwise any earlier inbox listener is
     * removed first, so calling this twice never leaves two listeners.
     */
    public void attachInbox() {
        String myUid = myUid();
        if (myUid == null || myUid.isEmpty()) {
            return;
        }
        detachInbox();
        // The local store is seeded from call history before the remote index is read, so the
        // inbox has rows even before any index snapshot arrives.
        ChatRepository.seedFromCallHistory(app, myUid);
        inboxQuery = FirebaseDatabase.getInstance()
                .getReference("chatIndex")
                .child(myUid)
                .orderByChild("lastMessageAt")
                .limitToLast(INBOX_LIMIT);
        inboxListener = new ChildEventListener() {
            @Override
            public void onChildAdded(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {
                // Added and changed index rows take the same path: each is merged into the local
                // conversation row by applyIndexSnapshot.
                applyIndexSnapshot(myUid, snapshot);
            }

            @Override
            public void onChildChanged(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {
                applyIndexSnapshot(myUid, snapshot);
            }

            @Override
            public void onChildRemoved(@NonNull DataSnapshot snapshot) {
                // A removed index row only triggers a refresh; the local conversation row is not
                // deleted here.
                notifyInbox();
            }

            @Override
            public void onChildMoved(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {
                // no-op
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Log.e(TAG, "inbox cancelled: " + error.getMessage());
            }
        };
        inboxQuery.addChildEventListener(inboxListener);
        // Attaching the inbox also retries any messages left unsent by an earlier session.
        flushDirtySends();
    }

    /**
     * Safe to call when nothing is attached; it clears both fields either way.
     */
    public void detachInbox() {
        if (inboxQuery != null && inboxListener != null) {
            inboxQuery.removeEventListener(inboxListener);
        }
        inboxQuery = null;
        inboxListener = null;
    }

    public void attachThread(@NonNull String peerUid) {
        String myUid = myUid();
        if (myUid == null || myUid.isEmpty()) {
            return;
        }
        // A peer marked blocked in the local conversation row gets no thread at all, and any
        // thread already open is closed.
        if (isBlockedLocally(peerUid)) {
            detachThread();
            return;
        }
        detachThread();
        // The trimmed peer id is stored and used from here on, so the thread id matches the one
        // built in sendText from a trimmed peer.
        activePeerUid = peerUid.trim();
        activeThreadId = ChatThreadId.build(myUid, activePeerUid);
        // The conversation row is made to exist and its unread count is cleared before any remote
        // data arrives.
        ChatRepository.ensureConversation(app, myUid, activePeerUid, null, null);
        ChatRepository.clearUnread(app, activePeerUid);
        final String threadId = activeThreadId;
        ChatRepository.runIo(() -> ChatRepository.dedupeThread(app, threadId));
        // The one-off pull fills the gap since lastPulledAt; the live listener attached next
        // covers new messages, and an upsert that is seen twice is left to the repository.
        pullThread(activePeerUid);
        attachThreadLive(myUid, activeThreadId);
        attachPeerTyping(myUid, activeThreadId, activePeerUid);
        attachPeerSeen(myUid, activeThreadId, activePeerUid);
        // Opening a thread marks its incoming messages as seen, both locally and in chatState for
        // the peer.
        publishSeen(activePeerUid);
    }

    /**
     * Null or blank peers are ignored, which lets detachThread pass an empty string when no peer
     * is set.
     */
    public void clearTyping(@Nullable String peerUid) {
        if (peerUid == null || peerUid.trim().isEmpty()) {
            return;
        }
        setTyping(peerUid, false);
    }

    /**
     * Listeners are removed before the fields are cleared; without that the old thread would keep
     * feeding callbacks after a new one opens.
     */
    public void detachThread() {
        if (threadQuery != null && threadChildListener != null) {
            threadQuery.removeEventListener(threadChildListener);
        }
        threadQuery = null;
        threadChildListener = null;
        if (peerTypingRef != null && peerTypingListener != null) {
            peerTypingRef.removeEventListener(peerTypingListener);
        }
        if (peerSeenRef != null && peerSeenListener != null) {
            peerSeenRef.removeEventListener(peerSeenListener);
        }
        // The typing flag is cleared while activePeerUid still holds the peer; once the fields
        // below are nulled there would be no peer to clear it for.
        if (activeThreadId != null && myUid() != null) {
            clearTyping(activePeerUid != null ? activePeerUid : "");
        }
        peerTypingRef = null;
        peerTypingListener = null;
        peerSeenRef = null;
        peerSeenListener = null;
        activeThreadId = null;
        activePeerUid = null;
    }

    /**
     * Also cancels any pending retry flush and drops the callbacks, so nothing reaches a closed
     * screen after this.
     */
    public void detachAll() {
        main.removeCallbacks(retryFlushRunnable);
        detachThread();
        detachInbox();
        callbacks = null;
    }

    /**
     * The callback, when given, is always called exactly once on the main thread, also on the
     * early failures.
     */
    public void sendText(@NonNull String peerUid, @NonNull String text, @Nullable SendCallback callback) {
        String myUid = myUid();
        if (myUid == null || myUid.isEmpty()) {
            notifyError("Not signed in");
            if (callback != null) {
                main.post(() -> callback.onResult(-1L));
            }
            return;
        }
        if (isBlockedLocally(peerUid)) {
            notifyError("User is blocked");
            if (callback != null) {
                main.post(() -> callback.onResult(-1L));
            }
            return;
        }
        final String peer = peerUid.trim();
        // The body is trimmed before it is queued; an empty result is still passed to
        // enqueueOutgoingText, which decides by its returned id.
        final String body = text != null ? text.trim() : "";
        ChatRepository.runIo(() -> {
            // A positive id means the message was queued; a flush is then started and both the
            // thread and the inbox are refreshed.
            long localId = ChatRepository.enqueueOutgoingText(app, myUid, peer, body);
            if (localId > 0) {
                flushDirtySends();
                notifyThread(ChatThreadId.build(myUid, peer));
                notifyInbox();
            } else {
                notifyError("Could not send message");
            }
            if (callback != null) {
                main.post(() -> callback.onResult(localId));
            }
        });
    }

    /**
     * Returns at once when chat is disabled or another flush holds the flag; the flag is released
     * in finally, so an exception cannot leave flushing stuck at true.
     */
    public void flushDirtySends() {
        if (!ChatConfig.isChatEnabled()) {
            return;
        }
        if (!flushing.compareAndSet(false, true)) {
            return;
        }
        ChatRepository.runIo(() -> {
            try {
                String myUid = myUid();
                if (myUid == null || myUid.isEmpty()) {
                    return;
                }
                List<ChatMessageEntity> batch = ChatRepository.getDirtySendBatch(app);
                long now = System.currentTimeMillis();
                int sentAttempts = 0;
                int deferred = 0;
                int abandoned = 0;
                long nextRetryAt = Long.MAX_VALUE;
                for (ChatMessageEntity local : batch) {
                    // Messages at or over the retry cap are handed to abandonFailedSend and are
                    // not uploaded.
                    if (local.retryCount >= MAX_SEND_RETRIES) {
                        ChatRepository.abandonFailedSend(app, local.localId);
                        abandoned++;
                        continue;
                    }
                    // A message that was never tried (retryCount 0) is sent at once; a retried one
                    // waits its backoff. Example: retryCount 2 gives 20,000 ms, so one last tried
                    // 12,000 ms ago is deferred and ready in 8,000 ms.
                    long backoff = backoffMs(local.retryCount);
                    if (local.lastAttemptAt > 0 && local.retryCount > 0
                            && now - local.lastAttemptAt < backoff) {
                        deferred++;
                        // The earliest ready time of all deferred messages sets when the next
                        // flush is scheduled.
                        long readyAt = local.lastAttemptAt + backoff;
                        if (readyAt < nextRetryAt) {
                            nextRetryAt = readyAt;
                        }
                        continue;
                    }
                    sentAttempts++;
                    // uploadOne only starts the upload; its result arrives later through the
                    // database completion listener.
                    uploadOne(myUid, local);
                }
                // The dirty count is read after the uploads have only been started, so it can
                // still include messages whose upload is in flight.
                int remaining = ChatRepository.countDirtySend(app);
                CrashKeys.setDirtyCount(remaining);
                ChatCostLog.sendFlush(sentAttempts, deferred, abandoned, remaining);
                if (deferred > 0 && nextRetryAt < Long.MAX_VALUE) {
                    // The delay is at least one second, so a ready time already in the past still
                    // waits 1,000 ms; scheduleRetryFlush caps it at five minutes.
                    scheduleRetryFlush(Math.max(1_000L, nextRetryAt - System.currentTimeMillis()));
                }
            } catch (Exception e) {
                Log.e(TAG, "flushDirtySends: " + e.getMessage());
                notifyError("Send sync failed");
            } finally {
                flushing.set(false);
            }
        });
    }

    /**
     * Queries messages ordered by createdAt, taking the newest PULL_PAGE since the stored
     * lastPulledAt, and merges them into the local store.
     */
    public void pullThread(@NonNull String peerUid) {
        String myUid = myUid();
        if (myUid == null || myUid.isEmpty()) {
            return;
        }
        String threadId = ChatThreadId.build(myUid, peerUid);
        ChatRepository.runIo(() -> {
            try {
                ChatSyncStateEntity state = ChatRepository.getSyncState(app, threadId);
                long lastPulledAt = state != null ? state.lastPulledAt : 0L;
                Query query = FirebaseDatabase.getInstance()
                        .getReference("messages")
                        .child(threadId)
                        .orderByChild("createdAt");
                // With no cursor the newest 50 messages are fetched; with one,
                // startAt(lastPulledAt + 1) skips what was already stored. Example: lastPulledAt
                // 1,000 asks only for createdAt of 1,001 or later.
                if (lastPulledAt <= 0) {
                    query = query.limitToLast(PULL_PAGE);
                } else {
                    query = query.startAt(lastPulledAt + 1).limitToLast(PULL_PAGE);
                }
                query.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        // The snapshot is processed through runIo rather than in the listener
                        // itself, so the repository calls run the same way as in the other sync
                        // paths.
                        ChatRepository.runIo(() -> {
                            boolean changed = false;
                            long newest = lastPulledAt;
                            int fetched = 0;
                            for (DataSnapshot child : snapshot.getChildren()) {
                                ChatMessageEntity entity = parseMessage(child, threadId);
                                if (entity == null) {
                                    continue;
                                }
                                fetched++;
                                // The peer is whichever of sender and receiver is not me; messages
                                // from or to a locally blocked peer are skipped.
                                String peer = safe(entity.senderUid).equals(myUid)
                                        ? safe(entity.receiverUid)
                                        : safe(entity.senderUid);
                                if (!peer.isEmpty() && isBlockedLocally(peer)) {
                                    continue;
                                }
                                boolean incrementUnread = shouldIncrementUnread(threadId, entity, myUid);
                                // changed collects whether any upsert reported a change; only then
                                // are the thread and inbox refreshed.
                                changed |= ChatRepository.upsertRemoteMessage(app, entity, myUid,
                                        incrementUnread);
                                if (entity.createdAt > newest) {
                                    newest = entity.createdAt;
                                }
                            }
                            // The cursor only moves forward, to the largest createdAt seen, so an
                            // empty or older result leaves it unchanged.
                            if (newest > lastPulledAt) {
                                ChatRepository.setLastPulledAt(app, threadId, newest);
                            }
                            ChatCostLog.pull(threadId, fetched, newest);
                            if (changed) {
                                notifyThread(threadId);
                                notifyInbox();
                            }
                        });
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        Log.e(TAG, "pullThread cancelled: " + error.getMessage());
                        notifyError("Pull failed");
                    }
                });
            } catch (Exception e) {
                Log.e(TAG, "pullThread: " + e.getMessage());
                notifyError("Pull failed");
            }
        });
    }

    /**
     * Marks incoming messages seen locally, then writes the same fact to the database for the peer
     * to read.
     */
    public void publishSeen(@NonNull String peerUid) {
        String myUid = myUid();
        if (myUid == null || myUid.isEmpty() || peerUid.trim().isEmpty()) {
            return;
        }
        String threadId = ChatThreadId.build(myUid, peerUid);
        ChatRepository.runIo(() -> {
            try {
                ChatRepository.markThreadIncomingSeen(app, threadId, myUid);
                ChatRepository.clearUnread(app, peerUid);
                // The newest local message of the thread gives lastSeenMessageId; it is written
                // only when that message already has a remote id.
                List<ChatMessageEntity> recent = ChatRepository.getRecentMessages(app, threadId, 1);
                String lastRemoteId = null;
                if (!recent.isEmpty() && recent.get(0).remoteId != null) {
                    lastRemoteId = recent.get(0).remoteId;
                }
                long now = System.currentTimeMillis();
                Map<String, Object> stateMap = new HashMap<>();
                // lastSeenAt uses the local clock; the peer's attachPeerSeen listener compares it
                // with message createdAt values.
                stateMap.put("lastSeenAt", now);
                if (lastRemoteId != null) {
                    stateMap.put("lastSeenMessageId", lastRemoteId);
                }
                FirebaseDatabase.getInstance()
                        .getReference("chatState")
                        .child(threadId)
                        .child(myUid)
                        .updateChildren(stateMap);
                // Resets this user's unread count in the remote index to 0, matching the local
                // clearUnread above.
                FirebaseDatabase.getInstance()
                        .getReference("chatIndex")
                        .child(myUid)
                        .child(peerUid.trim())
                        .child("unreadCount")
                        .setValue(0);
                ChatRepository.setLastSeenCursor(app, threadId, lastRemoteId);
                notifyThread(threadId);
                notifyInbox();
            } catch (Exception e) {
                Log.e(TAG, "publishSeen: " + e.getMessage());
            }
        });
    }

    /**
     * Writes or removes typing/<threadId>/<myUid>; repeated true calls within the throttle window
     * send nothing.
     */
    public void setTyping(@NonNull String peerUid, boolean typing) {
        String myUid = myUid();
        if (myUid == null || myUid.isEmpty() || peerUid.trim().isEmpty()) {
            return;
        }
        String threadId = ChatThreadId.build(myUid, peerUid);
        ChatRepository.runIo(() -> {
            try {
                ChatSyncStateEntity state = ChatRepository.getSyncState(app, threadId);
                long now = System.currentTimeMillis();
                if (typing && state != null
                        && state.lastTypingSentAt > 0
                        && now - state.lastTypingSentAt < TYPING_THROTTLE_MS) {
                    return;
                }
                DatabaseReference ref = FirebaseDatabase.getInstance()
                        .getReference("typing")
                        .child(threadId)
                        .child(myUid);
                if (typing) {
                    Map<String, Object> payload = new HashMap<>();
                    payload.put("typing", true);
                    payload.put("updatedAt", now);
                    // The remove-on-disconnect is registered before the flag is written, so a
                    // dropped connection does not leave the user shown as typing.
                    ref.onDisconnect().removeValue();
                    ref.setValue(payload);
                    // Only true writes update lastTypingSentAt; a false write does not restart the
                    // throttle window.
                    ChatRepository.setLastTypingSentAt(app, threadId, now);
                } else {
                    ref.removeValue();
                }
            } catch (Exception e) {
                Log.e(TAG, "setTyping: " + e.getMessage());
            }
        });
    }

    /**
     * The live query starts one past the stored cursor, or at 0 when there is none, so it replays
     * only messages newer than those already pulled.
     */
    private void attachThreadLive(@NonNull String myUid, @NonNull String threadId) {
        ChatSyncStateEntity state = ChatRepository.getSyncState(app, threadId);
        long startAt = state != null && state.lastPulledAt > 0 ? state.lastPulledAt + 1 : 0L;
        threadQuery = FirebaseDatabase.getInstance()
                .getReference("messages")
                .child(threadId)
                .orderByChild("createdAt")
                .startAt(startAt);
        threadChildListener = new ChildEventListener() {
            @Override
            public void onChildAdded(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {
                // Added and changed messages are both upserted, so an edit or status change of a
                // stored message updates the local row.
                handleRemoteChild(myUid, threadId, snapshot);
            }

            @Override
            public void onChildChanged(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {
                handleRemoteChild(myUid, threadId, snapshot);
            }

            @Override
            public void onChildRemoved(@NonNull DataSnapshot snapshot) {
                // no-op
            }

            @Override
            public void onChildMoved(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {
                // no-op
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Log.e(TAG, "thread live cancelled: " + error.getMessage());
            }
        };
        threadQuery.addChildEventListener(threadChildListener);
    }

    private void attachPeerTyping(@NonNull String myUid,
                                  @NonNull String threadId,
                                  @NonNull String peerUid) {
        // Watches only the peer's child of the thread's typing node, the one written by the peer's
        // setTyping.
        peerTypingRef = FirebaseDatabase.getInstance()
                .getReference("typing")
                .child(threadId)
                .child(peerUid);
        peerTypingListener = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // A missing node, as after the peer's removeValue or disconnect, counts as not
                // typing.
                boolean typing = snapshot.exists()
                        && Boolean.TRUE.equals(snapshot.child("typing").getValue(Boolean.class));
                Callbacks cb = callbacks;
                if (cb != null) {
                    main.post(() -> cb.onPeerTyping(threadId, peerUid, typing));
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // no-op
            }
        };
        peerTypingRef.addValueEventListener(peerTypingListener);
    }

    private void attachPeerSeen(@NonNull String myUid,
                                @NonNull String threadId,
                                @NonNull String peerUid) {
        // Reads the peer's chatState child, the node the peer's publishSeen writes to.
        peerSeenRef = FirebaseDatabase.getInstance()
                .getReference("chatState")
                .child(threadId)
                .child(peerUid);
        peerSeenListener = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (!snapshot.exists()) {
                    return;
                }
                Long seenAt = snapshot.child("lastSeenAt").getValue(Long.class);
                // A positive lastSeenAt marks the outgoing messages created up to it as seen.
                if (seenAt == null || seenAt <= 0) {
                    return;
                }
                // markOutgoingSeen runs through runIo and then refreshes only the thread, not the
                // inbox.
                ChatRepository.runIo(() -> {
                    ChatRepository.markOutgoingSeen(app, threadId, myUid, seenAt);
                    notifyThread(threadId);
                });
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // no-op
            }
        };
        peerSeenRef.addValueEventListener(peerSeenListener);
    }

    /**
     * Shared handler for live added and changed messages; the steps match the pull path but are
     * applied one message at a time.
     */
    private void handleRemoteChild(@NonNull String myUid,
                                   @NonNull String threadId,
                                   @NonNull DataSnapshot snapshot) {
        ChatRepository.runIo(() -> {
            ChatMessageEntity entity = parseMessage(snapshot, threadId);
            if (entity == null) {
                return;
            }
            String peer = safe(entity.senderUid).equals(myUid)
                    ? safe(entity.receiverUid)
                    : safe(entity.senderUid);
            if (!peer.isEmpty() && isBlockedLocally(peer)) {
                return;
            }
            boolean incrementUnread = shouldIncrementUnread(threadId, entity, myUid);
            boolean changed = ChatRepository.upsertRemoteMessage(app, entity, myUid, incrementUnread);
            // The cursor is advanced only when the message is newer than the stored value, so
            // later pulls and live attaches start after it.
            if (entity.createdAt > 0) {
                ChatSyncStateEntity state = ChatRepository.getSyncState(app, threadId);
                long newest = state != null ? state.lastPulledAt : 0L;
                if (entity.createdAt > newest) {
                    ChatRepository.setLastPulledAt(app, threadId, entity.createdAt);
                }
            }
            if (changed) {
                // A new or changed incoming message on the open thread is marked seen at once,
                // which also keeps its unread count at zero.
                if (threadId.equals(activeThreadId) && safe(entity.receiverUid).equals(myUid)) {
                    publishSeen(activePeerUid != null ? activePeerUid : entity.senderUid);
                }
                notifyThread(threadId);
                notifyInbox();
            }
        });
    }

    /**
     * Merges one chatIndex row, keyed by peer uid, into the local conversation row; rows keyed by
     * the user's own uid are ignored.
     */
    private void applyIndexSnapshot(@NonNull String myUid, @NonNull DataSnapshot snapshot) {
        ChatRepository.runIo(() -> {
            String peerUid = snapshot.getKey();
            if (peerUid == null || peerUid.isEmpty() || peerUid.equals(myUid)) {
                return;
            }
            String threadId = snapshot.child("threadId").getValue(String.class);
            // A row without threadId falls back to one built from both uids; if building it
            // throws, the row is dropped.
            if (threadId == null || threadId.isEmpty()) {
                try {
                    threadId = ChatThreadId.build(myUid, peerUid);
                } catch (Exception e) {
                    return;
                }
            }
            Long lastAt = snapshot.child("lastMessageAt").getValue(Long.class);
            String lastText = snapshot.child("lastMessageText").getValue(String.class);
            Integer unread = snapshot.child("unreadCount").getValue(Integer.class);
            Boolean muted = snapshot.child("muted").getValue(Boolean.class);

            ChatConversationEntity existing = ChatRepository.getConversation(app, peerUid);
            long now = System.currentTimeMillis();
            ChatConversationEntity row = existing != null ? existing : new ChatConversationEntity();
            if (existing == null) {
                row.peerUid = peerUid;
            }
            row.threadId = threadId;
            if (lastText != null) {
                row.lastMessageText = lastText;
            }
            // lastMessageType is always set to text here, whatever the remote row holds.
            row.lastMessageType = "text";
            if (lastAt != null) {
                row.lastMessageAt = lastAt;
            }
            // The open thread's unread count is left as it is.
            if (unread != null && !peerUid.equals(activePeerUid)) {
                int remoteUnread = Math.max(0, unread);
                if (remoteUnread == 0) {
                    row.unreadCount = 0;
                } else {
                    row.unreadCount = Math.max(Math.max(0, row.unreadCount), remoteUnread);
                }
            }
            if (muted != null) {
                row.muted = muted;
            }
            row.updatedAt = now;
            ChatDatabase.getInstance(app).chatDao().upsertConversation(row);
            notifyInbox();
        });
    }

    /**
     * Uploads one queued message and both index rows in a single updateChildren call, which the
     * Realtime Database applies to all paths together or not at all.
     */
    private void uploadOne(@NonNull String myUid, @NonNull ChatMessageEntity local) {
        try {
            DatabaseReference root = FirebaseDatabase.getInstance().getReference();
            // An existing remote id is reused, so a retry writes to the same message key instead
            // of creating a new one.
            String remoteId = local.remoteId != null ? local.remoteId.trim() : "";
            if (remoteId.isEmpty()) {
                remoteId = root.child("messages").child(local.threadId).push().getKey();
            }
            // A missing key marks the message failed right away, without a database write.
            if (remoteId == null || remoteId.isEmpty()) {
                ChatRepository.markMessageSendFailed(app, local.localId);
                return;
            }
            final String finalRemoteId = remoteId;

            Map<String, Object> messageMap = new HashMap<>();
            messageMap.put("id", finalRemoteId);
            messageMap.put("threadId", local.threadId);
            messageMap.put("senderUid", local.senderUid);
            messageMap.put("receiverUid", local.receiverUid);
            messageMap.put("body", local.body);
            messageMap.put("type", "text");
            messageMap.put("createdAt", local.createdAt);
            messageMap.put("status", "sent");

            String preview = local.body;
            // The index preview keeps at most 200 characters of the body; the message node keeps
            // the full body.
            if (preview.length() > 200) {
                preview = preview.substring(0, 200);
            }
            Map<String, Object> senderIndex = new HashMap<>();
            senderIndex.put("threadId", local.threadId);
            senderIndex.put("peerUid", local.receiverUid);
            senderIndex.put("lastMessageText", preview);
            senderIndex.put("lastMessageType", "text");
            senderIndex.put("lastMessageAt", local.createdAt);
            // The sender's own unread count is set to 0, while the receiver's row is incremented
            // on the server by ServerValue.increment.
            senderIndex.put("unreadCount", 0);

            Map<String, Object> receiverIndex = new HashMap<>();
            receiverIndex.put("threadId", local.threadId);
            receiverIndex.put("peerUid", local.senderUid);
            receiverIndex.put("lastMessageText", preview);
            receiverIndex.put("lastMessageType", "text");
            receiverIndex.put("lastMessageAt", local.createdAt);
            receiverIndex.put("unreadCount", ServerValue.increment(1L));

            Map<String, Object> updates = new HashMap<>();
            updates.put("messages/" + local.threadId + "/" + finalRemoteId, messageMap);
            updates.put("chatIndex/" + local.senderUid + "/" + local.receiverUid, senderIndex);
            updates.put("chatIndex/" + local.receiverUid + "/" + local.senderUid, receiverIndex);

            // The completion listener runs the result handling through runIo; only success records
            // the remote id by markMessageSent.
            root.updateChildren(updates, (error, ref) -> ChatRepository.runIo(() -> {
                if (error != null) {
                    Log.e(TAG, "upload failed: " + error.getMessage());
                    ChatRepository.markMessageSendFailed(app, local.localId);
                    notifyError("Message send failed");
                    return;
                }
                ChatRepository.markMessageSent(app, local.localId, finalRemoteId);
                notifyThread(local.threadId);
                notifyInbox();
            }));
        } catch (Exception e) {
            Log.e(TAG, "uploadOne: " + e.getMessage());
            ChatRepository.markMessageSendFailed(app, local.localId);
        }
    }

    /**
     * callbacks is copied to a local first, so a detachAll between the check and the post cannot
     * cause a null call; the nav badge is refreshed even without callbacks.
     */
    final void notifyInbox() {
        Callbacks cb = callbacks;
        if (cb != null) {
            main.post(cb::onInboxChanged);
        }
        ChatNavBadge.notifyChanged(app);
    }

    final void notifyThread(@NonNull String threadId) {
        Callbacks cb = callbacks;
        if (cb != null) {
            main.post(() -> cb.onThreadMessagesChanged(threadId));
        }
    }

    final void notifyError(@NonNull String message) {
        Callbacks cb = callbacks;
        if (cb != null) {
            main.post(() -> cb.onSyncError(message));
        }
    }

    /**
     * Any pending retry is removed first, so at most one retry flush is queued at a time.
     */
    private void scheduleRetryFlush(long delayMs) {
        main.removeCallbacks(retryFlushRunnable);
        main.postDelayed(retryFlushRunnable, Math.min(delayMs, RETRY_BACKOFF_MAX_MS));
    }

    /**
     * Doubles from 5,000 ms for each retry, with the exponent capped at 6 and the result at five
     * minutes: retry 3 gives 40,000 ms, retry 6 gives 320,000 ms, which is capped to 300,000 ms.
     */
    private static long backoffMs(int retryCount) {
        int clamped = Math.min(Math.max(retryCount, 0), 6);
        long backoff = RETRY_BACKOFF_BASE_MS << clamped;
        return Math.min(backoff, RETRY_BACKOFF_MAX_MS);
    }

    /**
     * Built when the manager is constructed; the same instance is needed so removeCallbacks can
     * cancel it.
     */
    private final Runnable retryFlushRunnable = ChatSyncManager.this::flushDirtySends;

    @Nullable
    private String myUid() {
        // Returns the uid of the signed-in Firebase user, or null when nobody is signed in.
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        return user != null ? user.getUid() : null;
    }

    @NonNull
    static String safe(@Nullable String value) {
        return value != null ? value.trim() : "";
    }

    /**
     * Reads the blocked flag from the local conversation row; a signed-out user, a missing row or
     * any exception counts as not blocked.
     */
    final boolean isBlockedLocally(@NonNull String peerUid) {
        try {
            String myUid = myUid();
            if (myUid == null) {
                return false;
            }
            ChatConversationEntity row = ChatRepository.getConversation(app, peerUid);
            return row != null && row.blocked;
        } catch (Exception ignored) {
            return false;
        }
    }

    /**
     * Inbound messages on the open thread do not increment unread.
     */
    final boolean shouldIncrementUnread(@NonNull String threadId,
                                        @NonNull ChatMessageEntity entity,
                                        @NonNull String myUid) {
        // Outside the open thread, unread grows only for messages sent to me by someone else; a
        // message from myself to myself never counts.
        if (threadId.equals(activeThreadId)) {
            return false;
        }
        return myUid.equals(safe(entity.receiverUid))
                && !myUid.equals(safe(entity.senderUid));
    }

    @Nullable
    static ChatMessageEntity parseMessage(@NonNull DataSnapshot snapshot, @NonNull String threadId) {
        String remoteId = snapshot.getKey();
        if (remoteId == null || remoteId.isEmpty()) {
            return null;
        }
        String senderUid = snapshot.child("senderUid").getValue(String.class);
        String receiverUid = snapshot.child("receiverUid").getValue(String.class);
        String body = snapshot.child("body").getValue(String.class);
        Long createdAt = snapshot.child("createdAt").getValue(Long.class);
        if (senderUid == null || receiverUid == null || body == null || createdAt == null) {
            return null;
        }
        ChatMessageEntity row = new ChatMessageEntity();
        row.remoteId = remoteId;
        row.threadId = threadId;
        row.senderUid = senderUid;
        row.receiverUid = receiverUid;
        row.body = body;
        // A missing type defaults to text and a missing status to sent, so older or partial nodes
        // can still be stored.
        String type = snapshot.child("type").getValue(String.class);
        row.type = type != null ? type : "text";
        row.createdAt = createdAt;
        String status = snapshot.child("status").getValue(String.class);
        row.status = status != null ? status : "sent";
        return row;
    }
}
