/*
 * Names font family kind codes 0 through 5 and exposes each code, with no lookup from a code back
 * to a constant.
 */
package com.lanrobex.mfconverter.emf.enums;

public enum PanoseEnum
{
	PAN_ANY(0x00),
	PAN_NO_FIT (0x01),
	PAN_FAMILY_TEXT_DISPLAY (0x02),
	PAN_FAMILY_SCRIPT (0x03),
	PAN_FAMILY_DECORATIVE (0x04),
	PAN_FAMILY_PICTORIAL (0x05);
	
private int val;
	
	private PanoseEnum(int val)
	{
		this.val = val;
	}

	public int getVal() 
	{
		return val;
	}
}
