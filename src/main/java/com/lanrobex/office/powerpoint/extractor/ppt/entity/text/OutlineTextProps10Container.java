package com.lanrobex.office.powerpoint.extractor.ppt.entity.text;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.Record;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordContainer;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;

/**
 * The OutlineTextProps10Container class specifies a container record that
 * stores a collection of style text properties of an outline text.
 *
 */
public class OutlineTextProps10Container extends RecordContainer {

	public static final int TYPE = 0xFB3;

	public static final int OUTLINETEXTPROPS10CONTAINER = 0;

	private OutlineTextProps10Entry[] m_outlineTextProps10EntrySet;

	/**
	 * Constructs a new OutlineTextProps10Container
	 */
	public OutlineTextProps10Container() {
		super();
		// Options 0x000F marks this record as a container in the record header.
		setOptions((short) 0x000F);
		setType((short) TYPE);
		// The default set holds ten null slots, unlike the other containers, which start empty.
		m_outlineTextProps10EntrySet = new OutlineTextProps10Entry[10];
	}

	/**
	 * Constructs the OutlineTextProps10Container from the specified parameters.
	 * @param source The source of byte array that holds the record information.
	 * @param startIndex The start index into the byte array.
	 * @param recordSize The maximum number of bytes available from startoffset.
	 */
	public OutlineTextProps10Container(byte[] source, int startIndex, int recordSize) {
		super();
		readHeader(source, startIndex);
		// Children are parsed from the body that follows the 8-byte record header, bounded by the
		// length read from that header.
		m_children = Record.findChildRecords(source, startIndex + 8, getLength());
		Vector tempEntrySet = new Vector();
		for (int i = 0; i != m_children.length; ++i) {
			// The pairing looks one child ahead; the look-ahead reads m_children[i + 1] whenever
			// the current child is a header atom and a following child exists.
			if (m_children[i] instanceof OutlineTextPropsHeaderExAtom && i + 1 < m_children.length && m_children[i + 1] instanceof StyleTextProp10Atom) {
				OutlineTextProps10Entry entry = new OutlineTextProps10Entry(
					(OutlineTextPropsHeaderExAtom) m_children[i],
					(StyleTextProp10Atom) m_children[i + 1]);
				tempEntrySet.add(entry);
				// Skips the style atom just consumed, so each header pairs with exactly one
				// following atom; unpaired children are kept in m_children but produce no entry.
				++i;
			}
		}
		m_outlineTextProps10EntrySet = new OutlineTextProps10Entry[tempEntrySet.size()];
		tempEntrySet.toArray(m_outlineTextProps10EntrySet);
	}

	/**
	 * Gets the outlineTextProps10Entry set of this container.
	 * @return The outlineTextProps10Entry set of this container.
	 */
	public OutlineTextProps10Entry[] getOutlineTextProps10EntrySet() {
		return m_outlineTextProps10EntrySet;
	}

	/**
	 * Sets the outlineTextProps10Entry set of this container.
	 * @param entrySet The outlineTextProps10Entry set of this container.
	 */
	public void setOutlineTextProps10EntrySet(OutlineTextProps10Entry[] entrySet) {
		m_outlineTextProps10EntrySet = entrySet;
	}

	/**
	 * Writes out the OutlineTextProps10Container using the specified output
	 * stream.
	 * @param stream The output stream to use for storage.
	 * @throws IOException If an error occur.
	 */
	@Override
	public void writeOut(OutputStream stream) throws IOException {
		// Serialises m_children, not the entry set, so changes made through
		// setOutlineTextProps10EntrySet are not written out.
		writeOut(getOptions(), getType(), m_children, stream);
	}

	/**
	 * Returns the OutlineTextProps10Container record type.
	 * @return The OutlineTextProps10Container record type.
	 */
	@Override
	public long getRecordType() {
		return TYPE;
	}
}
