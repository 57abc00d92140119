/*
 * Models a grouping character set against one MathOperand, with its options in a MathOperator map.
 * Character has a fixed fallback, while Position and VerticalJc return null when their key is
 * missing, so callers must handle absent values for those two.
 */
package com.lanrobex.office.powerpoint.math.objects;

import com.lanrobex.office.powerpoint.math.MathElem;
import com.lanrobex.office.powerpoint.math.MathOperand;
import com.lanrobex.office.powerpoint.math.MathOperator;
import com.lanrobex.office.powerpoint.properties.EnumProperty;
import com.lanrobex.office.powerpoint.properties.Property;
import com.lanrobex.office.powerpoint.properties.StringProperty;

public class GroupCharacter extends MathElem {
	private MathOperator optr;
	private MathOperand arg;

	public GroupCharacter() {
	}

	public GroupCharacter(MathOperator optr, MathOperand arg) {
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
	 * Falls back to U+23DF (bottom curly bracket) when "chr" is absent.
	 */
	public StringProperty Character() {
		Property prop = getProperty(optr.getOptrs(), "chr");
		return prop != null ? (StringProperty) prop : StringProperty.create("\u23DF");
	}

	/**
	 * The ternary gives null whenever the "pos" lookup does, so unlike Bar.Position there is no
	 * default here; optr must be set before the call.
	 */
	public EnumProperty Position() {
		Property prop = getProperty(optr.getOptrs(), "pos");
		return prop != null ? (EnumProperty) prop : null;
	}

	/**
	 * Reads the "vertJc" key; a value of another Property type throws ClassCastException.
	 */
	public EnumProperty VerticalJc() {
		Property prop = getProperty(optr.getOptrs(), "vertJc");
		return prop != null ? (EnumProperty) prop : null;
	}

	public MathOperand getArg() {
		return arg;
	}

	public void setArg(MathOperand arg) {
		this.arg = arg;
	}

}
