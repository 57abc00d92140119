/*
 * Renders text runs onto a Canvas using the settings of a Font: a vertical baseline shift,
 * all-caps or small-caps, and single or double strike-through lines drawn with a separate Paint.
 * setCanvas must be called before any draw method, since every drawing step uses the stored
 * canvas. drawText either draws directly with the font's TextPaint after shifting the baseline, or
 * hands off to drawTextCaps, which splits the run into segments and draws segments for which
 * sameCapsTo reports no match at 72% of the text size. Both paths finish by drawing strike lines
 * through drawStriked. WordWrap only measures, without drawing, how many leading chars fit a
 * width.
 */
package com.lanrobex.office.powerpoint.view.context;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;

import com.lanrobex.office.powerpoint.properties.ext.SpanStyle;
import com.lanrobex.office.powerpoint.util.TextUtils;
import com.lanrobex.office.util.ref.BooleanRef;
import com.lanrobex.office.util.ref.TypeRef;

import com.google.common.base.Preconditions;

/**
 * Draws text with the settings of its {@link Font}: baseline shift, caps and
 * strike-through.
 */
public class TextDrawer {

    // where we will draw the text
    private Canvas canvas;

    /**
     * Supplies metrics, the TextPaint, colors and style flags; the constructor rejects null, so it
     * is never null afterwards.
     */
    private Font font;

    /**
     * Separate Paint for strike and underline lines, so their stroke settings never alter the
     * font's TextPaint.
     */
    private Paint paint;

    public TextDrawer(Font font) {
        this.font = Preconditions.checkNotNull(font);
        paint = new Paint();
    }

    public void setCanvas(Canvas canvas) {
        this.canvas = canvas;
    }

    @Deprecated
    public void SetCanvas(Canvas canvas) {
        setCanvas(canvas);
    }

    /**
     * textIn is the count of leading chars that fit and spaceTaken their measured pixel width;
     * both stay 0 for null or empty input.
     */
    public static class WordWrapResult {
        public int textIn;
        public float spaceTaken;
    }

    /**
     * Draws only the strike line of the given width, after the same baseline adjustment as
     * drawTextCaps; for example baseline 0.3 with an ascent difference of -10 moves the line up by
     * 3.
     */
    public void DrawStrikeOnly(float left, float top, float width) {
        float bottom = top;

        double baseline = font.getBaseline();
        // A positive baseline moves by the scaled ascent difference, a negative one by the scaled
        // descent difference; zero leaves top unchanged.
        if (baseline > 0) {

            double Ascent = font.getTextAscent() - font.getTextTopNormal(); // 可能为负

            bottom = (float) (bottom + Ascent * baseline);

        } else if (baseline < 0) {

            double descent = font.getTextDescent() - font.getTextBottomNormal();

            bottom = (float) (bottom + descent * baseline);
        }

        if (font.getStriked() != SpanStyle.StrikeThroughType.None) {
            drawStriked(width, left, bottom);
        }

    }

    /**
     * Measures how many leading chars of the string fit into the target width,
     * breaking at word separators.
     */

    public WordWrapResult WordWrap(String iStr, int targetWidth) {
        WordWrapResult ret = new WordWrapResult();

        if (iStr != null) {

            int len = iStr.length();
            
            if (0 < len) {
                
                TextPaint textPaint = font.getTextPaint();
                
                Rect r = new Rect();
                float lastWidth = 0;
                int lastEndIndex = 0;

                // At each separator the prefix ending before it is measured; the last prefix that
                // fits is remembered and the loop breaks at the first that does not.
                int c = 0;
                for (; c < len; c++) {
                    
                    if (TextUtils.isWordSeparator(iStr.charAt(c))) {

                        textPaint.getTextBounds(iStr, 0, c, r);

                        if (r.width() > targetWidth) {
                            break;
                        }

                        lastWidth = r.width();
                        lastEndIndex = c;
                    }

                    if ((lastWidth <= targetWidth) == false) {
                        break;
                    }
                }

                // If the loop ends without a break, the whole string is taken. For "ab cd ef"
                // where "ab cd" is too wide, the break at index 5 gives len 2.
                if (c < len) {
                    // If no separator prefix fit, it falls back to c - 1 chars; for "abcdef gh"
                    // with "abcdef" too wide, c is 6 and len becomes 5.
                    if (lastEndIndex == 0 && c > 1) {
                        len = c - 1;
                    } else {
                        len = lastEndIndex;
                    }
                }

                // Re-measures the chosen prefix so spaceTaken matches textIn exactly.
                textPaint.getTextBounds(iStr, 0, len, r);

                ret.spaceTaken = r.width();
                ret.textIn = len;
            }

        }

        return ret;
    }

