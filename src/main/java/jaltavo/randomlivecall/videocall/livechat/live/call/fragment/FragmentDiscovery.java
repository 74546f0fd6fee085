/*
 * Hosts the Discover tab, swapping a Popular or NewPeople child fragment into mainLayout when one
 * of two tab buttons is tapped. showTab keeps the buttons' selected state and the shown child in
 * step, and it skips the transaction when the wanted child is already there. NewPeople loads one
 * page of the newField feed through DiscoveryFeedHelper, shows a shimmer until the request
 * answers, then fills a two-column grid.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import java.util.ArrayList;

import jaltavo.randomlivecall.videocall.livechat.live.call.adaptar.ItemAdapter;
import jaltavo.randomlivecall.videocall.livechat.live.call.databinding.FragmentDiscoveryBinding;
import jaltavo.randomlivecall.videocall.livechat.live.call.databinding.FragmentNewBinding;
import jaltavo.randomlivecall.videocall.livechat.live.call.module.Item;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.DiscoveryFeedHelper;

/** Discover tab: the Popular grid and the new-people grid, switched by two tabs. */
public class FragmentDiscovery extends Fragment {
    private FragmentDiscoveryBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentDiscoveryBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The host header already shows the tab title and the VIP button.
        binding.appbar.setVisibility(View.GONE);
        binding.popular.setOnClickListener(v -> showTab(true));
        binding.newpeople.setOnClickListener(v -> showTab(false));
        // After recreation the child fragment manager restores the last child, so the shown tab is
        // read back from it; with no child yet, Popular is the default.
        Fragment shown = getChildFragmentManager().findFragmentById(binding.mainLayout.getId());
        showTab(shown == null || shown instanceof Popular);
    }

    private void showTab(boolean popular) {
        binding.popular.setSelected(popular);
        binding.newpeople.setSelected(!popular);
        Fragment shown = getChildFragmentManager().findFragmentById(binding.mainLayout.getId());
        // Comparing the shown child's type with the wanted tab avoids replacing a fragment with a
        // fresh copy of itself, which would recreate it and, for NewPeople, fetch its page again.
        if (shown != null && (shown instanceof Popular) == popular) {
            return;
        }
        getChildFragmentManager().beginTransaction()
                .replace(binding.mainLayout.getId(), popular ? new Popular() : new NewPeople())
                .commit();
    }

    /** First page of "newField" in the same two-column grid as Popular. */
    public static class NewPeople extends Fragment {
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return FragmentNewBinding.inflate(inflater, container, false).getRoot();
        }

        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // bind reuses the view already inflated in onCreateView instead of inflating a second
            // one.
            FragmentNewBinding b = FragmentNewBinding.bind(view);
            b.liveGirlsNew.setLayoutManager(new GridLayoutManager(requireContext(), 2));
            b.shimmerLayout.startShimmer();
            // null as the second argument asks for the first page; lastKey and more are ignored,
            // so only that one page is ever shown.
            DiscoveryFeedHelper.fetchPage("newField", null, new DiscoveryFeedHelper.PageCallback() {
                @Override
                public void onPageLoaded(ArrayList<Item> page, @Nullable String lastKey, boolean more) {
                    // Dropped when this view is gone (the tab was switched meanwhile).
                    if (getView() != view) return;
                    b.shimmerLayout.stopShimmer();
                    b.shimmerLayout.setVisibility(View.GONE);
                    b.liveGirlsNew.setAdapter(new ItemAdapter(requireContext(), page));
                }

                @Override
                public void onError(String message) {
                    // On error the shimmer stops and the grid stays empty; no message is shown.
                    if (getView() != view) return;
                    b.shimmerLayout.stopShimmer();
                    b.shimmerLayout.setVisibility(View.GONE);
                }
            });
        }
    }
}
