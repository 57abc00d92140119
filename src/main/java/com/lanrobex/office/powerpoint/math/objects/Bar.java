/*
 * Models a bar on one MathOperand, with its options stored in a MathOperator map. Position reads
 * the "pos" key and falls back to an EnumProperty of TopBot.bot.
 */
package com.lanrobex.office.powerpoint.math.objects;

import com.lanrobex.office.powerpoint.math.MathElem;
import com.lanrobex.office.powerpoint.math.MathOperand;
import com.lanrobex.office.powerpoint.math.MathOperator;
import com.lanrobex.office.powerpoint.math.objects.ext.TopBot;
import com.lanrobex.office.powerpoint.properties.EnumProperty;
import com.lanrobex.office.powerpoint.properties.Property;

public class Bar extends MathElem {
	private MathOperator optr;
	private MathOperand arg;

	public Bar() {
	}

	public Bar(MathOperator optr, MathOperand arg) {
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
	 * Example: a map with no "pos" entry gives EnumProperty.create(TopBot.bot), while a stored
	 * entry is returned as is. optr must be non-null, and a non-enum value under "pos" throws
	 * ClassCastException.
	 */
	public EnumProperty Position() {
		Property prop = getProperty(optr.getOptrs(), "pos");
		return prop != null ? (EnumProperty) prop : EnumProperty
				.create(TopBot.bot); // default: bot
	}

	public MathOperand getArg() {
		return arg;
	}

	public void setArg(MathOperand arg) {
		this.arg = arg;
	}

}
