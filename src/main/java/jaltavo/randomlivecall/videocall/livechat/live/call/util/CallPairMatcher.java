package jaltavo.randomlivecall.videocall.livechat.live.call.util;

import androidx.annotation.Nullable;

/**
 * Pure pair filter for matching two users by gender and interest.
 *
 * myGender = signed-in self; myInterest = who I want to meet
 * theirGender = opponent's gender; theirInterest = who they want to meet
 *
 * Ranks:
 *   RANK_WANTED    (0) — their gender is my interest.
 *   RANK_ALLOWED   (1) — any other pair that is neither blocked nor a fallback.
 *   RANK_FALLBACK  (2) — both users are male and both want female. Strict
 *                        callers reject this pair.
 *   RANK_NONE     (-1) — blocked by the never-rule.
 * A lower rank is a better match.
 */
public final class CallPairMatcher {

    public static final int RANK_WANTED   = 0;
    public static final int RANK_ALLOWED  = 1;
    public static final int RANK_FALLBACK = 2;
    /**
     * -1 is numerically below every other rank. Filter it out before using "lower is better"
     * ordering.
     */
    public static final int RANK_NONE     = -1;

    private CallPairMatcher() {}

    /** Returns RANK_WANTED / RANK_ALLOWED / RANK_FALLBACK for compatible pairs,
     *  RANK_NONE for blocked pairs. When strict = true, RANK_FALLBACK is bumped
     *  to RANK_NONE (pair rejected). */
    public static int rank(@Nullable String myGender, @Nullable String myInterest,
                           @Nullable String theirGender, @Nullable String theirInterest,
                           boolean strict) {
        // The never-rule is checked first, so it overrides both the fallback and the wanted rank.
        if (isNeverPair(myGender, myInterest, theirGender, theirInterest)) return RANK_NONE;
        if (isMaleWomenFallback(myGender, myInterest, theirGender, theirInterest)) {
            return strict ? RANK_NONE : RANK_FALLBACK;
        }
        String tg = normalizeGender(theirGender);
        String mi = normalizeInterest(myInterest);
        return tg.equals(mi) ? RANK_WANTED : RANK_ALLOWED;
    }

    /** True when {@link #rank} does not reject the pair. */
    public static boolean areCompatible(@Nullable String mg, @Nullable String mi,
                                        @Nullable String tg, @Nullable String ti,
                                        boolean strict) {
        // strict is passed through, so a both-male fallback pair counts as incompatible only when
        // strict is set.
        return rank(mg, mi, tg, ti, strict) != RANK_NONE;
    }

    /** Both users are male and both want to meet women. */
    public static boolean isMaleWomenFallback(@Nullable String mg, @Nullable String mi,
                                              @Nullable String tg, @Nullable String ti) {
        String myGender = normalizeGender(mg);
        String myInterest = normalizeInterest(mi);
        String theirGender = normalizeGender(tg);
        String theirInterest = normalizeInterest(ti);
        return "male".equals(myGender)    && "female".equals(myInterest)
            && "male".equals(theirGender) && "female".equals(theirInterest);
    }

    /** A male who wants males never meets a female who wants females, and vice versa. */
    public static boolean isNeverPair(@Nullable String mg, @Nullable String mi,
                                      @Nullable String tg, @Nullable String ti) {
        String myGender = normalizeGender(mg);
        String myInterest = normalizeInterest(mi);
        String theirGender = normalizeGender(tg);
        String theirInterest = normalizeInterest(ti);
        boolean mMM = "male".equals(myGender) && "male".equals(myInterest);
        boolean mFF = "female".equals(myGender) && "female".equals(myInterest);
        boolean tMM = "male".equals(theirGender) && "male".equals(theirInterest);
        boolean tFF = "female".equals(theirGender) && "female".equals(theirInterest);
        // Symmetric: swapping my values with theirs gives the same result.
        return (mMM && tFF) || (mFF && tMM);
    }

    /**
     * Anything other than "female" (case and surrounding spaces ignored) counts as male. That
     * includes null, empty and unknown values, so "  Female " is female and "other" is male.
     */
    public static String normalizeGender(@Nullable String raw) {
        return (raw != null && raw.trim().equalsIgnoreCase("female")) ? "female" : "male";
    }

    public static String normalizeInterest(@Nullable String raw) {
        return (raw != null && raw.trim().equalsIgnoreCase("female")) ? "female" : "male";
    }
}
