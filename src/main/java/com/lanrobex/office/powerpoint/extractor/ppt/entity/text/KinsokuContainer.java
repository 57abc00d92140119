/*
 * Holds a KinsokuAtom and up to two CString children in a record container. Parsing splits the
 * bytes after the eight-byte header into child records, then binds the KinsokuAtom to one field
 * and the CStrings of instance 0 (leading) and 1 (following) to two more.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.text;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.CString;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.Record;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordContainer;

import java.io.IOException;
import java.io.OutputStream;

public class KinsokuContainer extends RecordContainer {
	public final static int KINSOKU9CONTAINER = 0x0002;
	public final static int KINSOKUCONTAINER = 0x0002;

	public final static int TYPE = 0xFC8;

	private KinsokuAtom m_kinsokuAtom;
	private CString m_kinsokuLeadingAtom;
	private CString m_kinsokuFollowingAtom;

	public KinsokuContainer() {
		setOptions((short) 0x000F);
		setInstance(KINSOKUCONTAINER);
		setType((short) TYPE);

		// A fresh container starts with only the KinsokuAtom child; both string slots stay null
		// until set.
		m_kinsokuAtom = new KinsokuAtom();

		appendChildRecord(m_kinsokuAtom);
	}

	public KinsokuContainer(byte[] src, int startLoc, int len) {
		// Get the header
		readHeader(src, startLoc);

		// Children span the len - 8 bytes after the header; when a type repeats, the field keeps
		// the last one found.
		m_children = Record.findChildRecords(src, startLoc + 8, len - 8);

		for (int i = 0; i != m_children.length; i++) {
			if (m_children[i] instanceof KinsokuAtom) {
				m_kinsokuAtom = (KinsokuAtom) m_children[i];
			} else if (m_children[i] instanceof CString) {
				CString cString = (CString) (m_children[i]);

				// CStrings with an instance other than 0 or 1 stay in m_children but are bound to
				// neither field.
				switch (cString.getInstance()) {
				case 0: {
					m_kinsokuLeadingAtom = cString;
					break;
				}

				case 1: {
					m_kinsokuFollowingAtom = cString;
					break;
				}
				}

			}
		}
	}

	public KinsokuAtom getKinsokuAtom() {
		return m_kinsokuAtom;
	}

	public void setKinsokuAtom(KinsokuAtom kinsokuAtom) {
		m_kinsokuAtom = kinsokuAtom;
	}

	public final static int KINSOKULEADING = 0;

	public CString getKinsokuLeadingAtom() {
		return m_kinsokuLeadingAtom;
	}

	public void setKinsokuLeadingAtom(CString kinsokuLeading) {
		m_kinsokuLeadingAtom = kinsokuLeading;
	}

	public final static int KINSOKUFOLLOWING = 1;

	public CString getKinsokuFollowingAtom() {
		return m_kinsokuFollowingAtom;
	}

	public void setKinsokuFollowingAtom(CString kinsokuFollowing) {
		m_kinsokuFollowingAtom = kinsokuFollowing;
	}

	@Override
	public void writeOut(OutputStream out) throws IOException {
		// Output comes from m_children, and the setters only replace fields, so a replacement
		// object reaches the output only if it is also among the children.
		writeOut(getOptions(), getType(), m_children, out);
	}

	@Override
	public long getRecordType() {
		return TYPE;
	}
}
