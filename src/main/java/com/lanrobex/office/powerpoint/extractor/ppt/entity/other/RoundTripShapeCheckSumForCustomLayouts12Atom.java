package com.lanrobex.office.powerpoint.extractor.ppt.entity.other;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The RoundTripShapeCheckSumForCustomLayouts12Atom record holds
 * the checksum values for the shapes and text in a slide layout.
 */
public class RoundTripShapeCheckSumForCustomLayouts12Atom extends RecordAtom {
	// #region Constructors

	/**
	 * Constructs a new RoundTripShapeCheckSumForCustomLayouts12Atom object and
	 * sets its fields to the default values.
	 */
	public RoundTripShapeCheckSumForCustomLayouts12Atom() {
		super();
		setOptions((short) 0x0000);
		// 0x0426 equals TYPE (1062); keep the two in step.
		setType((short) 0x0426);
		// Two ints make up the payload: shape checksum, then text checksum, 4 + 4 = 8 bytes.
		setLength(8);
	}

	/**
	 * Constructs a RoundTripShapeCheckSumForCustomLayouts12Atom object and
	 * fills the fields with the data read.
	 * 
	 * @param source
	 *            The byte to read information from.
	 * @param location
	 *            The start offset into the byte.
	 */
	public RoundTripShapeCheckSumForCustomLayouts12Atom(byte[] source, int location, int idx) {
		// Get the header.
		readHeader(source, location);
		// Offsets are payload-relative plus the 8 header bytes: the shape checksum is at +0 and
		// the text checksum at +4.
		m_shapeCheckSum = LittleEndian.getInt(source, location + 0 + 8);
		m_textCheckSum = LittleEndian.getInt(source, location + 4 + 8);
	}

	// #endregion

	// #region getters/setters

	public int getShapeCheckSum() {
		return m_shapeCheckSum;
	}

	public void setShapeCheckSum(int b) {
		m_shapeCheckSum = b;
	}

	public int getTextCheckSum() {
		return m_textCheckSum;
	}

	public void setTextCheckSum(int b) {
		m_textCheckSum = b;
	}

	// #endregion

	// #region Overrides

	/**
	 * Write the contents of the record back, so that it can be written to disk.
	 */
	@Override
	public void writeOut(OutputStream out) throws IOException {
		writeOutHeader(out);
		// This must match the read order, shape checksum first and then text, or the two swap on
		// the next read.
		writeLittleEndian(m_shapeCheckSum, out);
		writeLittleEndian(m_textCheckSum, out);
	}

	// #endregion

	// #region Members

	/** The type of the record */
	public static final int TYPE = (int) 1062L;

	public static final int ROUNDTRIPSHAPECHECKSUMFORCUSTOMLAYOUTS12ATOM = 0;

	/** The actual data for this atom */
	private int m_shapeCheckSum;
	private int m_textCheckSum;

	// #endregion

	@Override
	public long getRecordType() {
		return TYPE;
	}
}
