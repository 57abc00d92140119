/*
 * Holds one integer text position as a record atom, read from the four bytes after the eight-byte
 * record header and written back as that header followed by the integer.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.text;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

public class HeaderMCAtom extends RecordAtom {
	public final static int HEADERMCATOM = 0;
	public final static int TYPE = 0xFF9;

	private int m_textPosition;

	public HeaderMCAtom() {
		setOptions((short) HEADERMCATOM);
		setType((short) TYPE);
		// The payload is the single four-byte position that writeOut emits.
		setLength(4);
	}

	/**
	 * The position sits at startLoc + 8, directly after the eight-byte header read first.
	 */
	public HeaderMCAtom(byte[] src, int startLoc, int len) {
		// Get the header
		readHeader(src, startLoc);
		// Get the value
		m_textPosition = (int) LittleEndian.getInt(src, startLoc + 8);
	}

	public int getTextPosition() {
		return m_textPosition;
	}

	public void setTextPosition(int textPosition) {
		m_textPosition = textPosition;
	}

	@Override
	public void writeOut(OutputStream out) throws IOException {
		writeOutHeader(out);
		writeLittleEndian(m_textPosition, out);
	}

	@Override
	public long getRecordType() {
		return TYPE;
	}
}
