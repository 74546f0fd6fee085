/*
 * Shows a two-column grid of feed items that is filled from a preference cache at once and then
 * reconciled with the remote first page, with more pages added as the user scrolls. When the view
 * is created, any cached items, cursor and hasMore flag are restored and bound, or a shimmer
 * placeholder is shown; then syncFirstPageDirtyOnly asks DiscoveryFeedHelper to compare the first
 * page with the cache. Scrolling near the end calls loadNextPage, which fetches after
 * lastLoadedKey, drops ids already held, appends the rest and saves the cache. The loadingPage
 * flag allows one request at a time, and isViewActive makes callbacks that arrive after
 * onDestroyView return without touching views.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;
import jaltavo.randomlivecall.videocall.livechat.live.call.adaptar.ItemAdapter;
import jaltavo.randomlivecall.videocall.livechat.live.call.ads.AdBands;
import jaltavo.randomlivecall.videocall.livechat.live.call.module.Item;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.DiscoveryFeedHelper;

public class Popular extends Fragment {

    private static final String FIREBASE_PATH = "popularField";
    private static final String PREFS_CACHE = "discovery_popular_v2";
    private static final String TAG = "PopularDirtySync";

    private RecyclerView recyclerView;
    private ShimmerFrameLayout shimmerLayout;
    private ItemAdapter adapter;
    private GridLayoutManager gridLayoutManager;
    /**
     * Backing list for the grid; the adapter only ever receives copies of it, and the field
     * outlives onDestroyView.
     */
    private final ArrayList<Item> items = new ArrayList<>();

    /**
     * Set while a first-page sync or page fetch is pending; both entry points return early while
     * it is true.
     */
    private boolean loadingPage;
    /**
     * Once false, neither the scroll listener nor loadNextPage requests further pages.
     */
    private boolean hasMore = true;
    private boolean isViewActive;

    @Nullable
    private String lastLoadedKey;

    private void showShimmer() {
        // recyclerView is not null-checked here because onCreateView assigns both views and
        // onDestroyView clears both.
        if (shimmerLayout == null) return;
        recyclerView.setVisibility(View.GONE);
        shimmerLayout.setVisibility(View.VISIBLE);
        shimmerLayout.startShimmer();
    }

    private void hideShimmer() {
        if (shimmerLayout == null) return;
        shimmerLayout.stopShimmer();
        shimmerLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    // Keeps incoming items whose id is not already present; items with an empty id are always kept.
    private static ArrayList<Item> filterNewItems(@NonNull List<Item> existing, @NonNull List<Item> incoming) {
        final Set<String> seen = new HashSet<>();
        for (Item item : existing) {
            if (item != null) seen.add(item.stableId());
        }
        final ArrayList<Item> out = new ArrayList<>();
        for (Item item : incoming) {
            if (item == null) continue;
            final String id = item.stableId();
            if (id.isEmpty() || !seen.contains(id)) {
                out.add(item);
                seen.add(id);
            }
        }
        return out;
    }

    private void bindAdapter(boolean append) {
        // With no items, it returns before hideShimmer, so the placeholder stays up until a
        // callback hides it.
        if (!isAdded() || getContext() == null || recyclerView == null || items.isEmpty()) return;

        if (adapter == null) {
            adapter = new ItemAdapter(getContext(), new ArrayList<>(items));
            recyclerView.setAdapter(adapter);
        } else {
            final RecyclerView.Adapter<?> current = recyclerView.getAdapter();
            // An adapter that is no longer attached is reattached; on an append it keeps its own
            // rows.
            if (current != adapter) {
                recyclerView.setAdapter(adapter);
                if (!append) adapter.replaceItems(new ArrayList<>(items));
            } else if (append) {
                // The adapter's row count is taken as the offset into items. Example: 20 rows
                // shown and 35 items held means items 20 to 34 are appended.
                final int from = adapter.getItemCount();
                if (from < items.size()) {
                    adapter.appendItems(new ArrayList<>(items.subList(from, items.size())));
                }
            } else {
                adapter.replaceItems(new ArrayList<>(items));
            }
        }
        hideShimmer();
        // Prefetches images for the first 20 items, whichever path above was taken.
        DiscoveryFeedHelper.prefetchImages(getContext(), items, 0, 20);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_popular, container, false);
        AdBands.applyPremiumGate(view.findViewById(R.id.popularTopAdBand), requireContext());
        recyclerView = view.findViewById(R.id.notiPopular);
        shimmerLayout = view.findViewById(R.id.shimmerPopular);

        // Two columns, with up to 20 off-screen item views kept for reuse.
        gridLayoutManager = new GridLayoutManager(requireContext(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.addOnScrollListener(scrollListener);

        ArrayList<Item> cached = DiscoveryFeedHelper.loadCachedItems(requireContext(), PREFS_CACHE);
        if (cached != null && !cached.isEmpty()) {
            items.clear();
            items.addAll(cached);
            // Restoring the cursor and hasMore with the cached items lets paging continue from
            // where the cached list ends.
            lastLoadedKey = DiscoveryFeedHelper.loadLastKey(requireContext(), PREFS_CACHE);
            hasMore = DiscoveryFeedHelper.loadHasMore(requireContext(), PREFS_CACHE);
            bindAdapter(false);
        } else {
            showShimmer();
        }

        // Must be true before the sync starts, or its callback would discard the result.
        isViewActive = true;
        syncFirstPageDirtyOnly();
        return view;
    }

    @Override
    public void onDestroyView() {
        isViewActive = false;
        if (recyclerView != null) recyclerView.removeOnScrollListener(scrollListener);
        if (shimmerLayout != null) shimmerLayout.stopShimmer();
        adapter = null;
        recyclerView = null;
        shimmerLayout = null;
        gridLayoutManager = null;
        // Cleared so the next onCreateView can start its sync even if a request from this view is
        // still pending.
        loadingPage = false;
        super.onDestroyView();
    }

    private void syncFirstPageDirtyOnly() {
        if (loadingPage || !isAdded() || getContext() == null) return;
        loadingPage = true;
        // Gets a copy of the current items so the helper can compare them against the remote first
        // page.
        DiscoveryFeedHelper.syncFirstPageDirtyOnly(requireContext(), FIREBASE_PATH, PREFS_CACHE,
                new ArrayList<>(items), new DiscoveryFeedHelper.DirtySyncCallback() {
                    @Override
                    public void onSynced(ArrayList<Item> first20, @Nullable String lastKey, boolean more,
                                         int dirtyWrites, boolean skippedNetwork) {
                        loadingPage = false;
                        if (!isViewActive || !isAdded() || getContext() == null) return;
                        // An empty first page stops paging; the shimmer is hidden only if nothing
                        // is on screen.
                        if (first20.isEmpty()) {
                            if (items.isEmpty()) hideShimmer();
                            hasMore = false;
                            return;
                        }
                        lastLoadedKey = lastKey;
                        hasMore = more;

                        // No dirty writes, or no network call: a list already shown stays as it
                        // is; only an empty screen gets the new page.
                        if (skippedNetwork || dirtyWrites == 0) {
                            if (items.isEmpty()) {
                                items.addAll(first20);
                                bindAdapter(false);
                            } else {
                                hideShimmer();
                                DiscoveryFeedHelper.prefetchImages(getContext(), items, 0, 20);
                            }
                            Log.d(TAG, "evt=popular_dirty_clean skippedNetwork=" + skippedNetwork);
                            return;
                        }

                        // Shuffled only when nothing is displayed yet, so rows already on screen
                        // are not reordered under the user.
                        if (adapter == null || items.isEmpty()) {
                            Collections.shuffle(first20);
                        }
                        // A dirty sync replaces the whole list, so any pages appended by scrolling
                        // are dropped.
                        items.clear();
                        items.addAll(first20);
                        bindAdapter(false);
                        Log.d(TAG, "evt=popular_dirty_applied dirty=" + dirtyWrites);
                    }

                    @Override
                    public void onError(String message) {
                        loadingPage = false;
                        if (!isViewActive || !isAdded() || getContext() == null) return;
                        // Errors surface only when the screen has nothing to show; otherwise the
                        // cached list stays.
                        if (items.isEmpty()) {
                            hideShimmer();
                            Toast.makeText(requireContext(), "error: " + message, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void loadNextPage() {
        if (loadingPage || !hasMore || lastLoadedKey == null || lastLoadedKey.isEmpty()) return;
        loadingPage = true;
        DiscoveryFeedHelper.fetchPage(FIREBASE_PATH, lastLoadedKey, new DiscoveryFeedHelper.PageCallback() {
            @Override
            public void onPageLoaded(ArrayList<Item> page, @Nullable String pageLastKey, boolean more) {
                loadingPage = false;
                if (!isViewActive || !isAdded() || getContext() == null) return;
                if (page.isEmpty()) {
                    hasMore = false;
                    return;
                }
                // Old size is kept so the prefetch below starts at the first new item. Example: 40
                // held, a page of 20 with 5 repeats appends 15 and prefetches from index 40.
                final int prev = items.size();
                ArrayList<Item> fresh = filterNewItems(items, page);
                items.addAll(fresh);
                lastLoadedKey = pageLastKey;
                hasMore = more;
                // Saved even when every item was a duplicate, so the stored cursor still moves
                // forward.
                DiscoveryFeedHelper.saveCachedItems(requireContext(), PREFS_CACHE, items, lastLoadedKey, hasMore);
                if (!fresh.isEmpty()) {
                    bindAdapter(true);
                    DiscoveryFeedHelper.prefetchImages(getContext(), items, prev, 20);
                }
            }

            @Override
            public void onError(String message) {
                // hasMore is left as it was, so the next downward scroll retries the same cursor.
                loadingPage = false;
            }
        });
    }

    // Loads the next page when scrolling down within 4 items of the end.
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
            if (dy <= 0 || loadingPage || !hasMore || gridLayoutManager == null) return;
            final int visible = gridLayoutManager.getChildCount();
            final int total = gridLayoutManager.getItemCount();
            final int first = gridLayoutManager.findFirstVisibleItemPosition();
            if (first + visible >= total - 4) loadNextPage();
        }
    };
}
