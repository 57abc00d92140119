/*
 * Stores an angle through IntProperty and shares one instance for zero.
 */
package com.lanrobex.office.powerpoint.properties;

/**
 * An integer property holding an angle.
 */
public class DegreeProperty extends IntProperty {
	private static final long serialVersionUID = -5312028114334077615L;

	/**
	 * Zero returns the shared ZERO, and any other value allocates a new instance.
	 */
	public static DegreeProperty create(int degree60ths){
		return degree60ths==0?ZERO:new DegreeProperty(degree60ths);
	}
	
	public static final DegreeProperty ZERO = new DegreeProperty(0);
	
	public DegreeProperty(int degree60ths) {
		super(degree60ths);
	}
	
	
}
