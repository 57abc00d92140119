/*
 * Wraps one double as a Property. create folds every value within 0.00001 of zero onto the shared
 * ZERO instance, while equals still compares exact values.
 */
package com.lanrobex.office.powerpoint.properties;

public class DoubleProperty implements Property {

	private static final long serialVersionUID = -7695244995016343296L;

	private double value;

	public static final DoubleProperty ZERO = new DoubleProperty(0);

	public DoubleProperty(double value) {
		setValue(value);
	}

	public static DoubleProperty create(double value) {
		// For example, create(0.000004) returns ZERO, whose value is 0. That result no longer
		// equals new DoubleProperty(0.000004).
		if (-0.00001 <= value && value <= 0.00001) {
			return ZERO;
		}
		return new DoubleProperty(value);
	}

	@Override
	public boolean equals(Property property) {
		if (property instanceof DoubleProperty) {
			return this.getValue() == ((DoubleProperty) property).getValue();
		}
		return false;
	}

	public double getValue() {
		return value;
	}

	public void setValue(double value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return "D(" + value + ")";
	}
}
