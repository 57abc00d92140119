/*
 * Holds one part of an equation as an ordered list of MathElem items, appended in call order by
 * addMathElem or replaced wholesale by reference through the constructor or setter.
 */
package com.lanrobex.office.powerpoint.math;

import java.util.ArrayList;
import java.util.List;

public class EquationElem {
	private List<MathElem> mathElemList = new ArrayList<MathElem>();

	public EquationElem() {
	}
	
	public EquationElem(List<MathElem> mathElemList) {
		super();
		this.mathElemList = mathElemList;
	}

	public List<MathElem> getMathElemList() {
		return mathElemList;
	}

	public void setMathElemList(List<MathElem> mathElemList) {
		this.mathElemList = mathElemList;
	}
	
	public void addMathElem(MathElem mathElem){
		mathElemList.add(mathElem);
	}
	
}
