/*
 * Splits a 16-bit path word into a 3-bit type, a 5-bit escape field and an 8-bit segment field by
 * masking only, without shifting.
 */
package com.lanrobex.office.drawing.oliveart.type;

import com.lanrobex.office.drawing.oliveart.constant.OlivePathType;

public class OliveArtPathEscapeInfo implements OlivePathType {

	public static final int fPathType = 0x00000007;
	public static final int fPathEscape = 0x000000F8;
	public static final int fPathSegments = 0x0000FF00;
	
	private short m_value;
	
	public OliveArtPathEscapeInfo( short value )
	{
		m_value = value;
	}

	public short getValue() {
		return m_value;
	}

	public void setValue(short value) {
		m_value = value;
	}
	
	public short getPathType()
	{
		return (short) (m_value & fPathType);
	}
	
	public short getPathEscape()
	{
		return (short) (m_value & fPathEscape);
	}
	
	public short getPathSegments()
	{
		// Value 0x0312 gives type 2, escape 0x10 and segments 0x0300, not 3.
		return (short) (m_value & fPathSegments);
	}
	
}
