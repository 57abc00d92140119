/*
 * Parses the required numeric val of a time-node trigger and rejects any child element.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TLTriggerTimeNodeID extends ElementRecord {

	public long val; // required attr

	// impl start

	@Override
	public ElementRecord getHandlerWithSetMember(String member) {
		// no sub handlers
		throw new RuntimeException("Element \'CT_TLTriggerTimeNodeID\' sholdn't have child element \'" + member
				+ "\'!");
	}

	@Override
	public void setAttributes(Attributes attr) throws SAXException {
		// A missing or non-numeric val, or one outside the long range, makes Long.parseLong throw
		// NumberFormatException.
		val = Long.parseLong(attr.getValue("val"));
	}

}
