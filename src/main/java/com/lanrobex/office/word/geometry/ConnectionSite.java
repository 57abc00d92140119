package com.lanrobex.office.word.geometry;

/**
 * A point where connectors attach, with the connection angle in 60000ths of a degree.
 */
public class ConnectionSite {

	/**
	 * 5400000 is 90 degrees.
	 */
	private final double ang;
	private final double x, y;

	public ConnectionSite(double ang, double x, double y) {
		this.ang = ang;
		this.x = x;
		this.y = y;
	}

	@Override
	public String toString() {
		return "ConnectionSite [ang=" + ang + ", x=" + x + ", y=" + y + "]";
	}
}
