/*
 * Collects the named-show containers of a document into a typed array. Parsing reads the header,
 * finds the child records after it, and keeps in order each child that is a NamedShowContainer.
 * Output still comes from m_children.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.slideshow;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.Record;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordContainer;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;

/**
 * [MS-PPT].pdf : recType: RT_NamedShows; recontains: NamedShowContainer.
 * 
 */
public class NamedShowsContainer extends RecordContainer {

	public static final int TYPE = 1040;

	public static final int NAMEDSHOWSCONTAINER = 0;

	private NamedShowContainer[] m_namedShowContainers;

	public NamedShowsContainer() {
		setOptions((short) 0xf);
		setType((short) TYPE);

		m_namedShowContainers = new NamedShowContainer[0];
	}

	public NamedShowsContainer(byte[] source, int start, int len) {
		readHeader(source, start);
		m_children = Record.findChildRecords(source, start + 8, len - 8);

		// Children of other types stay in m_children and are written out but do not appear in the
		// array.
		Vector<NamedShowContainer> v = new Vector<NamedShowContainer>();
		for (int i = 0; i != m_children.length; i++) {
			if (m_children[i] instanceof NamedShowContainer)
				v.add((NamedShowContainer) m_children[i]);
		}
		m_namedShowContainers = v.toArray(new NamedShowContainer[v.size()]);
	}

	public NamedShowContainer[] getNamedShowContainers() {
		return m_namedShowContainers;
	}

	/**
	 * Replacing the array leaves m_children unchanged, so writeOut output does not follow it.
	 */
	public void setNamedShowContainers(NamedShowContainer[] namedShowContainers) {
		m_namedShowContainers = namedShowContainers;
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
