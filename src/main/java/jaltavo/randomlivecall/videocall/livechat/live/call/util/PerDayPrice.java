/*
 * Turns a store price in micros into a per-day amount and tidies the text of the price lines.
 * perDay divides by a million and by the cycle length. currencyLabel and trimZeroDecimals work
 * only on the formatted string, using regular expressions.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Per-day price of a plan and the small text helpers of the price lines. */
public final class PerDayPrice {

    private PerDayPrice() {
    }

    /** Price per day in currency units. Example: 4,990,000 micros over 7 days gives 0.7128… */
    public static double perDay(long priceAmountMicros, int cycleDays) {
        // A cycle of zero or fewer days gives 0 instead of dividing by zero.
        return cycleDays <= 0 ? 0d : priceAmountMicros / 1_000_000d / cycleDays;
    }

    /**
     * The currency sign as the store writes it ("$4.99" gives "$", "4,99 €" gives "€"), or the
     * currency code when the price has none.
     */
    @NonNull
    public static String currencyLabel(@Nullable String currencyCode, @Nullable String formattedPrice) {
        String sign = formattedPrice == null ? ""
                : formattedPrice.replaceAll("[\\d\\s\\u00A0.,'\\u2019-]", "");
        if (!sign.isEmpty()) return sign;
        // When both inputs are null, or the price holds no sign and the code is null, the result
        // is "".
        return currencyCode == null ? "" : currencyCode;
    }

    /** Drops all-zero decimals: "$4.00/day" gives "$4/day", "1,000.00" gives "1,000". */
    @NonNull
    public static String trimZeroDecimals(@Nullable String text) {
        // Matches a digit followed by "." or "," and then "0" or "00" with no further digit.
        // "4.50" is left alone because 5 is not 0, and the "000" group of "1,000" fails the
        // lookahead.
        return text == null ? "" : text.replaceAll("(\\d)[.,]00?(?!\\d)", "$1");
    }
}
