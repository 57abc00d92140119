/*
 * Models a small atom whose 4-byte body is one little-endian int, a time value. The byte
 * constructor reads it right after the 8-byte header, and writeOut writes the header and then that
 * int in the same layout.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.animation;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

public class TimeAnimationValueAtom extends RecordAtom {

	public static final int TYPE = 0xF143;
	
	public static final int TIMEANIMATIONVALUEATOM = 0;
	
	
	private int m_time;
	
	public TimeAnimationValueAtom() {
		this.setOptions((short)0);
		this.setType((short)TYPE);
		// The body is exactly one 4-byte int.
		this.setLength(4);
	}

	public TimeAnimationValueAtom(byte[] recordData, int offset,
			int recordLength) {
		this.readHeader(recordData, offset);
		// pos points just past the 8-byte header; only 4 bytes are read from it, whatever
		// recordLength says.
		int pos = offset + 8;
		m_time = LittleEndian.getInt(recordData, pos);
	}

	public int getTime() {
		return m_time;
	}

	public void setTime(int time) {
		this.m_time = time;
	}

	@Override
	public void writeOut(OutputStream out) throws IOException {
		writeOutHeader(out);
		
		writeLittleEndian(m_time, out);
	}

	@Override
	public long getRecordType() {
		return TYPE;
	}

}
