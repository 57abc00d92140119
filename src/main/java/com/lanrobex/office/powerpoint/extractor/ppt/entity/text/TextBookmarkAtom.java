/*
 * Reads and writes a record of type 4007 whose 12-byte body holds three little-endian ints: the
 * start and end text positions of a bookmark and its ID. The byte constructor reads them right
 * after the 8-byte header. writeOut emits the header and then the same three values in the same
 * order.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.text;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

public class TextBookmarkAtom extends RecordAtom {
	public static final int TEXTBOOKMARKATOM = 0;
	public static final int TYPE = 4007;

	private int m_beginTextPosition;
	private int m_endTextPosition;
	private int m_bookMarkID;

	public TextBookmarkAtom() {
		this.setOptions((short) TEXTBOOKMARKATOM);
		this.setType((short) TYPE);
		// The body length is fixed at 12, for three 4-byte ints.
		this.setLength(12);
	}

	public TextBookmarkAtom(byte[] source, int start, int len) {
		readHeader(source, start);
		int offset = 8;
		// Offsets are relative to the body, which follows the 8-byte header. The begin position
		// therefore sits at start + 8, the end at start + 12 and the ID at start + 16.
		m_beginTextPosition = LittleEndian.getInt(source, start + 0 + offset);
		m_endTextPosition = LittleEndian.getInt(source, start + 4 + offset);
		m_bookMarkID = LittleEndian.getInt(source, start + 8 + offset);
	}

	public int getBeginTextPosition() {
		return m_beginTextPosition;
	}

	public void setBeginTextPosition(int beginTextPosition) {
		m_beginTextPosition = beginTextPosition;
	}

	public int getEndTextPosition() {
		return m_endTextPosition;
	}

	public void setEndTextPosition(int endTextPosition) {
		m_endTextPosition = endTextPosition;
	}

	public int getBookMarkID() {
		return m_bookMarkID;
	}

	public void setBookMarkID(int bookMarkID) {
		m_bookMarkID = bookMarkID;
	}

	@Override
	public void writeOut(OutputStream out) throws IOException {
		writeOutHeader(out);
		writeLittleEndian(m_beginTextPosition, out);
		writeLittleEndian(m_endTextPosition, out);
		writeLittleEndian(m_bookMarkID, out);
	}

	@Override
	public long getRecordType() {
		return TYPE;
	}

}
