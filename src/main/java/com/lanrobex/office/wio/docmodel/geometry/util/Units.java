package com.lanrobex.office.wio.docmodel.geometry.util;

public final class Units {

	private Units() {
	}

	/** Converts an opacity fraction (0..1) to an 8-bit alpha value. */
	public static int alpha(float opacity) {
		// Rounds first, then clamps: 0.5 gives 128, 1.2 gives 255, and -0.1 gives 0.
		return Math.max(0, Math.min(255, Math.round(opacity * 255)));
	}
}
