/*
 * Draws an optional icon with one line of text centred below it, and centres the whole block in
 * the bounds. The intrinsic width is the wider of the icon and the text. The intrinsic height is
 * the icon's height plus GAP plus the text line's height. Alpha and the colour filter are applied
 * to both the text paint and the icon.
 */
package com.branoro.glide;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/** An icon with a caption under it, centred; stands in for images that are not shown. */
public class TextDrawable extends Drawable {
    private static final int GAP = 8;
    private final Drawable icon;
    private final String text;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TextDrawable(@Nullable Drawable icon, String text, int textColor, int textSize) {
        this.icon = icon;
        // A null caption becomes an empty string, so measureText and drawText are never handed
        // null.
        this.text = text == null ? "" : text;
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect r = getBounds();
        int iconW = icon == null ? 0 : icon.getIntrinsicWidth(), iconH = icon == null ? 0 : icon.getIntrinsicHeight();
        float textH = paint.descent() - paint.ascent();
        // Worked example: bounds with centre y 100, a 48 px icon, GAP 8 and a 20 px text line give
        // a block 76 high. Then top = 100 - 38 = 62, the icon spans 62 to 110, and the text line
        // starts at 118.
        float top = r.exactCenterY() - (iconH + GAP + textH) / 2;
        if (icon != null) {
            int left = (int) (r.exactCenterX() - iconW / 2f);
            icon.setBounds(left, (int) top, left + iconW, (int) top + iconH);
            icon.draw(canvas);
        }
        // The baseline is the top of the text line minus ascent; ascent is negative, so the
        // tallest glyphs start exactly at that top.
        canvas.drawText(text, r.exactCenterX(), top + iconH + GAP - paint.ascent(), paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return Math.max(icon == null ? 0 : icon.getIntrinsicWidth(), (int) paint.measureText(text));
    }

    @Override
    public int getIntrinsicHeight() {
        return (icon == null ? 0 : icon.getIntrinsicHeight()) + GAP + (int) (paint.descent() - paint.ascent());
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        if (icon != null) icon.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        if (icon != null) icon.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // The result is reported as translucent because only the icon and the anti-aliased glyphs
        // cover any pixels.
        return PixelFormat.TRANSLUCENT;
    }
}
