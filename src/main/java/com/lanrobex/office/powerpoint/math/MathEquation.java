package com.lanrobex.office.powerpoint.math;

import java.util.ArrayList;
import java.util.List;

/**
 * The equations of a text shape, in document order.
 */
public class MathEquation {
	/**
	 * Kept in insertion order. getEquationList returns this list itself, so callers' changes show
	 * here.
	 */
	private final List<Equation> equationList = new ArrayList<Equation>();

	public void addEquation(Equation equation) {
		equationList.add(equation);
	}

	public List<Equation> getEquationList() {
		return equationList;
	}
}
