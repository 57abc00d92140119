package com.lanrobex.office.powerpoint.extractor.ppt.entity.text;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.Record;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordContainer;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;

/**
 * Font Collection Container. A container for information about the embedded fonts.
 * 
 * 
 */
public class FontCollectionContainer extends RecordContainer {
	public static final int FONTCOLLECTIONCONTAINER = 0;
	public static final int TYPE = 2005;

	private FontCollectionEntry[] m_fontCollectionEntrySet;

	/**
	 * Constructs a FontCollectionContainer by creating an instance. Its record type (2005).
	 */
	public FontCollectionContainer() {
		setOptions((short) 0x000f);
		setType((short) 2005);

		// A new collection gets two default fonts at indexes 0 and 1. The index is stored as the
		// record instance.
		FontEntityAtom entityAtom = new FontEntityAtom();
		entityAtom.setFontIndex(0);
		entityAtom.setFontName("Arial");
		entityAtom.setCharSet((byte) 0);
		entityAtom.setEmbedSubsetted(false);
		entityAtom.setFontType((byte) 4);
		entityAtom.setPitchAndFamily((byte) 0);
		appendChildRecord(entityAtom);

		entityAtom = new FontEntityAtom();
		entityAtom.setFontIndex(1);
		entityAtom.setFontName("宋体");
		// The char set byte is signed. -112 is 0x90 as an unsigned byte.
		entityAtom.setCharSet((byte) -112);
		entityAtom.setEmbedSubsetted(false);
		entityAtom.setFontType((byte) 4);
		entityAtom.setPitchAndFamily((byte) 0);
		appendChildRecord(entityAtom);

		// Rebuilds the entry view so it matches the two children appended above.
		generateFontCollectionEntrySet();
	}

	/**
	 * Constructs a FontCollectionContainer from a byte array.
	 * 
	 * @param source
	 *            The source byte array.
	 * @param start
	 *            The start of the record in the byte array.
	 * @param length
	 *            The length of the record in the byte array.
	 */
	public FontCollectionContainer(byte[] source, int start, int length) {
		readHeader(source, start);
		// Child records start after the 8-byte header.
		m_children = Record.findChildRecords(source, start + 8, length - 8);
		generateFontCollectionEntrySet();
	}

	/**
	 * Pairs each FontEntityAtom with the records following it until the next entity atom. Leading
	 * non-entity records are dropped from the view but kept in m_children.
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
				// Advances past the grouped records so the next iteration checks the next
				// FontEntityAtom.
				i += childrenSets;
			}
		}

		m_fontCollectionEntrySet = (FontCollectionEntry[]) descVector.toArray(new FontCollectionEntry[descVector.size()]);
	}

	public FontCollectionEntry[] getFontCollectionEntrySet() {
		return m_fontCollectionEntrySet;
	}

	/**
	 * Changes only this cached array. writeOut still serialises m_children.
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
	 * Returns the record type of the FontCollectionContainer.
	 * 
	 * @return The record type of the FontCollectionContainer.
	 */
	public long getRecordType() {
		return 2005;
	}
}
