package com.lanrobex.office.powerpoint.color;

/**
 * A colour's red, green and blue channels, each 0-255.
 */
public class RGB {
	/**
	 * Public fields with no checks: values outside 0-255 are stored as given.
	 */
	public int red;
	public int green;
	public int blue;

	public RGB(int red, int green, int blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}
}
