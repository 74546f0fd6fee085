/*
 * Reads the online-chat settings through ChatConfig's Remote Config helpers with built-in
 * defaults, converting hour values to milliseconds.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.chat;

/** Online chat (presence strip, chat requests, call invites) settings from Remote Config. */
public final class ChatOnlineConfig {

    /**
     * 60 × 60 × 1000 = 3,600,000 ms.
     */
    private static final long HOUR_MS = 60L * 60L * 1000L;

    private ChatOnlineConfig() {
    }

    public static boolean isOnlineChatEnabled() {
        return ChatConfig.rcBoolean("chat_online_enabled", true);
    }

    /** A pending request older than this has expired. Default 48 h. */
    public static long requestTtlMs() {
        // The default of 48 hours gives 48 × 3,600,000 = 172,800,000 ms.
        return ChatConfig.rcLong("chat_request_ttl_hours", 48L) * HOUR_MS;
    }

    /** Accepted, declined and cancelled requests are kept this long. Default 7 days. */
    public static long closedRequestRetentionMs() {
        return ChatConfig.rcLong("chat_request_retention_hours", 7L * 24L) * HOUR_MS;
    }

    /** Rows shown per direction in the Requests tab. */
    public static int requestInboxCap() {
        // Clamped to the range 1 to 200; for example, a configured 500 gives 200 and 0 gives 1.
        return (int) Math.max(1L, Math.min(200L, ChatConfig.rcLong("chat_request_inbox_cap", 50L)));
    }

    /** Requests a user may send per local day, before rewarded extras. */
    public static int dailyRequestLimit() {
        // Capped at 1000; the default is 10.
        return (int) Math.min(1000L, ChatConfig.rcLong("chat_request_daily_limit", 10L));
    }
}
