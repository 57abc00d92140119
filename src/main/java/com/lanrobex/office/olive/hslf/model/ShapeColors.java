/*
 * Splits ARGB ints into their channels and packs channels back, with alpha in the top byte.
 */
package com.lanrobex.office.olive.hslf.model;

/**
 * Channels of an ARGB colour int; make_color clamps each channel to 0..255.
 */
public class ShapeColors {

	public static int alpha(int color) {
		// The unsigned shift and the mask give 0..255 even when the alpha bit makes the int
		// negative.
		return (color >>> 24) & 0xff;
	}

	public static int red(int color) {
		return (color >> 16) & 0xff;
	}

	public static int green(int color) {
		return (color >> 8) & 0xff;
	}

	public static int blue(int color) {
		return color & 0xff;
	}

	public static int make_color(int r, int g, int b, int a) {
		// Out-of-range channels are clamped first: r 300 becomes 255 and a -5 becomes 0.
		return (clamp(a) << 24) | (clamp(r) << 16) | (clamp(g) << 8) | clamp(b);
	}

	private static int clamp(int v) {
		return v < 0 ? 0 : (v > 255 ? 255 : v);
	}
}
