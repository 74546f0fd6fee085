/*
 * Static helpers that write one key=value debug line per event under the tag ChatCost, so trims,
 * requests, send flushes, pulls and profile-view writes can be filtered from the log and counted.
 * Nothing is returned or stored, and each call costs only one string build and one log line.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.chat;

import android.util.Log;

/** Debug log lines for chat reads and writes, to follow database cost. */
public final class ChatCostLog {

    private static final String TAG = "ChatCost";

    private ChatCostLog() {
    }

    public static void trim(String threadId, int keep) {
        Log.d(TAG, "evt=trim thread=" + threadId + " keep=" + keep);
    }

    public static void request(String event, String detail) {
        Log.d(TAG, "evt=request_" + event + " detail=" + detail);
    }

    /**
     * One line per flush pass carries all four counters, so the sent, deferred and abandoned
     * counts can be compared with what is still queued.
     */
    public static void sendFlush(int sentAttempts, int deferred, int abandoned, int remaining) {
        Log.d(TAG, "evt=send_flush sent=" + sentAttempts + " deferred=" + deferred
                + " abandoned=" + abandoned + " remaining=" + remaining);
    }

    /**
     * newestCursor records how far the pull has reached in the thread.
     */
    public static void pull(String threadId, int fetched, long newestCursor) {
        Log.d(TAG, "evt=pull thread=" + threadId + " fetched=" + fetched + " cursor=" + newestCursor);
    }

    public static void profileView(String peerUid, boolean written) {
        Log.d(TAG, "evt=profile_view peer=" + peerUid + " written=" + written);
    }
}
