/*
 * Bundles one argument of a math object: the EquationElem content, its SpanProperties formatting
 * and an argSz value. The objects classes keep these as their operands. All fields stay null after
 * the no-argument constructor.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.properties.IntProperty;
import com.lanrobex.office.powerpoint.properties.SpanProperties;

public class MathOperand {
	private EquationElem equationElem;
	private SpanProperties spanProp;
	private IntProperty argSz;

	public MathOperand() {
	}
	
	public MathOperand(EquationElem equationElem, SpanProperties spanProp,
			IntProperty argSz) {
		super();
		this.equationElem = equationElem;
		this.spanProp = spanProp;
		this.argSz = argSz;
	}

	public SpanProperties getSpanProp() {
		return spanProp;
	}

	public void setSpanProp(SpanProperties spanProp) {
		this.spanProp = spanProp;
	}
	
	public EquationElem getEquationElem() {
		return equationElem;
	}

	public void setEquationElem(EquationElem equationElem) {
		this.equationElem = equationElem;
	}

	/**
	 * ArgumentSize is overloaded as getter and setter instead of using get/set names; the value is
	 * only stored and returned here.
	 */
	public IntProperty ArgumentSize() {
		return argSz;
	}

	public void ArgumentSize(IntProperty argSz) {
		this.argSz = argSz;
	}
}
