/*
 * Holds one tab stop as a 16-bit position and a 16-bit type, and writes them as four little-endian
 * bytes, position first.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.text;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.constant.TextTabType;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

public class TabStop implements TextTabType {
	private short m_position;
	private short m_type;

	public TabStop() {
	}

	public TabStop(short position, short type) {
		m_position = position;
		m_type = type;
	}

	public short getPosition() {
		return m_position;
	}

	public void setPosition(short position) {
		m_position = position;
	}

	public short getType() {
		return m_type;
	}

	public void setType(short type) {
		m_type = type;
	}


	/**
	 * Each stop takes exactly 4 bytes, which fixes the size TabStops writes per entry after its
	 * count.
	 */
	public void writeOut(OutputStream out) throws IOException {
		LittleEndian.putShort(m_position, out);
		LittleEndian.putShort(m_type, out);
	}

}