    /**
     * Draw text into context at the specified position (indicate the baseline).
     * 
     * @param chars
     *            The text will be drawn.
     * @param left
     *            The x coordinate of the origin (left position in LTR mode) of
     *            the text being drawn
     * @param bottom
     *            The y coordinate of the origin (baseline in LTR mode) of the
     *            text being drawn
     */
    public void DrawText(CharSequence chars, float left, float bottom) {
        if (chars != null) {
            int len = chars.length();

            DrawText(chars, 0, len, left, bottom);
        }
    }

    @Deprecated
    public void DrawText(CharSequence chars, int start, int end, float left, float bottom) {
        drawText(chars, start, end, left, bottom);
    }

    /**
     * Draws the chars between start and end, shifted by the font's baseline,
     * with caps and strike-through applied.
     */
    public void drawText(CharSequence chars, int start, int end, float left, float bottom) {
        // A null sequence draws nothing.
        if (chars != null) {
            if (true == font.hasCaps()) {
                drawTextCaps(chars, start, end, left, bottom);
            } else {

                double baseline = font.getBaseline();

                // The baseline is a fraction of the text size: size 20 with baseline 0.3 moves the
                // origin up by 6 pixels.
                bottom = (float) (bottom - font.getTextSize() * baseline);
                
                TextPaint textPaint = font.getTextPaint();
                canvas.drawText(chars, start, end, left, bottom, textPaint);

                {

                    if (font.getStriked() != SpanStyle.StrikeThroughType.None) {

                        // The strike width is measured by the font over the same range so the line
                        // spans exactly the drawn text.
                        float textWidth = font.getTextWidth(chars, start, end);
                        drawStriked(textWidth, left, bottom);

                    }
                }
            }
        }
    }

    @Deprecated
    private void drawUnderLine(float length, float x, float y) {
        paint.setColor(font.getUnderlineColor());

        if (font.getUnderline() != SpanStyle.UnderlineType.SINGLE) {
            drawSingleUnderLine(length, x, y);
        } else {
            drawSingleUnderLine(length, x, y);
        }
    }

    /**
     * The underline sits half the descent below y and extends one pixel past the text length.
     */
    private void drawSingleUnderLine(float length, float x, float y) {
        float pos = y + font.getTextDescent() / 2;

        setStrokeWidth();
        paint.setStyle(Paint.Style.STROKE);

        canvas.drawLine(x, pos, x + length + 1, pos, paint);
    }

    /**
     * Lines use the text color; a type other than Single or Double draws nothing.
     */
    private void drawStriked(float wid, float FmX, float FmY) {
        paint.setColor(font.getTextColor());

        switch (font.getStriked()) {
            case Single:
                drawSingleStrike(wid, FmX, FmY);
                break;
            case Double:
                drawDoubleStrike(wid, FmX, FmY);
                break;
            default:
                break;

        }
    }

    /**
     * A single strike lies half the small ascent above the given baseline.
     */
    private void drawSingleStrike(float width, float FmX, float FmY) {
        FmY -= font.getTextSmallAscent() / 2;
        setStrokeWidth();
        paint.setStyle(Paint.Style.STROKE);

        canvas.drawLine(FmX, FmY, FmX + width, FmY, paint);
    }

    private void drawDoubleStrike(float width, float FmX, float FmY) {
        float small = font.getTextSmallAscent() / 2;
        float oneStrokeWidth = setStrokeWidth();
        paint.setStyle(Paint.Style.STROKE);

        // The two lines sit one stroke width above and below the single-strike position, so they
        // are two stroke widths apart.
        float y = FmY - (small + oneStrokeWidth);
        canvas.drawLine(FmX, y, FmX + width, y, paint);
        y += oneStrokeWidth * 2;
        canvas.drawLine(FmX, y, FmX + width, y, paint);
    }

