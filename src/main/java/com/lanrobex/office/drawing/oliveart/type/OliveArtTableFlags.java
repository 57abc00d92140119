/*
 * Wraps an int of table flags, whose three low bits are read by isTable, isTablePlaceholder and
 * isTableRTL through getFlag.
 */
package com.lanrobex.office.drawing.oliveart.type;

public class OliveArtTableFlags {

	private int m_value;
	
	public static final int fIsTable            = 0x00000001;
	public static final int fIsTablePlaceholder = 0x00000002;
	public static final int fIsTableRTL         = 0x00000004;
	
	public OliveArtTableFlags( int value )
	{
		m_value = value;
	}
	
	public int getValue() {
		return m_value;
	}

	public void setValue(int value) {
		m_value = value;
	}

	public boolean isTable()
	{
		return getFlag( fIsTable );
	}
	
	public boolean isTablePlaceholder()
	{
		return getFlag( fIsTablePlaceholder );
	}
	
	public boolean isTableRTL()
	{
		return getFlag( fIsTableRTL );
	}
	
	/**
	 * Any set bit of mask counts.
	 */
	public boolean getFlag( int mask )
	{
		return ( mask & getValue() ) != 0;
	}
	
	/**
	 * Changes only the bits in mask: value 0x05 with setFlag(fIsTableRTL, false) becomes 0x01, and
	 * isTable stays true.
	 */
	public void setFlag( int mask, boolean value )
	{
		int os = getValue();
		if( value )
			os = os | mask;
		else
			os = os & (~mask);
		setValue( os );
	}
}
