/*
 * Parses and writes back an animation atom whose body is five 32-bit little-endian integers after
 * the 8-byte header. The constructor reads them in a fixed order and writeOut emits the header and
 * then the same five values in that order, so a parsed record writes out byte for byte as read.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.animation;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The shape, text range or sound an animation acts on (type 11003): element type, reference
 * type, id and two data values.
 */
public class VisualShapeAtom extends RecordAtom {
	public static final int TYPE = 11003;

	private int m_type, m_refType, m_id, m_data1, m_data2;

	/**
	 * Reads 20 bytes past the header: with start 100 the fields come from offsets 108, 112, 116,
	 * 120 and 124.
	 */
	public VisualShapeAtom(byte[] source, int start, int len) {
		readHeader(source, start);
		int p = start + 8;
		m_type = LittleEndian.getInt(source, p);
		m_refType = LittleEndian.getInt(source, p + 4);
		m_id = LittleEndian.getInt(source, p + 8);
		m_data1 = LittleEndian.getInt(source, p + 12);
		m_data2 = LittleEndian.getInt(source, p + 16);
	}

	@Override
	public long getRecordType() {
		return TYPE;
	}

	@Override
	public void writeOut(OutputStream out) throws IOException {
		// The write order must match the read order in the constructor, or a round trip would swap
		// fields.
		writeOutHeader(out);
		writeLittleEndian(m_type, out);
		writeLittleEndian(m_refType, out);
		writeLittleEndian(m_id, out);
		writeLittleEndian(m_data1, out);
		writeLittleEndian(m_data2, out);
	}
}
