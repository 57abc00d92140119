/*
 * Holds a three-byte view-settings record with a byte named unused and two snap settings. Each is
 * read, kept and written as a single byte, in the same order.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.document.viewinfo;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;

import java.io.IOException;
import java.io.OutputStream;

public class SlideViewInfoAtom extends RecordAtom {

	public static final int SLIDEVIEWINFOATOM = 0;
	public static final int TYPE = 1022;
	private byte m_unused;
	private byte m_snapToGrid;
	private byte m_snapToShape;

	/** Create a new SlideViewInfoAtom with no real data to it */
	public SlideViewInfoAtom() {
		setOptions((short) 0);
		setType((short) TYPE);
		// Three bytes is one per field, matching what writeOut emits after the header.
		setLength(3);
	}

	/** Read a SlideViewInfoAtom from the given record data */
	public SlideViewInfoAtom(byte[] source, int start, int len) {
		// Get the header
		readHeader(source, start);
		// Grab the information
		m_unused = (byte) (source[start + 0 + 8]);
		// Data starts 8 bytes past start, after the record header, and the three bytes follow one
		// another.
		m_snapToGrid = (byte) (source[start + 1 + 8]);
		m_snapToShape = (byte) (source[start + 2 + 8]);
	}

	public byte getUnused() {
		return m_unused;
	}

	public void setUnused(byte unused) {
		this.m_unused = unused;
	}

	public byte getSnapToGrid() {
		return m_snapToGrid;
	}

	public void setSnapToGrid(byte snapToGrid) {
		this.m_snapToGrid = snapToGrid;
	}

	public byte getSnapToShape() {
		return m_snapToShape;
	}

	public void setSnapToShape(byte snapToShape) {
		this.m_snapToShape = snapToShape;
	}

	public void writeOut(OutputStream out) throws IOException {
		writeOutHeader(out);
		// The order must match the read constructor: unused, snapToGrid, snapToShape.
		out.write(m_unused);
		out.write(m_snapToGrid);
		out.write(m_snapToShape);
	}

	public long getRecordType() {
		return TYPE;
	}
}
