/*
 * Adds a signed hue offset, in 1/60000 degree units, to a colour's hue and keeps saturation,
 * lightness and alpha.
 */
package com.lanrobex.office.wio.docmodel.color.filter;

import android.graphics.Color;

import com.lanrobex.office.wio.docmodel.color.ColorUtils;
import com.lanrobex.office.wio.docmodel.color.HSL;
import com.lanrobex.office.wio.docmodel.color.RGB;

public class HueOffsetColorFilter extends ColorFilter {

	private int degree;

	public HueOffsetColorFilter(int degree) {
		this.degree = degree;
	}

	@Override
	public int filter(int srgbClr) {
		HSL hsl = ColorUtils.RGB2HSL(new RGB(Color.red(srgbClr), Color.green(srgbClr), Color.blue(srgbClr)));
		
		// hue in 1/60000 degree units, wrapped to [0, 360 degrees)
		double h = (hsl.getH() * 60000.0 + degree) % 2.16E07;

		// Java's % keeps the sign of the dividend, so a negative sum is lifted by a full turn. Hue
		// 30 (1.8E06) plus -3.6E06 gives -1.8E06, which becomes 1.98E07, or 330 degrees.
		if (h < 0) h += 2.16E07;
                        
		hsl.setH(h / 60000.0);
		
		RGB rgb = ColorUtils.HSL2RGB(hsl);

		return Color.argb(Color.alpha(srgbClr), rgb.red, rgb.green, rgb.blue);
	}

	@Override
	public HueOffsetColorFilter clone() throws CloneNotSupportedException {
		return new HueOffsetColorFilter(degree);			
	}

}
