/*
 * Accepts only a ctrlPr child: it creates a new record for it, stores it and returns it as the
 * handler. Attributes of this math properties element are not read.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.math;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_LimLowPr extends ElementRecord {
	public CT_CtrlPr ctrlPr;

	@Override
	public void setAttributes(Attributes atts) throws SAXException {
	}

	/**
	 * A second ctrlPr replaces the first, and other names or namespaces throw RuntimeException.
	 */
	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String localName) {
		if ("ctrlPr".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			ctrlPr = new CT_CtrlPr();
			return ctrlPr;
		} else {
			throw new RuntimeException("Element 'CT_LimLowPr' sholdn't have child element '" + localName + "'!");
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {

		return this.getHandlerWithSetMember(null, localName);
	}

}
