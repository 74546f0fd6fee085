/*
 * Keeps the signed-in user's presence record in the realtime database in step with whether the
 * process is in the foreground. tryJoin registers this singleton with the process lifecycle once
 * and sets joined, so every later onStart republishes the record and every onStop deletes it.
 * publish first reads the user's profile under Users/<uid>, then writes the presence entry from
 * that data. The flags are plain booleans with no locking, so the calls are expected on the main
 * thread, where lifecycle callbacks also arrive.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.chat;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Process foreground state, and this user's entry in the online list: chatPresence/&lt;uid&gt; =
 * {uid, name, photo, updatedAt}, written while the app is in the foreground after tryJoin and
 * removed when it goes to the background or the connection drops.
 */
public final class ChatAppPresence implements DefaultLifecycleObserver {

    /**
     * Volatile so that double-checked locking in get never hands out a partly built instance.
     */
    private static volatile ChatAppPresence instance;

    /**
     * Set by tryJoin and never cleared in this class, so once joined, every return to the
     * foreground publishes again.
     */
    private boolean joined;
    /**
     * Guards against registering the same observer with the process lifecycle twice when tryJoin
     * is called repeatedly.
     */
    private boolean observing;

    private ChatAppPresence() {
    }

    @NonNull
    public static ChatAppPresence get(@NonNull Context context) {
        // Double-checked locking: the unsynchronized check skips the lock once the instance
        // exists, and the second check stops two threads that both saw null from each creating an
        // instance.
        if (instance == null) {
            synchronized (ChatAppPresence.class) {
                if (instance == null) instance = new ChatAppPresence();
            }
        }
        return instance;
    }

    public boolean isAppForeground() {
        // STARTED or RESUMED counts as foreground, so a visible but paused activity still counts.
        return ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
    }

    /** Joins the online list (main thread); kept while the process is in the foreground. */
    public void tryJoin() {
        if (!observing) {
            observing = true;
            ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        }
        joined = true;
        // When called from the background nothing is written now, and onStart publishes once the
        // app comes forward.
        if (isAppForeground()) publish();
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        if (joined) publish();
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        // Removes the record whether or not joined is set; when nobody is signed in there is no
        // reference and nothing happens.
        DatabaseReference ref = ref();
        if (ref != null) ref.removeValue();
    }

    private void publish() {
        DatabaseReference ref = ref();
        // The switches are checked on every publish, so turning chat off stops new writes while
        // onStop still clears any old entry.
        if (ref == null || !ChatConfig.isChatEnabled() || !ChatOnlineConfig.isOnlineChatEnabled()) return;
        // The key of the reference is the signed-in user's uid, because ref builds the path from
        // it.
        String uid = ref.getKey();
        FirebaseDatabase.getInstance().getReference("Users").child(uid)
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot s) {
                        Map<String, Object> entry = new HashMap<>();
                        entry.put("uid", uid);
                        // The name is taken from fullName and then from name, through
                        // ChatListFragment.firstNonEmpty.
                        entry.put("name", ChatListFragment.firstNonEmpty(
                                s.child("fullName").getValue(String.class),
                                s.child("name").getValue(String.class)));
                        entry.put("photo", ChatListFragment.firstNonEmpty(
                                s.child("image").getValue(String.class),
                                s.child("profileUrl").getValue(String.class),
                                s.child("profile").getValue(String.class),
                                s.child("photo").getValue(String.class)));
                        // The time stamp is taken from the device clock when the profile read
                        // returns, not from the server.
                        entry.put("updatedAt", System.currentTimeMillis());
                        // The disconnect removal is registered before the write, so a connection
                        // that drops after the write still clears the entry on the server.
                        ref.onDisconnect().removeValue();
                        ref.setValue(entry);
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                    }
                });
    }

    /**
     * Returns null when no user is signed in; both callers treat that as "do nothing".
     */
    private static DatabaseReference ref() {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        return user == null ? null
                : FirebaseDatabase.getInstance().getReference("chatPresence").child(user.getUid());
    }
}
