/*
 * Extends an adjust handle at (x, y) with optional polar limits: a reference, a lower and an upper
 * bound for both the radius and the angle, each set on its own.
 */
package com.lanrobex.office.word.geometry;

public class PolarAdjustHandle extends AdjustHandle {

	/**
	 * Boxed Double, so each limit stays null until its setter is called.
	 */
	private Double refRadial;
	private Double minRadial;
	private Double maxRadial;
	private Double refAngle;
	private Double minAngle;
	private Double maxAngle;

	public PolarAdjustHandle(double x, double y) {
		super(x, y);
	}

	public void setRefRadial(Double refRadial) {
		this.refRadial = refRadial;
	}

	public void setMinRadial(Double minRadial) {
		this.minRadial = minRadial;
	}

	public void setMaxRadial(Double maxRadial) {
		this.maxRadial = maxRadial;
	}

	public void setRefAngle(Double refAngle) {
		this.refAngle = refAngle;
	}

	public void setMinAngle(Double minAngle) {
		this.minAngle = minAngle;
	}

	public void setMaxAngle(Double maxAngle) {
		this.maxAngle = maxAngle;
	}
}
