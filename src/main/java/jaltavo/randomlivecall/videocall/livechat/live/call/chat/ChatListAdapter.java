package jaltavo.randomlivecall.videocall.livechat.live.call.chat;

import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;
import jaltavo.randomlivecall.videocall.livechat.live.call.databinding.ItemChatConversationBinding;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.LetterAvatar;

/** Chats tab rows (item_chat_conversation): tap opens the thread, the avatar the profile. */
public class ChatListAdapter extends RecyclerView.Adapter<ChatListAdapter.Holder> {

    public interface Listener {
        void onOpenChat(@NonNull ChatConversationEntity conversation);

        void onLongPress(@NonNull ChatConversationEntity conversation);

        void onOpenProfile(@NonNull ChatConversationEntity conversation);
    }

    private final List<ChatConversationEntity> items = new ArrayList<>();
    @Nullable
    private Listener listener;

    public void setListener(@Nullable Listener listener) {
        this.listener = listener;
    }

    public void setItems(@NonNull List<ChatConversationEntity> rows) {
        items.clear();
        items.addAll(rows);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(ItemChatConversationBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ChatConversationEntity c = items.get(position);
        ItemChatConversationBinding b = holder.b;
        String name = displayName(b.getRoot(), c.peerName);
        b.peerName.setText(name);
        bindAvatar(b.peerPhoto, name, c.peerPhoto);
        b.lastMessage.setText(c.lastMessageText != null ? c.lastMessageText.trim() : "");
        b.lastWhen.setText(c.lastMessageAt > 0L
                ? DateUtils.getRelativeTimeSpanString(c.lastMessageAt, System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS, DateUtils.FORMAT_ABBREV_RELATIVE) : "");
        b.mutedLabel.setVisibility(c.muted ? View.VISIBLE : View.GONE);
        b.unreadBadge.setVisibility(c.unreadCount > 0 ? View.VISIBLE : View.GONE);
        b.unreadBadge.setText(c.unreadCount > 99 ? "99+" : String.valueOf(c.unreadCount));
        b.getRoot().setOnClickListener(v -> {
            if (listener != null) listener.onOpenChat(c);
        });
        b.getRoot().setOnLongClickListener(v -> {
            if (listener != null) listener.onLongPress(c);
            return listener != null;
        });
        b.peerPhoto.setOnClickListener(v -> {
            if (listener != null) listener.onOpenProfile(c);
        });
    }

    @NonNull
    static String displayName(@NonNull View view, @Nullable String name) {
        return name != null && !name.trim().isEmpty()
                ? name.trim() : view.getContext().getString(R.string.chat_peer_default_name);
    }

    /** Letter avatar, replaced by the photo once it loads. */
    static void bindAvatar(@NonNull ImageView view, @NonNull String name, @Nullable String photo) {
        LetterAvatar.bind(view, name);
        if (photo != null && !photo.trim().isEmpty()) {
            Glide.with(view).load(photo.trim()).into(view);
        }
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final ItemChatConversationBinding b;

        Holder(ItemChatConversationBinding b) {
            super(b.getRoot());
            this.b = b;
        }
    }
}
