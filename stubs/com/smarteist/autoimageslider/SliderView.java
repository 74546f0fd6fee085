// Small replacement of the image slider's SliderView: shows the adapter's current page; auto-cycle
// moves to the next page every 2 seconds while the view is attached.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;

public class SliderView extends FrameLayout {
    private SliderViewAdapter<SliderViewAdapter.ViewHolder> adapter;
    private SliderViewAdapter.ViewHolder holder;
    private int position;
    private boolean autoCycle;
    private final Runnable next = new Runnable() {
        @Override public void run() {
            if (adapter != null && adapter.getCount() > 0) show((position + 1) % adapter.getCount());
            postDelayed(this, 2000);
        }
    };

    public SliderView(Context context, AttributeSet attrs) { super(context, attrs); }

    @SuppressWarnings("unchecked")
    public void setSliderAdapter(SliderViewAdapter<?> adapter) {
        this.adapter = (SliderViewAdapter<SliderViewAdapter.ViewHolder>) adapter;
        removeAllViews();
        holder = this.adapter.onCreateViewHolder(this);
        addView(holder.itemView);
        if (adapter.getCount() > 0) show(0);
    }

    private void show(int position) {
        this.position = position;
        adapter.onBindViewHolder(holder, position);
    }

    /**
     * Does nothing here, while the library draws the chosen indicator.
     */
    public void setIndicatorAnimation(IndicatorAnimationType type) {}

    /**
     * Ignored here, so pages switch without the library's transform.
     */
    public void setSliderTransformAnimation(SliderAnimations animation) {}

    public void startAutoCycle() {
        autoCycle = true;
        removeCallbacks(next);
        postDelayed(next, 2000);
    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoCycle) startAutoCycle();
    }

    @Override protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
