/*
 * Holds one count and indent level pair and writes it as six bytes, the four-byte count followed
 * by the two-byte indent level, which is the layout MasterTextPropAtom parses.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.text;

import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

public class MasterTextPropRun {
	private int m_count;
	private short m_indentLevel;

	public MasterTextPropRun() {
	}

	public MasterTextPropRun(int count, short indentLevel) {
		m_count = count;
		m_indentLevel = indentLevel;
	}

	public int getCount() {
		return m_count;
	}

	public void setCount(int count) {
		m_count = count;
	}

	/**
	 * The short is widened to int on return, though the setter takes a short.
	 */
	public int getIndentLevel() {
		return m_indentLevel;
	}

	public void setIndentLevel(short indentLevel) {
		m_indentLevel = indentLevel;
	}

	public void writeOut(OutputStream out) throws IOException {

		LittleEndian.putInt(m_count, out);

		LittleEndian.putShort(m_indentLevel, out);
	}
}
