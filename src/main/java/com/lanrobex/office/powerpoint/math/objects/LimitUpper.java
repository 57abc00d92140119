/*
 * Holds the same three fields as LimitLower (an operator, an argument operand and a limit
 * operand), with the same plain accessors. Only the type name tells the two apart. Unlike Matrix
 * or Nary, it reads no properties from its operator.
 */
package com.lanrobex.office.powerpoint.math.objects;

import com.lanrobex.office.powerpoint.math.MathElem;
import com.lanrobex.office.powerpoint.math.MathOperand;
import com.lanrobex.office.powerpoint.math.MathOperator;

public class LimitUpper extends MathElem {
	private MathOperator optr;
	private MathOperand arg;
	private MathOperand lim;

	public LimitUpper() {

	}

	/**
	 * Argument order is operator, arg, lim, the same as LimitLower, so the two constructors can be
	 * called the same way.
	 */
	public LimitUpper(MathOperator optr, MathOperand arg, MathOperand lim) {
		this.optr = optr;
		this.arg = arg;
		this.lim = lim;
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

	public MathOperand getLim() {
		return lim;
	}

	public void setLim(MathOperand lim) {
		this.lim = lim;
	}

}
