/*
 * Holds one chart value and a flag that is raised once a value is assigned.
 */
package com.lanrobex.sdk.view.excel.chart;

public class FValue {
	public boolean set = false;
	public double value = 0;
	public FValue(){}
	public FValue(double value){
		this.value = value;
		set = true;
	}
	public void Set(double value){
		this.value = value;
		set = true;
	}
}
