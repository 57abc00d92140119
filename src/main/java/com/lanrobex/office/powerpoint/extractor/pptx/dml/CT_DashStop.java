/*
 * Captures a single dash stop from its d and sp attributes and accepts no child elements.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_DashStop extends ElementRecord {

	public int d;

	public int sp;

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		// Both attributes are required integers, and Integer.parseInt throws NumberFormatException
		// when one is missing or not numeric; sp="300" gives 300.
		this.d = Integer.parseInt(attributes.getValue("d"));
		this.sp = Integer.parseInt(attributes.getValue("sp"));
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		throw new RuntimeException("Element 'CT_DashStop' sholdn't have child element '" + name + "'!");
	}

}
