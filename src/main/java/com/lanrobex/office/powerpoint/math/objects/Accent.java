/*
 * Models an accent as a MathOperator holding its options and one MathOperand as its argument.
 * Character looks up the "chr" key in the operator map and returns that entry, or a StringProperty
 * built from a fixed default string when the lookup gives null.
 */
package com.lanrobex.office.powerpoint.math.objects;

import com.lanrobex.office.powerpoint.math.MathElem;
import com.lanrobex.office.powerpoint.math.MathOperand;
import com.lanrobex.office.powerpoint.math.MathOperator;
import com.lanrobex.office.powerpoint.properties.Property;
import com.lanrobex.office.powerpoint.properties.StringProperty;

public class Accent extends MathElem {
	private MathOperator optr;
	private MathOperand arg;

	public Accent() {
	}

	public Accent(MathOperator optr, MathOperand arg) {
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
	 * Requires optr to be set, since the no-argument constructor leaves it null and getOptrs would
	 * then throw NullPointerException; a stored value of another Property type fails the cast.
	 */
	public StringProperty Character() {
		Property prop = getProperty(optr.getOptrs(), "chr");
		return prop != null ? (StringProperty) prop : StringProperty.create("\u0302");
	}
	
	public MathOperand getArg() {
		return arg;
	}

	public void setArg(MathOperand arg) {
		this.arg = arg;
	}
	
}
