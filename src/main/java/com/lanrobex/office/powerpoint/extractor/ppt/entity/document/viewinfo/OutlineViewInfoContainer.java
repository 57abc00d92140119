package com.lanrobex.office.powerpoint.extractor.ppt.entity.document.viewinfo;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.Record;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordContainer;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Container whose first child, when present, must be a ZoomViewInfoAtom, stored as the noZoom
 * atom.
 */
public class OutlineViewInfoContainer extends RecordContainer {

	public static final int OUTLINEVIEWINFOCONTAINER = 1;
	public static final int TYPE = 1031;
	private ZoomViewInfoAtom m_noZoomViewInfoAtom;

	/** Create a new OutlineViewInfoContainer with no real data to it */
	public OutlineViewInfoContainer() {
		setOptions((short) 15);
		setInstance((short) OUTLINEVIEWINFOCONTAINER);
		// No default child is appended, so a new instance writes only a header and the atom stays
		// null.
		setType((short) TYPE);
	}

	/** Read an OutlineViewInfoContainer from the given record data */
	public OutlineViewInfoContainer(byte[] source, int start, int len) {
		// Grab the header
		readHeader(source, start);
		// Find our children
		m_children = Record.findChildRecords(source, (start + 8), len - 8);
		// Children are read from len - 8 bytes after the 8-byte header.
		findInterestingChildren();
	}

	/**
	 * Find the important records that we can, and store into the correct
	 * variables
	 */
	public void findInterestingChildren() {
		// The first record _must_ be the ZoomViewInfoAtom
		if (m_children.length > 0) {
			// An empty child list is accepted. A wrong first child type throws
			// IllegalStateException.
			if (!(m_children[0] instanceof ZoomViewInfoAtom)) {
				throw new IllegalStateException(
						"First child record wasn't a ZoomViewInfoAtom, was of type "
								+ m_children[0].getType());
			}
			m_noZoomViewInfoAtom = (ZoomViewInfoAtom) m_children[0];
		}
	}

	public ZoomViewInfoAtom getNoZoomViewInfoAtom() {
		return m_noZoomViewInfoAtom;
	}

	/**
	 * Updates only the reference field, and m_children is not touched.
	 */
	public void setNoZoomViewInfoAtom(ZoomViewInfoAtom noZoomViewInfoAtom) {
		this.m_noZoomViewInfoAtom = noZoomViewInfoAtom;
	}

	public void writeOut(OutputStream out) throws IOException {
		writeOut(getOptions(), getType(), m_children, out);
	}

	public long getRecordType() {
		return TYPE;
	}
}
