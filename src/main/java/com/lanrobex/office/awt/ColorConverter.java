/*
 * Converts between Color and HSL arrays scaled to 0..255, working on components mapped to 0..1.
 */
package com.lanrobex.office.awt;

/**
 * RGB to HSL and back, every component on a 0 to 255 scale: {hue, saturation, lightness}.
 */
public class ColorConverter {

	public static int[] RGBtoHSL(Color c) {
		float r = c.getRed() / 255f, g = c.getGreen() / 255f, b = c.getBlue() / 255f;
		float max = Math.max(r, Math.max(g, b)), min = Math.min(r, Math.min(g, b));
		float l = (max + min) / 2, h = 0, s = 0;
		float d = max - min;
		if (d != 0) {
			// Saturation is the range divided by the room lightness leaves. For example, r=255,
			// g=0, b=0 gives max 1, min 0 and l 0.5, so s = 1/1 = 1, which scales to 255.
			s = l > 0.5f ? d / (2 - max - min) : d / (max + min);
			if (max == r)
				h = (g - b) / d + (g < b ? 6 : 0);
			else if (max == g)
				h = (b - r) / d + 2;
			else
				h = (r - g) / d + 4;
			h /= 6;
		}
		return new int[] { Math.round(h * 255), Math.round(s * 255), Math.round(l * 255) };
	}

	public static Color HSLtoRGB(int[] hsl) {
		// Only lightness is clamped; hue and saturation outside 0..255 are used as given.
		float h = hsl[0] / 255f, s = hsl[1] / 255f, l = Math.max(0, Math.min(255, hsl[2])) / 255f;
		float r, g, b;
		if (s == 0) {
			r = g = b = l;
		} else {
			float q = l < 0.5f ? l * (1 + s) : l + s - l * s;
			float p = 2 * l - q;
			r = hue(p, q, h + 1f / 3);
			g = hue(p, q, h);
			b = hue(p, q, h - 1f / 3);
		}
		return new Color(Math.round(r * 255), Math.round(g * 255), Math.round(b * 255));
	}

	private static float hue(float p, float q, float t) {
		// t is wrapped into 0..1 once, which covers the ±1/3 offsets HSLtoRGB adds.
		if (t < 0)
			t += 1;
		if (t > 1)
			t -= 1;
		if (t < 1f / 6)
			return p + (q - p) * 6 * t;
		if (t < 0.5f)
			return q;
		if (t < 2f / 3)
			return p + (q - p) * (2f / 3 - t) * 6;
		return p;
	}
}
