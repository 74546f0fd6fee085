/*
 * Binds discover-feed Item records into tiles and opens Open_Profile on a tap. The adapter keeps
 * and changes one list. replaceItems swaps its whole contents with a full refresh, and appendItems
 * adds a page and reports only the inserted range. Because the list passed in is held, not copied,
 * callers must change it through these two methods so the RecyclerView stays in step.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.adaptar;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;
import jaltavo.randomlivecall.videocall.livechat.live.call.databinding.RecyclerviewItemBinding;
import jaltavo.randomlivecall.videocall.livechat.live.call.discovery.Open_Profile;
import jaltavo.randomlivecall.videocall.livechat.live.call.module.Item;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.DiscoverNavigation;

/** Discover feed tiles; a tap opens the profile with the extras Open_Profile reads. */
public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ViewHolder> {
    private final Context context;
    private final ArrayList<Item> items;

    public ItemAdapter(Context context, ArrayList<Item> items) {
        this.context = context;
        // The caller's list is kept by reference; a null list becomes an empty one so that
        // getItemCount always has a list to measure.
        this.items = items != null ? items : new ArrayList<>();
    }

    public void replaceItems(ArrayList<Item> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    public void appendItems(ArrayList<Item> more) {
        // The old size is the first inserted index: with 20 tiles and a page of 10, positions 20
        // to 29 are announced as inserted.
        int from = items.size();
        items.addAll(more);
        notifyItemRangeInserted(from, more.size());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(RecyclerviewItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Item item = items.get(position);
        RecyclerviewItemBinding b = holder.b;
        // Name and age are joined through the format string only when the age is positive and a
        // name exists; otherwise the bare name is shown, which may be null.
        b.name.setText(item.age > 0 && item.name != null
                ? context.getString(R.string.profile_name_age, item.name, item.age) : item.name);
        b.country.setText(item.country);
        Glide.with(context).load(item.image).centerCrop().placeholder(R.drawable.default_boy).into(b.image);
        // The listener captures this position's Item, and a recycled holder gets a new listener on
        // every bind, so a tap always opens the item now shown.
        b.getRoot().setOnClickListener(v -> openProfile(item));
    }

    private void openProfile(Item item) {
        // Sends the separate fields and also the whole Item as Gson JSON under dataItem. The
        // picture lists are copied to ArrayList because putStringArrayListExtra takes that type,
        // and null lists are sent as empty ones.
        Intent intent = new Intent(context, Open_Profile.class)
                .putExtra("name", item.name)
                .putExtra("image", item.image)
                .putExtra("video", item.video)
                .putExtra("country", item.country)
                .putExtra("age", item.age)
                .putExtra("like", item.like)
                .putStringArrayListExtra("pictures", toArrayList(item.pictures))
                .putStringArrayListExtra("sec_pictures", toArrayList(item.sec_pictures))
                .putExtra("dataItem", new Gson().toJson(item))
                .putExtra(DiscoverNavigation.EXTRA_RETURN_TO_DISCOVER, true);
        context.startActivity(intent);
    }

    private static ArrayList<String> toArrayList(List<String> list) {
        return list != null ? new ArrayList<>(list) : new ArrayList<>();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final RecyclerviewItemBinding b;

        ViewHolder(RecyclerviewItemBinding b) {
            super(b.getRoot());
            this.b = b;
        }
    }
}
