/*
 * Reads a four-byte shade value and splits it into a short at offset 0, an amount byte at offset 2
 * and a byte at offset 3, while also keeping the whole int.
 */
package com.lanrobex.office.drawing.oliveart.type;

import com.lanrobex.office.drawing.util.LittleEndian;

public class OliveArtShade {

	private int m_value;
	
	private short m_reserved1;
	private byte m_amount;
	private byte m_reserved2;
	
	public OliveArtShade( byte[] data )
	{
		this.m_value = LittleEndian.getInt( data, 0 );
		this.m_reserved1 = LittleEndian.getShort( data, 0 );
		// The byte is signed, so 0xC8 comes back from getAmount as -56.
		this.m_amount = data[2]; 
		this.m_reserved2 = data[3];
	}

	public int getValue() {
		return m_value;
	}

	public void setValue(int value) {
		m_value = value;
	}

	public short getReserved1() {
		return m_reserved1;
	}

	public void setReserved1(short reserved1) {
		m_reserved1 = reserved1;
	}

	public short getAmount() {
		return m_amount;
	}

	public void setAmount(byte amount) {
		m_amount = amount;
	}

	public byte getReserved2() {
		return m_reserved2;
	}

	public void setReserved2(byte reserved2) {
		m_reserved2 = reserved2;
	}
	
}
