/*
 * Property wrapping a 10-byte PANOSE font classification array and comparing it byte by byte.
 */
package com.lanrobex.office.wio.docmodel.properties;

import java.util.Arrays;

import junit.framework.Assert;

import javax.annotation.Nonnull;

public class PanoseProperty extends Property

{
	private static final long serialVersionUID = -7297021577858498071L;
	private byte[] _value;

	public PanoseProperty(@Nonnull byte[] value)
	{
		// JUnit asserts reject a null array or any length other than 10 by throwing
		// AssertionFailedError.
		Assert.assertNotNull(value);
		Assert.assertEquals(value.length, 10);
		// The array is stored, not copied, so later changes by the caller show through getValue.
		this._value = value;
	}
	
	@Nonnull
	public byte[] getValue() {
		return _value;
	}
	
	@Override
	public boolean equals(Property property) {
		
		if (property instanceof PanoseProperty) {
			PanoseProperty p = (PanoseProperty)property;
			
			if (this._value.length == p._value.length) {
				for(int i = 0; i < _value.length; i++) {
					if (_value[i] != p._value[i]) {
						return false;
					}
				}
				
				return true;
			}
		}
		
		return false;
	}
	
	@Override
	public String toString() {
		return "PANOSE(" + Arrays.toString(_value) + ")";
	}
}
