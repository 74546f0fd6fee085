/*
 * RecyclerView adapter for the Calls tab. It holds its own list of partner rows and a set of
 * online uids. Each setter replaces its data wholesale and redraws every row. Binding reuses the
 * ChatListAdapter helpers for the name and avatar, and it shows the online dot when the row's
 * trimmed uid is in the set. A click goes to whatever listener is set at the moment of the click.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.chat;

import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jaltavo.randomlivecall.videocall.livechat.live.call.databinding.ItemChatCallPartnerBinding;

/** Calls tab rows (item_chat_call_partner), with a dot for partners who are online now. */
public class ChatCallPartnerAdapter extends RecyclerView.Adapter<ChatCallPartnerAdapter.Holder> {

    public interface Listener {
        void onPartnerClick(@NonNull ChatCallPartner partner);
    }

    /**
     * The rows are copied into this list, so later changes to the caller's list do not change what
     * is shown.
     */
    private final List<ChatCallPartner> items = new ArrayList<>();
    /**
     * Holds trimmed uids; the same uid listed twice in a snapshot is stored once.
     */
    private final Set<String> onlineUids = new HashSet<>();
    @Nullable
    private Listener listener;

    public void setListener(@Nullable Listener listener) {
        this.listener = listener;
    }

    public void setItems(@NonNull List<ChatCallPartner> rows) {
        items.clear();
        items.addAll(rows);
        // Full redraw with no diffing, because the whole list is replaced.
        notifyDataSetChanged();
    }

    public void setOnlineSnapshot(@NonNull List<ChatOnlineUser> users) {
        onlineUids.clear();
        for (ChatOnlineUser u : users) {
            // Null users and null uids are skipped; trimming on both sides lets " abc" in the
            // snapshot match "abc" on a row.
            if (u != null && u.uid != null) onlineUids.add(u.uid.trim());
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(ItemChatCallPartnerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ChatCallPartner p = items.get(position);
        ItemChatCallPartnerBinding b = holder.b;
        // The same display name feeds the avatar, so the name text and the avatar always come from
        // one value.
        String name = ChatListAdapter.displayName(b.getRoot(), p.name);
        b.peerName.setText(name);
        ChatListAdapter.bindAvatar(b.peerPhoto, name, p.photo);
        // Absolute date and time with abbreviated month and weekday names, shown next to the
        // relative span below.
        b.lastCall.setText(DateUtils.formatDateTime(b.getRoot().getContext(), p.lastCallAt,
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_ABBREV_ALL));
        // Relative span measured from the current time and rounded to whole minutes or coarser, so
        // a call seconds ago does not show a seconds count.
        b.lastWhen.setText(DateUtils.getRelativeTimeSpanString(p.lastCallAt, System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS, DateUtils.FORMAT_ABBREV_RELATIVE));
        b.onlineStatusDot.setVisibility(p.peerUid != null && onlineUids.contains(p.peerUid.trim())
                ? View.VISIBLE : View.GONE);
        // The listener is read at click time, so a listener set after binding still gets clicks,
        // and a null listener ignores them.
        b.getRoot().setOnClickListener(v -> {
            if (listener != null) listener.onPartnerClick(p);
        });
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final ItemChatCallPartnerBinding b;

        Holder(ItemChatCallPartnerBinding b) {
            super(b.getRoot());
            this.b = b;
        }
    }
}
