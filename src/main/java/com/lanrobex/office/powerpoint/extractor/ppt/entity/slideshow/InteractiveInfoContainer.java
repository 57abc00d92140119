/*
 * Models an interactive-action container that holds an InteractiveInfoAtom and, optionally, a
 * macro-name CString as child records, and labels itself "MouseClick" or "MouseOver" from the
 * header instance. It is either built new, with a fresh atom appended as its only child, or parsed
 * from a byte array, where the child records are found and then scanned to fill the cached fields.
 * Output comes from m_children alone, so the setters change what the getters return but not what
 * writeOut emits.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.slideshow;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.CString;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.Record;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordContainer;

import java.io.IOException;
import java.io.OutputStream;

/**
 * [MS-PPT].pdf : recType: RT_InteractiveInfo; recontains: InteractiveInfoAtom,
 * MacroNameAtom.<br>
 * ppt file interactive infomation container record.
 * 
 */
public class InteractiveInfoContainer extends RecordContainer {

	public static final int TYPE = 4082;

	public static final int MOUSECLICKINTERACTIVEINFOCONTAINER = 0;

	public static final int MOUSEOVERINTERACTIVEINFOCONTAINER = 1;

	public static final int MACRONAME = 2;

	private InteractiveInfoAtom m_interactiveInfoAtom;
	private CString m_macroNameAtom;
	private String m_interactiveType;

	/**
	 * Only instances 0 and 1 set up the record; any other instance leaves options, type, label and
	 * children unset, and m_interactiveType stays null.
	 */
	public InteractiveInfoContainer(int instance) {
		if (MOUSECLICKINTERACTIVEINFOCONTAINER == instance
				|| MOUSEOVERINTERACTIVEINFOCONTAINER == instance) {
			setOptions((short) 0x000f);
			setInstance(instance);
			setType((short) TYPE);
			if (instance == MOUSECLICKINTERACTIVEINFOCONTAINER) {
				this.m_interactiveType = "MouseClick";
			} else if (MOUSEOVERINTERACTIVEINFOCONTAINER == instance) {
				this.m_interactiveType = "MouseOver";
			}
			m_interactiveInfoAtom = new InteractiveInfoAtom();
			this.appendChildRecord(m_interactiveInfoAtom);
		}
	}

	/**
	 * The label comes from the instance read out of the header, so readHeader must run first; an
	 * instance other than 0 or 1 leaves the label null.
	 */
	public InteractiveInfoContainer(byte[] source, int start, int len) {
		// Grab the record header
		readHeader(source, start);

		if (getInstance() == MOUSECLICKINTERACTIVEINFOCONTAINER) {
			this.m_interactiveType = "MouseClick";
		} else if (MOUSEOVERINTERACTIVEINFOCONTAINER == getInstance()) {
			this.m_interactiveType = "MouseOver";
		}

		// Get the contents for our children
		m_children = Record.findChildRecords(source, start + 8, len - 8);

		findInterestingChildren();
	}

	/**
	 * If several children of the same kind occur, the last one wins; with no children, or none
	 * that match, both fields stay null.
	 */
	private void findInterestingChildren() {
		if (m_children.length > 0) {
			for (int i = 0; i != m_children.length; i++) {
				if (m_children[i] instanceof InteractiveInfoAtom) {
					// Interactive Info Atom
					m_interactiveInfoAtom = (InteractiveInfoAtom) m_children[i];
				} else if (m_children[i] instanceof CString) {
					m_macroNameAtom = (CString) m_children[i];
				}
			}

			return;
		}
	}

	public InteractiveInfoAtom getInteractiveInfoAtom() {
		return m_interactiveInfoAtom;
	}

	public void setInteractiveInfoAtom(InteractiveInfoAtom interactiveInfoAtom) {
		m_interactiveInfoAtom = interactiveInfoAtom;
	}

	public CString getMacroNameAtom() {
		return m_macroNameAtom;
	}

	public void setMacroNameAtom(CString macroNameAtom) {
		m_macroNameAtom = macroNameAtom;
	}
	
	public String getInteractiveType() {
		return m_interactiveType;
	}

	public void setInteractiveType(String interactiveType) {
		this.m_interactiveType = interactiveType;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordContainer#writeOut(java.io.OutputStream)
	 */
	@Override
	public void writeOut(OutputStream out) throws IOException {
		// Serializes m_children as stored, so a replacement atom set through a setter reaches the
		// output only if it is also in the child list.
		writeOut(getOptions(), getType(), m_children, out);
	}

	@Override
	public long getRecordType() {
		return TYPE;
	}

}
