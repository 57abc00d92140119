/*
 * One row of a Matrix: an ordered list of operands plus its own operator. It only stores data.
 * Items keep the order in which addRowArg appends them.
 */
package com.lanrobex.office.powerpoint.math.objects;

import com.lanrobex.office.powerpoint.math.MathElem;
import com.lanrobex.office.powerpoint.math.MathOperand;
import com.lanrobex.office.powerpoint.math.MathOperator;

import java.util.ArrayList;
import java.util.List;

public class MatrixRow extends MathElem {
	private List<MathOperand> rowArgs = new ArrayList<MathOperand>();
	private MathOperator optr;

	public MatrixRow() {
	}

	/**
	 * Stores the list by reference, so addRowArg mutates the caller's list, and a null list makes
	 * addRowArg throw.
	 */
	public MatrixRow(MathOperator optr, List<MathOperand> rowArgs) {
		this.optr = optr;
		this.rowArgs = rowArgs;
	}

	public List<MathOperand> getRowArgs() {
		return rowArgs;
	}

	public void setRowArgs(List<MathOperand> rowArgs) {
		this.rowArgs = rowArgs;
	}

	public void addRowArg(MathOperand marg) {
		rowArgs.add(marg);
	}

	public MathOperator getOptr() {
		return optr;
	}

	public void setOptr(MathOperator optr) {
		this.optr = optr;
	}
}
