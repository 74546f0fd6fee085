// Small replacement of com.willy.ratingbar's ScaleRatingBar (the stars are not animated).
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;

public class ScaleRatingBar extends BaseRatingBar {
    public ScaleRatingBar(Context context, AttributeSet attrs) { super(context, attrs); }
}
