/*
 * Models a matrix as a list of MatrixColumn column settings and a list of MatrixRow rows, plus an
 * operator whose property collection drives the layout accessors. Each accessor passes
 * optr.getOptrs() and a key to the inherited getProperty, then casts the result. All of them
 * dereference optr, so calling any of them before an operator is set throws NullPointerException.
 * A stored property of the wrong class under a key fails the cast with ClassCastException.
 */
package com.lanrobex.office.powerpoint.math.objects;

import com.lanrobex.office.powerpoint.math.MathElem;
import com.lanrobex.office.powerpoint.math.MathOperator;
import com.lanrobex.office.powerpoint.math.objects.ext.VerticalAlignment;
import com.lanrobex.office.powerpoint.properties.BooleanProperty;
import com.lanrobex.office.powerpoint.properties.EnumProperty;
import com.lanrobex.office.powerpoint.properties.IntProperty;
import com.lanrobex.office.powerpoint.properties.LongProperty;
import com.lanrobex.office.powerpoint.properties.Property;

import java.util.ArrayList;
import java.util.List;

public class Matrix extends MathElem {
	/**
	 * Starts as an empty list, so addMc works right after the no-argument constructor; the
	 * three-argument constructor or setMcs replaces it.
	 */
	private List<MatrixColumn> mcs = new ArrayList<MatrixColumn>();
	private List<MatrixRow> args = new ArrayList<>();
	private MathOperator optr;

	public Matrix() {
	}

	/**
	 * The lists are kept by reference, not copied: later addMc or addArg calls change the caller's
	 * lists. Passing null makes those add methods throw NullPointerException.
	 */
	public Matrix(MathOperator optr, List<MatrixColumn> mcs, List<MatrixRow> args) {
		this.optr = optr;
		this.mcs = mcs;
		this.args = args;
	}

	public MathOperator getOptr() {
		return optr;
	}

	public void setOptr(MathOperator optr) {
		this.optr = optr;
	}

	/**
	 * Falls back to a new EnumProperty for VerticalAlignment.center when getProperty yields null,
	 * so callers always get a value.
	 */
	public com.lanrobex.office.powerpoint.properties.EnumProperty BaseJc() {
		Property p = getProperty(optr.getOptrs(), "baseJc");

		return p != null ? (EnumProperty) p : EnumProperty.create(VerticalAlignment.center);
	}

	public BooleanProperty HidePlaceholders() {
		Property p = getProperty(optr.getOptrs(), "plcHide");
		return p != null ? (BooleanProperty) p : BooleanProperty.FALSE;
	}

	public IntProperty RowSpacingRule() {
		Property p = getProperty(optr.getOptrs(), "rSpRule");
		return p != null ? (IntProperty) p : IntProperty.ZERO;
	}

	public IntProperty ColumnGapRule() {
		Property p = getProperty(optr.getOptrs(), "cGpRule");
		return p != null ? (IntProperty) p : IntProperty.ZERO;
	}

	/**
	 * Unlike the accessors around it, there is no fallback: a null from getProperty is returned to
	 * the caller as null.
	 */
	public LongProperty RowSpacing() {
		return (LongProperty) getProperty(optr.getOptrs(), "rSp");
	}

	public LongProperty ColumnSpacing() {
		Property p = getProperty(optr.getOptrs(), "cSp");
		return p != null ? (LongProperty) p : LongProperty.ZERO;
	}

	/**
	 * Like RowSpacing, this has no default, so callers must handle a null result. ColumnSpacing,
	 * by contrast, falls back to LongProperty.ZERO.
	 */
	public LongProperty ColumnGap() {
		return (LongProperty) getProperty(optr.getOptrs(), "cGp");
	}

	public List<MatrixColumn> getMcs() {
		return mcs;
	}

	public void setMcs(List<MatrixColumn> mcs) {
		this.mcs = mcs;
	}

	/**
	 * Appends to whatever list is current, including one supplied through the constructor or
	 * setMcs.
	 */
	public void addMc(MatrixColumn mc) {
		mcs.add(mc);
	}

	public List<MatrixRow> getArgs() {
		return args;
	}

	public void setArgs(List<MatrixRow> args) {
		this.args = args;
	}

	public void addArg(MatrixRow arg) {
		args.add(arg);
	}

}
