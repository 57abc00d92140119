/*
 * Records the properties of a math argument, whose only accepted child is argSz; any other child
 * stops parsing with an exception.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.math;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_OMathArgPr extends ElementRecord {
	/**
	 * Null until an argSz child arrives; a repeated argSz replaces the earlier record.
	 */
	public CT_Integer2 argSz;
	@Override
	public void setAttributes(Attributes attr) throws SAXException {
		
	}
	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		return getHandlerWithSetMember(null, localName);
	}
	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String localName) {
		// Requires the math namespace as well as the name argSz to create the record.
		if("argSz".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) { 
			argSz = new CT_Integer2();
			return argSz;
		} else {
			// Unchecked, so it escapes without being declared and aborts handling of this element.
			throw new RuntimeException("Element 'CT_OMathArgPr' sholdn't have child element '" + localName + "'!");
		}
	}
}
