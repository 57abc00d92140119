/*
 * Wraps a fixed number that computes to itself regardless of the variable map.
 */
package com.lanrobex.office.word.geometry.freeform;

import java.util.Map;

public class LiteralValueExpression extends FunctionExpression{

	public LiteralValueExpression(double val) {
		super();
		this.val = val;
	}

	private double val;

	@Override
	public double compute(Map<String, Double> variables) {
		return val;
	}

	/**
	 * String.valueOf prints doubles with a decimal point, so 3 becomes "3.0".
	 */
	@Override
	public String toString() {
		return String.valueOf(val);
	}

	@Override
	public LiteralValueExpression clone() throws CloneNotSupportedException {
		return new LiteralValueExpression(this.val);
	}
}
