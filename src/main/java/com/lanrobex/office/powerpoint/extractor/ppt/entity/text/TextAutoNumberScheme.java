/*
 * Holds an automatic numbering setting as a 16-bit scheme and a 16-bit starting number. writeOut
 * emits them as four little-endian bytes, scheme first. The no-argument constructor leaves both
 * fields at 0.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.text;

import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

public class TextAutoNumberScheme {
	private short m_scheme;
	private short m_startNum;

	public TextAutoNumberScheme() {
	}

	public TextAutoNumberScheme(short scheme, short startNum) {
		m_scheme = scheme;
		m_startNum = startNum;
	}

	public short getScheme() {
		return m_scheme;
	}

	public void setScheme(short scheme) {
		m_scheme = scheme;
	}

	public short getStartNum() {
		return m_startNum;
	}

	public void setStartNum(short startNum) {
		m_startNum = startNum;
	}

	public void writeOut(OutputStream out) throws IOException {
		LittleEndian.putShort(m_scheme, out);
		LittleEndian.putShort(m_startNum, out);
	}

}
