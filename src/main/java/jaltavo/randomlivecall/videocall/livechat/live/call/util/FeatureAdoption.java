package jaltavo.randomlivecall.videocall.livechat.live.call.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;
import java.util.TreeSet;

/**
 * Pure helpers for feature-adoption, call-end reason, reply-record and report-reason
 * analytics values.
 */
public final class FeatureAdoption {

    /** Session feature tokens. */
    public static final String FEATURE_RANDOM = "random";
    public static final String FEATURE_DISCOVER = "discover";
    public static final String FEATURE_SWIPE = "swipe";
    public static final String FEATURE_CHAT = "chat";
    public static final String FEATURE_HISTORY = "history";

    /** Character budget for the features-used value. */
    public static final int FEATURES_USED_MAX_CHARS = 36;

    /** Report reason tokens, indexed by reason position. */
    private static final String[] REPORT_REASON_TOKENS = new String[] {
            "pornographic_nudity",
            "gender_discrepancy",
            "fraud",
            "language_attack",
            "under_age",
            "other"
    };

    /** Call-end causes; {@link #callEndReason} maps them to the call_end_reason value. */
    public static final String CAUSE_USER_HANGUP = "user_hangup";
    public static final String CAUSE_NEXT = "next";
    public static final String CAUSE_TIME_LIMIT = "time_limit";
    public static final String CAUSE_PEER_LEFT = "peer_left";
    public static final String CAUSE_MEDIA_ERROR = "media_error";
    public static final String CAUSE_NO_NETWORK = "no_network";
    public static final String CAUSE_SIGNALING_ERROR = "signaling_error";
    public static final String CAUSE_CONNECT_TIMEOUT = "connect_timeout";
    public static final String CAUSE_FIRST_FRAME_TIMEOUT = "first_frame_timeout";
    public static final String CAUSE_PEER_DECLINED = "peer_declined";
    public static final String CAUSE_RING_TIMEOUT = "ring_timeout";
    public static final String CAUSE_CLIP_FINISHED = "clip_finished";
    public static final String CAUSE_SETUP_ERROR = "setup_error";
    public static final String CAUSE_PERMISSION = "permission";
    public static final String CAUSE_BLOCK = "block";
    public static final String CAUSE_REPORT = "report";
    public static final String CAUSE_DESTROYED = "destroyed";

    /** Cap for the number of entries in a reply record. */
    public static final int REPLY_RECORD_MAX = 500;

    private FeatureAdoption() {
    }

    /**
     * Adds a session feature to the prev value and returns the canonical comma-separated string.
     */
    public static String addFeature(String prev, String feature) {
        TreeSet<String> acc = new TreeSet<String>();
        if (prev != null) {
            // Tokens from prev are trimmed and filtered later by featuresUsedValue, so unknown or
            // blank parts are dropped. For example, addFeature("swipe,chat", "random") returns
            // "chat,random,swipe".
            for (String part : prev.split(",")) {
                acc.add(part);
            }
        }
        if (feature != null) {
            acc.add(feature);
        }
        return featuresUsedValue(acc);
    }

    /**
     * Maps a call-end cause to the call_end_reason value. A cause that is not in the
     * vocabulary falls to {@code other}.
     */
    public static String callEndReason(String cause) {
        if (cause == null) {
            return "other";
        }
        // Several causes collapse into one value. Any unlisted string, including a case variant,
        // falls to "other".
        switch (cause) {
            case CAUSE_USER_HANGUP:
                return "user_hangup";
            case CAUSE_NEXT:
                return "next";
            case CAUSE_TIME_LIMIT:
                return "timeout";
            case CAUSE_CONNECT_TIMEOUT:
            case CAUSE_FIRST_FRAME_TIMEOUT:
            case CAUSE_RING_TIMEOUT:
                return "timeout";
            case CAUSE_PEER_LEFT:
            case CAUSE_PEER_DECLINED:
            case CAUSE_CLIP_FINISHED:
                return "peer_left";
            case CAUSE_MEDIA_ERROR:
            case CAUSE_NO_NETWORK:
            case CAUSE_SIGNALING_ERROR:
                return "network";
            case CAUSE_SETUP_ERROR:
            case CAUSE_PERMISSION:
            case CAUSE_BLOCK:
            case CAUSE_REPORT:
            case CAUSE_DESTROYED:
            default:
                return "other";
        }
    }

