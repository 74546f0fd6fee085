// Small replacement of com.willy.ratingbar's BaseRatingBar: a row of five stars; tapping the n-th
// sets the rating to n and tells the listener.
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class BaseRatingBar extends LinearLayout {
    private float rating;
    private OnRatingChangeListener listener;

    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // There are always five stars, and the attributes are not read for star count or rating,
        // unlike the library, where XML attributes can set them.
        for (int i = 1; i <= 5; i++) {
            ImageView star = new ImageView(context);
            final int value = i;
            star.setOnClickListener(v -> {
                rating = value;
                showRating();
                if (listener != null) listener.onRatingChange(this, rating, true);
            });
            addView(star);
        }
        showRating();
    }

    private void showRating() {
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < rating ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
        }
    }

    public float getRating() { return rating; }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) { this.listener = listener; }
}
