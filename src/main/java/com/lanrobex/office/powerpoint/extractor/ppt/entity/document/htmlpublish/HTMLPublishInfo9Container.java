/*
 * Wraps a container record whose children are parsed generically, then scanned to keep direct
 * references to a file-name string, an optional named-show string and the publish-info atom. The
 * default constructor builds a container holding only a file-name string and a fresh
 * HTMLPublishInfoAtom, leaving the named-show reference null. writeOut serialises m_children, not
 * the three reference fields.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.document.htmlpublish;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.CString;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.Record;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordContainer;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The HTMLPublishInfo9Container.
 * 
 */
public class HTMLPublishInfo9Container extends RecordContainer {
	public static final int TYPE = 6013;
	public static final int HTMLPUBLISHINFO9CONTAINER = 0;
	public static final int FILENAME = 0;
	public static final int NAMEDSHOW = 1;

	private CString m_fileNameAtom;
	private CString m_namedShowAtom;
	private HTMLPublishInfoAtom m_htmlPublishInfoAtom;

	public HTMLPublishInfo9Container() {
		setOptions((short) 15);
		setType((short) 6013);
		m_fileNameAtom = new CString(21);
		appendChildRecord(m_fileNameAtom);
		m_htmlPublishInfoAtom = new HTMLPublishInfoAtom();
		appendChildRecord(m_htmlPublishInfoAtom);
	}

	public HTMLPublishInfo9Container(byte[] source, int startPos,
			int recordLength) {
		readHeader(source, startPos);
		// The child span is recordLength minus the 8 header bytes, so recordLength here counts the
		// header itself.
		m_children = Record.findChildRecords(source, startPos + 8,
				recordLength - 8);
		// If two children match the same role the later one wins; strings with an instance other
		// than 0 or 1 stay in m_children but get no field, and absent roles leave their field
		// null.
		for (int i = 0; i != m_children.length; i++) {
			if (m_children[i] instanceof CString) {
				CString atom = (CString) m_children[i];
				switch (atom.getInstance()) {
				case FILENAME:
					m_fileNameAtom = atom;
					break;
				case NAMEDSHOW:
					m_namedShowAtom = atom;
					break;
				}
			} else if (m_children[i] instanceof HTMLPublishInfoAtom) {
				m_htmlPublishInfoAtom = (HTMLPublishInfoAtom) m_children[i];
			}
		}
	}

	public CString getFileNameAtom() {
		return m_fileNameAtom;
	}

	/**
	 * Setters replace only the reference; m_children, which writeOut uses, is not changed by them.
	 */
	public void setFileNameAtom(CString fileNameAtom) {
		m_fileNameAtom = fileNameAtom;
	}

	public CString getNamedShowAtom() {
		return m_namedShowAtom;
	}

	public void setNamedShowAtom(CString namedShowAtom) {
		m_namedShowAtom = namedShowAtom;
	}

	public HTMLPublishInfoAtom getHtmlPublishInfoAtom() {
		return m_htmlPublishInfoAtom;
	}

	public void setHtmlPublishInfoAtom(HTMLPublishInfoAtom htmlPublishInfoAtom) {
		m_htmlPublishInfoAtom = htmlPublishInfoAtom;
	}

	@Override
	public void writeOut(OutputStream out) throws IOException {
		writeOut(getOptions(), getType(), m_children, out);
	}

	@Override
	public long getRecordType() {
		return 6013;
	}
}
