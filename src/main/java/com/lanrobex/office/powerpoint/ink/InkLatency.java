package com.lanrobex.office.powerpoint.ink;

/**
 * This contains all things about the "latency".
 */
public class InkLatency {
	/**
	 * The value is a plain double with no unit conversion or range check.
	 */
	private double value;
	
	/**
	 * Create an <code>InkLatency</code>.
	 * 
	 * @param value
	 * 		The value of latency.
	 */
	public InkLatency(double value){
		this.value = value;
	}
	
	/**
	 * Get the value of latency.
	 * 
	 * @return
	 * 		The value of latency.
	 */
	public double Value(){ return value; }
	
	/**
	 * Set the value of latency.
	 * 
	 * @param value
	 * 		The value of latency.
	 */
	public void Value(double value){ this.value = value; }
}
