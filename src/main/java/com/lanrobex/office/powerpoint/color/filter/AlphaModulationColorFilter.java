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
		// modulation / 1000 is integer division, so values below 1000 add nothing; e.g. 50000 adds
		// 0.5 before the result is multiplied by the source alpha and capped at 1.
		float destAlpha = (srcAlpha / 255.0f) + (modulation / 1000 / 100f);

		return Color.argb((int) (((destAlpha > 1f) ? 1f : destAlpha) * srcAlpha), Color.red(color), Color.green(color), Color.blue(color));
	}
}
