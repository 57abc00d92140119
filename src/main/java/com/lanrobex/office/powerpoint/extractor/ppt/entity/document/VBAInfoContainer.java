/*
 * Represents a container record that holds child records and keeps a direct reference to its
 * VBAInfoAtom child. A new container starts with one default atom as its only child, while a
 * parsed one picks the atom out of the children found in its body.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.document;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordContainer;

import java.io.IOException;
import java.io.OutputStream;

public class VBAInfoContainer extends RecordContainer {
	public final static int VBAINFOCONTAINER = 1;

	public final static int TYPE = 1023;

	private VBAInfoAtom m_vBAInfoAtom;

	public VBAInfoContainer() {
		setOptions((short) 0x0F);
		setInstance(VBAINFOCONTAINER);
		setType((short) TYPE);
		m_vBAInfoAtom = new VBAInfoAtom();
		appendChildRecord(m_vBAInfoAtom);
	}

	public VBAInfoContainer(byte[] data, int listOffset, int listSize) {
		readHeader(data, listOffset);
		m_children = findChildRecords(data, listOffset + 8, (int)getLength());
		for (int i = 0; i != m_children.length; i++) {
			{
				// If several children are VBAInfoAtom the last one wins; if none is, the field
				// stays null.
				if (m_children[i] instanceof VBAInfoAtom)
					m_vBAInfoAtom = (VBAInfoAtom) m_children[i];
			}
		}
	}

	@Override
	public long getRecordType() {
		return 1023;
	}

	public VBAInfoAtom getVBAInfoAtom() {
		return m_vBAInfoAtom;
	}

	public void setVBAInfoAtom(VBAInfoAtom value) {
		m_vBAInfoAtom = value;
	}

	@Override
	public void writeOut(OutputStream out) throws IOException {
		writeOut(getOptions(), getType(), m_children, out);
	}
}
