/*
 * Holds the point a move-to command jumps to, readable through its getters and toString.
 */
package com.lanrobex.office.word.geometry;

/**
 * Starts a new sub-path at x, y.
 */
public class MoveToCommand extends Command {

	private double x, y;

	public MoveToCommand(double x, double y) {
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
		return "MoveToCommand [x=" + x + ", y=" + y + "]";
	}
}
