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
import com.google.firebase.database.ValueEventListener;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Chat requests. A request from A to B lives at chatRequests/&lt;B&gt;/&lt;A&gt; with
 * {fromUid, fromName, fromPhoto, toUid, status, threadId, createdAt, updatedAt}; status is
 * "pending", "accepted" or "declined", and a cancelled request is removed. Room keeps one row per
 * peer ("in"/"out"). Every callback runs on the main thread.
 */
public class ChatRequestHelper {

    private static final String TAG = "ChatRequestHelper";
    private static final String NODE = "chatRequests";

    public interface ResultCallback {
        void onResult(boolean ok, @Nullable String error);
    }

    public interface AcceptCallback {
        void onAccepted(@NonNull String peerUid, @NonNull String threadId,
                        @Nullable String peerName, @Nullable String peerPhoto);

        void onFailed(@NonNull String error);
    }

    public interface IncomingListener {
        void onIncomingChanged();
    }

    @NonNull
    private final Context app;
    private final Handler main = new Handler(Looper.getMainLooper());
    @Nullable
    private IncomingListener incomingListener;
    @Nullable
    private DatabaseReference incomingRef;
    @Nullable
    private ChildEventListener incomingChildListener;

    public ChatRequestHelper(@NonNull Context context) {
        this.app = context.getApplicationContext();
    }

    public void setIncomingListener(@Nullable IncomingListener listener) {
        this.incomingListener = listener;
    }

    /** Mirrors chatRequests/&lt;me&gt; into Room, and refreshes expired and outgoing rows once. */
    public void attachIncoming() {
        String me = myUid();
        if (me == null) return;
        detachIncoming();
        incomingRef = FirebaseDatabase.getInstance().getReference(NODE).child(me);
        incomingChildListener = new ChildEventListener() {
            @Override
            public void onChildAdded(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {
                applyIncoming(snapshot);
            }

            @Override
            public void onChildChanged(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {
                applyIncoming(snapshot);
            }

            @Override
            public void onChildRemoved(@NonNull DataSnapshot snapshot) {
                String peer = snapshot.getKey();
                if (peer == null) return;
                ChatRepository.runIo(() -> {
                    ChatRequestEntity local = ChatRepository.getRequest(app, peer);
                    if (local != null && "in".equals(local.direction) && "pending".equals(local.status)) {
                        ChatRepository.setRequestStatus(app, peer, "cancelled", null);
                        notifyIncoming();
                    }
                });
            }

            @Override
            public void onChildMoved(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Log.w(TAG, "incoming cancelled: " + error.getMessage());
            }
        };
        incomingRef.addChildEventListener(incomingChildListener);
        ChatRepository.runIo(() -> {
            for (ChatRequestEntity r : ChatRepository.getExpiredPending(app, 50)) {
                if ("out".equals(r.direction)) {
                    FirebaseDatabase.getInstance().getReference(NODE).child(r.peerUid).child(me).removeValue();
                }
                ChatRepository.setRequestStatus(app, r.peerUid, "cancelled", null);
            }
            ChatRepository.pruneClosedRequests(app);
            for (ChatRequestEntity r : ChatRepository.getPendingOutgoing(app, ChatOnlineConfig.requestInboxCap())) {
                syncOutgoingPendingOrClear(r.peerUid);
            }
            notifyIncoming();
        });
    }

    public void detachIncoming() {
        if (incomingRef != null && incomingChildListener != null) {
            incomingRef.removeEventListener(incomingChildListener);
        }
        incomingRef = null;
        incomingChildListener = null;
    }

    public void detachAll() {
        detachIncoming();
        incomingListener = null;
    }

    private void applyIncoming(@NonNull DataSnapshot snapshot) {
        String peer = snapshot.getKey();
        String status = snapshot.child("status").getValue(String.class);
        if (peer == null || !"pending".equals(status)) return;
        String name = emptyToNull(snapshot.child("fromName").getValue(String.class));
        String photo = emptyToNull(snapshot.child("fromPhoto").getValue(String.class));
        Long createdAt = snapshot.child("createdAt").getValue(Long.class);
        ChatRepository.runIo(() -> {
            ChatRequestEntity local = ChatRepository.getRequest(app, peer);
            if (local != null && "in".equals(local.direction) && "pending".equals(local.status)) return;
            ChatRequestEntity r = new ChatRequestEntity();
            r.peerUid = peer;
            r.direction = "in";
            r.status = "pending";
            r.peerName = name;
            r.peerPhoto = photo;
            r.createdAt = createdAt != null ? createdAt : 0L;
            ChatRepository.upsertRequest(app, r);
            ChatCostLog.request("rtdb_upsert", peer);
            notifyIncoming();
        });
    }

    public void sendRequest(@NonNull String peerUid, @Nullable String peerName,
                            @Nullable String peerPhoto, @NonNull ResultCallback callback) {
        String me = myUid();
        String peer = peerUid.trim();
        if (me == null || peer.isEmpty() || peer.equals(me)) {
            result(callback, false, "not signed in");
            return;
        }
        ChatRepository.runIo(() -> {
            ChatRequestEntity existing = ChatRepository.getRequest(app, peer);
            if (existing != null && "pending".equals(existing.status)) {
                result(callback, false, "request already pending");
                return;
            }
            if (!ChatRequestQuota.canSend(app)) {
                result(callback, false, "daily request limit reached");
                return;
            }
            FirebaseDatabase.getInstance().getReference("Users").child(me)
                    .addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                            write(me, peer, peerName, peerPhoto,
                                    ChatListFragment.firstNonEmpty(
                                            snapshot.child("fullName").getValue(String.class),
                                            snapshot.child("name").getValue(String.class)),
                                    ChatListFragment.firstNonEmpty(
                                            snapshot.child("image").getValue(String.class),
                                            snapshot.child("profileUrl").getValue(String.class),
                                            snapshot.child("profile").getValue(String.class),
                                            snapshot.child("photo").getValue(String.class)),
                                    callback);
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {
                            write(me, peer, peerName, peerPhoto, "", "", callback);
                        }
                    });
        });
    }

