package com.lanrobex.office.powerpoint.extractor.ppt.entity.document.viewinfo;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordContainer;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Container that keeps the last ZoomViewInfoAtom found among its children.
 */
public class SorterViewInfoContainer extends RecordContainer {

	public static final int SORTERVIEWINFOCONTAINER = 1;
	public static final int TYPE = 1032;
	private ZoomViewInfoAtom m_noZoomViewInfoAtom;

	/** Create a new SorterViewInfoContainer with no real data to it */
	public SorterViewInfoContainer() {
		setOptions((short) 15);
		setInstance((short) SORTERVIEWINFOCONTAINER);
		setType((short) TYPE);
		m_noZoomViewInfoAtom = new ZoomViewInfoAtom();
		// A new container starts with one default zoom atom as its child.
		appendChildRecord(m_noZoomViewInfoAtom);
	}

	/** Read a SorterViewInfoContainer from the given record data */
	public SorterViewInfoContainer(byte[] source, int start, int len) {
		// Grab the header
		readHeader(source, start);
		// Find our children
		m_children = findChildRecords(source, (start + 8), getLength());
		// Work through and find the interesting children
		for (int i = 0; i != m_children.length; i++) {
			// There is no ordering rule, and a later zoom atom overwrites an earlier one.
			if (m_children[i] instanceof ZoomViewInfoAtom) {
				m_noZoomViewInfoAtom = (ZoomViewInfoAtom) m_children[i];
			}
		}
	}

	public ZoomViewInfoAtom getNoZoomViewInfoAtom() {
		return m_noZoomViewInfoAtom;
	}

	/**
	 * Only the field changes, and m_children is what gets serialised.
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
