/*
 * Record for a numbering-properties element. setAttributes reads nothing, and
 * getHandlerWithSetMember maps each of four known child names to a new record held in a single
 * field.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_NumPr extends ElementRecord {
	public CT_DecimalNumber ilvl;
	public CT_DecimalNumber numId;
	public CT_TrackChangeNumbering numberingChange;
	public CT_TrackChange ins;

	public void setAttributes(Attributes atts) throws SAXException {
	}

	/**
	 * Each match stores a new instance and returns that same object, so a repeated child keeps
	 * only the last one. Any other name throws RuntimeException.
	 */
	public ElementRecord getHandlerWithSetMember(String localName) {
		if ("ilvl".equals(localName)) {
			ilvl = new CT_DecimalNumber();
			return ilvl;
		}
		if ("numId".equals(localName)) {
			numId = new CT_DecimalNumber();
			return numId;
		}
		if ("numberingChange".equals(localName)) {
			numberingChange = new CT_TrackChangeNumbering();
			return numberingChange;
		}
		if ("ins".equals(localName)) {
			ins = new CT_TrackChange();
			return ins;
		}
		throw new RuntimeException(
				"Element 'CT_NumPr' sholdn't have child element '" + localName + "'!");
	}

}
