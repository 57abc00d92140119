/*
 * Holds one run of a text special-info record: a little-endian int count followed by a
 * TextSIException. The run is read from a byte array by fillFields or the array constructor, and
 * writeOut writes it back in that same order.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.text;

import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

public class TextSIRun {
	private int m_count;
	private TextSIException m_textSIException;

	public TextSIRun() {
		m_count = 0;
		m_textSIException = new TextSIException();
	}

	public TextSIRun(int count, TextSIException textSIException) {
		m_count = count;
		m_textSIException = textSIException;
	}

	public TextSIRun(byte[] recdata, int pos, int size) {
		m_count = LittleEndian.getInt(recdata, pos);
		m_textSIException = new TextSIException();
		m_textSIException.fillFields(recdata, pos + 4);
	}

	/**
	 * Returns the bytes consumed: 4 for the count plus whatever the exception's fillFields
	 * reports, so a caller can step to the next run.
	 */
	public int fillFields(byte[] recdata, int pos) {
		m_count = LittleEndian.getInt(recdata, pos);
		m_textSIException = new TextSIException();
		return 4
				+ m_textSIException.fillFields(recdata, pos + 4);
	}

	public int getCount() {
		return m_count;
	}

	public void setCount(int i) {
		m_count = i;
	}

	public TextSIException getTextSIException() {
		return m_textSIException;
	}

	public void setTextSIException(TextSIException textSIException) {
		m_textSIException = textSIException;
	}

	public void writeOut(OutputStream o) throws IOException {
		LittleEndian.putInt(m_count, o);
		m_textSIException.writeOut(o);
	}
}
