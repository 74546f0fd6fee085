/*
 * Checks the results of CallPairMatcher for pairs of genders and wishes, and AppVersion's version
 * comparison for forced updates.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MatchRulesTest {

    @Test
    public void pairRanksFollowTheGenderRules() {
        // " Female " with spaces and a capital letter still matches "female", giving RANK_WANTED.
        assertEquals(CallPairMatcher.RANK_WANTED, CallPairMatcher.rank("male", "female", " Female ", "male", true));
        assertEquals(CallPairMatcher.RANK_ALLOWED, CallPairMatcher.rank("female", "female", "male", "female", true));
        assertEquals(CallPairMatcher.RANK_NONE, CallPairMatcher.rank("male", "male", "female", "female", false));
        assertEquals(CallPairMatcher.RANK_FALLBACK, CallPairMatcher.rank("male", "female", null, "female", false));
        assertFalse(CallPairMatcher.areCompatible("male", "female", "male", "female", true));
    }

    @Test
    public void forcedUpdateComparesVersionsNumerically() {
        // Parts are compared as numbers: 9 < 10, so 1.9.0 is older than 1.10, although as text
        // "1.9" sorts after "1.10".
        assertTrue(AppVersion.isOlderThan("1.9.0", "1.10"));
        assertFalse(AppVersion.isOlderThan("1.10.0", "1.9"));
    }
}
