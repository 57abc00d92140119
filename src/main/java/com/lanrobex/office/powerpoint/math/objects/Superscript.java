/*
 * Holds a base operand (arg) and a single sup operand under an operator. It has no property
 * lookups, so the operator is only stored and returned.
 */
package com.lanrobex.office.powerpoint.math.objects;

import com.lanrobex.office.powerpoint.math.MathElem;
import com.lanrobex.office.powerpoint.math.MathOperand;
import com.lanrobex.office.powerpoint.math.MathOperator;

public class Superscript extends MathElem {
	private MathOperator optr;
	private MathOperand arg;// base
	private MathOperand sup;

	public Superscript() {

	}

	/**
	 * Takes the base before the superscript, matching Subscript. All fields accept null.
	 */
	public Superscript(MathOperator optr, MathOperand arg, MathOperand sup) {
		this.optr = optr;
		this.arg = arg;
		this.sup = sup;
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

	public MathOperand getSup() {
		return sup;
	}

	public void setSup(MathOperand sup) {
		this.sup = sup;
	}
}
