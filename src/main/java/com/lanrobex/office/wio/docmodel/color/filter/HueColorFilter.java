/*
 * Replaces a colour's hue with a fixed angle and keeps saturation, lightness and alpha. The angle
 * is in 1/60000 degree units.
 */
package com.lanrobex.office.wio.docmodel.color.filter;

import android.graphics.Color;

import com.lanrobex.office.wio.docmodel.color.ColorUtils;
import com.lanrobex.office.wio.docmodel.color.HSL;
import com.lanrobex.office.wio.docmodel.color.RGB;

public class HueColorFilter extends ColorFilter {

	private int degree;

	public HueColorFilter(int degree) {
		this.degree = degree;
		// The angle is clamped to [0, 21600000], which is 0 to 360 degrees. For example, 7200000
		// stays as it is and becomes 120 degrees in filter.
		if (this.degree < 0)
			this.degree = 0;
		else if (this.degree > 21600000)
			this.degree = 21600000;
	}

	@Override
	public int filter(int srgbClr) {
		// The colour goes to HSL only so the hue can be swapped. Saturation and lightness come
		// back through HSL2RGB unchanged.
		HSL hsl = ColorUtils.RGB2HSL(new RGB(Color.red(srgbClr),
				Color.green(srgbClr), Color.blue(srgbClr)));

		// degree is given in 1/60000 of a degree
		hsl.setH(degree / 60000.0F);

		RGB rgb = ColorUtils.HSL2RGB(hsl);
		return Color.argb(Color.alpha(srgbClr), rgb.red, rgb.green, rgb.blue);
	}

	@Override
	public HueColorFilter clone() throws CloneNotSupportedException {
		return new HueColorFilter(degree);
	}

}
