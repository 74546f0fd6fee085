/*
 * Draws a circular progress indicator: a faint full ring, a brighter arc growing clockwise from
 * twelve o'clock in proportion to a 0..1 sweep, and a filled phone shape centred inside. The phone
 * path is built once in a 24-unit square and re-projected whenever bounds change, so draw issues
 * three canvas calls and allocates nothing. Bounds must be set before drawing; until then the arc
 * box is empty and the glyph path blank.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.util;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Programmatic drawable: faint track ring + a progress arc + a low-contrast phone glyph.
 * Cheap to mutate — call {@link #setSweep} on every progress tick.
 */
public final class EndCallRevealDrawable extends Drawable {

    /**
     * Track, progress and glyph colours; the two ring colours are swapped on the one ring paint
     * inside draw.
     */
    private static final int TRACK = 0x1FFFFFFF;
    private static final int PROGRESS = 0x8CFFFFFF;
    private static final int GHOST = 0x59FFFFFF;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint glyphPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path glyph = new Path();
    /**
     * Glyph in bound coordinates, rewritten from glyph by onBoundsChange.
     */
    private final Path scaledGlyph = new Path();
    private final RectF arcBounds = new RectF();
    private final Matrix matrix = new Matrix();
    private final float strokePx;
    private float sweep; // 0..1 — percent of ring drawn

    public EndCallRevealDrawable(float density) {
        // Converts a 2.5 dp stroke to pixels, e.g. 7.5 px at density 3; the round cap rounds the
        // arc's ends.
        strokePx = 2.5f * density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(strokePx);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        glyphPaint.setStyle(Paint.Style.FILL);
        glyphPaint.setColor(GHOST);
        // Phone-down path, normalised to a 24×24 viewport
        glyph.moveTo(12f, 9f);
        glyph.cubicTo(10.4f, 9f, 8.85f, 9.25f, 7.4f, 9.72f);
        glyph.lineTo(7.4f, 12.82f);
        glyph.cubicTo(7.4f, 13.21f, 7.17f, 13.56f, 6.84f, 13.72f);
        glyph.cubicTo(5.86f, 14.21f, 4.97f, 14.84f, 4.18f, 15.57f);
        glyph.cubicTo(4f, 15.75f, 3.75f, 15.85f, 3.48f, 15.85f);
        glyph.cubicTo(3.2f, 15.85f, 2.95f, 15.74f, 2.77f, 15.56f);
        glyph.lineTo(0.29f, 13.08f);
        glyph.cubicTo(0.11f, 12.91f, 0f, 12.66f, 0f, 12.38f);
        glyph.cubicTo(0f, 12.1f, 0.11f, 11.85f, 0.29f, 11.67f);
        glyph.cubicTo(3.34f, 8.78f, 7.46f, 7f, 12f, 7f);
        glyph.cubicTo(16.54f, 7f, 20.66f, 8.78f, 23.71f, 11.67f);
        glyph.cubicTo(23.89f, 11.85f, 24f, 12.1f, 24f, 12.38f);
        glyph.cubicTo(24f, 12.66f, 23.89f, 12.91f, 23.71f, 13.08f);
        glyph.lineTo(21.23f, 15.56f);
        glyph.cubicTo(21.05f, 15.74f, 20.8f, 15.85f, 20.52f, 15.85f);
        glyph.cubicTo(20.25f, 15.85f, 20f, 15.74f, 19.82f, 15.57f);
        glyph.cubicTo(19.03f, 14.83f, 18.13f, 14.21f, 17.15f, 13.72f);
        glyph.cubicTo(16.82f, 13.56f, 16.59f, 13.22f, 16.59f, 12.82f);
        glyph.lineTo(16.59f, 9.72f);
        glyph.cubicTo(15.15f, 9.25f, 13.6f, 9f, 12f, 9f);
        glyph.close();
    }

    @Override
    protected void onBoundsChange(@NonNull Rect bounds) {
        super.onBoundsChange(bounds);
        // Half the stroke plus 1 px keeps the centred stroke inside the bounds: a 7.5 px stroke
        // insets the oval by 4.75 px per side.
        float inset = strokePx / 2f + 1f;
        arcBounds.set(
                bounds.left + inset,
                bounds.top + inset,
                bounds.right - inset,
                bounds.bottom - inset);
        // Glyph spans 28/64 of the width, scaled uniformly and centred
        float side = bounds.width() * 28f / 64f;
        // For 128 px wide bounds, side is 56 px and scale 56/24 ≈ 2.33; the translate places the
        // scaled square's corner 28 px left of and above the centre.
        float scale = side / 24f;
        matrix.reset();
        matrix.setScale(scale, scale);
        matrix.postTranslate(
                bounds.exactCenterX() - side / 2f,
                bounds.exactCenterY() - side / 2f);
        glyph.transform(matrix, scaledGlyph);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        ringPaint.setColor(TRACK);
        canvas.drawOval(arcBounds, ringPaint);
        if (sweep > 0f) {
            ringPaint.setColor(PROGRESS);
            // -90° starts at the top and a positive sweep runs clockwise, so 0.25 draws twelve to
            // three o'clock; useCenter false gives an open arc, not a wedge.
            canvas.drawArc(arcBounds, -90f, 360f * sweep, false, ringPaint);
        }
        canvas.drawPath(scaledGlyph, glyphPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        ringPaint.setAlpha(alpha);
        glyphPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        ringPaint.setColorFilter(colorFilter);
        glyphPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return android.graphics.PixelFormat.TRANSLUCENT;
    }

    /** Clockwise fill 0..1; invalidates only when the value actually changes. */
    public void setSweep(float value) {
        // Out-of-range input is clamped, e.g. 1.4 becomes 1 and -0.2 becomes 0; an equal value
        // skips the redraw.
        float clamped = Math.max(0f, Math.min(1f, value));
        if (clamped != sweep) {
            sweep = clamped;
            invalidateSelf();
        }
    }
}
