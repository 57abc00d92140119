/*
 * Holds a mask short and three short parameters, built either from four shorts or from a byte
 * array read at offsets 0, 2, 4 and 6. The mask packs a 13-bit value read through getSgf and three
 * flag bits read through the isCalculatedParam methods.
 */
package com.lanrobex.office.drawing.oliveart.type;

import com.lanrobex.office.drawing.util.LittleEndian;

public class OliveArtSG {
	/**
	 * This member contains the scaling function (low bits, see fSgf)
	 * and the calculated-parameter flags.
	 */
	private short m_masks;
	private short m_param1;
	private short m_param2;
	private short m_param3;
	
	/**
	 * Bits 0 to 12 form the sgf value and bits 13 to 15 the flags; 0x8000 is the sign bit of a
	 * short.
	 */
	public static final int fSgf              =  (int)0x00001FFF;
	public static final int fCalculatedParam1 =  (int)0x00002000;
	public static final int fCalculatedParam2 =  (int)0x00004000;
	public static final int fCalculatedParam3 =  (int)0x00008000;
	
	public OliveArtSG( short masks,
						short param1,
						short param2,
						short param3 )
	{
		this.m_masks = masks;
		this.m_param1 = param1;
		this.m_param2 = param2;
		this.m_param3 = param3;
	}

	public OliveArtSG( byte[] data )
	{
		this.m_masks = LittleEndian.getShort( data, 0 );
		this.m_param1 = LittleEndian.getShort( data, 2 );
		this.m_param2 = LittleEndian.getShort( data, 4 );
		this.m_param3 = LittleEndian.getShort( data, 6 );
	}

	public short getMasks() {
		return m_masks;
	}

	public void setMasks(short masks) {
		m_masks = masks;
	}

	public short getSgf()
	{
		// Masking with 0x1FFF always leaves 0 to 8191, even when the short is negative; masks
		// 0xA005 gives 5, with param1 and param3 flagged and param2 not.
		return (short) ( m_masks & fSgf );
	}
	
	public boolean isCalculatedParam1()
	{
		return getFlag( fCalculatedParam1 );
	}
	
	public boolean isCalculatedParam2()
	{
		return getFlag( fCalculatedParam2 );
	}
	
	public boolean isCalculatedParam3()
	{
		return getFlag( fCalculatedParam3 );
	}
	
	public boolean getFlag( int mask )
	{
		return ( mask & getMasks() ) != 0;
	}
	
	public void setFlag( int mask, boolean value )
	{
		short masks = getMasks();
		if( value )
			masks = (short) (masks | mask);
		else
			masks = (short) (masks & (~mask));
		setMasks( masks );
	}
	
	public short getParam1() {
		return m_param1;
	}

	public void setParam1(short param1) {
		m_param1 = param1;
	}

	public short getParam2() {
		return m_param2;
	}

	public void setParam2(short param2) {
		m_param2 = param2;
	}

	public short getParam3() {
		return m_param3;
	}

	public void setParam3(short param3) {
		m_param3 = param3;
	}
}
