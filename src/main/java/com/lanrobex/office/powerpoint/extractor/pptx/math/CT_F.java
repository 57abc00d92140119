/*
 * Holds the properties record and the two argument records of one math element. setAttributes
 * reads nothing. Each child name handled in getHandlerWithSetMember creates a new record, keeps it
 * in its field and returns it as that child's handler. Fields for children that never appear stay
 * null.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.math;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_F extends ElementRecord {
	public CT_FPr fPr;
	public CT_OMathArg num;
	public CT_OMathArg den;

	@Override
	public void setAttributes(Attributes atts) throws SAXException {
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String localName) {
		if ("fPr".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			fPr = new CT_FPr();
			return fPr;
		} else 	if ("num".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			num = new CT_OMathArg();
			return num;
		} else 	if ("den".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			den = new CT_OMathArg();
			return den;
		} else {
			throw new RuntimeException("Element 'CT_F' sholdn't have child element '" + localName + "'!");
		}
	}

	/**
	 * Passes a null namespace on, so whether a child matches depends on how uriEqual treats null.
	 */
	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {

		return this.getHandlerWithSetMember(null, localName);
	}

}
