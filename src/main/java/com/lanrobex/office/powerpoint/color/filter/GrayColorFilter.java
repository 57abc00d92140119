/*
 * Converts to grey using 22/72/6 percent weights for red, green and blue in integer arithmetic;
 * the result is always opaque, whatever the source alpha.
 */
package com.lanrobex.office.powerpoint.color.filter;

import android.graphics.Color;

public class GrayColorFilter extends ColorFilter {
	@Override
	public int filter(int color) {
		int gray = (int) ((Color.red(color) * 22 + Color.green(color) * 72 + Color.blue(color) * 6) / 100);
		return Color.rgb(gray, gray, gray);
	}
}
