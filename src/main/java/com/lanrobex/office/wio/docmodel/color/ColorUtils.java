/*
 * Converts between RGB and HSL on a scale where channels, saturation and lightness run 0 to 255
 * and hue runs 0 to 360 degrees. The code uses 256 as its scale constant. HSL2RGB calls RGBFromHue
 * once per channel, with the hue shifted by +120, 0 and -120 degrees. Both conversions return null
 * for null input.
 */
package com.lanrobex.office.wio.docmodel.color;

public class ColorUtils {
	public static HSL RGB2HSL(RGB rgb) {
		if (rgb == null)
			return null;

		double r = rgb.red;
		double g = rgb.green;
		double b = rgb.blue;

		double minVal = Math.min(r, Math.min(g, b));
		double maxVal = Math.max(r, Math.max(g, b));
		double deltaMax = maxVal - minVal;

		double h = 0.0;
		double s = 0.0;
		// Lightness is the midpoint of max and min; pure red (255, 0, 0) gives l = 127.5.
		double l = (maxVal + minVal) / 2.0;
		// Equal channels mean grey, with no hue or saturation.
		if (deltaMax == 0.0) {
			h = 0.0;
			s = 0.0;
		} else {
			// Each delta is 60 times the channel's distance below the max over the spread, plus
			// 180. Subtracting two deltas cancels the 180, leaving the sextant offset. For pure
			// red, deltaG = deltaB = 240, so h = 0.
			double deltaR = (((maxVal - r) * 360.0 / 6.0) + (deltaMax * 360.0 / 2.0)) / deltaMax;
			double deltaG = (((maxVal - g) * 360.0 / 6.0) + (deltaMax * 360.0 / 2.0)) / deltaMax;
			double deltaB = (((maxVal - b) * 360.0 / 6.0) + (deltaMax * 360.0 / 2.0)) / deltaMax;

			// For pure red: s = 256 * 255 / 255 = 256, which the cap below lowers to 255.
			if (l < 128.0) {
				s = 256.0 * deltaMax / (maxVal + minVal);
			} else {
				s = 256.0 * deltaMax / (512.0 - maxVal - minVal);
			}

			if (r == maxVal) {
				h = deltaB - deltaG;
			} else if (g == maxVal) {
				h = (120.0 + (deltaR - deltaB));
			} else if (b == maxVal) {
				h = (240.0 + (deltaG - deltaR));
			}

			if (h < 0.0) {
				h += 360.0;
			}
			if (h >= 360.0) {
				h -= 360.0;
			}
			if (l >= 256) {
				l = 255;
			}
			if (s >= 256) {
				s = 255;
			}
		}
		return new HSL(h, s, l);
	}

	public static RGB HSL2RGB(HSL source) {
		if (source == null)
			return null;
		
		double r;
		double g;
		double b;

		double h = source.getH();
		double s = source.getS();
		double l = source.getL();
		double temp1 = 0;
		double temp2 = 0;
		if (s == 0) {
			r = l;
			g = r;
			b = g;
		} else {
			// temp2 is the upper channel level and temp1 the lower, mirrored about l. For l =
			// 127.5, s = 255: temp2 = 511 * 127.5 / 256 ≈ 254.5, raised to 255, so temp1 = 0. That
			// yields red 255, green 0, blue 0.
			if (l < 128.0) {
				temp2 = ((s + 256.0) * l / 256.0);
			} else {
				temp2 = (l + s - (l * s / 256.0));
			}
			if (temp2 > 255.0) {
				temp2 = Math.round(temp2);
			}
			if (temp2 > 254.0) {
				temp2 = 255.0;
			}
			temp1 = (2.0 * l - temp2);
			r = RGBFromHue(temp1, temp2, (h + 120.0));
			g = RGBFromHue(temp1, temp2, h);
			b = RGBFromHue(temp1, temp2, (h - 120.0));
		}
		// Clamp each channel into 0..255 before rounding to int.
		if (r < 0) {
			r = 0;
		}
		if (r > 255) {
			r = 255;
		}

		if (g < 0) {
			g = 0;
		}
		if (g > 255) {
			g = 255;
		}

		if (b < 0) {
			b = 0;
		}
		if (b > 255) {
			b = 255;
		}
		
		return new RGB((int) Math.round(r), (int) Math.round(g), (int) Math.round(b));
	}

	/**
	 * Wraps h once into 0..360, then traces a trapezoid. It ramps t1 to t2 over 0–60, holds t2 to
	 * 180, ramps back to t1 by 240 and holds t1 after. One wrap covers the ±120 shifts of a hue
	 * within 0..360.
	 */
	public static double RGBFromHue(double t1, double t2, double h) {
		if (h < 0.0) {
			h += 360.0;
		}

		if (h >= 360.0) {
			h -= 360.0;
		}
		if (h < 60.0) {
			return t1 + (t2 - t1) * h / 60.0;
		} else if (h < 180.0) {
			return t2;
		} else if (h < 240.0) {
			return t1 + (t2 - t1) * (240.0 - h) / 60.0;
		} else {
			return t1;
		}
	}
}
