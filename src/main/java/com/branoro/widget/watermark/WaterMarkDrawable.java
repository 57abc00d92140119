/*
 * A drawable that tiles its text across its bounds at an angle, clipped to those bounds. The
 * one-argument constructor picks a faint colour and a 14sp size. The protected one lets subclasses
 * choose both, and alpha and colour filter changes go to the shared paint.
 */
package com.branoro.widget.watermark;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/** A watermark: the text repeated in rows over the whole bounds, turned 30 degrees up. */
public class WaterMarkDrawable extends Drawable {
    /**
     * Protected so subclasses can adjust how the text is painted.
     */
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String text;

    public WaterMarkDrawable(String text) {
        // 0x1A000000 is black at alpha 26 of 255. The size is 14 times the system scaled density,
        // so it follows the user's font scale.
        this(text, 0x1A000000, 14 * Resources.getSystem().getDisplayMetrics().scaledDensity);
    }

    protected WaterMarkDrawable(String text, int color, float textSize) {
        // A null text becomes empty, which makes draw() do nothing.
        this.text = text == null ? "" : text;
        paint.setColor(color);
        paint.setTextSize(textSize);
    }

    public String getText() {
        return text;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        if (text.isEmpty() || bounds.isEmpty()) return;
        // Tiles in a row are spaced by the text width plus four text heights' worth of gap.
        float stepX = paint.measureText(text) + paint.getTextSize() * 4;
        // Rows are six text sizes apart.
        float stepY = paint.getTextSize() * 6;
        // Covering a square of half-side equal to the diagonal around the centre keeps the rotated
        // grid over every corner: 100x100 bounds give about 141.
        float diagonal = (float) Math.hypot(bounds.width(), bounds.height());
        canvas.save();
        // The clip keeps the tiles that reach past the bounds from being drawn outside them.
        canvas.clipRect(bounds);
        // Android's y axis points down, so -30 degrees turns the rows to rise to the right.
        canvas.rotate(-30, bounds.centerX(), bounds.centerY());
        for (float y = bounds.centerY() - diagonal; y < bounds.centerY() + diagonal; y += stepY) {
            for (float x = bounds.centerX() - diagonal; x < bounds.centerX() + diagonal; x += stepX) {
                canvas.drawText(text, x, y, paint);
            }
        }
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Only the text pixels are drawn, and faintly, so the drawable is always translucent.
        return PixelFormat.TRANSLUCENT;
    }
}
