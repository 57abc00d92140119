/*
 * Converts between EMUs, points, pixels and dip using fixed per-inch ratios, and clamps a 0 to 1
 * opacity to a 0 to 255 alpha. Every method is static, and the private constructor prevents
 * instantiation.
 */
package com.lanrobex.office;

import com.lanrobex.build.DebugConfig;

public final class Units {
	public static final int EMUS_PER_INCH = 914400;
	public static final int EMUS_PER_CM = 360000;
	public static final int PT_PER_INCH = 7200;
	public static final int POINT_DPI = 96;
	/**
	 * 127 times PT_PER_INCH equals EMUS_PER_INCH (127 × 7200 = 914400), which keeps the point and
	 * EMU conversions consistent.
	 */
	public static final int EMUS_PER_PT = 127;
	public static final int ALPHA = 255;
	public static final int PC_DPI = POINT_DPI;
	public static final int MASTER_DPI = 576;

	public static final int ONE_DEGREE = 60000; // OpenXML
	public static final float ONE_DEGREE_F = 60000f; // OpenXML
	public static final int ONE_PERCENT = 1000; // OpenXML
	public static final float  ONE_PERCENT_F = 1000; // OpenXML
	public static final int HUNDRED_PERCENT = 100000; // OpenXML
	public static final float  HUNDRED_PERCENT_F = 100000; // OpenXML
	public static final int ONE_POINT = 100; // OpenXML
	public static final float ONE_POINT_F = 100; // OpenXML


	/**
	 * Integer division truncates, so 1270 gives 10 and 200 gives 1.
	 */
	public static final int emusToPoint(int emu) {
		return emu / EMUS_PER_PT;
	}

	public static final float dipToPx(int dip, float density) {
		// density is the scale factor relative to the 160 dpi Android baseline, so 10 dip at
		// density 2 gives 20 px.
		return dip * density;
	}

	/**
	 * Multiplying by the float dpi makes the product float, so a large emu cannot overflow int
	 * here; 914400 at 96 dpi gives 96.
	 */
	public static final float emusToPx(int emu, float dpi) {
		return emu * dpi / EMUS_PER_INCH;
	}

	public static final float emusToPx(long emu, float dpi) {
		return emu * dpi / EMUS_PER_INCH;
	}

	public static final int pointToEmus(int pt) {
		return pt * EMUS_PER_PT;
	}

	/**
	 * Divides by PT_PER_INCH (7200), so an input of 7200 at 96 dpi yields 96 px.
	 */
	public static final float pointToPx(int pt, float dpi) {
		return pt * dpi / PT_PER_INCH;
	}

	/**
	 * The cast truncates toward zero: 1.5 px at 96 ppi is 14287.5, which becomes 14287.
	 */
	public static final int pxToEmus(float px, float ppi) {
		return (int) (px * EMUS_PER_INCH / ppi);
	}

	public static final int pxToPoint(float px, float ppi) {
		return (int) (px * PT_PER_INCH / ppi);
	}

	/**
	 * Out-of-range values are logged and clamped, and 0.5 gives 127 after truncation. NaN fails
	 * both comparisons and casts to 0.
	 */
	public static final int alpha(float alpha) {

		if (alpha < 0) {
			DebugConfig.w("Alpha value : " + alpha);
			alpha = 0;
		} else if (alpha > 1) {
			DebugConfig.w("Alpha value : " + alpha);
			alpha = 1;
		}
		return (int) (alpha * 255);
	}

	private Units() {
		super();
	}
}
