/*
 * Seeds 25 records, p00 to p24, under popularField and checks DiscoveryFeedHelper's two-step
 * paging. syncFirstPageDirtyOnly hands over the first 20 items and also stores them under the
 * prefs key. loadCachedItems, loadLastKey and loadHasMore must read back exactly that stored page.
 * fetchPage, called from the stored last key, returns the remaining five and reports no further
 * page. The callbacks only write into Object arrays, and the test reads those arrays after idling
 * the main looper.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jaltavo.randomlivecall.videocall.livechat.live.call.module.Item;

/** Popular's paging over popularField: first page into the prefs cache, then the page after its last key. */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryFeedPagingTest {

    @Test
    public void pagesFollowTheLastKeyAndTheCacheReadsBack() {
        Context app = RuntimeEnvironment.getApplication();
        DatabaseReference feed = FirebaseDatabase.getInstance().getReference("popularField");
        feed.removeValue();
        for (int i = 0; i < 25; i++) {
            Map<String, Object> p = new HashMap<>();
            p.put("name", "n" + i);
            p.put("age", 20 + i);
            // Zero padding makes string order match i: without it "p10" would sort before "p2",
            // and the pages would split differently.
            feed.child(String.format("p%02d", i)).setValue(p);
        }
        // The slots hold page, last key and more flag; arrays are used because anonymous classes
        // can only capture effectively final locals.
        Object[] first = new Object[3];
        DiscoveryFeedHelper.syncFirstPageDirtyOnly(app, "popularField", "discovery_popular_v2", new ArrayList<>(),
                new DiscoveryFeedHelper.DirtySyncCallback() {
                    @Override
                    public void onSynced(ArrayList<Item> first20, @Nullable String lastKey, boolean more,
                                         int dirtyWrites, boolean skippedNetwork) {
                        first[0] = first20;
                        first[1] = lastKey;
                        first[2] = more;
                    }

                    @Override
                    public void onError(String message) {
                    }
                });
        // The slots are read only after the main looper has idled, since that is where the
        // callbacks arrive.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(20, ((ArrayList<?>) first[0]).size());
        // 25 keys against a page of 20 leave five over, so the last key is p19 and more is true.
        assertEquals("p19", first[1]);
        assertEquals(true, first[2]);

        ArrayList<Item> cached = DiscoveryFeedHelper.loadCachedItems(app, "discovery_popular_v2");
        assertEquals(20, cached.size());
        assertEquals("p00", cached.get(0).key);
        // Entry 19 is p19 with age 20 + 19 = 39, which shows the cache keeps both order and
        // fields.
        assertEquals(39, cached.get(19).age);
        assertEquals("p19", DiscoveryFeedHelper.loadLastKey(app, "discovery_popular_v2"));
        assertTrue(DiscoveryFeedHelper.loadHasMore(app, "discovery_popular_v2"));

        Object[] next = new Object[3];
        // Paging from p19 starts after that key, so the page begins at p20.
        DiscoveryFeedHelper.fetchPage("popularField", "p19", new DiscoveryFeedHelper.PageCallback() {
            @Override
            public void onPageLoaded(ArrayList<Item> page, @Nullable String lastKey, boolean more) {
                next[0] = page;
                next[1] = lastKey;
                next[2] = more;
            }

            @Override
            public void onError(String message) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<?> page = (ArrayList<?>) next[0];
        assertEquals(5, page.size());
        assertEquals("p20", ((Item) page.get(0)).key);
        assertEquals("n24", ((Item) page.get(4)).name);
        assertEquals("p24", next[1]);
        // Five items, fewer than a full page of 20, come back with more set to false.
        assertFalse((Boolean) next[2]);
    }
}
