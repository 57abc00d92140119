/*
 * Models a bordered box around one MathOperand, with its options stored in a MathOperator property
 * map. Each of the eight flag accessors reads one key and returns the stored BooleanProperty, or
 * the shared BooleanProperty.FALSE when the lookup gives null. An empty map therefore makes all
 * eight report FALSE.
 */
package com.lanrobex.office.powerpoint.math.objects;

import com.lanrobex.office.powerpoint.math.MathElem;
import com.lanrobex.office.powerpoint.math.MathOperand;
import com.lanrobex.office.powerpoint.math.MathOperator;
import com.lanrobex.office.powerpoint.properties.BooleanProperty;
import com.lanrobex.office.powerpoint.properties.Property;

public class BorderBox extends MathElem {
	private MathOperator optr;
	private MathOperand arg;

	public BorderBox() {
	}

	public BorderBox(MathOperator optr, MathOperand arg) {
		super();
		this.optr = optr;
		this.arg = arg;
	}

	public MathOperator getOptr() {
		return optr;
	}

	/**
	 * Every flag accessor follows this pattern. Each one dereferences optr, so optr must be set
	 * first, and casts the stored value, so a non-boolean Property under the key throws
	 * ClassCastException.
	 */
	public BooleanProperty HideTopEdge() {
		Property prop = getProperty(optr.getOptrs(), "hideTop");
		// Example: a map holding an entry for "hideTop" returns that same object; an empty map
		// returns the BooleanProperty.FALSE constant itself.
		return prop != null ? (BooleanProperty) prop : BooleanProperty.FALSE;
	}

	public BooleanProperty HideBottomEdge() {
		Property prop = getProperty(optr.getOptrs(), "hideBot");
		return prop != null ? (BooleanProperty) prop : BooleanProperty.FALSE;
	}

	public BooleanProperty HideLeftEdge() {
		Property prop = getProperty(optr.getOptrs(), "hideLeft");
		return prop != null ? (BooleanProperty) prop : BooleanProperty.FALSE;
	}

	public BooleanProperty HideRightEdge() {
		Property prop = getProperty(optr.getOptrs(), "hideRight");
		return prop != null ? (BooleanProperty) prop : BooleanProperty.FALSE;
	}

	/**
	 * The strike accessors read the keys strikeH, strikeV, strikeBLTR and strikeTLBR, using the
	 * same FALSE fallback as the edge flags.
	 */
	public BooleanProperty StrikeHorz() {
		Property prop = getProperty(optr.getOptrs(), "strikeH");
		return prop != null ? (BooleanProperty) prop : BooleanProperty.FALSE;
	}

	public BooleanProperty StrikeVert() {
		Property prop = getProperty(optr.getOptrs(), "strikeV");
		return prop != null ? (BooleanProperty) prop : BooleanProperty.FALSE;
	}

	public BooleanProperty StrikeBLTR() {
		Property prop = getProperty(optr.getOptrs(), "strikeBLTR");
		return prop != null ? (BooleanProperty) prop : BooleanProperty.FALSE;
	}

	public BooleanProperty StrikeTLBR() {
		Property prop = getProperty(optr.getOptrs(), "strikeTLBR");
		return prop != null ? (BooleanProperty) prop : BooleanProperty.FALSE;
	}

	public void setOptr(MathOperator optr) {
		this.optr = optr;
	}

	public MathOperand getArg() {
		return arg;
	}

	public void setArg(MathOperand arg) {
		this.arg = arg;
	}

}
