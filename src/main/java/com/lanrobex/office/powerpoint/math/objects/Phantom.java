/*
 * Wraps one operand with an operator whose boolean properties control how the operand is shown.
 * Each accessor looks up a key in optr.getOptrs() and falls back to a fixed BooleanProperty.
 * Because optr is dereferenced, it must be set before any accessor is called.
 */
package com.lanrobex.office.powerpoint.math.objects;

import com.lanrobex.office.powerpoint.math.MathElem;
import com.lanrobex.office.powerpoint.math.MathOperand;
import com.lanrobex.office.powerpoint.math.MathOperator;
import com.lanrobex.office.powerpoint.properties.BooleanProperty;
import com.lanrobex.office.powerpoint.properties.Property;

public class Phantom extends MathElem {
	private MathOperator optr;
	private MathOperand arg;

	public Phantom() {

	}

	public Phantom(MathOperator optr, MathOperand arg) {
		this.optr = optr;
		this.arg = arg;
	}

	public MathOperator getOptr() {
		return optr;
	}

	public void setOptr(MathOperator optr) {
		this.optr = optr;
	}

	/**
	 * This is the only Phantom flag whose default is BooleanProperty.TRUE: without a "show" entry
	 * the operand counts as shown.
	 */
	public BooleanProperty Show() {
		Property p = getProperty(optr.getOptrs(), "show");
		return p != null ? (BooleanProperty) p : BooleanProperty.TRUE;
	}

	/**
	 * ZeroWidth, ZeroAscent, ZeroDescent and Transparent all default to FALSE when their key is
	 * absent. A non-boolean value under the key throws ClassCastException.
	 */
	public BooleanProperty ZeroWidth() {
		Property p = getProperty(optr.getOptrs(), "zeroWid");
		return p != null ? (BooleanProperty) p : BooleanProperty.FALSE;
	}

	public BooleanProperty ZeroAscent() {
		Property p = getProperty(optr.getOptrs(), "zeroAsc");
		return p != null ? (BooleanProperty) p : BooleanProperty.FALSE;
	}

	public BooleanProperty ZeroDescent() {
		Property p = getProperty(optr.getOptrs(), "zeroDesc");
		return p != null ? (BooleanProperty) p : BooleanProperty.FALSE;
	}

	public BooleanProperty Transparent() {
		Property p = getProperty(optr.getOptrs(), "transp");
		return p != null ? (BooleanProperty) p : BooleanProperty.FALSE;
	}

	public MathOperand getArg() {
		return arg;
	}

	public void setArg(MathOperand arg) {
		this.arg = arg;
	}

}
