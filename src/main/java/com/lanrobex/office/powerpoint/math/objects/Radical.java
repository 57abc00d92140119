/*
 * Holds a degree operand and a main argument under one operator. Only the degree-hiding flag is
 * read from the operator's properties.
 */
package com.lanrobex.office.powerpoint.math.objects;

import com.lanrobex.office.powerpoint.math.MathElem;
import com.lanrobex.office.powerpoint.math.MathOperand;
import com.lanrobex.office.powerpoint.math.MathOperator;
import com.lanrobex.office.powerpoint.properties.BooleanProperty;
import com.lanrobex.office.powerpoint.properties.Property;

public class Radical extends MathElem {
	private MathOperator optr;
	private MathOperand deg;
	private MathOperand arg;

	public Radical() {

	}

	/**
	 * The degree comes before the argument in this constructor, so swapping the two still
	 * compiles.
	 */
	public Radical(MathOperator optr, MathOperand deg, MathOperand arg) {
		this.optr = optr;
		this.deg = deg;
		this.arg = arg;
	}

	public MathOperator getOptr() {
		return optr;
	}

	public void setOptr(MathOperator optr) {
		this.optr = optr;
	}

	/**
	 * Defaults to BooleanProperty.FALSE when "degHide" is absent, so the degree counts as visible.
	 * It needs optr to be non-null.
	 */
	public BooleanProperty HideDegree() {
		Property p = getProperty(optr.getOptrs(), "degHide");
		return p != null ? (BooleanProperty) p : BooleanProperty.FALSE;
	}

	public MathOperand getDeg() {
		return deg;
	}

	public void setDeg(MathOperand deg) {
		this.deg = deg;
	}

	public MathOperand getArg() {
		return arg;
	}

	public void setArg(MathOperand arg) {
		this.arg = arg;
	}
}
