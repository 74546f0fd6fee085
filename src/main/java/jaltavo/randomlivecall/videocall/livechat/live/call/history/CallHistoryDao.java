/*
 * Room access to call_history: insert one call, read the calls since a cutoff, and delete calls by
 * age, all at once, or as a given list.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.history;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface CallHistoryDao {
    @Insert
    long insert(CallHistoryEntity call);

    /** Newest first. */
    @Query("SELECT * FROM call_history WHERE startTimeMs >= :cutoffMs ORDER BY startTimeMs DESC")
    List<CallHistoryEntity> getCallsSince(long cutoffMs);

    /**
     * Returns the number of rows removed; rows exactly at the cutoff are kept.
     */
    @Query("DELETE FROM call_history WHERE startTimeMs < :cutoffMs")
    int deleteOlderThan(long cutoffMs);

    @Query("DELETE FROM call_history")
    void deleteAll();

    @Delete
    void delete(List<CallHistoryEntity> calls);
}
