/*
 * Expression node that resolves a named value from the guide map each time it is computed.
 */
package com.lanrobex.office.powerpoint.geometry.freeform;

import java.util.Map;

import com.google.common.base.Preconditions;

public class VariableExpression extends FunctionExpression {

	private String name;
	
	public VariableExpression(String name) {
		this.name = name;
	}
	
	@Override
	public double compute(Map<String, Double> guides) {
		// A name absent from the map, or mapped to null, throws NullPointerException with the
		// message "No such value : " plus the name; a null map also throws.
		return Preconditions.checkNotNull(guides.get(name), "No such value : %s", name).doubleValue();
	}
	
	public String toString(){
		return String.valueOf(name);
	}
}
