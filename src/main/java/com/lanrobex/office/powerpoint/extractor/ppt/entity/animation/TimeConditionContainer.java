/*
 * Parses a condition container whose first child is always a TimeConditionAtom read at a fixed
 * 24-byte size. A ClientVisualElementContainer follows only when that atom's trigger object is 1.
 * Rather than scanning children generically, it builds the child list itself, so no other records
 * from the body are kept.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.animation;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.Record;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordContainer;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class TimeConditionContainer extends RecordContainer {
	public static final int TYPE = 61733;

	// Children
	private TimeConditionAtom m_timeConditionAtom;
	private ClientVisualElementContainer m_clientVisualElementContainer;

	/**
	 * A new container holds only a default atom, whose trigger object is 0, so no visual element
	 * is added.
	 */
	public TimeConditionContainer() {
		setOptions((short)15);
		setType((short)(TYPE ^ 65536));
		
		m_timeConditionAtom = new TimeConditionAtom();
		appendChildRecord(m_timeConditionAtom);
	}

	public TimeConditionContainer(byte[] buffer, int start, int length) {
		int counter = 0;

		readHeader(buffer, start);
		counter += 8;

		List<Record> childrenlist = new ArrayList<Record>();

		// 24 is the 8-byte atom header plus its 16-byte body. After this, counter points just past
		// the atom.
		m_timeConditionAtom = new TimeConditionAtom(buffer, start + counter, 24);
		childrenlist.add(m_timeConditionAtom);
		counter += 24;

		// A visual element follows the atom only for trigger object 1
		if (1 == m_timeConditionAtom.getTriggerObject()) {
			// The nested length is getLength() minus the atom's 24 bytes. For example, a value of
			// 40 leaves 16 for the visual element.
			m_clientVisualElementContainer = new ClientVisualElementContainer(buffer, start + counter, (getLength() - 24));
			childrenlist.add(m_clientVisualElementContainer);
		} else {
			m_clientVisualElementContainer = null;
		}

		// m_children holds one or two records in read order, and it is what writeOut serializes.
		m_children = (Record[])childrenlist.toArray(new Record[childrenlist.size()]);
	}

	public TimeConditionAtom getTimeConditionAtom() {
		return m_timeConditionAtom;
	}

	public void setTimeConditionAtom(TimeConditionAtom timeConditionAtom) {
		this.m_timeConditionAtom = timeConditionAtom;
	}

	public ClientVisualElementContainer getClientVisualElementContainer() {
		return m_clientVisualElementContainer;
	}

	public void setClientVisualElementContainer(ClientVisualElementContainer clientVisualElementContainer) {
		this.m_clientVisualElementContainer = clientVisualElementContainer;
	}

	@Override
	public void writeOut(OutputStream out) throws IOException {
		writeOut(getOptions(), getType(), m_children, out);
	}

	@Override
	public long getRecordType() {
		return TYPE;
	}
}
