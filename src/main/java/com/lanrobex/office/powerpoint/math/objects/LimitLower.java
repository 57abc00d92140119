/*
 * Plain holder that pairs a MathOperator with two MathOperand values, arg and lim. It only stores
 * and returns references: nothing is validated or computed, so after the no-argument constructor
 * every field is null until a setter fills it.
 */
package com.lanrobex.office.powerpoint.math.objects;

import com.lanrobex.office.powerpoint.math.MathElem;
import com.lanrobex.office.powerpoint.math.MathOperand;
import com.lanrobex.office.powerpoint.math.MathOperator;

public class LimitLower extends MathElem {
	private MathOperator optr;
	private MathOperand arg;
	private MathOperand lim;

	public LimitLower() {

	}

	/**
	 * Keeps the three references exactly as passed. Both operands share the type MathOperand, so
	 * swapping arg and lim at a call site still compiles, and nothing here would catch it.
	 */
	public LimitLower(MathOperator optr, MathOperand arg, MathOperand lim) {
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
