/*
 * Derives one identifier for a conversation between two users, whatever order the users are given
 * in.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.chat;

import androidx.annotation.NonNull;

/** Thread id of two users: both uids sorted and joined, so (a, b) and (b, a) give the same id. */
public final class ChatThreadId {

    private ChatThreadId() {
    }

    @NonNull
    public static String build(String uidA, String uidB) {
        String a = uidA != null ? uidA.trim() : "";
        String b = uidB != null ? uidB.trim() : "";
        if (a.isEmpty() || b.isEmpty()) {
            throw new IllegalArgumentException("thread id needs two uids");
        }
        // Lexical order with ties allowed, so build("bob", "amy") and build("amy", "bob") both
        // give "amy_bob"; blank or null uids were already rejected above.
        return a.compareTo(b) <= 0 ? a + "_" + b : b + "_" + a;
    }
}
