/*
 * Decodes a four-byte colour value, keeping the whole int and also each byte as red, green, blue
 * and a flag byte; only the scheme-index bit has a named constant.
 */
package com.lanrobex.office.drawing.oliveart.type;

import com.lanrobex.office.drawing.util.LittleEndian;

public class OliveArtOCR {
	
	private int m_value;
	
	private byte m_flags;
	private byte m_blue;
	private byte m_green;
	private byte m_red;
	
	public static final int fSchemeIndex = 0x00000008;
	
	
	public OliveArtOCR(byte[] data) {
		m_value = LittleEndian.getInt(data, 0);
		// Bytes 0 to 3 map to red, green, blue and flags, so {0x10, 0x20, 0x30, 0x08} gives
		// isSchemeIndex true; the byte setters later change these fields but not m_value.
		m_red = data[0];
		m_green = data[1];
		m_blue = data[2];
		m_flags = data[3];
	}

	public int getValue() {
		return m_value;
	}

	public void setValue(int value) {
		m_value = value;
	}

	public byte getRed() {
		return m_red;
	}

	public void setRed(byte red) {
		m_red = red;
	}

	public byte getGreen() {
		return m_green;
	}

	public void setGreen(byte green) {
		m_green = green;
	}

	public byte getBlue() {
		return m_blue;
	}

	public void setBlue(byte blue) {
		m_blue = blue;
	}

	public byte getFlags() {
		return m_flags;
	}

	public void setFlags(byte flags) {
		m_flags = flags;
	}

	public boolean isSchemeIndex() {
		return getFlag( fSchemeIndex );
	}

	public boolean getFlag( int mask ) {
		return ( mask & getFlags() ) != 0;
	}

	public void setFlag( int mask, boolean value ) {
		byte flags = getFlags();
		if( value )
			flags = (byte) (flags | mask);
		else
			flags = (byte) (flags & (~mask));
		setFlags( flags );
	}
	
}
