/*
 * Shifts a color's HSL lightness by a fixed offset and converts back to RGB, keeping the input
 * alpha.
 */
package com.lanrobex.office.powerpoint.color.filter;

import android.graphics.Color;

import com.lanrobex.office.powerpoint.color.ColorUtils;
import com.lanrobex.office.powerpoint.color.HSL;
import com.lanrobex.office.powerpoint.color.RGB;

public class LightnessOffsetColorFilter extends ColorFilter {

	private float precent;

	public LightnessOffsetColorFilter(int precent) {
		this.precent = precent;
	}

	@Override
	public int filter(int col) {
		HSL hsl = ColorUtils.RGB2HSL(new RGB(Color.red(col), Color.green(col),
				Color.blue(col)));
		// The offset is precent scaled by 255/100000, so 100000 adds 255 to L and -50000 subtracts
		// 127.5.
		hsl
				.setL((float) (hsl.getL() + precent * 255.0 / 100000.0));
		RGB rgb = ColorUtils.HSL2RGB(hsl);
		return Color.argb(Color.alpha(col), rgb.red, rgb.green, rgb.blue);
	}

}
