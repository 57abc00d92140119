/*
 * Wraps an int angle as a property, and create hands out one shared ZERO instance for a zero
 * value.
 */
package com.lanrobex.office.wio.docmodel.geometry;

import com.lanrobex.office.wio.docmodel.properties.IntProperty;

/**
 * Angle measurement between two rays, measured in 60,000-ths of a degree.
 */
public class DegreeProperty extends IntProperty
{
	private static final long serialVersionUID = -453381766776405602L;
	
	public static final DegreeProperty ZERO = new DegreeProperty(0);
	public static DegreeProperty create(int value)
	{
		if (value == 0)
			return ZERO;
		return new DegreeProperty(value);
	}

	public DegreeProperty(int value)
	{
		super(value);
	}

	@Override
	public String toString()
	{
		// Integer division drops the fraction, so 2730000 prints as 45°.
		return "Degree(" + getValue() / 60000 + "\u00b0)";
	}

	@Override
	public DegreeProperty clone() throws CloneNotSupportedException
	{
		// Goes through create, so cloning a zero angle returns the shared ZERO instance.
		return create(getValue());
	}
}
