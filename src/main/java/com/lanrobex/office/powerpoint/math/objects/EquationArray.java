/*
 * Models an equation array as an ordered list of MathOperand entries plus a MathOperator map of
 * options. BaseJc defaults to VerticalAlignment.center, MaxDistribution and ObjDistribution
 * default to BooleanProperty.FALSE, and RowSpacingRule defaults to an IntProperty of 0. RowSpacing
 * has no default.
 */
package com.lanrobex.office.powerpoint.math.objects;

import com.lanrobex.office.powerpoint.math.MathElem;
import com.lanrobex.office.powerpoint.math.MathOperand;
import com.lanrobex.office.powerpoint.math.MathOperator;
import com.lanrobex.office.powerpoint.math.objects.ext.VerticalAlignment;
import com.lanrobex.office.powerpoint.properties.BooleanProperty;
import com.lanrobex.office.powerpoint.properties.EnumProperty;
import com.lanrobex.office.powerpoint.properties.IntProperty;
import com.lanrobex.office.powerpoint.properties.LongProperty;
import com.lanrobex.office.powerpoint.properties.Property;

import java.util.ArrayList;
import java.util.List;

public class EquationArray extends MathElem {
	private MathOperator optr;
	private List<MathOperand> args = new ArrayList<MathOperand>();

	public EquationArray() {
	}

	public EquationArray(MathOperator optr, List<MathOperand> args) {
		super();
		this.optr = optr;
		this.args = args;
	}

	public MathOperator getOptr() {
		return optr;
	}

	public void setOptr(MathOperator optr) {
		this.optr = optr;
	}

	/**
	 * Every accessor calls optr.getOptrs(), so optr must be set first; the no-argument constructor
	 * leaves it null.
	 */
	public EnumProperty BaseJc() {
		Property prop = getProperty(optr.getOptrs(), "baseJc");
		return prop != null ? (EnumProperty) prop : EnumProperty
				.create(VerticalAlignment.center);
	}

	public BooleanProperty MaxDistribution() {
		Property prop = getProperty(optr.getOptrs(), "maxDist");
		return prop != null ? (BooleanProperty) prop : BooleanProperty.FALSE;
	}

	public BooleanProperty ObjDistribution() {
		Property prop = getProperty(optr.getOptrs(), "objDist");
		return prop != null ? (BooleanProperty) prop : BooleanProperty.FALSE;
	}

	/**
	 * Example: an empty map gives IntProperty.create(0); a stored IntProperty under "rSpRule" is
	 * returned unchanged.
	 */
	public IntProperty RowSpacingRule() {
		Property prop = getProperty(optr.getOptrs(), "rSpRule");
		return prop != null ? (IntProperty) prop : IntProperty.create(0);
	}

	/**
	 * Returns null when "rSp" is absent, so callers must check the result; a value of another
	 * Property type throws ClassCastException on the cast.
	 */
	public LongProperty RowSpacing() {
		return (LongProperty) getProperty(optr.getOptrs(), "rSp");
	}

	public List<MathOperand> getArgs() {
		return args;
	}

	public void setArgs(List<MathOperand> args) {
		this.args = args;
	}

	/**
	 * Appends to whichever list is current, in call order; it fails with NullPointerException if
	 * args was set to null.
	 */
	public void addArg(MathOperand arg) {
		args.add(arg);
	}

}
