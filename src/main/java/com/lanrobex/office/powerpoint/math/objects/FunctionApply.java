/*
 * Models a function application holding two MathOperand parts, fName and arg, plus a MathOperator
 * for options. No accessor here reads the operator map, so every member is a plain get/set pair,
 * and all three fields stay null after the no-argument constructor.
 */
package com.lanrobex.office.powerpoint.math.objects;

import com.lanrobex.office.powerpoint.math.MathElem;
import com.lanrobex.office.powerpoint.math.MathOperand;
import com.lanrobex.office.powerpoint.math.MathOperator;

public class FunctionApply extends MathElem {
	private MathOperator optr;
	private MathOperand fName;
	private MathOperand arg;

	public FunctionApply() {
	}

	public FunctionApply(MathOperator optr, MathOperand fName, MathOperand arg) {
		super();
		this.optr = optr;
		this.fName = fName;
		this.arg = arg;
	}

	public MathOperator getOptr() {
		return optr;
	}

	public void setOptr(MathOperator optr) {
		this.optr = optr;
	}

	public MathOperand getfName() {
		return fName;
	}

	public void setfName(MathOperand fName) {
		this.fName = fName;
	}

	public MathOperand getArg() {
		return arg;
	}

	public void setArg(MathOperand arg) {
		this.arg = arg;
	}

}
