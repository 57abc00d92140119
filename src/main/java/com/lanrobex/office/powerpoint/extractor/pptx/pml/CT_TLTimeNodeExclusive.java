/*
 * Wraps one common time node record, created when a "cTn" child is reported. There are no
 * attributes, and any other child name throws RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TLTimeNodeExclusive extends ElementRecord {
	// only one, CT_TLCommonTimeNodeData as unique instance

	public CT_TLCommonTimeNodeData cTn; // required elem

	// impl start

	@Override
	public ElementRecord getHandlerWithSetMember(String member) {
		if ("cTn".equals(member)) {
			// A repeated cTn replaces the earlier record, so only the last one is kept.
			cTn = new CT_TLCommonTimeNodeData();
			return cTn;
		}

		throw new RuntimeException("Element \'CT_TLTimeNodeExclusive\' sholdn't have child element \'" + member
				+ "\'!");
	}

	@Override
	public void setAttributes(Attributes attr) throws SAXException {}

}
