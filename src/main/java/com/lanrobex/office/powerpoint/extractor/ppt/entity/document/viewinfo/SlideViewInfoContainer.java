/*
 * Groups the records for a slide or notes view: one SlideViewInfoAtom, any number of GuideAtoms
 * and an optional ZoomViewInfoAtom. Reading parses the children and keeps typed references to
 * them, while writeOut serializes the child list itself. Only addGuideAtoms updates both, so the
 * plain setters change what the getters return but not what is written.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.document.viewinfo;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.Record;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordContainer;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

public class SlideViewInfoContainer extends RecordContainer {

	public static final int SLIDEVIEWINFOCONTAINER = 0;
	public static final int NOTESVIEWINFOCONTAINER = 1;
	public static final int TYPE = 1018;
	private SlideViewInfoAtom m_slideViewInfoAtom;
	private GuideAtom[] m_guideAtoms;
	private ZoomViewInfoAtom m_zoomViewInfoAtom;

	/** Create a new SlideViewInfoContainer with no real data to it */
	public SlideViewInfoContainer(int type) {
		// Only the two instance constants are accepted; any other value sets no header fields or
		// children and leaves m_guideAtoms null.
		if (SLIDEVIEWINFOCONTAINER == type || NOTESVIEWINFOCONTAINER == type) {
			setOptions((short) 15);
			setInstance((short) type);
			setType((short) TYPE);
			m_slideViewInfoAtom = new SlideViewInfoAtom();
			appendChildRecord(m_slideViewInfoAtom);
			m_guideAtoms = new GuideAtom[0];
		}
	}

	/** Read a SlideViewInfoContainer from the given record data */
	public SlideViewInfoContainer(byte[] source, int start, int len) {
		// Grab the header
		readHeader(source, start);
		// Find our children
		m_children = Record.findChildRecords(source, (start + 8),
				getLength());
		// Work through and find the interesting children
		ArrayList<GuideAtom> guides = new ArrayList<GuideAtom>();
		// Children are matched by type. If an atom kind repeats, the last one wins for the slide
		// and zoom atoms, while guides are kept in file order.
		for (int i = 0; i != m_children.length; i++) {
			if (m_children[i] instanceof SlideViewInfoAtom) {
				m_slideViewInfoAtom = (SlideViewInfoAtom) m_children[i];
			} else if (m_children[i] instanceof ZoomViewInfoAtom) {
				m_zoomViewInfoAtom = (ZoomViewInfoAtom) m_children[i];
			} else if (m_children[i] instanceof GuideAtom) {
				guides.add((GuideAtom) m_children[i]);
			}
		}
		// Builds an empty array when no guides are found, so getGuideAtoms is non-null after
		// reading.
		m_guideAtoms = (GuideAtom[]) guides.toArray(new GuideAtom[guides
				.size()]);
	}

	public SlideViewInfoAtom getSlideViewInfoAtom() {
		return m_slideViewInfoAtom;
	}

	public void setSlideViewInfoAtom(SlideViewInfoAtom slideViewInfoAtom) {
		this.m_slideViewInfoAtom = slideViewInfoAtom;
	}

	public ZoomViewInfoAtom getZoomViewInfoAtom() {
		return m_zoomViewInfoAtom;
	}

	public void setZoomViewInfoAtom(ZoomViewInfoAtom zoomViewInfoAtom) {
		this.m_zoomViewInfoAtom = zoomViewInfoAtom;
	}

	public GuideAtom[] getGuideAtoms() {
		return m_guideAtoms;
	}

	public void setGuideAtoms(GuideAtom[] guideAtoms) {
		this.m_guideAtoms = guideAtoms;
	}

	/**
	 * The atom also goes into the child list, so writeOut includes it.
	 */
	public void addGuideAtoms(GuideAtom guideAtom) {
		// Add to the list of kids
		appendChildRecord(guideAtom);
		// Add to our collection
		GuideAtom[] newKids = new GuideAtom[this.m_guideAtoms.length + 1];
		// Grows the array by one; for example, two guides become a new array of three with the
		// added atom at index 2.
		System.arraycopy(this.m_guideAtoms, 0, newKids, 0,
				this.m_guideAtoms.length);
		newKids[this.m_guideAtoms.length] = guideAtom;
		this.m_guideAtoms = newKids;
	}

	public void writeOut(OutputStream out) throws IOException {
		writeOut(getOptions(), getType(), m_children, out);
	}

	public long getRecordType() {
		return TYPE;
	}
}
