/*
 * Stores the required val string of a runtime-node trigger and accepts no children.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TLTriggerRuntimeNode extends ElementRecord {
	public String val; // required attr

	// impl start

	@Override
	public ElementRecord getHandlerWithSetMember(String member) {
		// no sub handlers
		throw new RuntimeException("Element \'CT_TLTriggerRuntimeNode\' sholdn't have child element \'" + member
				+ "\'!");
	}

	@Override
	public void setAttributes(Attributes attr) throws SAXException {
		// Without val, new String(null) throws NullPointerException.
		val = new String(attr.getValue("val"));
	}

}
