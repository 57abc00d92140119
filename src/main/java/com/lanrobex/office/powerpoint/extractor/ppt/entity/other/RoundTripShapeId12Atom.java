package com.lanrobex.office.powerpoint.extractor.ppt.entity.other;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The RoundTripShapeId12Atom record holds the identifier of a shape.
 */
public class RoundTripShapeId12Atom extends RecordAtom {
	// #region Constructors

	/**
	 * Constructs a new RoundTripShapeId12Atom object and sets its fields to the
	 * default values.
	 */
	public RoundTripShapeId12Atom() {
		super();
		setOptions((short) 0x0000);
		// 0x041F equals TYPE (1055); keep the two in step.
		setType((short) 0x041F);
		// The payload is one int of four bytes.
		setLength(4);
	}

	/**
	 * Constructs a RoundTripShapeId12Atom object and fills the fields with the
	 * data read.
	 * 
	 * @param source
	 *            The byte to read information from.
	 * @param location
	 *            The start offset into the byte.
	 */
	public RoundTripShapeId12Atom(byte[] source, int location, int idx) {
		// Get the header.
		readHeader(source, location);
		// The id is the int right after the 8-byte header.
		m_shapeId = LittleEndian.getInt(source, location + 8);
	}

	// #endregion

	// #region getters/setters

	public int getShapeId() {
		return m_shapeId;
	}

	public void setShapeId(int b) {
		m_shapeId = b;
	}

	// #endregion

	// #region Overrides

	/**
	 * Write the contents of the record back, so that it can be written to disk.
	 */
	@Override
	public void writeOut(OutputStream out) throws IOException {
		writeOutHeader(out);
		// Four bytes, matching the length set by the default constructor.
		writeLittleEndian(m_shapeId, out);
	}

	// #endregion

	// #region Members

	/** The type of the record */
	public static final int TYPE = (int) 1055L;

	/** The actual data for this atom */
	private int m_shapeId;

	// #endregion

	@Override
	public long getRecordType() {
		return TYPE;
	}
}
