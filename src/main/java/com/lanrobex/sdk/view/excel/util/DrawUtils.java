package com.lanrobex.sdk.view.excel.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Helper used to store common used drawing functions.
 *
 */
public class DrawUtils
{
    /**
     * One shared metrics object is reused on every call, so drawCenteredText must not run on two
     * threads at once.
     */
    private static Paint.FontMetricsInt fontMetricsInt = new Paint.FontMetricsInt();

    /**
     *
     * @param canvas   - canvas to draw
     * @param text      - source text
     * @param rectangle - rectangle to draw text into
     */
    public static void drawCenteredText(Canvas canvas, Paint paint, String text, Rect rectangle)
    {
        // measure text it to fit into our node bounds
        int textWidth = (int)(0.5 + paint.measureText(text));

        paint.getFontMetricsInt(fontMetricsInt);

        int textHeight = fontMetricsInt.descent - fontMetricsInt.ascent;

        // The +2 rounds the half up; 100 wide with 37 of text gives an offset of 32. Text wider
        // than the rectangle starts at its left edge.
        int offsetX = (rectangle.width() - textWidth + 2) / 2;
        if (offsetX < 0) offsetX = 0;

        int offsetY = (rectangle.height() - textHeight + 2) / 2;
        if (offsetY < 0) offsetY = 0;

        // drawText takes a baseline, so the ascent is added to move from the top of the text down
        // to the baseline.
        offsetY += -fontMetricsInt.ascent;

        canvas.drawText(text, rectangle.left + offsetX, offsetY + rectangle.top, paint);
    }

    
    /**
     * Draws the text at the top-left of the rectangle with no centering; anything past the
     * rectangle is not clipped here.
     */
    public static void drawClipedText(Canvas canvas, Paint paint, String text, Rect rectangle)
    {
        // measure text it to fit into our node bounds
    	Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();

        // The ascent is negative, so negating it gives the distance from the top to the baseline.
        int offsetY = -fontMetricsInt.ascent;
        canvas.drawText(text, rectangle.left, offsetY + rectangle.top, paint);
    }
}
