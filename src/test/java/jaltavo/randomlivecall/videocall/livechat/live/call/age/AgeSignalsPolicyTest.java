package jaltavo.randomlivecall.videocall.livechat.live.call.age;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Checks AgeVerificationHelper.evaluatePolicy on five status and lower-age pairs by joining each
 * decision's allowed flag and reason into one string.
 */
public class AgeSignalsPolicyTest {

    private static String decide(Integer status, Integer ageLower) {
        AgeVerificationHelper.Decision d = AgeVerificationHelper.evaluatePolicy(status, ageLower);
        return d.allowed + " " + d.reason;
    }

    @Test
    public void supervisedUnknownAndMinorAreRefusedAdultsAndUnregulatedPass() {
        // Null status and age pass as unregulated; with status 0, age 16 is refused and 18
        // allowed.
        assertEquals("true unregulated_region", decide(null, null));
        assertEquals("false minor_supervised", decide(2, 21));
        assertEquals("false age_unknown", decide(4, null));
        assertEquals("false minor_declared", decide(0, 16));
        assertEquals("true adult_verified", decide(0, 18));
    }
}
