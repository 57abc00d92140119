package com.lanrobex.office.powerpoint.color.filter;

import android.graphics.Color;

/**
 * Sets the opacity to the given percentage (0-100000), keeping the colour channels.
 */
public class AlphaColorFilter extends ColorFilter {
	private int precent;

	public AlphaColorFilter(int precent) {
		// Clamped once here, so filter never sees a value outside 0..MAX_PERCENT.
		this.precent = Math.max(0, Math.min((int) MAX_PERCENT, precent));
	}

	@Override
	public int filter(int color) {
		return Color.argb(precentToColor(precent), Color.red(color), Color.green(color), Color.blue(color));
	}
}
