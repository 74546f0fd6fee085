/*
 * RecyclerView adapter for the Requests tab that shows each request with the peer's name and
 * avatar and switches its buttons according to direction. setItems copies the rows and redraws
 * them all. Taps pass the row's entity to the listener's onAccept, onDecline or onCancel.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.chat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;
import jaltavo.randomlivecall.videocall.livechat.live.call.databinding.ItemChatRequestBinding;

/** Requests tab rows (item_chat_request): accept/decline for incoming, cancel for outgoing. */
public class ChatRequestAdapter extends RecyclerView.Adapter<ChatRequestAdapter.Holder> {

    public interface Listener {
        void onAccept(@NonNull ChatRequestEntity request);

        void onDecline(@NonNull ChatRequestEntity request);

        void onCancel(@NonNull ChatRequestEntity request);
    }

    private final List<ChatRequestEntity> items = new ArrayList<>();
    @Nullable
    private Listener listener;

    public void setListener(@Nullable Listener listener) {
        this.listener = listener;
    }

    public void setItems(@NonNull List<ChatRequestEntity> rows) {
        items.clear();
        items.addAll(rows);
        // Redraws every row, because no diffing is done.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(ItemChatRequestBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ChatRequestEntity r = items.get(position);
        ItemChatRequestBinding b = holder.b;
        String name = ChatListAdapter.displayName(b.getRoot(), r.peerName);
        b.requestName.setText(name);
        ChatListAdapter.bindAvatar(b.requestPhoto, name, r.peerPhoto);
        // Only "in" counts as incoming; any other direction, including null, is shown as outgoing.
        boolean incoming = "in".equals(r.direction);
        // The status text depends only on direction, not on the request's status field.
        b.requestStatus.setText(incoming ? R.string.chat_incoming_request_title
                : R.string.chat_request_already_sent_title);
        // Visibility is set both ways on every bind, because a recycled holder keeps whatever
        // state its previous row left.
        b.incomingActions.setVisibility(incoming ? View.VISIBLE : View.GONE);
        b.btnCancel.setVisibility(incoming ? View.GONE : View.VISIBLE);
        // All three click listeners are reset on every bind, so a recycled holder never reports
        // the previous row's entity; the hidden buttons simply cannot be tapped.
        b.btnAccept.setOnClickListener(v -> {
            if (listener != null) listener.onAccept(r);
        });
        b.btnDecline.setOnClickListener(v -> {
            if (listener != null) listener.onDecline(r);
        });
        b.btnCancel.setOnClickListener(v -> {
            if (listener != null) listener.onCancel(r);
        });
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final ItemChatRequestBinding b;

        Holder(ItemChatRequestBinding b) {
            super(b.getRoot());
            this.b = b;
        }
    }
}
