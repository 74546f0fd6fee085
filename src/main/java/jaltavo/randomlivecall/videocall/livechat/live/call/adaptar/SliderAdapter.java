/*
 * Feeds the image slider one page per index from three parallel arrays: a drawable resource id, a
 * title and a description.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.adaptar;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.smarteist.autoimageslider.SliderViewAdapter;

import jaltavo.randomlivecall.videocall.livechat.live.call.databinding.SliderItemLayoutBinding;

/** The VIP-benefits slider: one picture with a title and a description per page. */
public class SliderAdapter extends SliderViewAdapter<SliderAdapter.SliderHolder> {
    private final int[] images;
    private final String[] primaryTexts;
    private final String[] secondaryTexts;

    public SliderAdapter(int[] images, String[] primaryTexts, String[] secondaryTexts) {
        this.images = images;
        this.primaryTexts = primaryTexts;
        this.secondaryTexts = secondaryTexts;
    }

    @Override
    public int getCount() {
        // The page count comes from images alone. primaryTexts and secondaryTexts must have at
        // least as many entries, or binding the later pages throws ArrayIndexOutOfBoundsException.
        return images.length;
    }

    @Override
    public SliderHolder onCreateViewHolder(ViewGroup parent) {
        return new SliderHolder(SliderItemLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(SliderHolder holder, int position) {
        // The entries of images are drawable resource ids, set on the view directly rather than
        // loaded through Glide.
        holder.b.imageView.setImageResource(images[position]);
        holder.b.primaryTextView.setText(primaryTexts[position]);
        holder.b.secondaryTextView.setText(secondaryTexts[position]);
    }

    static class SliderHolder extends SliderViewAdapter.ViewHolder {
        final SliderItemLayoutBinding b;

        SliderHolder(SliderItemLayoutBinding b) {
            super(b.getRoot());
            this.b = b;
        }
    }
}
