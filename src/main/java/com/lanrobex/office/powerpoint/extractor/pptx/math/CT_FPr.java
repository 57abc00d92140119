/*
 * Builds the property record of one math element from its children. setAttributes ignores
 * attributes. getHandlerWithSetMember creates, stores and returns a new record for each of the two
 * known child names, so a later duplicate replaces an earlier one.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.math;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_FPr extends ElementRecord {
	public CT_FType type;
	public CT_CtrlPr ctrlPr;

	@Override
	public void setAttributes(Attributes atts) throws SAXException {
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String localName) {
		if ("type".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			type = new CT_FType();
			return type;
		} else 	if ("ctrlPr".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			ctrlPr = new CT_CtrlPr();
			return ctrlPr;
		} else {
			// Any other child, or a known name outside the math namespace, stops the parse with
			// RuntimeException.
			throw new RuntimeException("Element 'CT_FPr' sholdn't have child element '" + localName + "'!");
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {

		return this.getHandlerWithSetMember(null, localName);
	}

}
