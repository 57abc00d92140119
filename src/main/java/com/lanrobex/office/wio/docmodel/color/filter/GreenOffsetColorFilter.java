/*
 * Adds a signed offset to the green channel in linear (CRGB) space and keeps alpha, red and blue.
 */
package com.lanrobex.office.wio.docmodel.color.filter;

import android.graphics.Color;

public class GreenOffsetColorFilter extends ColorFilter {

	private double percent;

	public GreenOffsetColorFilter(double percent) {
		this.percent = percent;

		// The constructor limits the offset to [-MAX_PERCENT, MAX_PERCENT].
		if (this.percent < -MAX_PERCENT)
			this.percent = -MAX_PERCENT;
		else if (percent > MAX_PERCENT)
			this.percent = MAX_PERCENT;
	}

	@Override
	public int filter(int srgbClr) {
		double green = rgbToCrgb(Color.green(srgbClr));

		// The sum is clamped to [0, MAX_PERCENT], so green 0 minus 50000 stays 0 and green 0 plus
		// 50000 becomes 186.
		double mGreen = green + percent;
		if (mGreen < 0)
			mGreen = 0;
		else if (mGreen > MAX_PERCENT)
			mGreen = MAX_PERCENT;

		return Color.argb(Color.alpha(srgbClr), Color.red(srgbClr),
				crgbToRgb(mGreen), Color.blue(srgbClr));
	}

	@Override
	public GreenOffsetColorFilter clone() throws CloneNotSupportedException {
		return new GreenOffsetColorFilter(percent);
	}

}
