package com.lanrobex.office.powerpoint.extractor.ppt.entity.text;

import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The SpellingFlags class specifies a 16-bit structure that specifies
 * grammar and spelling information about the text.
 *
 */
public class SpellingFlags {

	public static final int SPELLINGERROR = 0x0001;

	public static final int SPELLINGCLEAN = 0x0002;

	public static final int SPELLINGGRAMMAR = 0x0004;

	private short m_value;

	/**
	 * Constructs a new SpellingFlags.
	 */
	public SpellingFlags() {
	}

	/**
	 * Constructs a new SpellingFlags that value is specified value.
	 * @param value The value of SpellingFlags
	 */
	public SpellingFlags(short value) {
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
		// bits.
		setValue(bit ? (short)(oldValue | flag) : (short)(oldValue & ~flag));
	}

	/**
	 * @return boolean. A 1 bit specifies that a spelling error occurs.
	 */
	public boolean isError()
	{
		// Error, clean and grammar are separate bits and are not kept mutually exclusive.
		return (m_value & SPELLINGERROR) != 0;
	}

	/**
	 * @param flag true to set the spelling error flag; otherwise false.
	 */
	public void setErrorFlag(boolean flag) {
		setValue(SPELLINGERROR, flag);
	}

	/**
	 * @return boolean. A 1 bit specifies that the clean flag is set.
	 */
	public boolean isClean()
	{
		return (m_value & SPELLINGCLEAN) != 0;
	}

	/**
	 * @param flag true to set the clean flag; otherwise false.
	 */
	public void setCleanFlag(boolean flag) {
		setValue(SPELLINGCLEAN, flag);
	}

	/**
	 * @return boolean. A 1 bit specifies that a grammar error occurs.
	 */
	public boolean isGrammar()
	{
		return (m_value & SPELLINGGRAMMAR) != 0;
	}

	/**
	 * @param flag true to set the grammar error flag; otherwise false.
	 */
	public void setGrammarFlag(boolean flag) {
		setValue(SPELLINGGRAMMAR, flag);
	}

	/**
	 * Writes out the SpellingFlags using the specified output stream.
	 * @param stream The output stream to use for storage.
	 * @throws IOException If an error occur.
	 */
	public void writeOut(OutputStream stream) throws IOException {
		// Always writes exactly two bytes, little-endian.
		LittleEndian.putShort(m_value, stream);
	}
}
