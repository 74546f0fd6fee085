/*
 * Converts between instants and local calendar positions so reminders can be scheduled by whole
 * local days and a local clock time. dayOf and minuteOf add the zone's offset at that instant and
 * then divide by the day and minute lengths. millisAt reverses this. It reads the day number's
 * date from a UTC calendar and sets that date and time on a calendar in the target zone.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.util;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Calendar maths for the local reminders. A day is a local calendar day counted from the epoch
 * (day 0 is 1970-01-01 in the given zone); a minute of day counts from local midnight.
 */
public final class LocalPushTime {

    private static final long DAY_MS = 86_400_000L;
    private static final long MINUTE_MS = 60_000L;

    private LocalPushTime() {
    }

    public static int dayOf(long millis, TimeZone zone) {
        // floorDiv rounds toward negative infinity, so instants before the epoch fall on negative
        // days. Example with a +2 h zone: 23:00 UTC on 1970-01-01 becomes 01:00 local, which is
        // day 1.
        return (int) Math.floorDiv(millis + zone.getOffset(millis), DAY_MS);
    }

    public static int minuteOf(long millis, TimeZone zone) {
        // floorMod keeps the result in 0..1439 even for negative shifted times.
        return (int) (Math.floorMod(millis + zone.getOffset(millis), DAY_MS) / MINUTE_MS);
    }

    public static int daysBetween(int fromDay, int toDay) {
        return toDay - fromDay;
    }

    public static int plusDays(int day, int n) {
        return day + n;
    }

    /** The instant of {@code minuteOfDay} on local {@code day}; a daylight-saving shift is honoured. */
    public static long millisAt(int day, int minuteOfDay, TimeZone zone) {
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // DAY_MS is a long, so the product is computed as a long. UTC has no offset, so this
        // calendar reads day n exactly as the date n days after 1970-01-01.
        utc.setTimeInMillis(day * DAY_MS);
        Calendar local = Calendar.getInstance(zone);
        // clear() zeroes seconds and milliseconds, so the result falls exactly on the minute.
        local.clear();
        // Example: minuteOfDay 570 sets 9:30 local time. The zone calendar then applies whatever
        // offset is in force on that date.
        local.set(utc.get(Calendar.YEAR), utc.get(Calendar.MONTH), utc.get(Calendar.DAY_OF_MONTH),
                minuteOfDay / 60, minuteOfDay % 60);
        return local.getTimeInMillis();
    }
}
