/*
 * Path command holding the six values of an arc step: xR, yR, wR, hR, stAng and swAng. They are
 * set once in the constructor and read afterwards only through the getters and toString.
 */
package com.lanrobex.office.word.geometry;

public class RectArcToCommand extends Command {

	private double xR;
	private double yR;
	private double wR;
	private double hR;
	private double stAng;
	private double swAng;

	public RectArcToCommand(double xR, double yR, double wR, double hR, double stAng,
			double swAng) {
		this.xR = xR;
		this.yR = yR;
		this.wR = wR;
		this.hR = hR;
		this.stAng = stAng;
		this.swAng = swAng;
	}

	public double getxR() {
		return xR;
	}

	public double getyR() {
		return yR;
	}

	public double getwR() {
		return wR;
	}

	public double gethR() {
		return hR;
	}

	public double getStAng() {
		return stAng;
	}

	public double getSwAng() {
		return swAng;
	}

	@Override
	public String toString() {
		// Prints all six fields, for debugging output.
		return "RectArcToCommand [xR=" + xR + ", yR=" + yR + ", wR=" + wR + ", hR=" + hR
				+ ", stAng=" + stAng + ", swAng=" + swAng + "]";
	}
}
