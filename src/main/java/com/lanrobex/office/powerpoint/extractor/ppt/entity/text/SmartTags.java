package com.lanrobex.office.powerpoint.extractor.ppt.entity.text;

import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The SmartTags class specifies a structure that specifies a set of SmartTag
 * elements.
 *
 */
public class SmartTags {

	private int m_count;

	private int[] m_smartTagIndexes;

	/**
	 * Constructs a new SmartTags.
	 */
	public SmartTags() {
		m_count = 0;
		m_smartTagIndexes = new int[0];
	}

	/**
	 * Constructs a new SmartTags from the specified parameters.
	 * @param n The count of Indexes.
	 * @param indexes The array of indexes.
	 */
	public SmartTags(int n, int[] indexes) {
		m_count = n;
		// The copy takes the first n indexes; indexes must hold at least n values, and a negative
		// n throws.
		m_smartTagIndexes = new int[m_count];
		System.arraycopy(indexes, 0, m_smartTagIndexes, 0, m_count);
	}

	/**
	 * Gets the Count.
	 * @return The Count.
	 */
	public int getCount() {
		return m_count;
	}

	/**
	 * Sets the Count.
	 * @param count The Count.
	 */
	public void setCount(int count) {
		// Changes only the count written out; the index array is left untouched, so the two can
		// disagree.
		m_count = count;
	}

	/**
	 * Gets the SmartTagIndexes.
	 * @return The array of SmartTagIndexes.
	 */
	public int[] getSmartTagIndexes() {
		return m_smartTagIndexes;
	}

	/**
	 * Sets the SmartTagIndexes.
	 * @param indexes The array of SmartTagIndexes.
	 */
	public void setSmartTagIndexes(int[] indexes) {
		m_smartTagIndexes = indexes;
	}

	/**
	 * Writes out the SmartTags using the specified output stream.
	 * @param stream The output stream to use for storage.
	 * @throws IOException If an error occured.
	 */
	public void writeOut(OutputStream stream) throws IOException {

		// The count is written as given, independent of the array length that follows.
		LittleEndian.putInt(m_count, stream);
		// A null or empty array writes only the 4-byte count.
		if (m_smartTagIndexes != null && m_smartTagIndexes.length > 0) {
			for (int i = 0; i != m_smartTagIndexes.length; ++i)
				LittleEndian.putInt(m_smartTagIndexes[i], stream);
		}
	}
}
