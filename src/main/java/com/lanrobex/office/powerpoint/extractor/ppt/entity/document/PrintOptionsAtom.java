/*
 * Models a five-byte record body of single-byte print settings. Each byte is kept as read and
 * written back by writeOut in the same order. Nothing checks the values against the PrintWhat or
 * ColorMode constants.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.document;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.constant.ColorMode;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.constant.PrintWhat;

import java.io.IOException;
import java.io.OutputStream;

public class PrintOptionsAtom extends RecordAtom implements PrintWhat,
		ColorMode {
	public final static int PRINTOPTIONSATOM = 0;

	public final static int TYPE = 6000;

	private byte m_printWhat;
	private byte m_colorMode;
	private byte m_printHidden;
	private byte m_scaleToFitPaper;
	private byte m_frameSlides;

	public PrintOptionsAtom() {
		setOptions((short) PRINTOPTIONSATOM);
		setType((short) TYPE);
		// Five bytes, one per setting; none of the fields spans more than one byte, so byte order
		// does not apply.
		setLength(5);
	}

	public PrintOptionsAtom(byte[] data, int listOffset, int listSize) {
		readHeader(data, listOffset);
		// Fields are read at body offsets 0 to 4 past the 8-byte header, in the order writeOut
		// writes them.
		m_printWhat = data[listOffset + 8 + 0];
		m_colorMode = data[listOffset + 8 + 1];
		m_printHidden = data[listOffset + 8 + 2];
		m_scaleToFitPaper = data[listOffset + 8 + 3];
		m_frameSlides = data[listOffset + 8 + 4];
	}

	@Override
	public long getRecordType() {
		return 6000;
	}

	public byte getPrintWhat() {
		return m_printWhat;
	}

	public void setPrintWhat(byte value) {
		m_printWhat = value;
	}

	public byte getColorMode() {
		return m_colorMode;
	}

	public void setColorMode(byte value) {
		m_colorMode = value;
	}

	public byte getPrintHidden() {
		return m_printHidden;
	}

	public void setPrintHidden(byte value) {
		m_printHidden = value;
	}

	public byte getScaleToFitPaper() {
		return m_scaleToFitPaper;
	}

	public void setScaleToFitPaper(byte value) {
		m_scaleToFitPaper = value;
	}

	public byte getFrameSlides() {
		return m_frameSlides;
	}

	public void setFrameSlides(byte value) {
		m_frameSlides = value;
	}

	@Override
	public void writeOut(OutputStream out) throws IOException {
		writeOutHeader(out);
		// Only the low 8 bits of each value reach the stream, so the byte values round-trip
		// exactly, negatives included.
		out.write(m_printWhat);
		out.write(m_colorMode);
		out.write(m_printHidden);
		out.write(m_scaleToFitPaper);
		out.write(m_frameSlides);
	}
}
