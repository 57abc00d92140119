package com.lanrobex.office.powerpoint.properties;

/**
 * A percentage kept as DrawingML writes it, in thousandths of a percent (100000 is 100%).
 */
public class PercentageProperty implements Property {
	private static final long serialVersionUID = 1L;

	public static final PercentageProperty ZERO = new PercentageProperty(0);
	public static final PercentageProperty HUNDRED = new PercentageProperty(100000);

	public static PercentageProperty create(int value) {
		// Only 0 and 100000 return shared instances. The public constructor skips this sharing,
		// which is fine because equals compares values.
		return value == 0 ? ZERO : value == 100000 ? HUNDRED : new PercentageProperty(value);
	}

	private int value;

	public PercentageProperty(int value) {
		this.value = value;
	}

	/**
	 * The stored value, in thousandths of a percent.
	 */
	public int getPercentageRepresentValue() {
		return value;
	}

	/**
	 * The value as a fraction: 100000 gives 1.0.
	 */
	public double getPercentage() {
		// Dividing by a double keeps the fraction: 33333 gives 0.33333 rather than 0.
		return value / 100000.0;
	}

	@Override
	public boolean equals(Property other) {
		return other instanceof PercentageProperty && value == ((PercentageProperty) other).value;
	}

	@Override
	public String toString() {
		return "P(" + value + ")";
	}
}
