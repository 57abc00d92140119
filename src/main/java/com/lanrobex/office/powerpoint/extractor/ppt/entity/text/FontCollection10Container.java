package com.lanrobex.office.powerpoint.extractor.ppt.entity.text;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.Record;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordContainer;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;

/**
 * Font Collection 10 Container. A container for information about the embedded fonts.
 * 
 * 
 */
public class FontCollection10Container extends RecordContainer {
	public static final int FONTCOLLECTION10CONTAINER = 0;
	public static final int TYPE = 2006;

	private FontCollectionEntry[] m_fontCollectionEntrySet;

	/**
	 * Constructs a FontCollection10Container by creating an instance. Its record type (2006).
	 */
	public FontCollection10Container() {
		// 0x000f flags a container record. The body length comes from the children when written.
		setOptions((short) 0x000f);
		setType((short) 2006);

		// Starts with no entries and no children, so writeOut emits an empty container body.
		m_fontCollectionEntrySet = new FontCollectionEntry[0];
	}

	/**
	 * Constructs a FontCollection10Container from a byte array.
	 * 
	 * @param source
	 *            The source byte array.
	 * @param start
	 *            The start of the record in the byte array.
	 * @param length
	 *            The length of the record in the byte array.
	 */
	public FontCollection10Container(byte[] source, int start, int length) {
		readHeader(source, start);
		// The child list begins after the 8-byte header, which is why 8 is added to start and
		// subtracted from length.
		m_children = Record.findChildRecords(source, start + 8, length - 8);
		generateFontCollectionEntrySet();
	}

	/**
	 * Groups each FontEntityAtom with the non-entity records that follow it up to the next
	 * FontEntityAtom. For [E0, X, Y, E1] this gives E0 with {X, Y} and E1 with {}. Records before
	 * the first entity atom belong to no entry.
	 */
	private void generateFontCollectionEntrySet() {
		Vector descVector = new Vector();
		for (int i = 0; i != m_children.length; i++) {
			if (m_children[i] instanceof FontEntityAtom) {
				int j = i + 1;
				int childrenStart = j;
				while (j < m_children.length && !(m_children[j] instanceof FontEntityAtom)) {
					++j;
				}
				int childrenSets = j - i - 1;
				Record[] children = new Record[childrenSets];
				System.arraycopy(m_children, childrenStart, children, 0, children.length);
				descVector.add(new FontCollectionEntry((FontEntityAtom) m_children[i], children));
				// Skips the records just grouped so the loop resumes at the next FontEntityAtom.
				i += childrenSets;
			}
		}

		m_fontCollectionEntrySet = (FontCollectionEntry[]) descVector.toArray(new FontCollectionEntry[descVector.size()]);
	}

	public FontCollectionEntry[] getFontCollectionEntrySet() {
		return m_fontCollectionEntrySet;
	}

	/**
	 * Replaces the cached grouping only. The m_children that writeOut uses are not changed.
	 */
	public void setFontCollectionEntrySet(FontCollectionEntry[] fontCollectionEntrySet) {
		this.m_fontCollectionEntrySet = fontCollectionEntrySet;
	}

	/**
	 * Writes out the bytes for the child records, from their in-memory, Java based ones.
	 */
	public void writeOut(OutputStream out) throws IOException {
		writeOut(getOptions(), getType(), m_children, out);
	}

	/**
	 * Returns the record type of the FontCollection10Container.
	 * 
	 * @return The record type of the FontCollection10Container.
	 */
	public long getRecordType() {
		return 2006;
	}
}
