/*
 * Same picture strip as PictureAdapter, but for the VIP list. Each bind loads the URL and shows or
 * hides the blur layer from the stored premium flag. Taps report the URL through onImageClickVip
 * whether the picture is blurred or not, so what a tap on a blurred picture does is left to the
 * listener.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.adaptar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;
import jaltavo.randomlivecall.videocall.livechat.live.call.databinding.PictureItemVipBinding;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.SharedPref;

/** The profile's VIP picture strip; covered by the blur layer unless the user is premium. */
public class PictureAdapterVip extends RecyclerView.Adapter<PictureAdapterVip.ViewHolder> {

    public interface OnImageClickListener {
        void onImageClickVip(String imageUrl);
    }

    private final ArrayList<String> urls;
    private final Context context;
    @Nullable
    private OnImageClickListener listener;

    public PictureAdapterVip(@Nullable ArrayList<String> urls, Context context) {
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
        return new ViewHolder(PictureItemVipBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String url = urls.get(position);
        Glide.with(context).load(url).centerCrop().placeholder(R.drawable.default_boy).into(holder.b.pictureImageViewvip);
        // Premium is read from SharedPref on every bind, so a purchase takes effect on rows bound
        // afterwards. Rows already on screen keep their old blur state until the adapter is
        // notified.
        holder.b.pictureImageViewvipblur.setVisibility(new SharedPref(context).getPremium() ? View.GONE : View.VISIBLE);
        holder.b.getRoot().setOnClickListener(v -> {
            // The tap goes through even while the blur is visible; the adapter does no gating by
            // premium, so any gating belongs in the listener.
            if (listener != null) listener.onImageClickVip(url);
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final PictureItemVipBinding b;

        ViewHolder(PictureItemVipBinding b) {
            super(b.getRoot());
            this.b = b;
        }
    }
}