    private void write(String me, String peer, @Nullable String peerName, @Nullable String peerPhoto,
                       String myName, String myPhoto, ResultCallback callback) {
        long now = System.currentTimeMillis();
        Map<String, Object> node = new HashMap<>();
        node.put("fromUid", me);
        node.put("fromName", myName);
        node.put("fromPhoto", myPhoto);
        node.put("toUid", peer);
        node.put("status", "pending");
        node.put("createdAt", now);
        node.put("updatedAt", now);
        Map<String, Object> update = new HashMap<>();
        update.put(NODE + "/" + peer + "/" + me, node);
        FirebaseDatabase.getInstance().getReference().updateChildren(update, (error, ref) -> {
            if (error != null) {
                result(callback, false, error.getMessage());
                return;
            }
            ChatRepository.runIo(() -> {
                ChatRequestEntity r = new ChatRequestEntity();
                r.peerUid = peer;
                r.direction = "out";
                r.status = "pending";
                r.peerName = emptyToNull(peerName);
                r.peerPhoto = emptyToNull(peerPhoto);
                r.createdAt = now;
                ChatRepository.upsertRequest(app, r);
                ChatCostLog.request("send", peer);
                result(callback, true, null);
            });
        });
    }

    public void acceptRequest(@NonNull String peerUid, @NonNull AcceptCallback callback) {
        String me = myUid();
        String peer = peerUid.trim();
        if (me == null || peer.isEmpty()) {
            main.post(() -> callback.onFailed("not signed in"));
            return;
        }
        String threadId = ChatThreadId.build(me, peer);
        Map<String, Object> update = new HashMap<>();
        update.put("status", "accepted");
        update.put("threadId", threadId);
        update.put("updatedAt", System.currentTimeMillis());
        FirebaseDatabase.getInstance().getReference(NODE).child(me).child(peer)
                .updateChildren(update, (error, ref) -> {
                    if (error != null) {
                        main.post(() -> callback.onFailed(error.getMessage()));
                        return;
                    }
                    ChatRepository.runIo(() -> {
                        ChatRequestEntity r = ChatRepository.getRequest(app, peer);
                        String name = r != null ? r.peerName : null;
                        String photo = r != null ? r.peerPhoto : null;
                        String thread = ChatRepository.ensureConversationNow(app, me, peer, name, photo);
                        String finalThread = thread.isEmpty() ? threadId : thread;
                        ChatRepository.setRequestStatus(app, peer, "accepted", finalThread);
                        ChatAdoption.onIncomingRequestAccepted(app, finalThread);
                        ChatCostLog.request("accept", peer);
                        main.post(() -> callback.onAccepted(peer, finalThread, name, photo));
                    });
                });
    }

