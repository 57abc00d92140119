/*
 * Holds a counted list of TabStop entries. It writes the list as a 16-bit count followed by that
 * many four-byte stops, so three stops take 2 + 3 × 4 = 14 bytes.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.text;

import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

public class TabStops {
	private short m_count;
	private TabStop[] m_tabStops;

	public TabStops() {
		this.m_count = 0;
		this.m_tabStops = new TabStop[0];
	}

	public TabStops(short count, TabStop[] tabStops) {
		m_count = count;

		// Only the first count entries of the given array are copied. A shorter array makes
		// System.arraycopy throw IndexOutOfBoundsException, and a negative count fails when the
		// array is created.
		m_tabStops = new TabStop[m_count];
		System.arraycopy(tabStops, 0, m_tabStops, 0, m_count);
	}

	public short getCount() {
		return m_count;
	}

	public void setCount(short count) {
		m_count = count;
	}

	public TabStop[] getTabStops() {
		return m_tabStops;
	}

	public void setTabStops(TabStop[] tabStops) {
		m_tabStops = tabStops;
	}

	public void writeOut(OutputStream out) throws IOException {
		LittleEndian.putShort(m_count, out);
		if (m_tabStops != null && m_tabStops.length > 0) {
			// The loop runs over m_count rather than the array length. setCount and setTabStops
			// must therefore keep the count no larger than the array.
			for (int i = 0; i != m_count; i++) {
				m_tabStops[i].writeOut(out);
			}
		}
	}

}