    /**
     * Implementation of HAS_CAPS: we have to measure chars first, then judge
     * how to seperate by our own.
     */

    private void drawTextCaps(CharSequence chars, int start, int end, float left, float bottom) {

        // Same baseline shift as DrawStrikeOnly, based on ascent or descent differences rather
        // than text size.
        double baseline = font.getBaseline();
        if (baseline > 0) {

            double Ascent = font.getTextAscent() - font.getTextTopNormal(); // 可能为负

            bottom = (float) (bottom + Ascent * baseline);

        } else if (baseline < 0) {

            double descent = font.getTextDescent() - font.getTextBottomNormal();

            bottom = (float) (bottom + descent * baseline);
        }

        float limit = left;
        
        TextPaint textPaint = font.getTextPaint();
        
        int len = end - start;

        {

            // draw in caps
            String s = chars.toString().toUpperCase();

            // All caps draws the uppercased range in one call, using start and end as indexes into
            // the uppercased string.
            if (font.getCaps() == SpanStyle.CapsType.All) {

                canvas.drawText(s, start, end, left, bottom, textPaint);

                if (font.getStriked() != SpanStyle.StrikeThroughType.None) {
                    drawStriked(font.getTextWidth(s, start, end), left, bottom);
                }
                return;

            } else // draw with small caps
            {
                // Sized to the whole range, so it can hold widths for any segment within it.
                float charWidth[] = new float[len];
                BooleanRef matchUS = TypeRef.of(false);
                int lastTo = start;
                limit = left;
                while (lastTo < end) {
                    // sameCapsTo returns the end of the next segment and sets matchUS; lastTo
                    // advances to it each pass, so the loop relies on it returning an index
                    // greater than lastTo.
                    int nextLastTo = font.sameCapsTo(s, chars, lastTo, end, matchUS);

                    if (matchUS.value) {

                        {

                            int span = nextLastTo - lastTo;
                            textPaint.getTextWidths(s, lastTo, lastTo + span, charWidth);
                            float wid = 0;
                            for (int i = 0; i < span; i++) {
                                wid += charWidth[i];
                            }

                            // Each segment is drawn at limit, and limit advances by the summed
                            // char widths so the next segment follows without a gap.
                            canvas.drawText(s, lastTo, nextLastTo, limit, bottom, textPaint);
                            limit += wid;
                            lastTo = nextLastTo;
                            continue;
                        }
                    } else {
                        // Small caps use 72% of the size, e.g. 20 becomes 14.4; the size is
                        // restored afterwards so later segments and callers see the original.
                        float originalSize = textPaint.getTextSize();
                        final float r = 0.72f;
                        float currentSize = originalSize * r;

                        {

                            textPaint.setTextSize(currentSize);

                            float wid = 0;
                            int span = nextLastTo - lastTo;
                            textPaint.getTextWidths(s, lastTo, lastTo + span, charWidth);
                            for (int i = 0; i < span; ++i) {
                                wid += charWidth[i];
                            }

                            canvas.drawText(s, lastTo, nextLastTo, limit, bottom, textPaint);
                            limit += wid;

                            textPaint.setTextSize(originalSize);
                            lastTo = nextLastTo;
                            continue;

                        }
                    }

                }
            }

            // limit becomes the total drawn width, which the strike line then spans.
            limit = limit - left;
        }

        {

            if (font.getStriked() != SpanStyle.StrikeThroughType.None) {

                drawStriked(limit, left, bottom);

            }
        }

    }

    /**
     * Stroke width is one sixth of the descent but at least 1, e.g. descent 12 gives 2; the value
     * is returned for double-strike spacing.
     */
    private float setStrokeWidth() {
        float delta = font.getTextDescent() / 2 / 3;
        if (delta < 1)
            delta = 1;
        paint.setStrokeWidth(delta);
        return delta;
    }
}
