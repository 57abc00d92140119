package com.lanrobex.office.word.geometry;

/**
 * Draws a straight line from the current point to x, y.
 */
public class LineToCommand extends Command {

	/**
	 * Plain numbers already resolved from guide names by FormulaGeometry.getPaths.
	 */
	private double x, y;

	public LineToCommand(double x, double y) {
		this.x = x;
		this.y = y;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	@Override
	public String toString() {
		return "LineToCommand [x=" + x + ", y=" + y + "]";
	}
}
