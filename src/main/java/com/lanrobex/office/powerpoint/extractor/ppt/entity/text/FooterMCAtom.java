package com.lanrobex.office.powerpoint.extractor.ppt.entity.text;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Footer Metacharacter Atom. A atom for storing index at which footer metacharacter occurs.
 * 
 * 
 */
public class FooterMCAtom extends RecordAtom {
	public static final int FOOTERMCATOM = 0;
	public static final int TYPE = 4090;

	private int m_textPosition;

	/**
	 * Constructs a FooterMCAtom by creating an instance. Its record type (4090).
	 */
	public FooterMCAtom() {
		setOptions((short) 0x0000);
		setType((short) 4090);
		// The body is a single 4-byte little-endian text position.
		setLength(4);
	}

	/**
	 * Constructs a FooterMCAtom from a byte array.
	 * 
	 * @param source
	 *            The source byte array.
	 * @param start
	 *            The start of the record in the byte array.
	 * @param length
	 *            The length of the record in the byte array.
	 */
	public FooterMCAtom(byte[] source, int start, int length) {
		readHeader(source, start);
		// The position is a little-endian int read immediately after the 8-byte header.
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
		// The position is written little-endian to mirror the parse, keeping the 4-byte length set
		// in the constructor.
		writeLittleEndian(m_textPosition, out);
	}

	/**
	 * Returns the record type of the FooterMCAtom. Its record type (4090).
	 * 
	 * @return The record type of the FooterMCAtom.
	 */
	public long getRecordType() {
		return 4090;
	}
}
