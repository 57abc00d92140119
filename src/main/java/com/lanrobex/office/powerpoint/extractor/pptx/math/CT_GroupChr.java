/*
 * Holds the properties record and the argument record of one math element as the parser reports
 * its children. For each known child name in the math namespace, getHandlerWithSetMember builds a
 * new record, assigns it to the field and returns it as that child's handler.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.math;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_GroupChr extends ElementRecord {
	public CT_GroupChrPr groupChrPr;
	public CT_OMathArg e;

	@Override
	public void setAttributes(Attributes atts) throws SAXException {
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String localName) {
		if ("groupChrPr".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			groupChrPr = new CT_GroupChrPr();
			return groupChrPr;
		} else 	if ("e".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			e = new CT_OMathArg();
			return e;
		} else {
			// Unknown children stop the parse with RuntimeException.
			throw new RuntimeException("Element 'CT_GroupChr' sholdn't have child element '" + localName + "'!");
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {

		return this.getHandlerWithSetMember(null, localName);
	}

}
