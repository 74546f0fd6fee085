/*
 * Serves a Discover list from two sources. One is a prefs file named by the caller, holding the
 * shown items as Gson JSON together with the paging key and a has-more flag. The other is a
 * Firebase node read in key order. fetchPage reads one page after a given key;
 * syncFirstPageDirtyOnly refreshes the first page on open and uses countChanges to decide whether
 * the cache is rewritten and which paging position to hand back. Callers page on by passing the
 * returned lastKey to the next fetchPage. Each feed needs its own prefs name, because the key
 * names are the same in every file.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.util;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jaltavo.randomlivecall.videocall.livechat.live.call.module.Item;

/**
 * Paged reads of a Discover feed node (popularField, newField) in key order, PAGE_SIZE at a time,
 * with the shown list cached in a prefs file so the feed shows at once on the next open.
 */
public final class DiscoveryFeedHelper {
    /**
     * The page length for reads, for the first-page comparison and for the slice handed back on a
     * skipped sync.
     */
    static final int PAGE_SIZE = 20;
    /** A first-page sync younger than this is not repeated while a list is shown. */
    static final long SYNC_FRESH_MS = 5 * 60 * 1000L;
    /**
     * The same key names are used in every feed's prefs file. KEY_SYNCED holds the wall-clock time
     * of the last network sync, in milliseconds.
     */
    private static final String KEY_ITEMS = "items", KEY_LAST = "last_key", KEY_MORE = "has_more",
            KEY_SYNCED = "synced_at";
    /**
     * One Gson instance serves both the cache and countChanges, so an Item's JSON form is also its
     * equality test.
     */
    private static final Gson GSON = new Gson();

    private DiscoveryFeedHelper() {}

    /**
     * page may be empty, and lastKey is null when the node had no children after the start key.
     */
    public interface PageCallback {
        void onPageLoaded(ArrayList<Item> page, @Nullable String lastKey, boolean more);

        void onError(String message);
    }

    /**
     * first20 holds at most PAGE_SIZE items. skippedNetwork is true when the shown list was fresh
     * and no read was made.
     */
    public interface DirtySyncCallback {
        void onSynced(ArrayList<Item> first20, @Nullable String lastKey, boolean more, int dirtyWrites,
                      boolean skippedNetwork);

        void onError(String message);
    }

