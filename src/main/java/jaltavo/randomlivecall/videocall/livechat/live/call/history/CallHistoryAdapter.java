/*
 * Turns the grouped call history into a flat list of rows in which a day header comes before the
 * groups of that day, and binds each row to a header or a call card. setGroupedItems builds the
 * rows; getItemViewType picks the holder from the row's class, and onBindViewHolder casts the row
 * back. Taps and long presses go to the Listener, which is read at click time, so it can be set or
 * cleared after binding.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.history;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;
import jaltavo.randomlivecall.videocall.livechat.live.call.databinding.ItemCallHistoryBinding;
import jaltavo.randomlivecall.videocall.livechat.live.call.databinding.ItemCallHistoryHeaderBinding;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.CountryResolver;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.IdentityText;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.LetterAvatar;

/**
 * Grouped call history with a day header ("Today", "Yesterday", ...) before each day's groups.
 * A tap opens the group, a long press asks to delete it.
 */
public class CallHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface Listener {
        void onCallClicked(@NonNull CallHistoryGroupedItem item);

        void onDeleteRequested(@NonNull CallHistoryGroupedItem item);
    }

    private static final int TYPE_HEADER = 0, TYPE_CALL = 1;
    /** Each row is either a Long (the day start of a header) or a CallHistoryGroupedItem. */
    private final List<Object> rows = new ArrayList<>();
    @Nullable
    private Listener listener;

    public void setListener(@Nullable Listener listener) {
        this.listener = listener;
    }

    public void setGroupedItems(@NonNull List<CallHistoryGroupedItem> items) {
        rows.clear();
        // Long.MIN_VALUE never equals a real day start, so the first group always gets a header.
        long lastDay = Long.MIN_VALUE;
        for (CallHistoryGroupedItem item : items) {
            long day = dayStart(item.latest.startTimeMs);
            // A header is added only when the day changes, which relies on the groups arriving
            // newest first; a day seen again after a different day would get a second header.
            if (day != lastDay) rows.add(lastDay = day);
            rows.add(item);
        }
        notifyDataSetChanged();
    }

    /**
     * Local midnight of the day containing ms, in the default time zone; for example, 15:42 on a
     * date maps to 00:00:00.000 of the same date.
     */
    private static long dayStart(long ms) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ms);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position) instanceof Long ? TYPE_HEADER : TYPE_CALL;
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEADER) {
            return new HeaderHolder(ItemCallHistoryHeaderBinding.inflate(inflater, parent, false));
        }
        return new CallHolder(ItemCallHistoryBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object row = rows.get(position);
        // The header label compares the header's day start with today's midnight at day
        // resolution, so today's start reads as today and the previous day's start as yesterday.
        if (holder instanceof HeaderHolder) {
            ((HeaderHolder) holder).b.headerLabel.setText(DateUtils.getRelativeTimeSpanString(
                    (Long) row, dayStart(System.currentTimeMillis()), DateUtils.DAY_IN_MILLIS));
            return;
        }
        CallHistoryGroupedItem item = (CallHistoryGroupedItem) row;
        CallHistoryEntity call = item.latest;
        ItemCallHistoryBinding b = ((CallHolder) holder).b;
        Context ctx = b.getRoot().getContext();
        // A blank or missing name falls back to the history_call string; a group of 3 calls shows
        // as "Name (3)".
        String name = call.partnerName != null && !call.partnerName.trim().isEmpty()
                ? call.partnerName.trim() : ctx.getString(R.string.history_call);
        b.partnerName.setText(item.callCount > 1 ? name + " (" + item.callCount + ")" : name);
        // The letter avatar is set first so it stays when there is no photo URL; Glide replaces it
        // when a photo loads.
        LetterAvatar.bind(b.myPhoto, name);
        if (call.partnerImageUrl != null && !call.partnerImageUrl.trim().isEmpty()) {
            Glide.with(b.myPhoto).load(call.partnerImageUrl.trim()).into(b.myPhoto);
        }
        StringBuilder meta = new StringBuilder();
        // Gender and country labels are joined by a middle dot and blank parts are skipped, so
        // with no gender only the country shows.
        for (String part : new String[]{IdentityText.genderLabel(ctx, call.partnerGender),
                CountryResolver.displayName(call.country)}) {
            if (part != null && !part.trim().isEmpty()) {
                if (meta.length() > 0) meta.append(" \u00b7 ");
                meta.append(part.trim());
            }
        }
        b.callMeta.setText(meta);
        b.callWhen.setText(DateUtils.formatDateTime(ctx, call.startTimeMs, DateUtils.FORMAT_SHOW_TIME));
        // Elapsed whole seconds, clamped at 0 when the end precedes the start; 95000 ms gives 95
        // s, shown as 1:35.
        b.callDuration.setText(DateUtils.formatElapsedTime(
                Math.max(0L, (call.endTimeMs - call.startTimeMs) / 1000L)));
        b.callStatus.setText(statusText(call.endReason));
        b.getRoot().setOnClickListener(v -> {
            if (listener != null) listener.onCallClicked(item);
        });
        b.getRoot().setOnLongClickListener(v -> {
            if (listener != null) listener.onDeleteRequested(item);
            // Returning false when there is no listener leaves the long press unconsumed.
            return listener != null;
        });
    }

    /**
     * Any end reason other than the three known ones, including null, reads as ended.
     */
    private static int statusText(@Nullable String endReason) {
        if ("PARTNER_LEFT".equals(endReason)) return R.string.call_history_status_left;
        if ("REPORT".equals(endReason)) return R.string.call_history_status_reported;
        if ("BLOCK".equals(endReason)) return R.string.call_history_status_blocked;
        return R.string.call_history_status_ended;
    }

    /**
     * Each holder keeps its binding so a bind needs no view lookups.
     */
    static final class HeaderHolder extends RecyclerView.ViewHolder {
        final ItemCallHistoryHeaderBinding b;

        HeaderHolder(ItemCallHistoryHeaderBinding b) {
            super(b.getRoot());
            this.b = b;
        }
    }

    static final class CallHolder extends RecyclerView.ViewHolder {
        final ItemCallHistoryBinding b;

        CallHolder(ItemCallHistoryBinding b) {
            super(b.getRoot());
            this.b = b;
        }
    }
}
