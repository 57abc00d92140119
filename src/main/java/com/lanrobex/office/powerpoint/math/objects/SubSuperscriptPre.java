/*
 * Holds the same fields as SubSuperscript (operator, sub, sup and arg), but reads no properties
 * from its operator. It only stores and returns references.
 */
package com.lanrobex.office.powerpoint.math.objects;

import com.lanrobex.office.powerpoint.math.MathElem;
import com.lanrobex.office.powerpoint.math.MathOperand;
import com.lanrobex.office.powerpoint.math.MathOperator;

public class SubSuperscriptPre extends MathElem {
	private MathOperator optr;
	private MathOperand sub;
	private MathOperand sup;
	private MathOperand arg;

	public SubSuperscriptPre() {

	}

	/**
	 * Constructor order is sub, sup, then arg, unlike SubSuperscript, which takes the base first.
	 * Callers porting between the two must reorder the arguments.
	 */
	public SubSuperscriptPre(MathOperator optr, MathOperand sub, MathOperand sup, MathOperand arg) {
		this.optr = optr;
		this.sub = sub;
		this.sup = sup;
		this.arg = arg;
	}

	public MathOperator getOptr() {
		return optr;
	}

	public void setOptr(MathOperator optr) {
		this.optr = optr;
	}

	public MathOperand getSub() {
		return sub;
	}

	public void setSub(MathOperand sub) {
		this.sub = sub;
	}

	public MathOperand getSup() {
		return sup;
	}

	public void setSup(MathOperand sup) {
		this.sup = sup;
	}

	public MathOperand getArg() {
		return arg;
	}

	public void setArg(MathOperand arg) {
		this.arg = arg;
	}

}
