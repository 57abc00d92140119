/*
 * Reads and writes the zoom and origin record of a view as a fixed 28-byte body after the 8-byte
 * record header. The byte-array constructor reads six little-endian ints, two flag bytes and a
 * trailing short at fixed offsets, and writeOut emits the header and then the same fields in the
 * same order. The no-argument constructor fills in only the header, so the fields stay zero until
 * the setters are called.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.document.viewinfo;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Zoom and origin of a view (type 1021): the x and y scale as from/to ratios, the origin, and
 * the variable-scale and draft-mode flags.
 */
public class ZoomViewInfoAtom extends RecordAtom {
	public static final int TYPE = 1021;

	private int m_xFrom, m_xTo, m_yFrom, m_yTo, m_originX, m_originY;
	private byte m_useVarScale, m_draftMode;
	private short m_unused;

	public ZoomViewInfoAtom() {
		setOptions((short) 0);
		setType((short) TYPE);
		// 28 is the body the byte constructor reads: six 4-byte ints (24 bytes), two flag bytes
		// and a 2-byte short.
		setLength(28);
	}

	public ZoomViewInfoAtom(byte[] source, int start, int len) {
		readHeader(source, start);
		// The body starts after the 8-byte header, so source must hold at least start + 36 bytes
		// or the reads below go out of bounds.
		int p = start + 8;
		m_xFrom = LittleEndian.getInt(source, p);
		m_xTo = LittleEndian.getInt(source, p + 4);
		m_yFrom = LittleEndian.getInt(source, p + 8);
		m_yTo = LittleEndian.getInt(source, p + 12);
		m_originX = LittleEndian.getInt(source, p + 16);
		m_originY = LittleEndian.getInt(source, p + 20);
		m_useVarScale = source[p + 24];
		m_draftMode = source[p + 25];
		m_unused = LittleEndian.getShort(source, p + 26);
	}

	public void setXfrom(int v) {
		m_xFrom = v;
	}

	public void setXto(int v) {
		m_xTo = v;
	}

	public void setYfrom(int v) {
		m_yFrom = v;
	}

	public void setYto(int v) {
		m_yTo = v;
	}

	public void setOriginX(int v) {
		m_originX = v;
	}

	public void setOriginY(int v) {
		m_originY = v;
	}

	public void setUseVarScale(byte v) {
		m_useVarScale = v;
	}

	public void setDraftMode(byte v) {
		m_draftMode = v;
	}

	@Override
	public long getRecordType() {
		return TYPE;
	}

	@Override
	public void writeOut(OutputStream out) throws IOException {
		writeOutHeader(out);
		writeLittleEndian(m_xFrom, out);
		writeLittleEndian(m_xTo, out);
		writeLittleEndian(m_yFrom, out);
		writeLittleEndian(m_yTo, out);
		writeLittleEndian(m_originX, out);
		writeLittleEndian(m_originY, out);
		// OutputStream.write(int) keeps the low 8 bits, so each flag takes exactly one byte,
		// matching the single byte read for it.
		out.write(m_useVarScale);
		out.write(m_draftMode);
		writeLittleEndian(m_unused, out);
	}
}
