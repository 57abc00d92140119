package com.lanrobex.office.drawing.oliveart.type;

import com.lanrobex.office.drawing.util.LittleEndian;

/**
 * Holds a color value both as the raw 32-bit word and as separate channel and flag fields.
 */
public class OliveArtColorRef {
	
	private int m_value;
	
	/**
	 * Blue: Byte
	 */
	private int m_blue;
	/**
	 * Green: Byte
	 */
	private int m_green;
	/**
	 * Red: Byte
	 */
	private int m_red;
	/**
	 * Masks: fPaletteIndex, fPaletteRGB, fSystemRGB, fSchemeIndex, fSysIndex {fSysIndex and fSchemeIndex are mutually exclusive}
	 * 
	 * 0x10 Mask: fSysIndex {fSysIndex and fSchemeIndex are mutually exclusive}
	 * 0x8 Mask: fSchemeIndex {fSysIndex and fSchemeIndex are mutually exclusive}
	 * 0x4 Mask: fSystemRGB
	 * 0x2 Mask: fPaletteRGB
	 * 0x1 Mask: fPaletteIndex
	 */
	private int m_masks;
	
	public static final int fPaletteIndex = 0x00000001;
	public static final int fPaletteRGB   = 0x00000002;
	public static final int fSystemRGB    = 0x00000004;
	public static final int fSchemeIndex  = 0x00000008;
	public static final int fSysIndex     = 0x00000010;	
	
	/**
	 * The byte-array form reads red, green, blue from data[0..2] and the flag byte from data[3],
	 * matching the int form, which takes red from the low byte and the flags from the high byte.
	 * Bytes are sign-extended, so values of 0x80 and
	 * above come back negative.
	 */
	public OliveArtColorRef( byte[] data )
	{
		this.m_value = LittleEndian.getInt( data, 0 );
		this.m_blue = data[2];
		this.m_green = data[1];
		this.m_red = data[0];
		this.m_masks = data[3];
	}
	
	/**
	 * The shift on bits 24–31 is arithmetic. For 0x80000000 and above, m_masks becomes negative,
	 * yet the flag bits 0x01–0x10 still test correctly.
	 */
	public OliveArtColorRef( int value ) {
		this.m_value = value;
		this.m_red = (value & 0xff) >> 0;
		this.m_green = (value & 0xff00) >> 8;
		this.m_blue = (value & 0xff0000) >> 16;
		this.m_masks = (value & 0xff000000) >> 24;
	}

	public int getValue() {
		return m_value;
	}

	/**
	 * Only the raw value changes here; the channel and mask fields keep their old values.
	 */
	public void setValue(int value) {
		m_value = value;
	}

	public int getBlue() {
		return m_blue;
	}

	public void setBlue(byte blue) {
		m_blue = blue;
	}

	public int getGreen() {
		return m_green;
	}

	public void setGreen(byte green) {
		m_green = green;
	}

	public int getRed() {
		return m_red;
	}

	public void setRed(byte red) {
		m_red = red;
	}

	public int getMasks() {
		return m_masks;
	}

	public void setMasks(int masks) {
		m_masks = masks;
	}

	public boolean isSysIndex() {
		return getFlag( fSysIndex );
	}

	public boolean isSchemeIndex() {
		return getFlag( fSchemeIndex );
	}

	public boolean isSystemRGB() {
		return getFlag( fSystemRGB );	
	}
	
	public boolean isPaletteRGB() {
		return getFlag( fPaletteRGB );
	}

	public boolean isPaletteIndex() {
		return getFlag( fPaletteIndex );
	}	
	
	/**
	 * A true result means at least one bit of mask is present in the mask byte.
	 */
	public boolean getFlag( int mask ) {
		return ( mask & getMasks() ) != 0;
	}
	
	public void setFlag( int mask, boolean value ) {
		int masks = getMasks();
		if( value )
			masks = masks | mask;
		else
			masks = masks & (~mask);
		setMasks( masks );
	}
	
	/**
	 * Each "X: n" entry prints the masked bit value (for example 8 for SchemeIndex), not 1.
	 */
	@Override
	public String toString() {
			
		return new StringBuilder()
		.append("[IsSysIndex: ").append(isSysIndex())
		.append(" IsSchemeIndex: ").append(isSchemeIndex())
		.append(" IsSystemRGB: ").append(isSystemRGB())
		.append(" IsPaletteRGB: ").append(isPaletteRGB())
		.append(" IsPaletteIndex: ").append(isPaletteIndex())
		.append( isSysIndex()?" SysIndex: "+(getMasks()&fSysIndex):"" )
		.append( isSchemeIndex()?" SchemeIndex: "+(getMasks()&fSchemeIndex):"" )
		.append( isSystemRGB()?" SystemRGB: "+(getMasks()&fSystemRGB):"" )
		.append( isPaletteRGB()?" PaletteRGB: "+(getMasks()&fPaletteRGB):"" )
		.append( isPaletteIndex()?" PaletteIndex: "+(getMasks()&fPaletteIndex):"" )
		.append(" Masks: ").append(getMasks())
		.append(" Red: ").append(getRed())
		.append(" Green: ").append(getGreen())
		.append(" Blue: ").append(getBlue())
		.append("]")
		.toString();
	}
}
