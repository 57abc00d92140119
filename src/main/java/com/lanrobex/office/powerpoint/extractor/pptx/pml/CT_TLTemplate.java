/*
 * Wraps a time node list under an optional level, and builds the list child when "tnLst" is
 * reported.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TLTemplate extends ElementRecord {
	public long lvl = 0; // default value

	public CT_TimeNodeList tnLst; // required elem

	// impl start

	@Override
	public ElementRecord getHandlerWithSetMember(String member) {
		if ("tnLst".equals(member)) {
			// A second tnLst replaces the first instance.
			tnLst = new CT_TimeNodeList();
			return tnLst;
		}

		throw new RuntimeException("Element \'CT_TLTemplate\' sholdn't have child element \'" + member + "\'!");
	}

	@Override
	public void setAttributes(Attributes attr) throws SAXException {
		String lvlStr = attr.getValue("lvl");
		// An absent lvl stays 0, and non-numeric text throws NumberFormatException.
		if (lvlStr != null) {
			lvl = Long.parseLong(lvlStr);
		}
	}

}
