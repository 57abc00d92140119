package com.lanrobex.office.powerpoint.extractor.ppt.entity.text;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The OutlineTextRefAtom class specifies an atom record that references
 * an outline text by its index.
 *
 */
public class OutlineTextRefAtom extends RecordAtom {

	public static final int TYPE = 0x0F9E;

	public static final int OUTLINETEXTREFATOM = 0;

	private int m_index;

	/**
	 * Constructs a new OutlineTextRefAtom
	 */
	public OutlineTextRefAtom() {
		super();
		setOptions((short) 0x0000);
		setType((short) TYPE);
		// The body is a single 4-byte little-endian index.
		setLength(0x00000004);
	}

	/**
	 * Constructs the OutlineTextRefAtom from the specified parameters.
	 * @param source The source of byte array that holds the record information.
	 * @param startIndex The start index into the byte array.
	 * @param recordSize The maximum number of bytes available from startoffset.
	 */
	public OutlineTextRefAtom(byte[] source, int startIndex, int recordSize) {
		super();
		readHeader(source, startIndex);
		// The index is read directly after the 8-byte record header.
		m_index = LittleEndian.getInt(source, startIndex + 8);
	}

	/**
	 * Gets the index of the referenced outline text.
	 * @return The index of the referenced outline text.
	 */
	public int getIndex() {
		return m_index;
	}

	/**
	 * Sets the index of the referenced outline text.
	 * @param index The index of the referenced outline text.
	 */
	public void setIndex(int index) {
		m_index = index;
	}

	/**
	 * Writes out the OutlineTextRefAtom using the specified output stream.
	 * @param stream The output stream to use for storage.
	 * @throws IOException If an error occur.
	 */
	@Override
	public void writeOut(OutputStream stream) throws IOException {
		// Writes the header first, then the 4-byte index, matching the declared length of 4.
		writeOutHeader(stream);
		// Only the index is written, so the body stays consistent with the length of 4 set by the
		// default constructor.
		writeLittleEndian(m_index, stream);
	}

	/**
	 * Returns the OutlineTextRefAtom record type.
	 * @return The OutlineTextRefAtom record type.
	 */
	@Override
	public long getRecordType() {
		return TYPE;
	}
}
