/*
 * Rotates a colour's hue by 180 degrees in HSL, keeping saturation and lightness.
 */
package com.lanrobex.office.wio.docmodel.color.filter;

import android.graphics.Color;

import com.lanrobex.office.wio.docmodel.color.ColorUtils;
import com.lanrobex.office.wio.docmodel.color.HSL;
import com.lanrobex.office.wio.docmodel.color.RGB;

public class ComplementColorFilter extends ColorFilter {

	@Override
	public int filter(int srgbClr) {
		HSL hsl = ColorUtils.RGB2HSL(new RGB(Color.red(srgbClr), Color.green(srgbClr), Color.blue(srgbClr)));
		
		// hue in 1/60000 degree units, rotated by 180 degrees
		double h = hsl.getH() * 60000.0;
		
		// The hue is in 1/60000 degree units, so 1.08E07 is 180 degrees and 2.16E07 is a full
		// turn. A hue of 90 becomes 1.62E07, which is 270.
		h = ((h + 1.08E07) % 2.16E07) / 60000.0;
		
		hsl.setH(h);

		RGB rgb = ColorUtils.HSL2RGB(hsl);
		
		// Color.rgb yields an opaque colour, so the input alpha is not carried over.
		return Color.rgb(rgb.red, rgb.green, rgb.blue);
	}

	@Override
	public ComplementColorFilter clone() throws CloneNotSupportedException {
		return new ComplementColorFilter();
	}


}
