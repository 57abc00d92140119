package com.lanrobex.office.powerpoint.extractor.ppt.entity.text;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.Record;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordContainer;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;

/**
 * The OutlineTextProps11Container class specifies a container record that
 * stores a collection of style text properties of an outline text.
 *
 */
public class OutlineTextProps11Container extends RecordContainer {

	public static final int TYPE = 0xFB5;

	public static final int OUTLINETEXTPROPS11CONTAINER = 0;

	private OutlineTextProps11Entry[] m_outlineTextProps11EntrySet;

	/**
	 * Constructs a new OutlineTextProps11Container
	 */
	public OutlineTextProps11Container() {
		super();
		// Options 0x000F marks this record as a container in the record header.
		setOptions((short) 0x000F);
		setType((short) TYPE);
		m_outlineTextProps11EntrySet = new OutlineTextProps11Entry[0];
	}

	/**
	 * Constructs the OutlineTextProps11Container from the specified parameters.
	 * @param source The source of byte array that holds the record information.
	 * @param startIndex The start index into the byte array.
	 * @param recordSize The maximum number of bytes available from startoffset.
	 */
	public OutlineTextProps11Container(byte[] source, int startIndex, int recordSize) {
		super();
		readHeader(source, startIndex);
		// Children are parsed from the body that follows the 8-byte record header, bounded by the
		// length read from that header.
		m_children = Record.findChildRecords(source, startIndex + 8, getLength());
		Vector tempEntrySet = new Vector();
		for (int i = 0; i != m_children.length; ++i) {
			// The pairing looks one child ahead; the look-ahead reads m_children[i + 1] whenever
			// the current child is a header atom that is not the last child.
			if (m_children[i] instanceof OutlineTextPropsHeaderExAtom && i + 1 < m_children.length && m_children[i + 1] instanceof StyleTextProp11Atom) {
				OutlineTextProps11Entry entry = new OutlineTextProps11Entry(
					(OutlineTextPropsHeaderExAtom) m_children[i],
					(StyleTextProp11Atom) m_children[i + 1]);
				tempEntrySet.add(entry);
				// Skips the style atom just consumed, so each header pairs with exactly one
				// following atom; unpaired children are kept in m_children but produce no entry.
				++i;
			}
		}
		m_outlineTextProps11EntrySet = new OutlineTextProps11Entry[tempEntrySet.size()];
		tempEntrySet.toArray(m_outlineTextProps11EntrySet);
	}

	/**
	 * Gets the outlineTextProps11Entry set of this container.
	 * @return The outlineTextProps11Entry set of this container.
	 */
	public OutlineTextProps11Entry[] getOutlineTextProps11EntrySet() {
		return m_outlineTextProps11EntrySet;
	}

	/**
	 * Sets the outlineTextProps11Entry set of this container.
	 * @param entrySet The outlineTextProps11Entry set of this container.
	 */
	public void setOutlineTextProps11EntrySet(OutlineTextProps11Entry[] entrySet) {
		m_outlineTextProps11EntrySet = entrySet;
	}

	/**
	 * Writes out the OutlineTextProps11Container using the specified output
	 * stream.
	 * @param stream The output stream to use for storage.
	 * @throws IOException If an error occur.
	 */
	@Override
	public void writeOut(OutputStream stream) throws IOException {
		// Serialises m_children, not the entry set, so changes made through
		// setOutlineTextProps11EntrySet are not written out.
		writeOut(getOptions(), getType(), m_children, stream);
	}

	/**
	 * Returns the OutlineTextProps11Container record type.
	 * @return The OutlineTextProps11Container record type.
	 */
	@Override
	public long getRecordType() {
		return TYPE;
	}
}
