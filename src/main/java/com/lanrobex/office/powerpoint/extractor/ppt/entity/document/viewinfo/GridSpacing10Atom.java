package com.lanrobex.office.powerpoint.extractor.ppt.entity.document.viewinfo;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Record atom holding two 4-byte little-endian values after the 8-byte record header, so the body
 * length is always 8.
 */
public class GridSpacing10Atom extends RecordAtom {

	public static final int GRIDSPACING10ATOM = 0;
	public static final int TYPE = 1037;
	private int m_x;
	private int m_y;

	/** Create a new GridSpacing10Atom with no real data to it */
	public GridSpacing10Atom() {
		setOptions((short) 0);
		setType((short) TYPE);
		// Body is two ints, 4 bytes each; this must match what writeOut emits.
		setLength(8);
	}

	/** Read a GridSpacing10Atom from the given record data */
	public GridSpacing10Atom(byte[] source, int start, int len) {
		// Get the header
		readHeader(source, start);
		// Grab the information
		m_x = LittleEndian.getInt(source, start + 0 + 8);
		// Offsets skip the 8-byte header: x is read at start+8, y at start+12. The len argument is
		// not checked, so a short buffer throws ArrayIndexOutOfBoundsException.
		m_y = LittleEndian.getInt(source, start + 4 + 8);
	}

	public int getX() {
		return m_x;
	}

	public void setX(int x) {
		this.m_x = x;
	}

	public int getY() {
		return m_y;
	}

	public void setY(int y) {
		this.m_y = y;
	}

	/**
	 * Writes the header first, then x and y in the same order the reading constructor expects.
	 */
	public void writeOut(OutputStream out) throws IOException {
		writeOutHeader(out);
		writeLittleEndian(m_x, out);
		writeLittleEndian(m_y, out);
	}

	public long getRecordType() {
		return TYPE;
	}
}
