/*
 * Holds one enum constant as a property; two instances are equal when compareTo reports the same
 * constant.
 */
package com.lanrobex.office.wio.docmodel.geometry;

import com.lanrobex.office.wio.docmodel.properties.Property;

public class EnumProperty<E extends Enum<E>> extends Property
{	
	private static final long serialVersionUID = -8422311437086592558L;
	
	public static <T extends Enum<T>> EnumProperty<T> create(T value)
	{
		return new EnumProperty<T>(value);
	}
	
	protected E value;
	
	public EnumProperty(E value)
	{
		this.value = value;
	}
	
	@Override
	public boolean equals(Property prop) {
		if (prop instanceof EnumProperty)
		{
			// instanceof is false for null, so a null argument returns false.
			return value.compareTo(((EnumProperty<E>)prop).value) == 0;
		}
		return false;
	}
	
	@Override
	public String toString()
	{
		return value.toString();
	}
	
	public E getValue()
	{
		return value;
	}
	
	@Override
	public EnumProperty<E> clone() throws CloneNotSupportedException
	{
		// The new wrapper holds the same enum constant, since enum constants are singletons.
		return create(value);
	}
}
