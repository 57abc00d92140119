/*
 * Adds a fixed offset to the red channel of a colour, working in the scale returned by rgbToCrgb,
 * and leaves alpha, green and blue unchanged.
 */
package com.lanrobex.office.wio.docmodel.color.filter;

import android.graphics.Color;

public class RedOffsetColorFilter extends ColorFilter
{
	private double percent;

	public RedOffsetColorFilter(double percent)
	{
		this.percent = percent;
		// The offset is clamped to -100000..100000 once, here, so filter never applies a larger
		// step.
		if (this.percent < -100000.0)
		{
			this.percent = -100000.0;
		}
		else if (percent > 100000.0)
		{
			this.percent = 100000.0;
		}
	}

	@Override
	public int filter(int color)
	{
		double crgbValue = rgbToCrgb(Color.red(color));
		double tint = percent + crgbValue;
		// Example: an offset of 20000 on a converted red of 90000 gives 110000, which is clamped
		// to 100000.
		if (tint < 0) {
			tint = 0;
		} else if (tint > 100000.0) {
			tint = 100000.0;
		}
		int rgbValue = crgbToRgb(tint);
		return Color.argb(Color.alpha(color), rgbValue, Color.green(color),
				Color.blue(color));
	}

	@Override
	public RedOffsetColorFilter clone() throws CloneNotSupportedException
	{
		return new RedOffsetColorFilter(percent);
	}
}
