package com.lanrobex.office.powerpoint.extractor.ppt.entity.other;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.constant.Placeholder;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The RoundTripHFPlaceholder12Atom record holds the id of a header/footer
 * placeholder.
 */
public class RoundTripHFPlaceholder12Atom extends RecordAtom implements Placeholder {
	// #region Constructors

	/**
	 * Constructs a new RoundTripHFPlaceholder12Atom object and sets its fields
	 * to the default values.
	 */
	public RoundTripHFPlaceholder12Atom() {
		super();
		setOptions((short) 0x0000);
		// 0x0420 equals TYPE (1056); keep the two in step.
		setType((short) 0x0420);
		// The payload is the single placeholder id byte.
		setLength(1);
	}

	/**
	 * Constructs a RoundTripHFPlaceholder12Atom object and fills the fields
	 * with the data read.
	 * 
	 * @param source
	 *            The byte to read information from.
	 * @param location
	 *            The start offset into the byte.
	 */
	public RoundTripHFPlaceholder12Atom(byte[] source, int location, int idx) {
		// Get the header.
		readHeader(source, location);
		// The id is the first byte after the 8-byte header. Only one byte is read, whatever length
		// the header gives.
		m_placeholderId = source[location + 8];
	}

	// #endregion

	// #region getters/setters

	public byte getPlaceholderId() {
		return m_placeholderId;
	}

	public void setPlaceholderId(byte b) {
		m_placeholderId = b;
	}

	// #endregion

	// #region Overrides

	/**
	 * Write the contents of the record back, so that it can be written to disk.
	 */
	@Override
	public void writeOut(OutputStream out) throws IOException {
		writeOutHeader(out);
		// Only the low 8 bits are written, so a negative id round-trips as the same byte.
		out.write(m_placeholderId);
	}

	// #endregion

	// #region Members

	/** The type of the record */
	public static final int TYPE = (int) 1056L;

	public static final int ROUNDTRIPHFPLACEHOLDER12ATOM = 0;

	/** The actual data for this atom */
	private byte m_placeholderId;

	// #endregion

	@Override
	public long getRecordType() {
		return TYPE;
	}
}
