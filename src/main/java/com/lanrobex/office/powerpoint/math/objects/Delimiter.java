/*
 * Models a delimiter that wraps an ordered list of MathOperand arguments, with its characters and
 * options held in a MathOperator map. The character accessors fall back to "(", "|" and ")" for
 * the keys begChr, sepChr and endChr. NaryGrow falls back to BooleanProperty.FALSE, and
 * ShapeDelimiters falls back to ShapeDelimiters.centered.
 */
package com.lanrobex.office.powerpoint.math.objects;

import com.lanrobex.office.powerpoint.math.MathElem;
import com.lanrobex.office.powerpoint.math.MathOperand;
import com.lanrobex.office.powerpoint.math.MathOperator;
import com.lanrobex.office.powerpoint.math.objects.ext.ShapeDelimiters;
import com.lanrobex.office.powerpoint.properties.BooleanProperty;
import com.lanrobex.office.powerpoint.properties.EnumProperty;
import com.lanrobex.office.powerpoint.properties.Property;
import com.lanrobex.office.powerpoint.properties.StringProperty;

import java.util.ArrayList;
import java.util.List;

public class Delimiter extends MathElem {
	private MathOperator optr;
	/**
	 * The no-argument constructor starts with an empty list that addArg appends to in call order;
	 * the list-taking constructor and setArgs replace it by reference.
	 */
	private List<MathOperand> args = new ArrayList<MathOperand>();

	public Delimiter() {
	}

	public Delimiter(MathOperator optr, List<MathOperand> args) {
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
	 * Example: with no begChr entry the result is StringProperty.create("("), and with one, that
	 * stored object is returned. optr must be non-null, and a non-string value fails the cast.
	 */
	public StringProperty BeginCharacter() {
		Property prop = getProperty(optr.getOptrs(), "begChr");
		return prop != null ? (StringProperty) prop : StringProperty
				.create("(");
	}

	public StringProperty SeparatorCharacter() {
		Property prop = getProperty(optr.getOptrs(), "sepChr");
		return prop != null ? (StringProperty) prop : StringProperty
				.create("|");
	}

	public StringProperty EndCharacter() {
		Property prop = getProperty(optr.getOptrs(), "endChr");
		return prop != null ? (StringProperty) prop : StringProperty
				.create(")");
	}

	public BooleanProperty NaryGrow() {
		Property prop = getProperty(optr.getOptrs(), "grow");
		return prop != null ? (BooleanProperty) prop : BooleanProperty.FALSE;
	}

	/**
	 * Reads the "shp" key; the fallback is built from the local ShapeDelimiters enum, not from
	 * this method of the same name.
	 */
	public EnumProperty ShapeDelimiters() {
		Property prop = getProperty(optr.getOptrs(), "shp");
		return prop != null ? (EnumProperty) prop : EnumProperty
				.create(ShapeDelimiters.centered);
	}

	public List<MathOperand> getArgs() {
		return args;
	}

	public void setArgs(List<MathOperand> args) {
		this.args = args;
	}

	/**
	 * Throws NullPointerException if args was set to null through the constructor or setArgs.
	 */
	public void addArg(MathOperand arg) {
		args.add(arg);
	}
}
