/*
 * Holds a base operand (arg) and a single sub operand under an operator. It has only plain
 * accessors and no property lookups or defaults.
 */
package com.lanrobex.office.powerpoint.math.objects;

import com.lanrobex.office.powerpoint.math.MathElem;
import com.lanrobex.office.powerpoint.math.MathOperand;
import com.lanrobex.office.powerpoint.math.MathOperator;

public class Subscript extends MathElem {
	private MathOperator optr;
	private MathOperand arg;// base
	private MathOperand sub;

	public Subscript() {

	}

	/**
	 * Takes the base before the subscript. Fields are stored as given, and null is accepted.
	 */
	public Subscript(MathOperator optr, MathOperand arg, MathOperand sub) {
		this.optr = optr;
		this.arg = arg;
		this.sub = sub;
	}

	public MathOperator getOptr() {
		return optr;
	}

	public void setOptr(MathOperator optr) {
		this.optr = optr;
	}

	public MathOperand getArg() {
		return arg;
	}

	public void setArg(MathOperand arg) {
		this.arg = arg;
	}

	public MathOperand getSub() {
		return sub;
	}

	public void setSub(MathOperand sub) {
		this.sub = sub;
	}

}
