/*
 * Collects call rows into one entry per partner for the history list. group drops nulls, sorts by
 * start time descending, then buckets the calls into an insertion-ordered map. Because of that
 * order, both the groups and the calls inside each group come out newest first, and each group
 * takes its first call as latest.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.history;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** The calls with one partner, newest first; latest stands for the group. */
public class CallHistoryGroupedItem {
    @NonNull
    public final CallHistoryEntity latest;
    public final int callCount;
    @NonNull
    public final List<CallHistoryEntity> allCalls;

    /**
     * calls must not be empty; the list is stored as given, so allCalls is the list built by
     * group.
     */
    CallHistoryGroupedItem(@NonNull List<CallHistoryEntity> calls) {
        this.allCalls = calls;
        this.latest = calls.get(0);
        this.callCount = calls.size();
    }

    /**
     * Groups by partner uid, or by name and photo when there is no uid. Groups are ordered by
     * their newest call, newest first; the calls in a group likewise.
     */
    @NonNull
    public static List<CallHistoryGroupedItem> group(@NonNull List<CallHistoryEntity> calls) {
        List<CallHistoryEntity> sorted = new ArrayList<>();
        for (CallHistoryEntity c : calls) {
            if (c != null) sorted.add(c);
        }
        sorted.sort((a, b) -> Long.compare(b.startTimeMs, a.startTimeMs));
        Map<String, List<CallHistoryEntity>> groups = new LinkedHashMap<>();
        for (CallHistoryEntity c : sorted) {
            // Calls without a uid are matched by lower-cased, trimmed name plus photo URL, so
            // "Ann" and "ann " with the same photo share a group, while the same name with a
            // different photo does not.
            String key = c.hasChatPartner() ? "uid:" + c.partnerUid.trim()
                    : "peer:" + trim(c.partnerName).toLowerCase(Locale.ROOT) + "|" + trim(c.partnerImageUrl);
            List<CallHistoryEntity> list = groups.get(key);
            if (list == null) groups.put(key, list = new ArrayList<>());
            list.add(c);
        }
        List<CallHistoryGroupedItem> out = new ArrayList<>();
        for (List<CallHistoryEntity> list : groups.values()) out.add(new CallHistoryGroupedItem(list));
        return out;
    }

    private static String trim(String s) {
        return s == null ? "" : s.trim();
    }
}
