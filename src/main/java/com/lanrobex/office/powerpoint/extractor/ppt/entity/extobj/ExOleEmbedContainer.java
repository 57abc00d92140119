/*
 * Wraps the container for one embedded OLE object and keeps direct references to its typed
 * children: two atoms, up to three name strings told apart by their instance value, and a
 * metafile. The parsing constructor splits the body into child records and sorts them into the
 * fields in one pass. The no-argument constructor builds only the two atoms, in embed-then-object
 * order. writeOut serializes the child list itself, so the fields are references into that list
 * and not separate state.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.extobj;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.CString;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.Record;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordContainer;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.other.MetafileBlob;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The ExOleEmbedContainer record specifies an embedded OLE object.
 * 
 */
public class ExOleEmbedContainer extends RecordContainer {

	private ExOleEmbedAtom m_exOleEmbedAtom;

	private ExOleObjAtom m_exOleObjAtom;

	private CString m_menuNameAtom;

	private CString m_progIdAtom;

	private CString m_clipboardNameAtom;

	private MetafileBlob m_metafile;

	public static final int TYPE = 4044;

	public static final int EXOLEEMBEDCONTAINER = 0;

	/**
	 * These instance values choose which string field a CString child fills. A string with any
	 * other instance value stays only in the child list.
	 */
	public static final int MENUNMAE = 1;

	public static final int PROGID = 2;

	public static final int CLIPBOARDNAME = 3;

	public ExOleEmbedContainer() {
		setOptions((short) (0x000f));
		setType((short) TYPE);
		m_exOleEmbedAtom = new ExOleEmbedAtom();
		appendChildRecord(m_exOleEmbedAtom);
		m_exOleObjAtom = new ExOleObjAtom();
		// Inserting after the embed atom keeps the object atom second in the child list.
		addChildAfter(m_exOleObjAtom, m_exOleEmbedAtom);
	}

	public ExOleEmbedContainer(byte[] source, int startIndex, int recordLength) {
		// Grab the type and lenth
		readHeader(source, startIndex);

		// Get the Records contained in this container
		m_children = Record.findChildRecords(source, startIndex + 8, recordLength - 8);

		// Depending on what came in, stick bits where they need to go
		for (int i = 0; i != m_children.length; i++) {
			// Each matching child overwrites its field, so when two children of one kind appear,
			// the later one is kept. Children of any other class are skipped.
			if (m_children[i] instanceof ExOleEmbedAtom) {
				m_exOleEmbedAtom = (ExOleEmbedAtom) m_children[i];
			} else if (m_children[i] instanceof ExOleObjAtom) {
				m_exOleObjAtom = (ExOleObjAtom) m_children[i];
			} else if (m_children[i] instanceof CString) {
				CString s = (CString) m_children[i];
				switch (s.getInstance()) {
				case MENUNMAE:
					m_menuNameAtom = s;
					break;
				case PROGID:
					m_progIdAtom = s;
					break;
				case CLIPBOARDNAME:
					m_clipboardNameAtom = s;
					break;
				}
			} else if (m_children[i] instanceof MetafileBlob) {
				m_metafile = (MetafileBlob) m_children[i];
			}
		}
	}

	public ExOleEmbedAtom getExOleEmbedAtom() {
		return m_exOleEmbedAtom;
	}

	/**
	 * The setters replace only the field and leave m_children, which writeOut writes, unchanged.
	 */
	public void setExOleEmbedAtom(ExOleEmbedAtom atom) {
		m_exOleEmbedAtom = atom;
	}

	public ExOleObjAtom getExOleObjAtom() {
		return m_exOleObjAtom;
	}

	public void setExOleObjAtom(ExOleObjAtom atom) {
		m_exOleObjAtom = atom;
	}

	public CString getMenuNameAtom() {
		return m_menuNameAtom;
	}

	public void setMenuNameAtom(CString atom) {
		m_menuNameAtom = atom;
	}

	public CString getProgIdAtom() {
		return m_progIdAtom;
	}

	public void setProgIdAtom(CString atom) {
		m_progIdAtom = atom;
	}

	public CString getClipboardNameAtom() {
		return m_clipboardNameAtom;
	}

	public void setClipboardNameAtom(CString atom) {
		m_clipboardNameAtom = atom;
	}

	public MetafileBlob getMetafile() {
		return m_metafile;
	}

	public void setMetafile(MetafileBlob med) {
		m_metafile = med;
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
