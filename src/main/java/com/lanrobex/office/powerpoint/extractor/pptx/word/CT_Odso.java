/*
 * Record for a mail-merge data-source description with no attributes of its own.
 * getHandlerWithSetMember sorts children by local name: six kinds fill a single field each, while
 * fieldMapData and recipientData accumulate in lists.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Odso extends ElementRecord {
	public CT_String udl;
	public CT_String table;
	public CT_Rel src;
	public CT_DecimalNumber colDelim;
	public CT_MailMergeSourceType type;
	public CT_OnOff fHdr;
	/**
	 * Both lists start empty and never null, so callers can iterate them even when no such child
	 * appeared.
	 */
	public List<CT_OdsoFieldMapData> fieldMapData = new ArrayList();
	public List<CT_Rel> recipientData = new ArrayList();

	public void setAttributes(Attributes atts) throws SAXException {
	}

	/**
	 * Single-valued branches overwrite on repetition. List branches append, keeping occurrences in
	 * the order they were requested. Any name outside the eight handled here throws.
	 */
	public ElementRecord getHandlerWithSetMember(String localName) {
		if ("udl".equals(localName)) {
			this.udl = new CT_String();
			return this.udl;
		}
		if ("table".equals(localName)) {
			this.table = new CT_String();
			return this.table;
		}
		if ("src".equals(localName)) {
			this.src = new CT_Rel();
			return this.src;
		}
		if ("colDelim".equals(localName)) {
			this.colDelim = new CT_DecimalNumber();
			return this.colDelim;
		}
		if ("type".equals(localName)) {
			this.type = new CT_MailMergeSourceType();
			return this.type;
		}
		if ("fHdr".equals(localName)) {
			this.fHdr = new CT_OnOff();
			return this.fHdr;
		}
		if ("fieldMapData".equals(localName)) {
			CT_OdsoFieldMapData tmpChild = new CT_OdsoFieldMapData();
			this.fieldMapData.add(tmpChild);
			return tmpChild;
		}
		if ("recipientData".equals(localName)) {
			CT_Rel tmpChild = new CT_Rel();
			this.recipientData.add(tmpChild);
			return tmpChild;
		}
		throw new RuntimeException(
				"Element 'CT_Odso' sholdn't have child element '" + localName + "'!");
	}
}
