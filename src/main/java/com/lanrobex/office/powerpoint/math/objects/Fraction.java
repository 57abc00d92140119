/*
 * Models a fraction as two MathOperand parts, num and den, with its options in a MathOperator map.
 * FractionType reads the "type" key and falls back to FractionType.bar when the lookup gives null.
 */
package com.lanrobex.office.powerpoint.math.objects;

import com.lanrobex.office.powerpoint.math.MathElem;
import com.lanrobex.office.powerpoint.math.MathOperand;
import com.lanrobex.office.powerpoint.math.MathOperator;
import com.lanrobex.office.powerpoint.math.objects.ext.FractionType;
import com.lanrobex.office.powerpoint.properties.EnumProperty;
import com.lanrobex.office.powerpoint.properties.Property;

public class Fraction extends MathElem {
	private MathOperator optr;
	private MathOperand num;
	private MathOperand den;

	public Fraction() {
	}

	public Fraction(MathOperator optr, MathOperand num, MathOperand den) {
		super();
		this.optr = optr;
		this.num = num;
		this.den = den;
	}

	public MathOperator getOptr() {
		return optr;
	}

	public void setOptr(MathOperator optr) {
		this.optr = optr;
	}

	/**
	 * Example: with no "type" entry the result is EnumProperty.create(FractionType.bar); a stored
	 * entry is returned as is. optr must be set first, and a non-enum value under "type" fails the
	 * cast.
	 */
	public EnumProperty FractionType() {
		Property prop = getProperty(optr.getOptrs(), "type");
		return prop != null ? (EnumProperty) prop : EnumProperty
				.create(FractionType.bar);
	}

	public MathOperand getNum() {
		return num;
	}

	public void setNum(MathOperand num) {
		this.num = num;
	}

	public MathOperand getDen() {
		return den;
	}

	public void setDen(MathOperand den) {
		this.den = den;
	}
}
