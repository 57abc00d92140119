/*
 * Converts between RGB and HSL, with channels, saturation and lightness on a 0–255 scale and hue
 * in degrees. RGB2HSL takes lightness as the midpoint of the largest and smallest channel, scales
 * saturation by 256, and derives hue from each channel's distance to the maximum. HSL2RGB rebuilds
 * the channels from two intermediate values through RGBFromHue and clamps each one to 0–255. Both
 * return null for null input, and the hue and lightness filters use them to change one HSL
 * component and convert back.
 */
package com.lanrobex.office.powerpoint.color;

public class ColorUtils {
	public static HSL RGB2HSL(RGB rgb) {
		if (rgb == null)
			return null;
		HSL hsl = null;
		float min = Math.min(rgb.red, Math.min(rgb.blue, rgb.green));
		float max = Math.max(rgb.red, Math.max(rgb.blue, rgb.green));
		float h = 0.0F;
		float s = 0.0F;
		float l = 0.0F;
		l = (min + max) / 2.0F;

		s = 0.0F;
		if (max == min) {
			s = 0.0F;
		} else {

			float delta = max - min;
			float sum = max + min;
			// Saturation uses a different denominator above mid-lightness: for 200,100,100, l=150,
			// so s = 256*100/(512-300) ≈ 120.75.
			if (l < 128) {
				s = 256.0F * delta / sum;
			} else
				s = 256.0F * delta / (512.0F - max - min);
			// For a red-dominant colour such as 200,100,100 (delta 100), hueG and hueB are both
			// 240, so the red branch gives hue 0.
			float half = delta * 360.0F / 2.0F;
			float hueR = (360.0F * (max - rgb.red) / 6.0F + half) / delta;
			float hueG = (360.0F * (max - rgb.green) / 6.0F + half) / delta;
			float hueB = (360.0F * (max - rgb.blue) / 6.0F + half) / delta;
			float hue;
			// On ties the first maximum wins, checking red before green and blue.
			if (rgb.red == max)
				hue = hueB - hueG;
			else if (rgb.green == max)
				hue = hueR + 120.0F - hueB;
			else if (rgb.blue == max)
				hue = hueG + 240.0F - hueR;
			else
				hue = 0.0F;
			if (hue < 0.0F)
				hue += 360.0F;
			if (hue >= 360.0F)
				hue -= 360.0F;
			h = hue;
			if (l >= 256.0F) {
				l = 255.0F;
			}
			if (s >= 256.0F)
				s = 255.0F;
		}
		hsl = new HSL(h, s, l);
		return hsl;
	}

	public static RGB HSL2RGB(HSL hsl) {
		if (hsl == null)
			return null;
		RGB rgb = null;
		float r = 0.0F;
		float g = 0.0F;
		float b = 0.0F;

		float h = hsl.getH();
		float s = hsl.getS();
		float l = hsl.getL();
		// Zero saturation is grey: every channel equals the lightness.
		if (s == 0) {
			b = l;
			g = l;
			r = l;
		} else {
			float temp2 = 0.0F;
			// For l=150 and s=120.75, temp2 = 270.75 - 70.75 = 200 and temp1 = 100, and hues 120,
			// 0 and 240 yield 200,100,100, which round-trips the RGB2HSL example.
			if (l < 128)
				temp2 = l * (256.0F + s) / 256.0F;
			else {
				temp2 = l + s - l * s / 256.0F;
			}
			if (temp2 > 255.0F)
				temp2 = Math.round(temp2);
			// Values above 254 snap to a full 255 before temp1 is derived from temp2.
			if (temp2 > 254.0)
				temp2 = 255.0F;
			float temp1 = 2.0F * l - temp2;
			r = RGBFromHue(temp1, temp2, h + 120.0F);
			g = RGBFromHue(temp1, temp2, h);
			b = RGBFromHue(temp1, temp2, h - 120.0F);
		}
		if (r < 0.0F)
			r = 0.0F;
		if (r > 255.0F)
			r = 255.0F;
		if (g < 0.0F)
			g = 0.0F;
		if (g > 255.0F)
			g = 255.0F;
		if (b < 0.0F)
			b = 0.0F;
		if (b > 255.0F)
			b = 255.0F;
		rgb = new RGB(Math.round(r), Math.round(g), Math.round(b));
		return rgb;
	}

	/**
	 * A piecewise-linear ramp: it rises from temp1 to temp2 over 0–60 degrees, holds temp2 up to
	 * 180, falls back to temp1 by 240 and stays there. Hue is wrapped only once, which covers the
	 * h+120 and h-120 arguments for h in 0–360.
	 */
	public static float RGBFromHue(float temp1, float temp2, float hue) {
		if (hue < 0.0F)
			hue += 360.0F;
		if (hue >= 360.0F)
			hue -= 360.0F;
		if (hue < 60.0F)
			return temp1 + (temp2 - temp1) * hue / 60.0F;
		if (hue < 180.0F)
			return temp2;
		if (hue < 240.0F) {
			return temp1 + (temp2 - temp1) * (240.0F - hue) / 60.0F;
		}
		return temp1;
	}
}
