/*
 * Sizes a FrameLayout so that its inner area keeps a width-to-height ratio, 16:9 by default, and
 * limits the result to maxWidth and maxHeight read from XML attributes. A side that the parent
 * gives as EXACTLY is kept, and a side that is not exact is worked out from the ratio. In the
 * layout editor it shows a labelled placeholder.
 */
package com.cleveradssolutions.sdk.nativead

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.cleveradssolutions.sdk.android.R
import kotlin.math.min

@Suppress("unused")
class CASMediaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    var imageScaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER

    var maxWidth = Int.MAX_VALUE
    var maxHeight = Int.MAX_VALUE
    /**
     * Width divided by height. A value of zero or less turns off ratio sizing and leaves measuring
     * to FrameLayout.
     */
    internal var aspectRatio = 16f / 9

    init {
        val array = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.CASMediaView, 0, 0
        )
        try {
            // When the attribute is absent, Int.MAX_VALUE is used, so the min() calls in onMeasure
            // leave the size unchanged.
            maxWidth = array.getDimensionPixelSize(
                R.styleable.CASMediaView_maxWidth, Int.MAX_VALUE
            )
            maxHeight = array.getDimensionPixelSize(
                R.styleable.CASMediaView_maxHeight, Int.MAX_VALUE
            )
        } finally {
            // The recycle call sits in finally so the typed array is released even if a read
            // throws.
            array.recycle()
        }
        if (isInEditMode) {
            addView(TextView(context).apply {
                setBackgroundColor(Color.rgb(0, 196, 147))
                setTextColor(Color.BLACK)
                text = "CAS Media View"
                gravity = Gravity.CENTER
            }, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var changeWidth = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY
        var changeHeight = MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY
        if (!changeWidth && !changeHeight) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }

        // With no children the view measures as zero by zero, whatever the parent allows.
        if (childCount == 0) {
            val unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY)
            super.onMeasure(unspecified, unspecified)
            return
        }
        if (aspectRatio <= 0f) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        fun simpleMeasure(width: Int, height: Int) {
            super.onMeasure(width, height)
        }

        var width = MeasureSpec.getSize(widthMeasureSpec)
        var height = MeasureSpec.getSize(heightMeasureSpec)
        // A size of zero, as an UNSPECIFIED spec can give, is replaced by the screen's dimension
        // so the ratio has something to work from.
        if (width == 0 || height == 0) {
            val metrics = context.resources.displayMetrics
            if (width == 0) width = metrics.widthPixels
            if (height == 0) height = metrics.heightPixels
        }

        width = min(width, maxWidth)
        height = min(height, maxHeight)

        val widthWithoutPaddings = width - paddingLeft - paddingRight
        val heightWithoutPaddings = height - paddingTop - paddingBottom

        // Keep the aspect ratio by adjusting only the side that is not exactly specified
        if (changeWidth && changeHeight) {
            // When neither side is exact, the smaller inner side stays fixed and the other side is
            // derived from it.
            if (widthWithoutPaddings < heightWithoutPaddings) {
                changeHeight = false
            } else {
                changeWidth = false
            }
        }

        // Example with no padding and a ratio of 16/9: a height of 900 gives a width of 1600. If
        // only 1080 is available, the height is derived from the width instead: 1080 / (16/9) =
        // 607.
        if (changeWidth) {
            val expectedWidth = (aspectRatio * heightWithoutPaddings).toInt() +
                    paddingLeft + paddingRight
            if (expectedWidth <= width) {
                width = expectedWidth
                changeHeight = false
            } else {
                changeHeight = true
            }
        }
        if (changeHeight) {
            val expectedHeight = (widthWithoutPaddings / aspectRatio).toInt() +
                    paddingTop + paddingBottom
            if (expectedHeight <= height) {
                height = expectedHeight
            } else {
                // If the derived height is still too tall, the width is derived again from the
                // available height.
                val expectedWidth = (aspectRatio * heightWithoutPaddings).toInt() +
                        paddingLeft + paddingRight
                width = expectedWidth
            }
        }

        // Both sides are passed as EXACTLY, so FrameLayout measures its children within the
        // computed box.
        val widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
        val heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        simpleMeasure(widthSpec, heightSpec)
    }
}
