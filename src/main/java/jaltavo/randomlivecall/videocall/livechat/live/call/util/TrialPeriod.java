/*
 * Parses a Play Billing ISO-8601 period into counts of years, months, weeks and days. It turns a
 * trial's purchase time into the first-charge time on the local calendar, and the charge time into
 * the reminder day and time one day before. unitOf classifies billing periods on top of parse.
 * reminderDay and reminderAt work from the charge time alone, through LocalPushTime.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * An ISO-8601 period as Play Billing gives it (P3D, P1W, P1M, P1Y, ...) and the dates of a free
 * trial: the first charge at the end of the period, and the reminder on the day before it.
 */
public final class TrialPeriod {

    /**
     * Every part is optional and must come in Y, M, W, D order. Time parts such as PT1H do not
     * match, and a bare P matches with every count at zero.
     */
    private static final Pattern ISO =
            Pattern.compile("P(?:(\\d+)Y)?(?:(\\d+)M)?(?:(\\d+)W)?(?:(\\d+)D)?");

    private final int years, months, weeks, days;

    private TrialPeriod(int years, int months, int weeks, int days) {
        this.years = years;
        this.months = months;
        this.weeks = weeks;
        this.days = days;
    }

    /** Null when the text is not a period or is zero long. */
    @Nullable
    public static TrialPeriod parse(@Nullable String iso) {
        if (iso == null) return null;
        // Trimming and upper-casing let " p1m " parse the same as P1M.
        Matcher m = ISO.matcher(iso.trim().toUpperCase(Locale.ROOT));
        if (!m.matches()) return null;
        try {
            TrialPeriod p = new TrialPeriod(num(m.group(1)), num(m.group(2)),
                    num(m.group(3)), num(m.group(4)));
            // Zero-length periods such as P or P0D give null; a count too large for an int throws
            // NumberFormatException, which also gives null.
            return p.years + p.months + p.weeks + p.days > 0 ? p : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static int num(@Nullable String group) {
        return group == null ? 0 : Integer.parseInt(group);
    }

    /** "month" for P1M, "week" for P1W or P7D, otherwise null. */
    @Nullable
    public static String unitOf(@Nullable String billingPeriod) {
        TrialPeriod p = parse(billingPeriod);
        if (p == null) return null;
        if (p.years == 0 && p.months == 1 && p.weeks == 0 && p.days == 0) {
            return TrialReminder.UNIT_MONTH;
        }
        // Weeks and days are summed, so P1W, P7D and P0W7D all count as a week, while P4W, which
        // is 28 days, does not.
        if (p.years == 0 && p.months == 0 && p.weeks * 7 + p.days == 7) {
            return TrialReminder.UNIT_WEEK;
        }
        return null;
    }

    /** The reminder day is the local day before the day of the first charge. */
    public static int reminderDay(long chargeAt, @NonNull TimeZone zone) {
        return LocalPushTime.plusDays(LocalPushTime.dayOf(chargeAt, zone), -1);
    }

    public static long reminderAt(long chargeAt, int minuteOfDay, @NonNull TimeZone zone) {
        return LocalPushTime.millisAt(reminderDay(chargeAt, zone), minuteOfDay, zone);
    }

    /** The first charge: the purchase time plus this period on the local calendar. */
    public long endMillis(long purchaseTime, @NonNull TimeZone zone) {
        Calendar c = Calendar.getInstance(zone);
        c.setTimeInMillis(purchaseTime);
        // Years are added first, then months, then days. The Calendar clamps month ends, so P1M
        // from 31 January lands on the last day of February. Adding days keeps the local time of
        // day across DST changes.
        c.add(Calendar.YEAR, years);
        c.add(Calendar.MONTH, months);
        c.add(Calendar.DAY_OF_MONTH, weeks * 7 + days);
        return c.getTimeInMillis();
    }

    /** For a trial started at {@code now} (day 1), the day number of its first charge. */
    public int chargeDayNumber(long now, @NonNull TimeZone zone) {
        // The start day counts as day 1: a charge three local days after the start gives 4.
        return LocalPushTime.daysBetween(LocalPushTime.dayOf(now, zone),
                LocalPushTime.dayOf(endMillis(now, zone), zone)) + 1;
    }

    @NonNull
    @Override
    public String toString() {
        return "P" + (years > 0 ? years + "Y" : "") + (months > 0 ? months + "M" : "")
                + (weeks > 0 ? weeks + "W" : "") + (days > 0 ? days + "D" : "");
    }
}
