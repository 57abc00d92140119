/*
 * Path command for an elliptical arc from the current point, holding width and height radii plus
 * start and sweep angles; GeometryCompat builds these with angles in 60000ths of a degree.
 */
package com.lanrobex.office.word.geometry;

public class ArcToCommand extends Command {

	private double wR, hR, stAng, swAng;

	public ArcToCommand(double wR, double hR, double stAng, double swAng) {
		super();
		this.wR = wR;
		this.hR = hR;
		this.stAng = stAng;
		this.swAng = swAng;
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
		return "ArcToCommand [wR=" + wR + ", hR=" + hR + ", stAng=" + stAng
				+ ", swAng=" + swAng + "]";
	}

}
