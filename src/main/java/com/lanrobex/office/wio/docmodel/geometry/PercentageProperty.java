package com.lanrobex.office.wio.docmodel.geometry;

import com.lanrobex.office.wio.docmodel.properties.Property;

/**
 * Represent a percentage. Using integers instead of floats to preserve
 * accuracy.
 * 
 * The precision will be 1/1,000
 * 
 */
public class PercentageProperty extends Property {
	private static final long serialVersionUID = -5868690550026315770L;
	/**
	 * Shared instances; ZERO is also what create returns for 0, so they must never be mutated.
	 */
	public static final PercentageProperty ZERO = new PercentageProperty(0);
	/**
	 * 100000 means 100% under the 1/1000 scale.
	 */
	public static final PercentageProperty HUNDRED = new PercentageProperty(100000);
	
	private int value;

	/**
	 * Store only the value.
	 * 
	 * @param val
	 *            It represents the value without the scale. For example, 50.2%
	 *            is represented with 50,200
	 */
	public PercentageProperty(int val) {
		this.value = val;
	}

	/**
	 * Returns the shared {@link #ZERO} instance for 0, otherwise a new property.
	 */
	public static PercentageProperty create(int val){
		if (val==0) {
			return ZERO;
		}
		return new PercentageProperty(val);
	}

	/**
	 * 
	 * @return The percentage represented in terms of the value().
	 */
	public int getPercentageRepresentValue() {
		return value;
	}

	/**
	 * 
	 * @return The percentage represented as percentage
	 */
	public double getPercentage() {
		// Converts the scaled value back, e.g. 50200 gives 50.2.
		return value/1000.0;
	}

	@Override
	public boolean equals(Property property) {
		// Casts without a type check, so comparing against a non-percentage Property throws
		// ClassCastException instead of returning false.
		PercentageProperty p = (PercentageProperty) property;
		return p.value == this.value;
	}

	@Override
	public PercentageProperty clone() throws CloneNotSupportedException {
		// Goes through create, so cloning zero returns the shared ZERO instance itself rather than
		// a copy.
		return create(this.value);
	}
	
	@Override
	public String toString() {
		// Integer division drops the fraction, e.g. 50200 prints as "50%".
		return "Percentage("+value/1000+"%)";
	}
}
