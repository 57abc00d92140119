package com.lanrobex.office.word.geometry;

/**
 * An adjust handle moved along x and y: each axis has the adjust value it drives and its limits.
 */
public class XYAdjustHandle extends AdjustHandle {

	/**
	 * Each axis keeps its adjust reference and limits. All are 0 until set.
	 */
	private double refX, minX, maxX;
	private double refY, minY, maxY;

	public XYAdjustHandle(double x, double y) {
		super(x, y);
	}

	public void setRefX(double refX) {
		this.refX = refX;
	}

	public void setMinX(double minX) {
		this.minX = minX;
	}

	public void setMaxX(double maxX) {
		this.maxX = maxX;
	}

	public void setRefY(double refY) {
		this.refY = refY;
	}

	public void setMinY(double minY) {
		this.minY = minY;
	}

	public void setMaxY(double maxY) {
		this.maxY = maxY;
	}
}
