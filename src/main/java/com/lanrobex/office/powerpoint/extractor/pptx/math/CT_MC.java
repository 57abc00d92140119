/*
 * Holds the single properties child of a math element. getHandlerWithSetMember creates the mcPr
 * record, stores it and returns it, and rejects all other children with RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.math;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_MC extends ElementRecord {
	public CT_MCPr mcPr;

	@Override
	public void setAttributes(Attributes atts) throws SAXException {
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String localName) {
		if ("mcPr".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			mcPr = new CT_MCPr();
			return mcPr;
		} else {
			throw new RuntimeException("Element 'CT_MC' sholdn't have child element '" + localName + "'!");
		}
	}

	/**
	 * Forwards with a null namespace, leaving the match to how uriEqual handles null.
	 */
	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {

		return this.getHandlerWithSetMember(null, localName);
	}

}
