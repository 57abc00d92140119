/*
 * Holds an equation as a justification value jc plus an ordered, mutable list of EquationElem
 * parts. Callers either pass both to the second constructor or start empty and append with
 * addEquationElem.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.properties.EnumProperty;

import java.util.ArrayList;
import java.util.List;

public class Equation {
	private EnumProperty jc;
	private List<EquationElem> equationElemList = new ArrayList<EquationElem>();

	public Equation() {
	}
	
	public Equation(EnumProperty jc, List<EquationElem> equationElemList) {
		super();
		this.jc = jc;
		// The caller's list is stored by reference, so later changes to it show up here; a null
		// list makes addEquationElem throw NullPointerException.
		this.equationElemList = equationElemList;
	}

	public EnumProperty Justification() {
		return jc;
	}

	public void Justification(
			EnumProperty jc) {
		this.jc = jc;
	}
	
	public List<EquationElem> getEquationElemList() {
		return equationElemList;
	}
	
	public void setEquationElemList(List<EquationElem> equationElemList) {
		this.equationElemList = equationElemList;
	}
	
	public void addEquationElem(EquationElem equationElem){
		equationElemList.add(equationElem);
	}

}