    /**
     * Canonical string for the privacy allowlist: trimmed, valid, unique, ordered tokens.
     */
    public static String featuresUsedValue(Collection<String> raw) {
        TreeSet<String> acc = new TreeSet<String>();
        if (raw != null) {
            for (String value : raw) {
                // Null entries become "", which isFeature rejects.
                String normalized = value == null ? "" : value.trim();
                if (isFeature(normalized)) {
                    acc.add(normalized);
                }
            }
        }
        StringBuilder out = new StringBuilder();
        // TreeSet yields sorted, unique tokens, so the same set always gives the same string
        // whatever the insertion order. All five tokens give "chat,discover,history,random,swipe",
        // which is 34 chars and within the 36 budget.
        for (String value : acc) {
            if (out.length() > 0) {
                out.append(',');
            }
            out.append(value);
        }
        return out.toString();
    }

    public static boolean hasFeature(String featuresUsed, String feature) {
        if (featuresUsed == null || feature == null) {
        return false;
    }
        // Record tokens are trimmed but the feature argument is not, and the match is
        // case-sensitive.
        for (String part : featuresUsed.split(",")) {
            if (part.trim().equals(feature)) {
        return true;
    }
        }
        return false;
    }

    public static boolean isFeature(String feature) {
        return FEATURE_RANDOM.equals(feature)
                || FEATURE_DISCOVER.equals(feature)
                || FEATURE_SWIPE.equals(feature)
                || FEATURE_CHAT.equals(feature)
                || FEATURE_HISTORY.equals(feature);
    }

    /**
     * Adds {@code option} to the newline-separated reply record, deduplicated, keeping only the
     * newest {@code max} entries (oldest first, newest last). An empty record is the empty string.
     */
    public static String replyRecordAdd(String prev, String option, int max) {
        ArrayList<String> kept = new ArrayList<String>();
        if (prev != null) {
            for (String line : prev.split("\n")) {
                String t = line.trim();
                // Blank lines and later duplicates are dropped, and the first occurrence keeps its
                // position.
                if (!t.isEmpty() && !kept.contains(t)) {
                        kept.add(t);
                    }
            }
        }
        String opt = option == null ? "" : option.trim();
        // An option already present is not moved to the end, so its eviction order stays as when
        // it was first added.
        if (!opt.isEmpty() && !kept.contains(opt)) {
            kept.add(opt);
        }
        // Drop the oldest entries beyond the cap.
        int cap = Math.max(1, max);
        // A max of zero or less still keeps one entry. For example, with max 2, adding "c" to
        // "a\nb" gives "b\nc".
        while (kept.size() > cap) {
            kept.remove(0);
        }
        StringBuilder out = new StringBuilder();
        for (String k : kept) {
            if (out.length() > 0) {
                out.append('\n');
            }
            out.append(k);
        }
        return out.toString();
    }

    /** Whether the trimmed {@code option} is already in the record. */
    public static boolean replyRecordHas(String record, String option) {
        String opt = option == null ? "" : option.trim();
        // An empty option never matches, even against a record that contains blank lines.
        if (opt.isEmpty() || record == null || record.isEmpty()) {
            return false;
        }
        for (String line : record.split("\n")) {
            if (opt.equals(line.trim())) {
                return true;
            }
        }
        return false;
    }

    /** Hex of the first 8 bytes of the SHA-256 of the trimmed key; empty on empty input or failure. */
    public static String replyRecordKey(String optionKey) {
        // The key is trimmed before hashing, so " x " and "x" produce the same key.
        String normalized = optionKey == null ? "" : optionKey.trim();
        if (normalized.isEmpty()) {
            return "";
        }
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(
                    normalized.getBytes(StandardCharsets.UTF_8));
            StringBuilder out = new StringBuilder();
            // 8 bytes give 16 lowercase hex characters.
            for (int i = 0; i < 8 && i < hash.length; i++) {
                out.append(String.format(Locale.US, "%02x", hash[i] & 0xff));
            }
            return out.toString();
        } catch (Exception unsupportedOnOldMachine) {
            return "";
        }
    }

    public static String reportReasonToken(int reasonIndex) {
        // Negative or out-of-range indexes map to "other". Indexes must match the order of
        // REPORT_REASON_TOKENS.
        if (reasonIndex >= 0 && reasonIndex < REPORT_REASON_TOKENS.length) {
            return REPORT_REASON_TOKENS[reasonIndex];
        }
        return "other";
    }

    public static String reportReasonToken(String[] localizedReasons, String selectedReason) {
        if (localizedReasons == null || selectedReason == null) {
            return "other";
        }
        // Position match by reference first
        for (int i = 0; i < localizedReasons.length; i++) {
            // Matching by reference first picks the exact slot when the caller passes the array
            // element itself, even if two localized strings are equal. The equality pass then
            // returns the first equal entry.
            if (localizedReasons[i] == selectedReason) {
                return reportReasonToken(i);
            }
        }
        // Then by equality
        for (int i = 0; i < localizedReasons.length; i++) {
            if (selectedReason.equals(localizedReasons[i])) {
                return reportReasonToken(i);
            }
        }
        return "other";
    }
}
