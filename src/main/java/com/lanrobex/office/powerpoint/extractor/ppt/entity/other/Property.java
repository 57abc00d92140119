/*
 * Pairs a key index with a value index, and writeOut serializes them as two little-endian 32-bit
 * ints, 8 bytes in all.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.other;

import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

public class Property {
	private int m_keyIndex;
	private int m_valueIndex;

	public Property(int keyIndex, int valueIndex) {
		m_keyIndex = keyIndex;
		m_valueIndex = valueIndex;
	}

	public int getKeyIndex() {
		return m_keyIndex;
	}

	public void setKeyIndex(int keyIndex) {
		this.m_keyIndex = keyIndex;
	}

	public int getValueIndex() {
		return m_valueIndex;
	}

	public void setValueIndex(int valueIndex) {
		this.m_valueIndex = valueIndex;
	}
	
	/**
	 * The order is key then value, and reading the pair back must follow the same order.
	 */
	public void writeOut(OutputStream out) throws IOException {
		LittleEndian.putInt(m_keyIndex, out);
		LittleEndian.putInt(m_valueIndex, out);
	}

}
