package com.lanrobex.office.powerpoint.color;

/**
 * A colour as hue (degrees, 0-360), saturation and lightness (both 0-255), the scales ColorUtils
 * converts on.
 */
public class HSL {
	/**
	 * Hue in degrees; the filters wrap it with % 360.
	 */
	private float h;
	/**
	 * Saturation and lightness run 0-255, not 0-1.
	 */
	private float s;
	private float l;

	public HSL(float h, float s, float l) {
		this.h = h;
		this.s = s;
		this.l = l;
	}

	public float getH() {
		return h;
	}

	public void setH(float h) {
		this.h = h;
	}

	public float getS() {
		return s;
	}

	public void setS(float s) {
		this.s = s;
	}

	public float getL() {
		return l;
	}

	public void setL(float l) {
		this.l = l;
	}
}
