/*
 * Operator element with three operands: sub, sup and the main arg. Its accessors read the
 * operator's properties through getProperty, each with its own default. Every accessor
 * dereferences optr, so one must be set before calling them.
 */
package com.lanrobex.office.powerpoint.math.objects;

import com.lanrobex.office.powerpoint.math.MathElem;
import com.lanrobex.office.powerpoint.math.MathOperand;
import com.lanrobex.office.powerpoint.math.MathOperator;
import com.lanrobex.office.powerpoint.properties.BooleanProperty;
import com.lanrobex.office.powerpoint.properties.EnumProperty;
import com.lanrobex.office.powerpoint.properties.Property;
import com.lanrobex.office.powerpoint.properties.StringProperty;

public class Nary extends MathElem {
	private MathOperator optr;
	private MathOperand sub;
	private MathOperand sup;
	private MathOperand arg;

	public Nary() {

	}

	/**
	 * Constructor order is optr, sub, sup, arg: the main operand comes last, not first as in
	 * SubSuperscript.
	 */
	public Nary(MathOperator optr, MathOperand sub, MathOperand sup, MathOperand arg) {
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

	/**
	 * When "chr" is missing, returns a new StringProperty holding U+222B, the integral sign, as
	 * the default character.
	 */
	public StringProperty Character() {
		Property p = getProperty(optr.getOptrs(), "chr");
		return p != null ? (StringProperty) p : StringProperty.create("\u222B");
	}

	/**
	 * Alone among these accessors, this one returns null when the key is absent instead of a
	 * default, so callers must null-check it.
	 */
	public EnumProperty LimitLocation() {
		Property p = getProperty(optr.getOptrs(), "limLoc");
		return p != null ? (EnumProperty) p : null;
	}

	/**
	 * The three boolean accessors from here down default to BooleanProperty.FALSE, so growth and
	 * hiding stay off unless the operator sets them.
	 */
	public BooleanProperty NaryGrow() {
		Property p = getProperty(optr.getOptrs(), "grow");
		return p != null ? (BooleanProperty) p : BooleanProperty.FALSE;
	}

	public BooleanProperty HideSubscript() {
		Property p = getProperty(optr.getOptrs(), "subHide");
		return p != null ? (BooleanProperty) p : BooleanProperty.FALSE;
	}

	public BooleanProperty HideSuperscript() {
		Property p = getProperty(optr.getOptrs(), "supHide");
		return p != null ? (BooleanProperty) p : BooleanProperty.FALSE;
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