    private static SharedPreferences prefs(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @NonNull
    public static ArrayList<Item> loadCachedItems(@NonNull Context context, @NonNull String prefsName) {
        // A missing entry, unparsable JSON or a JSON null all give an empty list, never null.
        String json = prefs(context, prefsName).getString(KEY_ITEMS, null);
        try {
            ArrayList<Item> items = json == null ? null
                    : GSON.fromJson(json, new TypeToken<ArrayList<Item>>() {}.getType());
            return items != null ? items : new ArrayList<>();
        } catch (RuntimeException e) {
            return new ArrayList<>();
        }
    }

    @Nullable
    public static String loadLastKey(@NonNull Context context, @NonNull String prefsName) {
        return prefs(context, prefsName).getString(KEY_LAST, null);
    }

    public static boolean loadHasMore(@NonNull Context context, @NonNull String prefsName) {
        // Defaults to true so that a feed with no cache still tries to load more pages.
        return prefs(context, prefsName).getBoolean(KEY_MORE, true);
    }

    public static void saveCachedItems(@NonNull Context context, @NonNull String prefsName, @NonNull List<Item> items,
                                       @Nullable String lastKey, boolean hasMore) {
        // A null lastKey removes the stored key, so loadLastKey then returns null.
        prefs(context, prefsName).edit().putString(KEY_ITEMS, GSON.toJson(items))
                .putString(KEY_LAST, lastKey).putBoolean(KEY_MORE, hasMore).apply();
    }

    /** Reads the PAGE_SIZE children after lastKey (from the start when lastKey is empty). */
    public static void fetchPage(@NonNull String firebasePath, @Nullable String lastKey, @NonNull PageCallback callback) {
        Query query = FirebaseDatabase.getInstance().getReference(firebasePath).orderByKey();
        // Null and empty both mean the first page; startAfter excludes lastKey itself, so no child
        // is read twice.
        if (lastKey != null && !lastKey.isEmpty()) query = query.startAfter(lastKey);
        // One extra child tells whether another page follows.
        query.limitToFirst(PAGE_SIZE + 1).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                ArrayList<Item> page = new ArrayList<>();
                String pageLastKey = null;
                boolean more = false;
                int seen = 0;
                for (DataSnapshot child : snapshot.getChildren()) {
                    // The query asks for PAGE_SIZE + 1 = 21 children. The 21st, reached when seen
                    // is already 20, only sets more and is left for the next page. Exactly 20
                    // children give more = false.
                    if (seen++ == PAGE_SIZE) {
                        more = true;
                        break;
                    }
                    // The key advances before parsing, so a child that fails to map still counts
                    // as passed and is not read again on the next page.
                    pageLastKey = child.getKey();
                    try {
                        Item item = child.getValue(Item.class);
                        if (item == null) continue;
                        item.key = child.getKey();
                        page.add(item);
                    } catch (RuntimeException ignored) {
                        // A child that does not map to an Item is skipped; paging still passes it.
                    }
                }
                // page can hold fewer than 20 items while more is true, when some children were
                // skipped.
                callback.onPageLoaded(page, pageLastKey, more);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                callback.onError(error.getMessage());
            }
        });
    }

    /**
     * Re-reads the first page and compares it with the shown list. Only when something changed
     * (dirtyWrites > 0) is the cache rewritten with the new first page. A list shown within
     * SYNC_FRESH_MS of the last sync skips the network. When nothing changed, the cached paging
     * position is handed back, so paging continues after the whole shown list.
     */
    public static void syncFirstPageDirtyOnly(@NonNull Context context, @NonNull String firebasePath,
                                              @NonNull String prefsName, @NonNull ArrayList<Item> current,
                                              @NonNull DirtySyncCallback callback) {
        Context app = context.getApplicationContext();
        SharedPreferences sp = prefs(app, prefsName);
        long now = System.currentTimeMillis();
        // An empty list always goes to the network. A sync made 180 000 ms ago is under the 300
        // 000 ms limit, so the network is skipped.
        if (!current.isEmpty() && now - sp.getLong(KEY_SYNCED, 0L) < SYNC_FRESH_MS) {
            // Copies the first 20 shown items so the callback gets its own list, and paging
            // resumes from the cached key.
            callback.onSynced(new ArrayList<>(current.subList(0, Math.min(PAGE_SIZE, current.size()))),
                    loadLastKey(app, prefsName), loadHasMore(app, prefsName), 0, true);
            return;
        }
        fetchPage(firebasePath, null, new PageCallback() {
            @Override
            public void onPageLoaded(ArrayList<Item> page, @Nullable String lastKey, boolean more) {
                // The sync time is written before the comparison, so even an unchanged result
                // counts as fresh for the next five minutes. A failed read writes nothing.
                sp.edit().putLong(KEY_SYNCED, System.currentTimeMillis()).apply();
                int dirty = countChanges(current, page);
                if (dirty > 0) {
                    // The cache is cut back to the new first page, so paging restarts after it,
                    // and items shown beyond the first 20 are dropped from the cache.
                    saveCachedItems(app, prefsName, page, lastKey, more);
                    callback.onSynced(page, lastKey, more, dirty, false);
                } else {
                    // With no changes, the cached key is kept, which may point several pages
                    // further, so the shown list is not reloaded. With no cache yet, the fresh
                    // page's own key is used.
                    String cachedKey = loadLastKey(app, prefsName);
                    callback.onSynced(page, cachedKey != null ? cachedKey : lastKey,
                            cachedKey != null ? loadHasMore(app, prefsName) : more, 0, false);
                }
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }

    /** Fresh items that are new or changed, plus shown first-page items gone from the server. */
    static int countChanges(@NonNull List<Item> current, @NonNull List<Item> fresh) {
        Map<String, String> shown = new HashMap<>();
        // Only the first PAGE_SIZE shown items are compared, matching the single page that was
        // read. Null entries are skipped.
        for (Item item : current.subList(0, Math.min(PAGE_SIZE, current.size()))) {
            if (item != null) shown.put(item.stableId(), GSON.toJson(item));
        }
        int dirty = 0;
        Set<String> freshIds = new HashSet<>();
        for (Item item : fresh) {
            freshIds.add(item.stableId());
            // A changed item and a new item both count, because a new id has no shown JSON to
            // match. For example, shown A, B, C against fresh A, B', D counts B' and D here, and
            // the loop below adds C, for a total of 3.
            if (!GSON.toJson(item).equals(shown.get(item.stableId()))) dirty++;
        }
        // Each shown id missing from the fresh page counts once; duplicate ids collapse into one
        // map entry.
        for (String id : shown.keySet()) {
            if (!freshIds.contains(id)) dirty++;
        }
        return dirty;
    }

    /** Warms Glide's cache with the photos of items [from, from + count). */
    public static void prefetchImages(@Nullable Context context, @NonNull List<Item> items, int from, int count) {
        if (context == null) return;
        Context app = context.getApplicationContext();
        // The range is clamped to the list: from = -5 and count = 10 on a list of 3 items preloads
        // indices 0 to 2.
        for (int i = Math.max(0, from); i < Math.min(items.size(), from + count); i++) {
            Item item = items.get(i);
            if (item != null && item.image != null && !item.image.isEmpty()) {
                // The application context keeps the preload independent of any screen's lifecycle.
                Glide.with(app).load(item.image).preload();
            }
        }
    }
}
