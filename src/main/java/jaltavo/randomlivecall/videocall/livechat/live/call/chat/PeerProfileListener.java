/*
 * Listens to a peer's profile node in the realtime database and pushes a fresher display name and
 * photo into two places. One is local storage and the open conversation, written on the
 * repository's I/O runner. The other is the chat header, updated on the UI thread. It reads
 * peerUid from the owning ChatActivity and writes the activity's peerName and peerPhoto fields,
 * then rebinds the avatar. A snapshot with no usable name changes nothing.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.chat;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;

/** Listener that stores a fresher peer profile and updates the header. */
class PeerProfileListener implements ValueEventListener {
    /**
     * The listener holds the activity directly. It uses it both as the Context for repository
     * calls and as the owner of the peer fields it updates.
     */
    final ChatActivity activity;

    PeerProfileListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {
        // fullName is preferred over name. If both are empty, the early return below skips both
        // the store and the UI update.
        String name = ChatActivity.firstNonEmpty(
                snapshot.child("fullName").getValue(String.class),
                snapshot.child("name").getValue(String.class));
        if (name.isEmpty()) return;
        // Candidate photo fields are tried in this order, and the first non-empty one wins.
        String photo = ChatActivity.firstNonEmpty(
                snapshot.child("image").getValue(String.class),
                snapshot.child("profileUrl").getValue(String.class),
                snapshot.child("profile").getValue(String.class),
                snapshot.child("photo").getValue(String.class));

        // Store the fresher name and photo and apply them to the conversation;
        // this read carries no age or country, so those are passed as null.
        ChatRepository.runIo(() -> {
            ChatRepository.upsertProfile(activity, activity.peerUid, name, photo, null, null);
            ChatRepository.applyPeerProfileToConversation(
                    activity, activity.peerUid, name, photo);
        });
        activity.runOnUiThread(() -> {
            // The update may arrive after the activity has closed, so a finishing or destroyed
            // activity is left untouched.
            if (activity.isFinishing() || activity.isDestroyed()) return;
            activity.peerName = name;
            // An empty photo keeps the avatar already known, instead of clearing it.
            if (!photo.isEmpty()) activity.peerPhoto = photo;
            final TextView peerNameView = activity.findViewById(R.id.chatPeerName);
            if (peerNameView != null) {
                peerNameView.setText(name);
            }
            activity.bindPeerAvatar();
        });
    }

    @Override
    public void onCancelled(@NonNull DatabaseError error) {
    }
}
