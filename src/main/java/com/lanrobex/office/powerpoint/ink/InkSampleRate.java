package com.lanrobex.office.powerpoint.ink;

/**
 * This contains all things about the "sampleRate".
 */
public class InkSampleRate {
	/**
	 * uniform and value are independent, and nothing checks that the value is positive.
	 */
	private boolean uniform;
	private double value;
	
	/**
	 * Create an <code>InkSampleRate</code>.
	 * 
	 * @param uniform
	 * 		The condition that it is uniform.
	 * @param value
	 * 		The rate of it.
	 */
	public InkSampleRate(boolean uniform, double value){
		this.uniform = uniform;
		this.value = value;
	}
	
	/**
	 * Get the condition that it is uniform.
	 * 
	 * @return
	 * 		The condition that it is uniform.
	 */
	public boolean IsUniform(){ return uniform; }
	
	/**
	 * Set the condition that it is uniform.
	 * 
	 * @param uniform
	 * 		The condition that it is uniform.
	 */
	public void Uniform(boolean uniform){ this.uniform = uniform; }
	
	/**
	 * Get the rate of inkSource.
	 * 
	 * @return
	 * 		The rate of inkSource.
	 */
	public double Value(){ return value; }
	
	/**
	 * Set the rate of inkSource.
	 * 
	 * @param value
	 * 		The rate of inkSource.
	 */
	public void Value(double value){ this.value = value; }
}
