package com.lanrobex.office.powerpoint.extractor.ppt.entity.text;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Generic Date Metacharacter Atom. A atom for storing index at which generic date metacharacter occurs.
 * 
 * 
 */
public class GenericDateMCAtom extends RecordAtom {
	public static final int GENERICDATEMCATOM = 0;
	public static final int TYPE = 4088;

	private int m_textPosition;

	/**
	 * Constructs a GenericDateMCAtom by creating an instance. Its record type (4088).
	 */
	public GenericDateMCAtom() {
		setOptions((short) 0x0000);
		setType((short) 4088);
		// The body is one 4-byte little-endian index into the text where the date metacharacter
		// sits.
		setLength(4);
	}

	/**
	 * Constructs a GenericDateMCAtom from a byte array.
	 * 
	 * @param source
	 *            The source byte array.
	 * @param start
	 *            The start of the record in the byte array.
	 * @param length
	 *            The length of the record in the byte array.
	 */
	public GenericDateMCAtom(byte[] source, int start, int length) {
		readHeader(source, start);
		// The index is read as a little-endian int at start + 8, just past the record header. The
		// length argument is not checked.
		m_textPosition = LittleEndian.getInt(source, start + 8);
	}

	public int getTextPosition() {
		return m_textPosition;
	}

	public void setTextPosition(int textPosition) {
		this.m_textPosition = textPosition;
	}

	/**
	 * Write out the bytes of this record.
	 */
	public void writeOut(OutputStream out) throws IOException {
		writeOutHeader(out);
		// Written little-endian so a written record parses back to the same position.
		writeLittleEndian(m_textPosition, out);
	}

	/**
	 * Returns the record type of the GenericDateMCAtom. Its record type (4088).
	 * 
	 * @return The record type of the GenericDateMCAtom.
	 */
	public long getRecordType() {
		return 4088;
	}
}
