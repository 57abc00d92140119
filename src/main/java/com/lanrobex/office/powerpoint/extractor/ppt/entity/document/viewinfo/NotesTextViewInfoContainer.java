package com.lanrobex.office.powerpoint.extractor.ppt.entity.document.viewinfo;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.Record;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordContainer;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Container whose first child, when present, must be a ZoomViewInfoAtom.
 */
public class NotesTextViewInfoContainer extends RecordContainer {

	public static final int NOTESTEXTVIEWINFOCONTAINER = 1;
	public static final int TYPE = 1043;
	private ZoomViewInfoAtom m_zoomViewInfoAtom;

	/** Create a new NotesTextViewInfoContainer with no real data to it */
	public NotesTextViewInfoContainer() {
		setOptions((short) 15);
		setInstance((short) NOTESTEXTVIEWINFOCONTAINER);
		// No child is created here, so a new instance has a null atom and writes no child records.
		setType((short) TYPE);
	}

	/** Read a NotesTextViewInfoContainer from the given record data */
	public NotesTextViewInfoContainer(byte[] source, int start, int len) {
		// Grab the header
		readHeader(source, start);
		// Find our children
		m_children = Record.findChildRecords(source, (start + 8), len - 8);
		// Child parsing spans len - 8 bytes after the header.
		findInterestingChildren();
	}

	/**
	 * Find the important records that we can, and store into the correct
	 * variables
	 */
	public void findInterestingChildren() {
		// The first record _must_ be the ZoomViewInfoAtom
		if (m_children.length > 0) {
			// Zero children is allowed and leaves the atom null. Any other first record type makes
			// parsing throw.
			if (!(m_children[0] instanceof ZoomViewInfoAtom)) {
				throw new IllegalStateException(
						"First child record wasn't a ZoomViewInfoAtom, was of type "
								+ m_children[0].getType());
			}
			m_zoomViewInfoAtom = (ZoomViewInfoAtom) m_children[0];
		}
	}

	public ZoomViewInfoAtom getZoomViewInfoAtom() {
		return m_zoomViewInfoAtom;
	}

	/**
	 * Changes only the cached field, so the record list that writeOut serialises is unchanged.
	 */
	public void setZoomViewInfoAtom(ZoomViewInfoAtom zoomViewInfoAtom) {
		this.m_zoomViewInfoAtom = zoomViewInfoAtom;
	}

	public void writeOut(OutputStream out) throws IOException {
		writeOut(getOptions(), getType(), m_children, out);
	}

	public long getRecordType() {
		return TYPE;
	}
}
