/*
 * Decides, from the current time, the reminder time and the first-charge time, what happens to the
 * trial-ending notice. It can post now with TODAY or TOMORROW wording, plan the notice for 08:00,
 * give up with a TrialReminder skip reason, or keep the normal schedule. decide compares local
 * days and minutes through LocalPushTime in the given zone. morningOf returns the 08:00 plan only
 * when it still falls before the charge. Decision carries the outcome, and only the fields that
 * belong to its action are set.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.TimeZone;

/**
 * When the "your free trial ends" notice may be posted, for the 19:30 job and for the catch-up
 * on app open.
 *
 * <ul>
 *     <li>Before the 19:30 reminder time: not yet, the normal job stays planned.</li>
 *     <li>At or after the first charge: give up.</li>
 *     <li>On the reminder day before 22:00: post now, worded "tomorrow", on time.</li>
 *     <li>On the reminder day from 22:00, or on the charge day before 08:00: wait for 08:00 of
 *     the charge day, or give up when the charge comes first.</li>
 *     <li>On the charge day from 08:00 to 22:00: post now, worded "today", late.</li>
 *     <li>On the charge day from 22:00: give up; on any other day: give up.</li>
 * </ul>
 */
public final class TrialCatchUp {

    /** Catch-up posts wait for 08:00 after the quiet hours. */
    static final int MORNING_MINUTE = 8 * 60;

    public enum Action { GIVE_UP, PLAN_AT, POST_NOW, REPLAN_NORMAL }

    public enum Wording { TODAY, TOMORROW }

    public static final class Decision {
        @NonNull
        public final Action action;
        @Nullable
        public final String reason;
        /**
         * Millis to plan at, set only for PLAN_AT; 0 otherwise.
         */
        public final long planAt;
        @Nullable
        public final Wording wording;
        /**
         * True only for a TOMORROW post made on the reminder day.
         */
        public final boolean onTime;

        private Decision(@NonNull Action action, @Nullable String reason, long planAt,
                         @Nullable Wording wording, boolean onTime) {
            this.action = action;
            this.reason = reason;
            this.planAt = planAt;
            this.wording = wording;
            this.onTime = onTime;
        }

        @NonNull
        public static Decision giveUp(@NonNull String reason) {
            return new Decision(Action.GIVE_UP, reason, 0L, null, false);
        }

        @NonNull
        public static Decision postNow(@NonNull Wording wording, boolean onTime) {
            return new Decision(Action.POST_NOW, null, 0L, wording, onTime);
        }
    }

    private TrialCatchUp() {
    }

    @NonNull
    public static Decision decide(long now, long reminderAt, long chargeAt, @NonNull TimeZone zone) {
        if (now < reminderAt) {
            return new Decision(Action.REPLAN_NORMAL, null, 0L, null, false);
        }
        // Checked before any day arithmetic, so every later branch can assume the charge is still
        // ahead.
        if (now >= chargeAt) {
            return Decision.giveUp(TrialReminder.SKIP_CHARGE_PASSED);
        }
        int day = LocalPushTime.dayOf(now, zone);
        int reminderDay = LocalPushTime.dayOf(reminderAt, zone);
        int minute = LocalPushTime.minuteOf(now, zone);
        // On the reminder day, a post before the quiet start is on time; after the quiet start,
        // the post moves to 08:00 of the next day if that still comes before the charge.
        if (day == reminderDay) {
            return minute < TrialReminder.QUIET_FROM_MINUTE
                    ? Decision.postNow(Wording.TOMORROW, true)
                    : morningOf(LocalPushTime.plusDays(day, 1), chargeAt, zone);
        }
        if (day == LocalPushTime.plusDays(reminderDay, 1)) {
            // In the early hours of the charge day the notice waits for 08:00 that same day: 07:15
            // is minute 435, which is below 480.
            if (minute < MORNING_MINUTE) return morningOf(day, chargeAt, zone);
            return minute < TrialReminder.QUIET_FROM_MINUTE
                    ? Decision.postNow(Wording.TODAY, false)
                    : Decision.giveUp(TrialReminder.SKIP_QUIET_HOURS_NO_TIME_LEFT);
        }
        // Any other local day, such as two days after the reminder day, gets no notice.
        return Decision.giveUp(TrialReminder.SKIP_WRONG_DAY);
    }

    @NonNull
    private static Decision morningOf(int day, long chargeAt, @NonNull TimeZone zone) {
        long at = LocalPushTime.millisAt(day, MORNING_MINUTE, zone);
        // With the charge at 07:00, an 08:00 plan would come after it, so the notice is given up.
        return at < chargeAt
                ? new Decision(Action.PLAN_AT, null, at, null, false)
                : Decision.giveUp(TrialReminder.SKIP_QUIET_HOURS_NO_TIME_LEFT);
    }
}
