/*
 * Holds a fixed width and height pair of ints with no setters. toString renders this as, for
 * example, SIZE(100, 50).
 */
package com.lanrobex.office.wio.docmodel.properties;

public class SizeProperty extends Property {
	private static final long serialVersionUID = 5949657821808657852L;
	private int width;
	private int height;

	public SizeProperty(int w, int h) {
		this.width = w;
		this.height = h;
	}
	
	public int getWidth() {
		return this.width;
	}
	public int getHeight() {
		return this.height;
	}

	@Override
	public boolean equals(Property rhs) {
		if (rhs instanceof SizeProperty) {
			SizeProperty rhs2 = (SizeProperty)rhs;
			// Both fields must match and the order matters, so SIZE(3, 4) is not equal to SIZE(4,
			// 3). Any other Property type compares unequal.
			return this.width == rhs2.width && this.height == rhs2.height;
		}
		return false;
	}
	
	@Override
	public String toString() {
		return "SIZE(" + width + ", " + height + ")";
	}

}
