/*
 * Holds an x, y pair and writes it as two 32-bit little-endian ints, x first, 8 bytes in all; the
 * no-argument constructor leaves both at zero.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.common;

import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A point of two 32-bit coordinates.
 */
public class PointStruct {
	private int m_x;
	private int m_y;

	public PointStruct() {
	}

	public PointStruct(int x, int y) {
		m_x = x;
		m_y = y;
	}

	public void writeOut(OutputStream out) throws IOException {
		LittleEndian.putInt(m_x, out);
		LittleEndian.putInt(m_y, out);
	}
}
