/*
 * Integer trace value whose nagativeValue negates it in place; for Integer.MIN_VALUE the negation
 * overflows and leaves the value unchanged.
 */
package com.lanrobex.office.powerpoint.ink.trace;

public class TraceHexValue extends TraceValue<Integer> {

	private static final long serialVersionUID = -2196654233714366263L;
	
	private int value;

	public TraceHexValue(int value) {
		this.value = value;
	}
	
	public Integer getValue() {
		return value;
	}
	
	public void nagativeValue() {
		value = -value;
	}
}
