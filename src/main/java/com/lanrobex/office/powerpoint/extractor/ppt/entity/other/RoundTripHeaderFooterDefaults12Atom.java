package com.lanrobex.office.powerpoint.extractor.ppt.entity.other;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The RoundTripHeaderFooterDefaults12Atom record holds flags for whether the date, 
 * header, footer, and slide number are included.
 */
public class RoundTripHeaderFooterDefaults12Atom extends RecordAtom {
	// #region Constructors

	/**
	 * Constructs a new RoundTripHeaderFooterDefaults12Atom object and sets its
	 * fields to the default values.
	 */
	public RoundTripHeaderFooterDefaults12Atom() {
		super();
		setOptions((short) 0x0000);
		// 0x0424 equals TYPE (1060); keep the two in step.
		setType((short) 0x0424);
		setLength(1);
	}

	/**
	 * Constructs a RoundTripHeaderFooterDefaults12Atom object and fills the
	 * fields with the data read.
	 * 
	 * @param source
	 *            The byte to read information from.
	 * @param location
	 *            The start offset into the byte.
	 */
	public RoundTripHeaderFooterDefaults12Atom(byte[] source, int location, int idx) {
		// Get the header.
		readHeader(source, location);
		// All four include flags live in this one byte after the 8-byte header.
		m_flags = source[location + 8];
	}

	// #endregion

	// #region getters/setters

	public byte getFlags() {
		return m_flags;
	}

	public void setFlags(byte b) {
		m_flags = b;
	}

	public boolean isIncludeDate() {
		return getFlag(fIncludeDate);
	}

	public void setIncludeDate(boolean b) {
		setFlag(fIncludeDate, b);
	}

	public boolean isIncludeFooter() {
		return getFlag(fIncludeFooter);
	}

	public void setIncludeFooter(boolean b) {
		setFlag(fIncludeFooter, b);
	}

	public boolean isIncludeHeader() {
		return getFlag(fIncludeHeader);
	}

	public void setIncludeHeader(boolean b) {
		setFlag(fIncludeHeader, b);
	}

	public boolean isIncludeSlideNumber() {
		return getFlag(fIncludeSlideNumber);
	}

	public void setIncludeSlideNumber(boolean b) {
		setFlag(fIncludeSlideNumber, b);
	}

	/**
	 * index is a mask from the f constants, not a bit number. If several masks are or-ed together,
	 * any one set bit returns true.
	 */
	public boolean getFlag(int index) {
		int i = getFlags() & index;
		return (i != 0x0);
	}

	/**
	 * Sets or clears only the bits in index and keeps the rest. Example: flags 0x0D (date, header,
	 * slide number) with setIncludeHeader(false) gives 0x0D & ~4 = 0x09.
	 */
	public void setFlag(int index, boolean b) {
		byte oldOptions = getFlags();
		byte newOptions = 0;
		if (b) {
			newOptions = (byte) (oldOptions | index);
		} else {
			newOptions = (byte) (oldOptions & ~index);
		}
		setFlags(newOptions);
	}

	// #endregion

	// #region Overrides

	/**
	 * Write the contents of the record back, so that it can be written to disk.
	 */
	@Override
	public void writeOut(OutputStream out) throws IOException {
		writeOutHeader(out);
		out.write(m_flags);
	}

	// #endregion

	// #region Members

	/** The type of the record */
	public static final int TYPE = (int) 1060L;

	public static final int ROUNDTRIPHEADERFOOTERDEFAULTS12ATOM = 0;

	/** Flag bits */
	public static final int fIncludeDate = 1;
	public static final int fIncludeFooter = 2;
	public static final int fIncludeHeader = 4;
	/**
	 * Masks 1, 2, 4 and 8 are distinct bits of the one flags byte. A further flag needs an unused
	 * bit no higher than 0x80, because setFlag casts to byte.
	 */
	public static final int fIncludeSlideNumber = 8;

	/** The actual data for this atom */
	private byte m_flags;

	// #endregion

	@Override
	public long getRecordType() {
		return TYPE;
	}
}
