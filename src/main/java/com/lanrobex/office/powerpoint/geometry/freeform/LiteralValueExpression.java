/*
 * Expression node for a constant number: compute ignores the guide map and returns the stored
 * value, so 2.5 stays 2.5.
 */
package com.lanrobex.office.powerpoint.geometry.freeform;

import java.util.Map;

public class LiteralValueExpression extends FunctionExpression {

	private double val;
	
	public LiteralValueExpression(double val) {
		this.val = val;
	}
	
	@Override
	public double compute(Map<String, Double> guides) {
		return val;
	}
	
	public String toString() {
		return String.valueOf(val);
	}

}
