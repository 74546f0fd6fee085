/*
 * Shows a list of picture URLs as Glide-loaded thumbnails and passes the tapped URL to an optional
 * listener. The listener can be set or cleared at any time, and a tap while none is set does
 * nothing.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.adaptar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;
import jaltavo.randomlivecall.videocall.livechat.live.call.databinding.PictureItemBinding;

/** The profile's public picture strip; a tap reports the picture's URL. */
public class PictureAdapter extends RecyclerView.Adapter<PictureAdapter.ViewHolder> {

    public interface OnImageClickListener {
        void onImageClick(String imageUrl);
    }

    private final ArrayList<String> urls;
    private final Context context;
    @Nullable
    private OnImageClickListener listener;

    public PictureAdapter(@Nullable ArrayList<String> urls, Context context) {
        // A null list is replaced by an empty one. A given list is kept by reference, so the count
        // follows it, but the adapter is not notified when it changes.
        this.urls = urls != null ? urls : new ArrayList<>();
        this.context = context;
    }

    public void setOnImageClickListener(@Nullable OnImageClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return urls.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(PictureItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String url = urls.get(position);
        // The default_boy drawable shows while the image loads; centerCrop fills the view and
        // crops whatever overflows.
        Glide.with(context).load(url).centerCrop().placeholder(R.drawable.default_boy).into(holder.b.pictureImageView);
        holder.b.getRoot().setOnClickListener(v -> {
            // The listener field is read at tap time, not bind time, so a listener set after the
            // rows were bound still receives taps.
            if (listener != null) listener.onImageClick(url);
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final PictureItemBinding b;

        ViewHolder(PictureItemBinding b) {
            super(b.getRoot());
            this.b = b;
        }
    }
}
