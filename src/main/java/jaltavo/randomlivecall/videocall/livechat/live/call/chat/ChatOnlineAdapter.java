/*
 * RecyclerView adapter for the horizontal strip of online users, which uses ChatListAdapter's
 * shared helpers for names and avatars. setItems copies the given list and redraws every row, and
 * a tap passes the bound user to the listener.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.chat;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import jaltavo.randomlivecall.videocall.livechat.live.call.databinding.ItemChatOnlineUserBinding;

/** Horizontal online strip (item_chat_online_user). */
public class ChatOnlineAdapter extends RecyclerView.Adapter<ChatOnlineAdapter.Holder> {

    public interface Listener {
        void onUserTap(@NonNull ChatOnlineUser user);
    }

    private final List<ChatOnlineUser> items = new ArrayList<>();
    @Nullable
    private Listener listener;

    public void setListener(@Nullable Listener listener) {
        this.listener = listener;
    }

    public void setItems(@NonNull List<ChatOnlineUser> users) {
        // Copies into the adapter's own list, so later changes to the caller's list reach the
        // adapter only through another setItems call.
        items.clear();
        items.addAll(users);
        // Redraws everything, because no diffing is done.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(ItemChatOnlineUserBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ChatOnlineUser u = items.get(position);
        ItemChatOnlineUserBinding b = holder.b;
        // The formatted name, including any fallback, labels the row and is also passed to
        // bindAvatar.
        String name = ChatListAdapter.displayName(b.getRoot(), u.name);
        b.onlineName.setText(name);
        ChatListAdapter.bindAvatar(b.onlinePhoto, name, u.photo);
        b.getRoot().setOnClickListener(v -> {
            // The listener field is read at tap time, so a listener set after binding still
            // receives taps.
            if (listener != null) listener.onUserTap(u);
        });
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final ItemChatOnlineUserBinding b;

        Holder(ItemChatOnlineUserBinding b) {
            super(b.getRoot());
            this.b = b;
        }
    }
}
