package com.lanrobex.sdk.view.excel.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;

/**
 * Drawing helper for charts: fills and lines in the current colour, text in the text colour.
 */
public class BaseDrawer {

	/**
	 * Every drawing call sets style and colour itself, so none depends on the call before; text
	 * size and typeface stay as last set.
	 */
	public Paint painter = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Canvas canvas;
	/**
	 * Opaque black until set; colours are ARGB ints.
	 */
	private int color = 0xff000000;
	private int textColor = 0xff000000;

	public BaseDrawer(Canvas canvas) {
		this.canvas = canvas;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public void setTextColor(int color) {
		this.textColor = color;
	}

	public void setTextSize(float size) {
		painter.setTextSize(size);
	}

	public void setNormalTypeface() {
		painter.setTypeface(Typeface.DEFAULT);
	}

	/**
	 * Fills and frames take their own colour and leave the current line colour unchanged.
	 */
	public void fillRect(Rect r, int color) {
		painter.setStyle(Paint.Style.FILL);
		painter.setColor(color);
		canvas.drawRect(r, painter);
	}

	public void fillPath(Path path, int color) {
		painter.setStyle(Paint.Style.FILL);
		painter.setColor(color);
		canvas.drawPath(path, painter);
	}

	public void drawFrame(Rect r, int color) {
		painter.setStyle(Paint.Style.STROKE);
		painter.setColor(color);
		canvas.drawRect(r, painter);
	}

	/** A line in the current colour and stroke width. */
	public void line(float x1, float y1, float x2, float y2) {
		painter.setStyle(Paint.Style.STROKE);
		painter.setColor(color);
		canvas.drawLine(x1, y1, x2, y2, painter);
	}

	public void drawText(String text, float x, float y) {
		painter.setStyle(Paint.Style.FILL);
		painter.setColor(textColor);
		canvas.drawText(text, x, y, painter);
	}

	/** Draws the text cut with "..." so that it fits maxWidth. */
	public void drawTextTrunc(String text, float x, float y, float maxWidth) {
		if (getTextWidth(text) > maxWidth) {
			// Leaves room for the ellipsis: as many chars as fit in maxWidth minus the width of
			// "...". When maxWidth is smaller than that, only "..." is drawn.
			int n = painter.breakText(text, true, Math.max(0, maxWidth - getTextWidth("...")), null);
			text = text.substring(0, n) + "...";
		}
		drawText(text, x, y);
	}

	/** Draws the text rising at 45 degrees, ending at x, y. */
	public void drawText45Up(String text, float x, float y) {
		canvas.save();
		// Rotating about the end point keeps the text ending at x, y; restore removes the rotation
		// for later drawing.
		canvas.rotate(-45, x, y);
		drawText(text, x - getTextWidth(text), y);
		canvas.restore();
	}

	public float getTextWidth(String text) {
		return painter.measureText(text);
	}

	/** Distance from the baseline to the top of the text; negative, as Paint reports it. */
	public float getTextAscent() {
		return painter.ascent();
	}

	public float getTextDescent() {
		return painter.descent();
	}

	/**
	 * Ascent is negative, so this is their span: ascent -20 and descent 5 give 25.
	 */
	public float getTextHeight() {
		return painter.descent() - painter.ascent();
	}
}
