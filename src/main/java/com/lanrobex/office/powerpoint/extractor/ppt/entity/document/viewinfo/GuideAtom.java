/*
 * Holds one guide record as two 32-bit values, a guide type and a position. They are read from the
 * record bytes and written back in the same order, and the getters and setters change only the
 * in-memory fields until writeOut is called.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.document.viewinfo;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

public class GuideAtom extends RecordAtom {

	public static final int GUIDEATOM = 7;
	public static final int TYPE = 1019;
	private int m_guideType;
	private int m_guidePos;

	/** Create a new GuideAtom with no real data to it */
	public GuideAtom() {
		setOptions((short) 0);
		setInstance((short) GUIDEATOM);
		setType((short) TYPE);
		// Eight bytes is the two int fields that writeOut emits after the header.
		setLength(8);
	}

	/** Read a GuideAtom from the given record data */
	public GuideAtom(byte[] source, int start, int len) {
		// Get the header
		readHeader(source, start);
		// Grab the information
		m_guideType = LittleEndian.getInt(source, start + 0 + 8);
		// Both values sit after the 8-byte record header, hence the +8, and the position follows
		// the type at offset 4.
		m_guidePos = LittleEndian.getInt(source, start + 4 + 8);
	}

	public int getGuidePos() {
		return m_guidePos;
	}

	public void setGuidePos(int guidePos) {
		this.m_guidePos = guidePos;
	}

	public int getGuideType() {
		return m_guideType;
	}

	public void setGuideType(int guideType) {
		this.m_guideType = guideType;
	}

	public void writeOut(OutputStream out) throws IOException {
		writeOutHeader(out);
		writeLittleEndian(m_guideType, out);
		writeLittleEndian(m_guidePos, out);
	}

	public long getRecordType() {
		return TYPE;
	}
}
