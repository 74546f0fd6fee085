/*
 * Checks rules under the paywall and the trial reminder in one named zone, starting from a fixed
 * day number. at() turns a day and a wall time into millis in that zone, so every case reads as
 * calendar times. The cases cover TrialPeriod parsing and end dates, TrialReminder.plannedAt and
 * TrialCatchUp.decide around the reminder, quiet hours and the charge. They also cover PerDayPrice
 * arithmetic and labels, and Security.verifyPurchase with a freshly made RSA key.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jaltavo.randomlivecall.videocall.livechat.live.call.util.TrialCatchUp.Action;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.TrialCatchUp.Decision;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.TrialCatchUp.Wording;

/** The rules under the paywall and the trial reminder: trial dates, catch-up, per-day price, signature check. */
@RunWith(RobolectricTestRunner.class)
public class TrialRulesTest {
    private static final TimeZone ZONE = TimeZone.getTimeZone("Europe/Berlin");
    private static final int DAY = LocalPushTime.dayOf(1773316800000L, ZONE); // 2026-03-12

    private static long at(int day, int hour, int minute) {
        // hour * 60 + minute is the minute of the day, so 21:15 becomes 1275.
        return LocalPushTime.millisAt(day, hour * 60 + minute, ZONE);
    }

    @Test
    public void trialPeriodGivesChargeAndReminderDates() {
        assertNull(TrialPeriod.parse("P0D"));
        assertNull(TrialPeriod.parse("3 days"));
        assertEquals(TrialReminder.UNIT_WEEK, TrialPeriod.unitOf("P7D"));
        assertEquals(TrialReminder.UNIT_MONTH, TrialPeriod.unitOf("P1M"));
        assertNull(TrialPeriod.unitOf("P3D"));
        long bought = at(DAY, 21, 15);
        long charge = TrialPeriod.parse("P3D").endMillis(bought, ZONE);
        // P3D ends three days later at the same wall time.
        assertEquals(at(DAY + 3, 21, 15), charge);
        // The day of purchase counts as day 1, so a charge on DAY + 3 is day 4.
        assertEquals(4, TrialPeriod.parse("P3D").chargeDayNumber(bought, ZONE));
        // The reminder is planned for 19:30 the evening before the charge.
        assertEquals(at(DAY + 2, 19, 30), TrialReminder.plannedAt(charge, ZONE));
        // Across the end of March (summer time starts on the 29th) a month keeps the wall clock.
        assertEquals(at(DAY + 31, 21, 15), TrialPeriod.parse("P1M").endMillis(bought, ZONE));
    }

    @Test
    public void catchUpPostsOnlyBetweenReminderAndCharge() {
        long charge = at(DAY + 1, 10, 0);
        long reminder = TrialReminder.plannedAt(charge, ZONE);
        // With the charge at 10:00 on DAY + 1, the reminder falls on DAY at 19:30. At 19:00 the
        // reminder is still ahead, so normal planning stands.
        assertEquals(Action.REPLAN_NORMAL, TrialCatchUp.decide(at(DAY, 19, 0), reminder, charge, ZONE).action);
        // At 20:00 the reminder has passed and the charge is tomorrow, so the wording is TOMORROW
        // and the post counts as on time.
        Decision onTime = TrialCatchUp.decide(at(DAY, 20, 0), reminder, charge, ZONE);
        assertEquals(Wording.TOMORROW, onTime.wording);
        assertTrue(onTime.onTime);
        // 23:00 is in quiet hours, so the post is moved to 08:00 the next morning; at 07:00 the
        // next case is moved to the same 08:00.
        Decision quiet = TrialCatchUp.decide(at(DAY, 23, 0), reminder, charge, ZONE);
        assertEquals(Action.PLAN_AT, quiet.action);
        assertEquals(at(DAY + 1, 8, 0), quiet.planAt);
        assertEquals(at(DAY + 1, 8, 0), TrialCatchUp.decide(at(DAY + 1, 7, 0), reminder, charge, ZONE).planAt);
        // At 09:00 on the charge day it is late, and the wording is TODAY.
        Decision late = TrialCatchUp.decide(at(DAY + 1, 9, 0), reminder, charge, ZONE);
        assertEquals(Wording.TODAY, late.wording);
        assertFalse(late.onTime);
        assertEquals(TrialReminder.SKIP_CHARGE_PASSED, TrialCatchUp.decide(charge, reminder, charge, ZONE).reason);
        // A 07:30 charge falls before the 08:00 end of quiet hours, so no time is left to post.
        long earlyCharge = at(DAY + 1, 7, 30);
        assertEquals(TrialReminder.SKIP_QUIET_HOURS_NO_TIME_LEFT, TrialCatchUp.decide(at(DAY, 23, 0),
                TrialReminder.plannedAt(earlyCharge, ZONE), earlyCharge, ZONE).reason);
        long lateCharge = at(DAY + 1, 23, 30);
        // 22:30 already counts as quiet here, and the 23:30 charge comes before the next morning.
        assertEquals(TrialReminder.SKIP_QUIET_HOURS_NO_TIME_LEFT, TrialCatchUp.decide(at(DAY + 1, 22, 30),
                TrialReminder.plannedAt(lateCharge, ZONE), lateCharge, ZONE).reason);
    }

    @Test
    public void perDayPriceAndItsLabels() {
        // 4,990,000 in millionths is 4.99, and 4.99 / 7 ≈ 0.71286.
        assertEquals(0.7128, PerDayPrice.perDay(4_990_000L, 7), 1e-4);
        // Zero days gives 0 rather than dividing by zero.
        assertEquals(0d, PerDayPrice.perDay(4_990_000L, 0), 0d);
        assertEquals("$", PerDayPrice.currencyLabel("USD", "$4.99"));
        assertEquals("€", PerDayPrice.currencyLabel("EUR", "4,99\u00A0€"));
        // When the price text has no currency symbol, the code itself becomes the label.
        assertEquals("EUR", PerDayPrice.currencyLabel("EUR", "4.99"));
        assertEquals("$4/day", PerDayPrice.trimZeroDecimals("$4.00/day"));
        // Only a trailing .00 is removed; the thousands separator stays.
        assertEquals("1,000 €", PerDayPrice.trimZeroDecimals("1,000.00 €"));
        assertEquals("$0.50/day", PerDayPrice.trimZeroDecimals("$0.50/day"));
    }

    @Test
    public void purchaseSignatureMustMatchTheKey() throws Exception {
        // A new key pair gives a real signature over the data.
        KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        String key = Base64.getEncoder().encodeToString(keys.getPublic().getEncoded());
        String data = "{\"productId\":\"jaltavo_pro\"}";
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(keys.getPrivate());
        signer.update(data.getBytes(StandardCharsets.UTF_8));
        String signature = Base64.getEncoder().encodeToString(signer.sign());
        assertTrue(Security.verifyPurchase(key, data, signature));
        // A changed payload or an empty signature gives false rather than an exception.
        assertFalse(Security.verifyPurchase(key, data.replace("pro", "max"), signature));
        assertFalse(Security.verifyPurchase(key, data, ""));
        try {
            // A key string that cannot be read as a public key throws IOException instead of
            // returning false.
            Security.verifyPurchase("YOUR_BASE64_ENCODED_PUBLIC_KEY", data, signature);
            throw new AssertionError("a placeholder key was read");
        } catch (IOException expected) {
        }
    }
}
