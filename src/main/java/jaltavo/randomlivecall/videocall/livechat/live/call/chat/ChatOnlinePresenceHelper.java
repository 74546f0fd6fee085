/*
 * Keeps one value listener on a chatPresence query ordered by updatedAt and limited to the last 50
 * entries. Every change rebuilds the whole list, drops the signed-in user and hands the list over
 * reversed. startListening always removes the previous query first, and stopListening removes the
 * current one. If online chat is disabled when startListening runs, no query is made and the
 * listener is never called.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.chat;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Listens to the newest entries of chatPresence (see ChatAppPresence), newest first, without self. */
public class ChatOnlinePresenceHelper {

    /**
     * The signed-in user counts toward this limit, so the strip shows 49 others when that user is
     * among the newest 50.
     */
    private static final int LIMIT = 50;

    public interface Listener {
        void onOnlineUsers(@NonNull List<ChatOnlineUser> users);
    }

    @Nullable
    private Listener listener;
    @Nullable
    private Query query;
    @Nullable
    private ValueEventListener valueListener;

    public ChatOnlinePresenceHelper(@NonNull Context context) {
    }

    public void setListener(@Nullable Listener listener) {
        this.listener = listener;
    }

    public void startListening() {
        // Removing the old query first keeps only one query active.
        stopListening();
        if (!ChatOnlineConfig.isOnlineChatEnabled()) return;
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // Signed out gives "", and empty keys are already skipped, so no user is filtered out as
        // self.
        String me = user != null ? user.getUid() : "";
        query = FirebaseDatabase.getInstance().getReference("chatPresence")
                .orderByChild("updatedAt").limitToLast(LIMIT);
        valueListener = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                List<ChatOnlineUser> users = new ArrayList<>();
                // Children arrive in ascending updatedAt order, the order the query sorts by.
                for (DataSnapshot child : snapshot.getChildren()) {
                    String uid = child.getKey();
                    if (uid == null || uid.isEmpty() || uid.equals(me)) continue;
                    ChatOnlineUser u = new ChatOnlineUser();
                    u.uid = uid;
                    u.name = child.child("name").getValue(String.class);
                    u.photo = child.child("photo").getValue(String.class);
                    users.add(u);
                }
                // Reversing puts the newest first; for example, updatedAt values 10, 20 and 30
                // show as 30, 20, 10.
                Collections.reverse(users);
                Listener l = listener;
                if (l != null) l.onOnlineUsers(users);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        };
        query.addValueEventListener(valueListener);
    }

    public void stopListening() {
        if (query != null && valueListener != null) {
            query.removeEventListener(valueListener);
        }
        query = null;
        valueListener = null;
    }
}
