/*
 * Boolean trace value; nagativeValue flips it in place, so calling it twice restores the original
 * value.
 */
package com.lanrobex.office.powerpoint.ink.trace;

public class TraceBoolValue extends TraceValue<Boolean> {
	
	private static final long serialVersionUID = 5252579371348646526L;
	
	private boolean value;

	public TraceBoolValue(boolean value) {
		this.value = value;
	}
	
	public Boolean getValue() {
		return value;
	}

	public void nagativeValue() {
		value = !value;
	}

}
