package com.lanrobex.office.wio.docmodel.color;

/**
 * A colour as its red, green and blue components (0..255).
 */
public class RGB {

	/**
	 * Nothing here checks or clamps the components to 0..255.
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
