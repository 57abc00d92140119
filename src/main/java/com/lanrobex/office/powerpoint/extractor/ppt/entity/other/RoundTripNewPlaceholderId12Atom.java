package com.lanrobex.office.powerpoint.extractor.ppt.entity.other;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.constant.Placeholder;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The RoundTripNewPlaceholderId12Atom record holds a new placeholder id.
 */
public class RoundTripNewPlaceholderId12Atom extends RecordAtom implements Placeholder {
	// #region Constructors

	/**
	 * Constructs a new RoundTripNewPlaceholderId12Atom object and sets its
	 * fields to the default values.
	 */
	public RoundTripNewPlaceholderId12Atom() {
		super();
		setOptions((short) 0x0000);
		// 0x0BDD equals TYPE (3037); keep the two in step.
		setType((short) 0x0BDD);
		// The payload is the single new placeholder id byte.
		setLength(1);
	}

	/**
	 * Constructs a RoundTripNewPlaceholderId12Atom object and fills the fields
	 * with the data read.
	 * 
	 * @param source
	 *            The byte to read information from.
	 * @param location
	 *            The start offset into the byte.
	 */
	public RoundTripNewPlaceholderId12Atom(byte[] source, int location, int idx) {
		// Get the header.
		readHeader(source, location);
		// One byte is read right after the 8-byte header, whatever length the header gives.
		m_newPlaceholderId = source[location + 8];
	}

	// #endregion

	// #region getters/setters

	public byte getNewPlaceholderId() {
		return m_newPlaceholderId;
	}

	public void setNewPlaceholderId(byte b) {
		m_newPlaceholderId = b;
	}

	// #endregion

	// #region Overrides

	/**
	 * Write the contents of the record back, so that it can be written to disk.
	 */
	@Override
	public void writeOut(OutputStream out) throws IOException {
		writeOutHeader(out);
		// write(int) emits only the low 8 bits, so negative ids come back as the same byte.
		out.write(m_newPlaceholderId);
	}

	// #endregion

	// #region Members

	/** The type of the record */
	public static final int TYPE = (int) 3037L;

	public static final int ROUNDTRIPNEWPLACEHOLDERID12ATOM = 0;

	/** The actual data for this atom */
	private byte m_newPlaceholderId;

	// #endregion

	@Override
	public long getRecordType() {
		return TYPE;
	}
}
