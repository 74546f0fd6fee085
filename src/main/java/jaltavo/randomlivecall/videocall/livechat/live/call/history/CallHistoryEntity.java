/*
 * Room row for one call with the partner's display data, the timing and how the call ended; id is
 * assigned on insert.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.history;

import androidx.annotation.Nullable;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** One finished call. partnerUid is set only for a real partner who can be chatted with. */
@Entity(tableName = "call_history")
public class CallHistoryEntity {
    @PrimaryKey(autoGenerate = true)
    public long id;
    @Nullable
    public String partnerUid;
    public String partnerName;
    public String partnerImageUrl;
    public String partnerGender;
    public String country;
    public long startTimeMs;
    public long endTimeMs;
    public String endReason;
    public boolean hadChat;
    public int chatCount;

    public boolean hasChatPartner() {
        // A uid made only of spaces counts as no partner, which matches the grouping key in
        // CallHistoryGroupedItem.
        return partnerUid != null && !partnerUid.trim().isEmpty();
    }
}
