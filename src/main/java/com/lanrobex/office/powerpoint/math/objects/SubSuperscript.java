/*
 * Base operand with both a subscript and a superscript under one operator. AlignScripts is the
 * only value derived from the operator's properties.
 */
package com.lanrobex.office.powerpoint.math.objects;

import com.lanrobex.office.powerpoint.math.MathElem;
import com.lanrobex.office.powerpoint.math.MathOperand;
import com.lanrobex.office.powerpoint.math.MathOperator;
import com.lanrobex.office.powerpoint.properties.BooleanProperty;
import com.lanrobex.office.powerpoint.properties.Property;

public class SubSuperscript extends MathElem {
	private MathOperator optr;
	private MathOperand arg;// base
	private MathOperand sub;
	private MathOperand sup;

	public SubSuperscript() {

	}

	/**
	 * Order is base, then sub, then sup, which differs from SubSuperscriptPre, where the base
	 * comes last.
	 */
	public SubSuperscript(MathOperator optr, MathOperand arg, MathOperand sub, MathOperand sup) {
		this.optr = optr;
		this.arg = arg;
		this.sub = sub;
		this.sup = sup;
	}

	public MathOperator getOptr() {
		return optr;
	}

	public void setOptr(MathOperator optr) {
		this.optr = optr;
	}

	/**
	 * Returns BooleanProperty.FALSE unless the operator holds "alnScr". It throws
	 * NullPointerException if optr was never set.
	 */
	public BooleanProperty AlignScripts() {
		Property p = getProperty(optr.getOptrs(), "alnScr");
		return p != null ? (BooleanProperty) p : BooleanProperty.FALSE;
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

	public MathOperand getSup() {
		return sup;
	}

	public void setSup(MathOperand sup) {
		this.sup = sup;
	}

}
