package com.lanrobex.office.powerpoint.extractor.ppt.entity.document.viewinfo;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.Record;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordContainer;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Container whose first child, when there are any children, must be a NormalViewSetInfoAtom.
 */
public class NormalViewSetInfoContainer extends RecordContainer {

	public static final int NORMALVIEWSETINFOCONTAINER = 1;
	public static final int TYPE = 1044;
	private NormalViewSetInfoAtom m_normalViewSetInfoAtom;

	/** Create a new NormalViewSetInfoContainer with no real data to it */
	public NormalViewSetInfoContainer() {
		// Options value 15 sets the low four bits of the header to 0xF, which is the container
		// marker that the other containers here use too.
		setOptions((short) 15);
		setInstance((short) NORMALVIEWSETINFOCONTAINER);
		setType((short) TYPE);
		m_normalViewSetInfoAtom = new NormalViewSetInfoAtom();
		// A new container starts with one empty atom as its only child, so writeOut emits that
		// atom.
		appendChildRecord(m_normalViewSetInfoAtom);
	}

	/** Read a NormalViewSetInfoContainer from the given record data */
	public NormalViewSetInfoContainer(byte[] source, int start, int len) {
		// Grab the header
		readHeader(source, start);
		// Find our children
		m_children = Record.findChildRecords(source, (start + 8), len - 8);
		// Children are parsed from the bytes after the 8-byte header, within len - 8 bytes.
		findInterestingChildren();
	}

	/**
	 * Find the important records that we can, and store into the correct
	 * variables
	 */
	public void findInterestingChildren() {
		// The first record _must_ be the NormalViewSetInfoAtom
		if (m_children.length > 0) {
			// A container with no children is accepted and leaves the atom field null. A wrong
			// first child aborts parsing with an exception.
			if (!(m_children[0] instanceof NormalViewSetInfoAtom)) {
				throw new IllegalStateException(
						"First child record wasn't a NormalViewSetInfoAtom, was of type "
								+ m_children[0].getType());
			}
			m_normalViewSetInfoAtom = (NormalViewSetInfoAtom) m_children[0];
		}
	}

	public NormalViewSetInfoAtom getNormalViewSetInfoAtom() {
		return m_normalViewSetInfoAtom;
	}

	/**
	 * This replaces only the cached reference, not m_children, so writeOut still emits the old
	 * child.
	 */
	public void setNormalViewSetInfoAtom(NormalViewSetInfoAtom normalViewSetInfoAtom) {
		this.m_normalViewSetInfoAtom = normalViewSetInfoAtom;
	}

	public void writeOut(OutputStream out) throws IOException {
		writeOut(getOptions(), getType(), m_children, out);
	}

	public long getRecordType() {
		return TYPE;
	}
}
