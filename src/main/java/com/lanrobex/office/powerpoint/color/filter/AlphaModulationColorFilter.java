package com.lanrobex.office.powerpoint.color.filter;

import android.graphics.Color;

public class AlphaModulationColorFilter extends ColorFilter {
	private int modulation;

	public AlphaModulationColorFilter(int modulation) {
		super();
		this.modulation = modulation;
	}

	@Override
	public int filter(int color) {
		float srcAlpha = Color.alpha(color);
		// modulation is in thousandths of a percent; e.g. 50000 gives a factor of 0.5, which is
		// multiplied by the source alpha and the result capped at full opacity.
		float destAlpha = modulation / 100000f;

		return Color.argb(Math.min(255, (int) (destAlpha * srcAlpha)), Color.red(color), Color.green(color), Color.blue(color));
	}
}
