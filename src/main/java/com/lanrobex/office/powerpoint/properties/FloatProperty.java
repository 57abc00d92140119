/*
 * Float counterpart of the double-valued Property. create maps values within 0.00001f of zero to
 * the shared ZERO, equals compares exact float values, and toString prints a form such as
 * Float(1.5).
 */
package com.lanrobex.office.powerpoint.properties;

public class FloatProperty implements Property
{

	private static final long serialVersionUID = -8220922912713399601L;

	private float value;
	
	public static final FloatProperty ZERO = new FloatProperty(0);
	
	public FloatProperty(float value)
	{
		setValue(value);
	}
	
	public static FloatProperty create(float value)
	{
		// Both bounds are inclusive, so create(-0.00001f) also returns ZERO.
		if (-0.00001f <= value && value <= 0.00001f)
		{
			return ZERO;
		}
		return new FloatProperty(value);
	}

	@Override
	public boolean equals(Property property)
	{
		if (property instanceof FloatProperty)
		{
			return this.getValue() == ((FloatProperty) property).getValue();
		}
		return false;
	}

	public float getValue()
	{
		return value;
	}

	public void setValue(float value)
	{
		this.value = value;
	}
	
	@Override
	public String toString() {
		return "Float("+value+")";
	}
}
