/*
 * Shifts a colour's alpha by an offset in thousandths of a percent, clamps the result between
 * transparent and opaque, and keeps the RGB channels.
 */
package com.lanrobex.office.powerpoint.color.filter;

import android.graphics.Color;

public class AlphaOffColorFilter extends ColorFilter {
	private int offset;

	public AlphaOffColorFilter(int offset) {
		super();
		this.offset = offset;
	}

	@Override
	public int filter(int color) {
		// offset/1000 is integer division, so 25500 becomes 25 and then 0.25. Alpha 128 then gives
		// 0.502 + 0.25 ≈ 0.752, which is written as 191.
		float alpha = ((float) Color.alpha(color)) / 255.0f + (offset / 1000 / 100f);
		if (alpha < 0) {
			alpha = 0;
		}
		return Color.argb((int) (((alpha > 1) ? 1 : alpha) * 255), Color.red(color), Color.green(color), Color.blue(color));
	}
}
