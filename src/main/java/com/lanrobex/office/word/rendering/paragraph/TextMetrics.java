/*
 * Holds a text run's vertical font measurements as positive distances from the baseline, plus the
 * width of an "x". fromPaint reads them from a paint, and the height-only factories give a box
 * that sits wholly above the baseline. enlarge merges several runs into one line's metrics by
 * taking the larger value of each field. textHeight sums top, bottom and leading for the line's
 * total height.
 */
package com.lanrobex.office.word.rendering.paragraph;

import android.graphics.Paint;

import com.lanrobex.office.wio.util.UnitUtils;
import com.lanrobex.office.word.rendering.TextPaint;

public class TextMetrics implements Cloneable {
	public int top;
	public int ascent;
	public int descent;
	public int bottom;
	public int leading;
	public int xheight;

	public static TextMetrics fromPaint(TextPaint paint) {
		// oldTextSize is only read when useOriginalSize is true, so its zero start value is never
		// applied to the paint.
		float oldTextSize = 0;
		boolean useOriginalSize = paint.useOriginalSize;
		if (useOriginalSize) {
			oldTextSize = paint.getTextSize();
			// The paint's size is changed only for the metrics read below and restored right
			// after, so callers get their paint back at its current size.
			paint.setTextSize(UnitUtils.textSizeToPixels(paint.rawTextSize));
		}

		Paint.FontMetricsInt metrics = paint.getFontMetricsInt();

		// Android reports top and ascent as negative offsets above the baseline; Math.abs turns
		// every field into a positive distance, so enlarge can compare them directly.
		int top = Math.abs(metrics.top);
		int ascent = Math.abs(metrics.ascent);
		int descent = Math.abs(metrics.descent);
		int bottom = Math.abs(metrics.bottom);
		int leading = Math.abs(metrics.leading);

		if (useOriginalSize) {
			paint.setTextSize(oldTextSize);
		}

		// This runs after the size is restored, so xheight uses the paint's current text size, not
		// the raw size used for the font metrics.
		int xheight = (int) paint.measureText("x", 0, 1);

		return new TextMetrics(top, ascent, descent, bottom, leading, xheight);
	}
	
	public static TextMetrics fromImage(int height) {
		// The whole height is placed above the baseline, with no descent, bottom or leading; for
		// height 20 the box is top=20, ascent=20, and textHeight() returns 20.
		return new TextMetrics(height, height, 0, 0, 0, 0);
	}
	
	public static TextMetrics fromGeometry(int height){
		return fromImage(height);
	}
	

	public static TextMetrics make(int height) {
		return fromImage(height);
	}

	private TextMetrics(int top, int ascent, int descent, int bottom,
			int leading, int xheight) {
		super();
		this.top = top;
		this.ascent = ascent;
		this.descent = descent;
		this.bottom = bottom;
		this.leading = leading;
		this.xheight = xheight;
	}

	/**
	 * Keeps the larger value of each field. For top 10 and bottom 3 merged with top 8 and bottom
	 * 5, the result is top 10 and bottom 5.
	 */
	public void enlarge(TextMetrics another) {
		top = Math.max(top, another.top);
		ascent = Math.max(ascent, another.ascent);
		descent = Math.max(descent, another.descent);
		bottom = Math.max(bottom, another.bottom);
		leading = Math.max(leading, another.leading);
		xheight = Math.max(xheight, another.xheight);
	}

	/**
	 * All fields are ints, so the copy from Object.clone shares no state with this instance.
	 */
	public TextMetrics clone() {
		TextMetrics copy = null;
		try {
			copy = (TextMetrics) super.clone();
		} catch (CloneNotSupportedException e) {
			// won't happen
		}
		return copy;
	}

	public int textHeight() {
		return top + bottom + leading;
	}

	@Override
	public String toString() {
		return String
				.format("TextMetrics [top=%s, ascent=%s, descent=%s, bottom=%s, leading=%s, xheight=%s]",
						top, ascent, descent, bottom, leading, xheight);
	}

}
