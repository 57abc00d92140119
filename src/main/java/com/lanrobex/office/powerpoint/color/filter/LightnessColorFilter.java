/*
 * Sets HSL lightness to percent on the 100000 scale mapped to 0–255 and keeps hue, saturation and
 * alpha. Percent is not clamped, but HSL2RGB clamps the resulting channels to 0–255. For example,
 * 50000 gives lightness 127.5.
 */
package com.lanrobex.office.powerpoint.color.filter;

import android.graphics.Color;

import com.lanrobex.office.powerpoint.color.ColorUtils;
import com.lanrobex.office.powerpoint.color.HSL;
import com.lanrobex.office.powerpoint.color.RGB;

public class LightnessColorFilter extends ColorFilter {
	private float precent;

	public LightnessColorFilter(int percent) {
		this.precent = percent;
	}

	@Override
	public int filter(int color) {
		HSL hsl = ColorUtils.RGB2HSL(new RGB(Color.red(color), Color.green(color), Color.blue(color)));
		hsl.setL((float) (precent * 255.0 / MAX_PERCENT));

		RGB rgb = ColorUtils.HSL2RGB(hsl);
		return Color.argb(Color.alpha(color), rgb.red, rgb.green, rgb.blue);
	}
}
