/*
 * Container record of type 5001 that holds a tag-name string child and a tag-value string child.
 * One constructor builds an empty pair, the other parses the pair from raw bytes, and writeOut
 * emits the child array through the inherited container writer.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.other;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.CString;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.Record;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordContainer;

import java.io.IOException;
import java.io.OutputStream;

public class ProgStringTagContainer extends RecordContainer {
	public static final int PROGSTRINGTAGCONTAINER = 0;

	public static final int TAGNAME = 0;
	public static final int TAGVALUE = 1;

	public static final int TYPE = 5001;
	private CString m_tagNameAtom;
	private CString m_tagValueAtom;

	public ProgStringTagContainer() {
		super();
		this.setOptions((short) 15);
		this.setType((short) TYPE);

		this.m_tagNameAtom = new CString(52);
		this.appendChildRecord(this.m_tagNameAtom);

		this.m_tagValueAtom = new CString(53);
		this.appendChildRecord(this.m_tagValueAtom);
	}

	public ProgStringTagContainer(byte[] rawBytes, int offset, int listId) {
		this.readHeader(rawBytes, offset);

		// listId is treated as the record's total size including the 8-byte header, so the
		// children are scanned from just past the header.
		m_children = Record.findChildRecords(rawBytes, offset + 8,
				listId - 8);

		for (int i = 0; i != m_children.length; i++) {
			if (m_children[i] instanceof CString) {
				CString cstring = (CString) m_children[i];
				// Instance 0 becomes the name and instance 1 the value. Other instances are
				// ignored, a repeated instance keeps the last match, and a missing one leaves its
				// field null.
				switch (cstring.getInstance()) {
				case TAGVALUE:
					this.m_tagValueAtom = cstring;
					break;
				case TAGNAME:
					this.m_tagNameAtom = cstring;
					break;
				}
			}
		}
	}

	public CString getTagNameAtom() {
		return m_tagNameAtom;
	}

	public void setTagNameAtom(CString tagNameAtom) {
		this.m_tagNameAtom = tagNameAtom;
	}

	public CString getTagValueAtom() {
		return m_tagValueAtom;
	}

	public void setTagValueAtom(CString tagValueAtom) {
		this.m_tagValueAtom = tagValueAtom;
	}

	public void writeOut(OutputStream out) throws IOException {
		writeOut(this.getOptions(), this.getType(), this.m_children, out);
	}

	public long getRecordType() {
		return TYPE;
	}
}
