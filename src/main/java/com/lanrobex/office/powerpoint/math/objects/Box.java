/*
 * Models a box around one MathOperand whose options live in a MathOperator map. Four flag
 * accessors read the keys "opEmu", "noBreak", "diff" and "aln" and fall back to
 * BooleanProperty.FALSE. Break reads "brk" with no fallback at all.
 */
package com.lanrobex.office.powerpoint.math.objects;

import com.lanrobex.office.powerpoint.math.MathElem;
import com.lanrobex.office.powerpoint.math.MathOperand;
import com.lanrobex.office.powerpoint.math.MathOperator;
import com.lanrobex.office.powerpoint.properties.BooleanProperty;
import com.lanrobex.office.powerpoint.properties.IntProperty;
import com.lanrobex.office.powerpoint.properties.Property;

public class Box extends MathElem {
	private MathOperator optr;
	private MathOperand arg;

	public Box() {
	}

	public Box(MathOperator optr, MathOperand arg) {
		super();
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
	 * Each accessor calls optr.getOptrs(), so optr must be set before any of them; the no-argument
	 * constructor leaves it null.
	 */
	public BooleanProperty OptrEmulator() {
		Property prop = getProperty(optr.getOptrs(), "opEmu");
		return prop != null ? (BooleanProperty) prop : BooleanProperty.FALSE;
	}

	public BooleanProperty NoBreak() {
		Property prop = getProperty(optr.getOptrs(), "noBreak");
		return prop != null ? (BooleanProperty) prop : BooleanProperty.FALSE;
	}

	public BooleanProperty Differential() {
		Property prop = getProperty(optr.getOptrs(), "diff");
		return prop != null ? (BooleanProperty) prop : BooleanProperty.FALSE;
	}

	public BooleanProperty Alignment() {
		Property prop = getProperty(optr.getOptrs(), "aln");
		return prop != null ? (BooleanProperty) prop : BooleanProperty.FALSE;
	}

	/**
	 * Unlike the flag accessors, this returns null when "brk" is absent, so callers must check the
	 * result before using it; a stored value that is not an IntProperty throws ClassCastException.
	 */
	public IntProperty Break() {
		return (IntProperty) getProperty(optr.getOptrs(), "brk");
	}

	public MathOperand getArg() {
		return arg;
	}

	public void setArg(MathOperand arg) {
		this.arg = arg;
	}
}
