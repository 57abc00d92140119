/*
 * Keeps the val attribute of a math element that takes no children as a String.
 * getHandlerWithSetMember throws RuntimeException for every child.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.math;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_LimLoc extends ElementRecord {
	public String val;

	@Override
	public void setAttributes(Attributes atts) throws SAXException {
		String attStr;
		attStr = atts.getValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "val");
		// If the namespaced val attribute is missing, getValue yields null and constructing the
		// String throws NullPointerException, which ends the parse.
		val = new String(attStr);

	}

	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String localName) {
		throw new RuntimeException("Element 'CT_LimLoc' sholdn't have child element '" + localName + "'!");
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {

		return this.getHandlerWithSetMember(null, localName);
	}

}