    public void declineRequest(@NonNull String peerUid, @NonNull ResultCallback callback) {
        String me = myUid();
        String peer = peerUid.trim();
        if (me == null || peer.isEmpty()) {
            result(callback, false, "not signed in");
            return;
        }
        Map<String, Object> update = new HashMap<>();
        update.put("status", "declined");
        update.put("updatedAt", System.currentTimeMillis());
        FirebaseDatabase.getInstance().getReference(NODE).child(me).child(peer)
                .updateChildren(update, (error, ref) -> ChatRepository.runIo(() -> {
                    ChatRepository.setRequestStatus(app, peer, "declined", null);
                    ChatCostLog.request("decline", peer);
                    result(callback, error == null, error != null ? error.getMessage() : null);
                }));
    }

    /** Withdraws an outgoing request; the local row stays as cancelled, so it still counts today. */
    public void cancelOutgoing(@NonNull String peerUid, @NonNull ResultCallback callback) {
        String me = myUid();
        String peer = peerUid.trim();
        if (me == null || peer.isEmpty()) {
            result(callback, false, "not signed in");
            return;
        }
        Map<String, Object> update = new HashMap<>();
        update.put(NODE + "/" + peer + "/" + me, null);
        FirebaseDatabase.getInstance().getReference().updateChildren(update, (error, ref) ->
                ChatRepository.runIo(() -> {
                    ChatRepository.setRequestStatus(app, peer, "cancelled", null);
                    ChatCostLog.request("cancel", peer);
                    result(callback, error == null, error != null ? error.getMessage() : null);
                }));
    }

    /**
     * Checks an outgoing pending request against the server; blocks, so call it on the IO thread.
     * Returns false when the request was gone, declined or expired and is now closed locally;
     * true when it is still pending, was accepted, or the server could not be read.
     */
    public boolean syncOutgoingPendingOrClear(@NonNull String peerUid) {
        String me = myUid();
        String peer = peerUid.trim();
        if (me == null || peer.isEmpty()) return true;
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference(NODE).child(peer).child(me);
        DataSnapshot[] result = new DataSnapshot[1];
        CountDownLatch latch = new CountDownLatch(1);
        ref.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                result[0] = snapshot;
                latch.countDown();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                latch.countDown();
            }
        });
        try {
            if (!latch.await(5, TimeUnit.SECONDS) || result[0] == null) return true;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return true;
        }
        DataSnapshot s = result[0];
        String status = s.exists() ? s.child("status").getValue(String.class) : null;
        Long createdAt = s.child("createdAt").getValue(Long.class);
        if ("accepted".equals(status)) {
            ChatRequestEntity r = ChatRepository.getRequest(app, peer);
            String thread = ChatRepository.ensureConversationNow(app, me, peer,
                    r != null ? r.peerName : null, r != null ? r.peerPhoto : null);
            ChatRepository.setRequestStatus(app, peer, "accepted", thread);
            return true;
        }
        boolean expired = createdAt != null
                && System.currentTimeMillis() - createdAt > ChatOnlineConfig.requestTtlMs();
        if ("pending".equals(status) && !expired) return true;
        if (expired) ref.removeValue();
        ChatRepository.setRequestStatus(app, peer, "declined".equals(status) ? "declined" : "cancelled", null);
        ChatCostLog.request("sync_clear", peer);
        return false;
    }

    private void notifyIncoming() {
        main.post(() -> {
            IncomingListener l = incomingListener;
            if (l != null) l.onIncomingChanged();
        });
    }

    private void result(@NonNull ResultCallback callback, boolean ok, @Nullable String error) {
        main.post(() -> callback.onResult(ok, error));
    }

    @Nullable
    private static String myUid() {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        return user != null ? user.getUid() : null;
    }

    @Nullable
    private static String emptyToNull(@Nullable String v) {
        return v == null || v.trim().isEmpty() ? null : v.trim();
    }
}
