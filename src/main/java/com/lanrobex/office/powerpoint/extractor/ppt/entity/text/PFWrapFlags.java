package com.lanrobex.office.powerpoint.extractor.ppt.entity.text;

import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The PFWrapFlags class specifies a 16-bit structure that specifies
 * word-wrapping properties.
 *
 */
public class PFWrapFlags {

	public static final int CHARWRAP = 0x0001;

	public static final int WORDWRAP = 0x0002;

	public static final int OVERFLOW = 0x0004;

	private short m_value;

	/**
	 * Constructs a new PFWrapFlags.
	 */
	public PFWrapFlags() {
	}

	/**
	 * Constructs a new PFWrapFlags that value is specified value.
	 * @param value The value of PFWrapFlags
	 */
	public PFWrapFlags(short value) {
		m_value = value;
	}

	/**
	 * Gets the value.
	 * @return The value.
	 */
	public short getValue() {
		return m_value;
	}

	/**
	 * Sets the value.
	 * @param value The value.
	 */
	public void setValue(short value) {
		m_value = value;
	}

	/**
	 * Sets the flag value.
	 * @param flag The flag.
	 * @param bit true if this flag is set; otherwise false.
	 */
	public void setValue(int flag, boolean bit) {
		short oldValue = getValue();
		// Sets or clears only the given bits and keeps the others; the cast truncates flag to 16
		// bits, so bits above 0xFFFF are dropped.
		setValue(bit ? (short)(oldValue | flag) : (short)(oldValue & ~flag));
	}

	/**
	 * @return true if text wrapping is per character
	 */
	public boolean isCharWrap()
	{
		// Each flag is an independent bit, so char wrap, word wrap and overflow can be set
		// together.
		return (m_value & CHARWRAP) != 0;
	}

	/**
	 * @param flag true to set the character wrap flag; otherwise false.
	 */
	public void setCharWrapFlag(boolean flag) {
		setValue(CHARWRAP, flag);
	}

	/**
	 * @return true if text wrapping is per Word
	 */
	public boolean isWordWrap()
	{
		return (m_value & WORDWRAP) != 0;
	}

	/**
	 * @param flag true to set the word wrap flag; otherwise false.
	 */
	public void setWordWrapFlag(boolean flag) {
		setValue(WORDWRAP, flag);
	}

	/**
	 * @return true if text can overflow
	 */
	public boolean isOverFlow()
	{
		return (m_value & OVERFLOW) != 0;
	}

	/**
	 * @param flag true to set the overflow flag; otherwise false.
	 */
	public void setOverFlowFlag(boolean flag) {
		setValue(OVERFLOW, flag);
	}

	/**
	 * Writes out the PFWrapFlags using the specified output stream.
	 * @param stream The output stream to use for storage.
	 * @throws IOException If an error occur.
	 */
	public void writeOut(OutputStream stream) throws IOException {
		// Always writes exactly two bytes, little-endian.
		LittleEndian.putShort(m_value, stream);
	}
}
