/*
 * Models one named slide show: a container whose children are a name string and a slide-reference
 * atom, both cached as fields for direct access. Parsing finds the child records after the header
 * and picks out each kind by type, while the default constructor appends only a new name child.
 * Output is written from m_children, not from the cached fields.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.slideshow;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.CString;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.Record;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordContainer;

import java.io.IOException;
import java.io.OutputStream;

/**
 * [MS-PPT].pdf : recType: RT_NamedShow; recontains: NamedShowSlidesAtom, NamedShowNameAtom.
 * 
 */
public class NamedShowContainer extends RecordContainer {

	public static final int TYPE = 1041;

	public static final int NAMEDSHOWCONTAINER = 0;

	public static final int NAMEDSHOWNAME = 0;

	private CString m_namedShowNameAtom;
	private NamedShowSlidesAtom m_namedShowSlidesAtom;

	public NamedShowContainer() {
		setOptions((short) 0xf);
		setType((short) TYPE);

		// No slides atom is created here, so getNamedShowSlidesAtom returns null until one is set,
		// and setting it does not add it to the children that writeOut emits.
		m_namedShowNameAtom = new CString(2);

		appendChildRecord(m_namedShowNameAtom);
	}

	public NamedShowContainer(byte[] source, int start, int len) {
		// Grab the record header
		readHeader(source, start);

		// Get the contents for our children
		m_children = Record.findChildRecords(source, start + 8, len - 8);

		// The last matching child of each kind is kept; a missing kind leaves its field null.
		for (int i = 0; i != m_children.length; i++) {
			if (m_children[i] instanceof CString) {
				m_namedShowNameAtom = (CString) m_children[i];
			} else if (m_children[i] instanceof NamedShowSlidesAtom) {
				m_namedShowSlidesAtom = (NamedShowSlidesAtom) m_children[i];
			}
		}
	}

	public CString getNamedShowNameAtom() {
		return m_namedShowNameAtom;
	}

	public void setNamedShowNameAtom(CString namedShowNameAtom) {
		m_namedShowNameAtom = namedShowNameAtom;
	}

	public NamedShowSlidesAtom getNamedShowSlidesAtom() {
		return m_namedShowSlidesAtom;
	}

	public void setNamedShowSlidesAtom(
			NamedShowSlidesAtom namedShowSlidesAtom) {
		m_namedShowSlidesAtom = namedShowSlidesAtom;
	}

	@Override
	public void writeOut(OutputStream out) throws IOException {
		// Emits the children as stored, so the field setters alone do not change the output.
		writeOut(getOptions(), getType(), m_children, out);
	}

	@Override
	public long getRecordType() {
		return TYPE;
	}

}
