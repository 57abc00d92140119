/*
 * Pairs a single plain String value with its SpanProperties formatting. Both fields stay null
 * after the no-argument constructor until their setters are called.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.properties.SpanProperties;

public class MathString {
	private String strVal;
	private SpanProperties spanProp;
	
	public MathString() {
	}
	
	public MathString(String strVal, SpanProperties spanProp) {
		super();
		this.strVal = strVal;
		this.spanProp = spanProp;
	}

	public String getStrVal() {
		return strVal;
	}
	
	public void setStrVal(String strVal) {
		this.strVal = strVal;
	}
	
	public SpanProperties getSpanProp() {
		return spanProp;
	}
	
	public void setSpanProp(SpanProperties spanProp) {
		this.spanProp = spanProp;
	}
	
}
