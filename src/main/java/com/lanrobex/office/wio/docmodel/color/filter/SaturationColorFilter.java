/*
 * Replaces a colour's HSL saturation with a fixed value and keeps hue, lightness and alpha, by
 * converting RGB to HSL and back through ColorUtils.
 */
package com.lanrobex.office.wio.docmodel.color.filter;

import android.graphics.Color;

import com.lanrobex.office.wio.docmodel.color.ColorUtils;
import com.lanrobex.office.wio.docmodel.color.HSL;
import com.lanrobex.office.wio.docmodel.color.RGB;

public class SaturationColorFilter extends ColorFilter
{
	private double percent;

	public SaturationColorFilter(double percent)
	{
		this.percent = percent;
	}

	@Override
	public int filter(int color)
	{
		RGB rgb = new RGB(Color.red(color), Color.green(color), Color.blue(color));
		HSL hsl = ColorUtils.RGB2HSL(rgb);
		// Scales percent by 255/100000 with no range check, so 50000 sets the saturation to 127.5.
		hsl.setS(percent * 255.0 / 100000.0);
		rgb = ColorUtils.HSL2RGB(hsl);
		return Color.argb(Color.alpha(color), rgb.red, rgb.green, rgb.blue);
	}

	@Override
	public ColorFilter clone() throws CloneNotSupportedException
	{
		return new SaturationColorFilter(percent);
	}
}
