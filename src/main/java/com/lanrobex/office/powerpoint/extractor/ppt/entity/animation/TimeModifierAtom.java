/*
 * Holds an 8-byte modifier record of two little-endian ints, a data type and a data value, read
 * after the 8-byte header and written back in the same order.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.animation;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

public class TimeModifierAtom extends RecordAtom {
	public static final int TYPE = 61737;

	
	private int m_dataType;
	private int m_dataValue;

	public TimeModifierAtom() {
		setOptions((short)0);
		setType((short)(TYPE ^ 65536));
		
		// The body length is 8, two 4-byte ints.
		setLength(8);
	}

	/**
	 * dataType is read at start+8 and dataValue at start+12, so the buffer must hold start + 16
	 * bytes.
	 */
	public TimeModifierAtom(byte[] buffer, int start, int length) {
		readHeader(buffer, start);

		// Populate record fields
		m_dataType = LittleEndian.getInt(buffer, start + 0 + 8);
		m_dataValue = LittleEndian.getInt(buffer, start + 4 + 8);
	}

	public int getDataType() {
		return m_dataType;
	}

	public void setDataType(int dataType) {
		this.m_dataType = dataType;
	}

	public int getDataValue() {
		return m_dataValue;
	}

	public void setDataValue(int dataValue) {
		this.m_dataValue = dataValue;
	}

	@Override
	public void writeOut(OutputStream out) throws IOException {
		// Type before value, matching the read offsets, so a written record parses back unchanged.
		writeOutHeader(out);
		writeLittleEndian(m_dataType, out);
		writeLittleEndian(m_dataValue, out);
	}

	@Override
	public long getRecordType() {
		return TYPE;
	}
}
