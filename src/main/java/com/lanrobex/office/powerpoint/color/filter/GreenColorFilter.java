/*
 * Replaces the green channel with a fixed level on the 0–100000 scale, clamped in the constructor
 * and gamma-encoded through crgbToRgb, and keeps the other channels and alpha; for example, 50000
 * gives green 186.
 */
package com.lanrobex.office.powerpoint.color.filter;

import android.graphics.Color;

public class GreenColorFilter extends ColorFilter {
	private double precent;

	public GreenColorFilter(int percent) {
		super();
		this.precent = percent;
		if (precent < 0) {
			precent = 0;
		} else if (precent > MAX_PERCENT) {
			precent = MAX_PERCENT;
		}
	}

	@Override
	public int filter(int color) {
		int bgColor = crgbToRgb(precent);
		return Color.argb(Color.alpha(color), Color.red(color), bgColor, Color.blue(color));
	}
}
