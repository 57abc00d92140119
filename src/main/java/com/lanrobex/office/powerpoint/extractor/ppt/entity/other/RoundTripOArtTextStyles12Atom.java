package com.lanrobex.office.powerpoint.extractor.ppt.entity.other;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Holds the raw OfficeArt text style data.
 */
public class RoundTripOArtTextStyles12Atom extends RecordAtom {
	// #region Constructors

	/**
	 * Constructs a new RoundTripOArtTextStyles12Atom object and sets its fields
	 * to the default values.
	 */
	public RoundTripOArtTextStyles12Atom() {
		super();
		setOptions((short) 0x0000);
		// 0x0423 equals TYPE (1059); keep the two in step.
		setType((short) 0x0423);
		// An empty payload, so writeOut emits a header with length 0.
		m_data = new byte[0];
	}

	/**
	 * Constructs a RoundTripOArtTextStyles12Atom object and fills the fields
	 * with the data read.
	 * 
	 * @param source
	 *            The byte to read information from.
	 * @param location
	 *            The start offset into the byte.
	 */
	public RoundTripOArtTextStyles12Atom(byte[] source, int location, int idx) {
		// Get the header.
		readHeader(source, location);

		// The size comes from the header length. A length past the end of source makes arraycopy
		// throw.
		m_data = new byte[getLength()];
		System.arraycopy(source, location + 8, m_data, 0, m_data.length);
	}

	// #endregion

	// #region getters/setters

	public byte[] getData() {
		return m_data;
	}

	public void setData(byte[] data) {
		m_data = data;
	}

	// #endregion

	// #region Overrides

	/**
	 * Write the contents of the record back, so that it can be written to disk.
	 */
	@Override
	public void writeOut(OutputStream out) throws IOException {
		// The header is written field by field rather than through writeOutHeader, so the length
		// tracks m_data after any setData call.
		writeLittleEndian(getOptions(), out);
		writeLittleEndian(getType(), out);
		writeLittleEndian(m_data.length, out);	//this may be different from the original
		out.write(m_data);
	}

	// #endregion

	// #region Members

	/** The type of the record */
	public static final int TYPE = (int) 1059L;

	public static final int ROUNDTRIPOARTTEXTSTYLES12ATOM = 0;

	/** The actual data for this atom */
	private byte[] m_data;

	// #endregion

	@Override
	public long getRecordType() {
		return TYPE;
	}
}
