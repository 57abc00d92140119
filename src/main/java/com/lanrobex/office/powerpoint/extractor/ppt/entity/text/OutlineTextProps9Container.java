package com.lanrobex.office.powerpoint.extractor.ppt.entity.text;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.Record;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordContainer;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;

/**
 * The OutlineTextProps9Container class specifies a container record that
 * stores a collection of style text properties of an outline text.
 *
 */
public class OutlineTextProps9Container extends RecordContainer {

	public static final int TYPE = 0xFAE;

	public static final int OUTLINETEXTPROPS9CONTAINER = 0;

	private OutlineTextProps9Entry[] m_outlineTextProps9EntrySet;

	/**
	 * Constructs a new OutlineTextProps9Container
	 */
	public OutlineTextProps9Container() {
		super();
		setOptions((short) 0x000F);
		setType((short) TYPE);
		m_outlineTextProps9EntrySet = new OutlineTextProps9Entry[0];
	}

	/**
	 * Constructs the OutlineTextProps9Container from the specified parameters.
	 * @param source The source of byte array that holds the record information.
	 * @param startIndex The start index into the byte array.
	 * @param recordSize The maximum number of bytes available from startoffset.
	 */
	public OutlineTextProps9Container(byte[] source, int startIndex, int recordSize) {
		super();
		readHeader(source, startIndex);
		// Children are parsed from the body that follows the 8-byte record header, bounded by the
		// length read from that header.
		m_children = Record.findChildRecords(source, startIndex + 8, getLength());
		Vector tempEntrySet = new Vector();
		for (int i = 0; i != m_children.length; ++i) {
			// The pairing looks one child ahead; the look-ahead reads m_children[i + 1] whenever
			// the current child is a header atom and another child follows it.
			if (m_children[i] instanceof OutlineTextPropsHeaderExAtom && i + 1 < m_children.length
					&& m_children[i + 1] instanceof StyleTextProp9Atom) {
				OutlineTextProps9Entry entry = new OutlineTextProps9Entry(
					(OutlineTextPropsHeaderExAtom) m_children[i],
					(StyleTextProp9Atom) m_children[i + 1]);
				tempEntrySet.add(entry);
				// Skips the style atom just consumed, so each header pairs with exactly one
				// following atom; unpaired children are kept in m_children but produce no entry.
				++i;
			}
		}
		m_outlineTextProps9EntrySet = new OutlineTextProps9Entry[tempEntrySet.size()];
		tempEntrySet.toArray(m_outlineTextProps9EntrySet);
	}

	/**
	 * Gets the outlineTextProps9Entry set of this container.
	 * @return The outlineTextProps9Entry set of this container.
	 */
	public OutlineTextProps9Entry[] getOutlineTextProps9EntrySet() {
		return m_outlineTextProps9EntrySet;
	}

	/**
	 * Sets the outlineTextProps9Entry set of this container.
	 * @param entrySet The outlineTextProps9Entry set of this container.
	 */
	public void setOutlineTextProps9EntrySet(OutlineTextProps9Entry[] entrySet) {
		m_outlineTextProps9EntrySet = entrySet;
	}

	/**
	 * Gets the StyleTextProp9Atom of the entry whose header matches the
	 * specified instance and slide id reference.
	 * @param instance The instance of the header atom to match.
	 * @param slideIdRef The SlideIdRef of the header atom to match.
	 * @return The matching StyleTextProp9Atom, or null if none matches.
	 */
	public StyleTextProp9Atom getStyleTextProp9Atom(int instance, int slideIdRef) {

		// A null or empty entry set yields null rather than throwing.
		if (m_outlineTextProps9EntrySet == null || m_outlineTextProps9EntrySet.length <= 0)
			return null;

		OutlineTextPropsHeaderExAtom outlineTextPropsHeaderExAtom;
		for (int i = 0; i != m_outlineTextProps9EntrySet.length; ++i) {
			outlineTextPropsHeaderExAtom = m_outlineTextProps9EntrySet[i].getOutlineTextPropsHeaderExAtom();
			// Both the header instance and the SlideIdRef must match; the first matching entry
			// wins when several share the same pair.
			if (instance == outlineTextPropsHeaderExAtom.getInstance() &&
					slideIdRef == outlineTextPropsHeaderExAtom.getSlideIdRef())
				return m_outlineTextProps9EntrySet[i].getStyleTextProp9Atom();
		}
		return null;
	}

	/**
	 * Writes out the OutlineTextProps9Container using the specified output
	 * stream.
	 * @param stream The output stream to use for storage.
	 * @throws IOException If an error occur.
	 */
	@Override
	public void writeOut(OutputStream stream) throws IOException {
		// Serialises m_children, not the entry set, so changes made through
		// setOutlineTextProps9EntrySet are not written out.
		writeOut(getOptions(), getType(), m_children, stream);
	}

	/**
	 * Returns the OutlineTextProps9Container record type.
	 * @return The OutlineTextProps9Container record type.
	 */
	@Override
	public long getRecordType() {
		return TYPE;
	}
}
